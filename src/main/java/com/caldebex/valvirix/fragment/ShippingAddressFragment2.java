/*
 * Collects a new address in five fields and posts it to add_address.php, then calls onRefresh once
 * the server answers.
 */
package com.CaldeBex.Valvirix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.CaldeBex.Valvirix.utilities.ApiRequest;

/** Checkout: a new shipping address; saved at the server, then back to the addresses to pick from. */
public class ShippingAddressFragment2 extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = listPage(inflater, container, "Add address", "");
        // Each pair is a request parameter name and that field's hint. edits[i] belongs to
        // fields[i], so both loops below depend on this order.
        String[][] fields = {{"name", "Name"}, {"address", "Address"}, {"city", "City"}, {"pincode", "Pincode"},
                {"mobile", "Mobile number"}};
        EditText[] edits = new EditText[fields.length];
        for (int i = 0; i < fields.length; i++) {
            edits[i] = addField(page, fields[i][1], "");
        }
        setNext(page, "Save", v -> {
            // Nothing is sent unless filled accepts the fields. Values go out trimmed, and the
            // content of the answer is not read.
            if (filled(edits)) {
                ApiRequest request = userRequest("add_address.php");
                for (int i = 0; i < fields.length; i++) {
                    request.addParam(fields[i][0], edits[i].getText().toString().trim());
                }
                send(request, ApiRequest.RequestMethod.POST, result -> onRefresh());
            }
        });
        return page;
    }
}
