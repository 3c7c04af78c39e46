/*
 * Shows the outcome of a placed order. The page is titled with the order id and asks
 * order_status.php about that order. From the answer it fills the message with the order and
 * payment status and the list with the prescription names. The id travels in the arguments set by
 * of, so it is still there when the framework recreates the fragment.
 */
package com.CaldeBex.Valvirix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.utilities.ApiRequest;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** Checkout's last page: the placed order, its payment and its prescriptions, as the server has them. */
public class CheckoutSuccessFragment extends BaseFragment {

    static CheckoutSuccessFragment of(String orderId) {
        CheckoutSuccessFragment fragment = new CheckoutSuccessFragment();
        Bundle args = new Bundle();
        args.putString("order_id", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String orderId = requireArguments().getString("order_id");
        View page = listPage(inflater, container, "Order " + orderId, "");
        ApiRequest request = userRequest("order_status.php");
        request.addParam("order_id", orderId);
        send(request, ApiRequest.RequestMethod.GET, result -> {
            say(page, result.optString("order_status") + "\nPayment: " + result.optString("payment_status"));
            JSONArray prescriptions = result.optJSONArray("prescriptions");
            List<String> lines = new ArrayList<>();
            // The null check in the condition turns a missing "prescriptions" array into an empty
            // list instead of a failure.
            for (int i = 0; prescriptions != null && i < prescriptions.length(); i++) {
                lines.add(prescriptions.optJSONObject(i).optString("display_name"));
            }
            ((ListView) page.findViewById(R.id.list_items)).setAdapter(
                    new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, lines));
        });
        return page;
    }

    /** Back on the order page leaves the finished checkout: the cart, now empty. */
    @Override
    public void onRefresh() {
        if (isAdded()) {
            // With flags 0 the entry named after CartFragment is kept and everything above it is
            // popped, so the cart page ends up on top. isAdded guards against a detached fragment,
            // which has no parent manager.
            getParentFragmentManager().popBackStack(CartFragment.class.getName(), 0);
        }
    }
}
