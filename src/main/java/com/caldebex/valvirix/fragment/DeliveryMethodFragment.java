/*
 * Lets the customer pick a delivery method. The offered methods come from common-details.php into
 * a list, and Continue stores the checked one in AppSession.checkout under "delivery_method"
 * before moving on to the payment step.
 */
package com.CaldeBex.Valvirix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.utilities.ApiRequest;
import com.CaldeBex.Valvirix.utilities.AppSession;
import com.CaldeBex.Valvirix.utilities.AppUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** Checkout: the delivery method, among those the shop's common details offer. */
public class DeliveryMethodFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = listPage(inflater, container, "Delivery method", "");
        // Filled only when the answer arrives, so until then Continue rejects every position. The
        // list's rows come from this same list, so row i is methods.get(i).
        List<String> methods = new ArrayList<>();
        send(AppUtils.createV11Request("common-details.php"), ApiRequest.RequestMethod.GET, result -> {
            JSONArray offered = result.optJSONArray("delivery_methods");
            for (int i = 0; offered != null && i < offered.length(); i++) {
                methods.add(offered.optString(i));
            }
            choices(page, methods);
        });
        setNext(page, "Continue", v -> {
            // getCheckedItemPosition gives -1 when nothing is checked. For example, with
            // ["Standard", "Express"] loaded and row 1 checked, "Express" is stored.
            int picked = ((ListView) page.findViewById(R.id.list_items)).getCheckedItemPosition();
            if (picked < 0 || picked >= methods.size()) {
                say(page, "Please pick a delivery method");
            } else {
                AppSession.checkout.put("delivery_method", methods.get(picked));
                next(new CheckoutPaymentFragment());
            }
        });
        return page;
    }
}
