/*
 * Last checkout step: it shows the picks that the earlier steps stored in AppSession.checkout. On
 * Place order it posts every pick, with the user's token and login name, to place_order.php. On
 * success it keeps the order id, then either opens the payment screen that matches the chosen
 * payment mode or, when no gateway matches, finishes at once. The payment screen's return also
 * finishes, and finishing clears the checkout and filter maps and shows the success page.
 */
package com.CaldeBex.Valvirix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CaldeBex.Valvirix.ProcessPaymentBillDesk;
import com.CaldeBex.Valvirix.ProcessPaymentCCAvenue;
import com.CaldeBex.Valvirix.ProcessPaymentJio;
import com.CaldeBex.Valvirix.ProcessPaymentPayU;
import com.CaldeBex.Valvirix.ProcessPaymentPaytm;
import com.CaldeBex.Valvirix.utilities.ApiRequest;
import com.CaldeBex.Valvirix.utilities.AppSession;

import java.util.Map;

/**
 * Checkout: the picks to confirm; Place order places it at the server, then cash on delivery
 * shows the order, an online payment first goes through its gateway's payment screen.
 */
public class CheckoutConfirmFragment extends BaseFragment {

    /**
     * Indexed in parallel with CheckoutPaymentFragment.GATEWAYS: entry i is the screen for gateway
     * i, so both arrays must keep the same order.
     */
    private static final Class<?>[] SCREENS = {ProcessPaymentPayU.class, ProcessPaymentBillDesk.class,
            ProcessPaymentPaytm.class, ProcessPaymentJio.class, ProcessPaymentCCAvenue.class};
    private String orderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Map<String, String> picks = AppSession.checkout;
        View page = listPage(inflater, container, "Confirm order", picks.get("Customer_Name") + ", "
                + picks.get("Customer_Mobile") + "\n" + picks.get("delivery_method") + "\n" + picks.get("payment_name"));
        setNext(page, "Place order", v -> {
            ApiRequest request = userRequest("place_order.php");
            for (Map.Entry<String, String> pick : picks.entrySet()) {
                request.addParam(pick.getKey(), pick.getValue());
            }
            send(request, ApiRequest.RequestMethod.POST, result -> {
                orderId = result.optString("order_id");
                String mode = picks.get("payment_mode");
                // Cash on delivery's "COD" is not a gateway key, so it falls out of the loop and
                // reaches done().
                for (int i = 0; i < SCREENS.length; i++) {
                    if (CheckoutPaymentFragment.GATEWAYS[i][0].equals(mode)) {
                        startActivityForResult(new Intent(requireActivity(), SCREENS[i])
                                .putExtra("postData", result.optString("postData")), 7);
                        return;
                    }
                }
                done();
            });
        });
        return page;
    }

    /** The payment screen's result: the order's page says whether the server has it paid. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code finishes, so a cancelled payment still reaches the order's page.
        if (requestCode == 7) {
            done();
        }
    }

    private void done() {
        AppSession.checkout = new java.util.HashMap<>();
        AppSession.filterCache = new java.util.HashMap<>();
        next(CheckoutSuccessFragment.of(orderId));
    }
}
