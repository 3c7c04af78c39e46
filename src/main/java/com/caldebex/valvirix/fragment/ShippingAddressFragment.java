/*
 * Lists the customer's saved addresses from address_list.php for picking, with a button to add
 * one. Continue stores the checked address's id in AppSession.checkout under "address_id" and
 * moves on to the delivery method step.
 */
package com.CaldeBex.Valvirix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.CaldeBex.Valvirix.utilities.ApiRequest;
import com.CaldeBex.Valvirix.utilities.AppSession;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** Checkout: pick one of the customer's shipping addresses, or add one (ShippingAddressFragment2). */
public class ShippingAddressFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = listPage(inflater, container, "Shipping address", "");
        addButton(page, "Add address", v -> next(new ShippingAddressFragment2()));
        // Kept in step with the shown lines: row i of the list is the address whose id is
        // ids.get(i), which Continue relies on.
        List<String> ids = new ArrayList<>();
        send(userRequest("address_list.php"), ApiRequest.RequestMethod.GET, result -> {
            JSONArray addresses = result.optJSONArray("address_list");
            List<String> lines = new ArrayList<>();
            for (int i = 0; i < addresses.length(); i++) {
                ids.add(addresses.optJSONObject(i).optString("address_id"));
                lines.add(addresses.optJSONObject(i).optString("address"));
            }
            // An empty answer shows a hint; otherwise the message is cleared.
            say(page, lines.isEmpty() ? "Add an address to deliver to" : "");
            ListView list = choices(page, lines);
            if (!lines.isEmpty()) {
                // the newest address is picked to start with
                list.setItemChecked(lines.size() - 1, true);
            }
        });
        setNext(page, "Continue", v -> {
            int picked = ((ListView) page.findViewById(com.CaldeBex.Valvirix.R.id.list_items)).getCheckedItemPosition();
            // Rejects -1 (nothing checked) and a tap made before the list loaded, while ids is
            // still empty. For example, three addresses with row 2 checked store the third id.
            if (picked < 0 || picked >= ids.size()) {
                say(page, "Please pick a shipping address");
            } else {
                AppSession.checkout.put("address_id", ids.get(picked));
                next(new DeliveryMethodFragment());
            }
        });
        return page;
    }
}
