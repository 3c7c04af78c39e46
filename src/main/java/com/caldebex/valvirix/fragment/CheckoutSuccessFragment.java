package com.CaldeBex.Valvirix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CaldeBex.Valvirix.utilities.ApiRequest;

/** Checkout's last page: the placed order and its payment, as the server has them. */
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
        send(request, ApiRequest.RequestMethod.GET, result -> say(page, result.optString("order_status")
                + "\nPayment: " + result.optString("payment_status")));
        return page;
    }
}
