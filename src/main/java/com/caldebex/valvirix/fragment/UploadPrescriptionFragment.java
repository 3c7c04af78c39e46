/*
 * Uploads prescription pictures. Camera and Gallery first make sure of their permission, then open
 * the matching picker. The picture's bytes are Base64-encoded and posted to
 * upload_prescription.php, and each answer's display name and id are appended to two lists kept in
 * step. The codes 6 and 2 serve both as permission request codes and as activity request codes, so
 * a granted permission leads straight to the same picker. The page and both lists are protected so
 * the checkout variant can use them.
 */
package com.CaldeBex.Valvirix.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.utilities.ApiRequest;
import com.CaldeBex.Valvirix.utilities.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Upload a prescription: a picture from the camera (after the camera permission, code 6) or the
 * gallery (after storage, code 2), sent to the server; the uploads are listed.
 */
public class UploadPrescriptionFragment extends BaseFragment {

    /**
     * Each array holds one permission, and pick checks only element 0.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
    protected View page;
    /**
     * Backs the page's list adapter, so adding a name and notifying the adapter shows it. Index i
     * matches uploadedIds.get(i).
     */
    protected final ArrayList<String> uploaded = new ArrayList<>();
    /** The server's ids of the uploads, as an order carries them. */
    protected final ArrayList<String> uploadedIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        page = listPage(inflater, container, "Upload Prescription",
                "Up to " + AppConstants.prescriptionUploadLimit + " prescriptions an order");
        addButton(page, "Camera", v -> pick(CAMERA, 6));
        addButton(page, "Gallery", v -> pick(STORAGE, 2));
        ((ListView) page.findViewById(R.id.list_items)).setAdapter(
                new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, uploaded));
        return page;
    }

    private void pick(String[] permissions, int code) {
        if (ContextCompat.checkSelfPermission(requireContext(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            open(code);
        } else {
            // the screen hands the answer back through onRequestPermissionsResult
            ActivityCompat.requestPermissions(requireActivity(), permissions, code);
        }
    }

    private void open(int code) {
        // Code 6 opens the camera; any other code opens a content picker for images.
        startActivityForResult(code == 6 ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts true only if there are results, so an empty array, as from an interrupted
        // request, counts as a refusal. Any denied entry then makes it false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            open(requestCode);
        } else {
            say(page, requestCode == 6 ? "The camera permission is needed to take a picture"
                    : "The storage permission is needed to pick a picture");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Skips cancelled picks, missing data and any code other than 6 and 2.
        if (resultCode != Activity.RESULT_OK || data == null || (requestCode != 6 && requestCode != 2)) {
            return;
        }
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        try {
            // The camera answer carries a bitmap under the extra "data", which is written as JPEG
            // at quality 90. A gallery pick is copied from its content URI in 4096-byte chunks.
            if (requestCode == 6) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, image);
            } else {
                try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData())) {
                    byte[] chunk = new byte[4096];
                    for (int n; (n = in.read(chunk)) > 0; ) {
                        image.write(chunk, 0, n);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // Missing extras or bitmap, or a null stream, end in a RuntimeException and get the
            // same message as a read failure, and nothing is sent.
            say(page, "The picture could not be read");
            return;
        }
        ApiRequest request = userRequest("upload_prescription.php");
        // NO_WRAP keeps the Base64 text on one line.
        request.addParam("image", Base64.encodeToString(image.toByteArray(), Base64.NO_WRAP));
        send(request, ApiRequest.RequestMethod.POST, result -> {
            uploaded.add(result.optString("display_name"));
            uploadedIds.add(result.optString("prescription_id"));
            ((ArrayAdapter<?>) ((ListView) page.findViewById(R.id.list_items)).getAdapter()).notifyDataSetChanged();
            say(page, "Prescription uploaded");
        });
    }
}
