/*
 * Extends the upload page for checkout. It adds a button that opens CheckoutChoosePresActivity to
 * pick earlier prescriptions, whose picks are read from AppSession.filterCache. Its Continue needs
 * at least one upload or pick, stores their ids in AppSession.checkout and moves on to the
 * personal details step.
 */
package com.CaldeBex.Valvirix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CaldeBex.Valvirix.activity.CheckoutChoosePresActivity;
import com.CaldeBex.Valvirix.utilities.AppSession;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The checkout's prescription step (the cart holds medicines sold against one): upload, or pick
 * among the uploaded ones; it goes on once there is one.
 */
public class UploadPrescriptionFragment2 extends UploadPrescriptionFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        addButton(view, "My prescriptions", v -> startActivityForResult(new Intent(requireActivity(),
                CheckoutChoosePresActivity.class).putExtra("total_upload", uploaded.size()), 8));
        setNext(view, "Continue", v -> {
            if (uploaded.isEmpty() && AppSession.filterCache.isEmpty()) {
                say(page, "Please upload or pick a prescription");
            } else {
                // the order carries the uploads and the picks, by the server's ids
                Set<String> ids = new LinkedHashSet<>(uploadedIds);
                // Uploads come first, then picks, and the LinkedHashSet drops repeats. For
                // example, uploadedIds [a, b] with picks {b, c} store "a,b,c".
                ids.addAll(AppSession.filterCache.keySet());
                AppSession.checkout.put("prescription_ids", TextUtils.join(",", ids));
                next(new CheckoutPersonalFragment());
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 8 is answered whatever the result code; every other code goes to the upload
        // handling.
        if (requestCode == 8) {
            say(page, AppSession.filterCache.size() + " prescription(s) picked");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A public entry through which a caller can hand a permission answer to this page's permission
     * handling.
     */
    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
