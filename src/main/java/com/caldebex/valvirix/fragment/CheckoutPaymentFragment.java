/*
 * Builds the payment choices. Cash on delivery always comes first. common-details.php is then
 * fetched, and each gateway with a non-empty entry in gateway_config is appended, with its details
 * saved to user preferences. Continue stores the picked mode and its display name in
 * AppSession.checkout and moves on to the confirm step.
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

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkout: the payment, cash on delivery or one of the gateways the shop's common details
 * configure (their details kept under the keys their payment screens read).
 */
public class CheckoutPaymentFragment extends BaseFragment {

    /** A gateway's key in gateway_config, its name, and the preference its payment screen reads. */
    static final String[][] GATEWAYS = {{"PAYU", "PayU", "PAYU_DETAILS"}, {"BILLDESK", "BillDesk", "BILLDESK_DETAILS"},
            {"PAYTM", "Paytm", "PAYTM_DETAILS"}, {"JIO", "JioMoney", "JIO_DETAILS"}, {"CCAVENUE", "CCAvenue", "CCAVENUE_DETAILS "}};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = listPage(inflater, container, "Payment", "");
        // modes and names are parallel lists, so the checked row's index picks from both.
        List<String> modes = new ArrayList<>();
        List<String> names = new ArrayList<>();
        modes.add("COD");
        names.add("Cash on delivery");
        send(AppUtils.createV11Request("common-details.php"), ApiRequest.RequestMethod.GET, result -> {
            JSONObject config = result.optJSONObject("gateway_config");
            for (String[] gateway : GATEWAYS) {
                JSONObject details = config == null ? null : config.optJSONObject(gateway[0]);
                // A gateway missing from the config, or given an empty object, is left out, and so
                // is every gateway when gateway_config is missing.
                if (details != null && details.length() > 0) {
                    userPreferences().edit().putString(gateway[2], details.toString()).apply();
                    modes.add(gateway[0]);
                    names.add(gateway[1]);
                }
            }
            choices(page, names);
        });
        setNext(page, "Continue", v -> {
            // For example, with only the second and third gateways configured, the list is cash on
            // delivery plus those two, and position 2 stores the third gateway's key.
            int picked = ((ListView) page.findViewById(R.id.list_items)).getCheckedItemPosition();
            // Until the fetch succeeds no adapter is set, so nothing is checked and the page asks
            // for a pick.
            if (picked < 0 || picked >= modes.size()) {
                say(page, "Please pick a payment method");
            } else {
                AppSession.checkout.put("payment_mode", modes.get(picked));
                AppSession.checkout.put("payment_name", names.get(picked));
                next(new CheckoutConfirmFragment());
            }
        });
        return page;
    }
}
