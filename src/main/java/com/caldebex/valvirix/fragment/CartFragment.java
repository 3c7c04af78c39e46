/*
 * Shows the signed-in user's cart and leads into checkout. onCreateView wires a list adapter to
 * the lines field, and fetchCart then sends a GET to cart.php with the stored token, login name
 * and order number plus the session's coupon and pincode. showCart parses the answer, rebuilds the
 * lines, the total and the prescription flag, and updates AppSession.cartQuantity. The Checkout
 * button works from whatever the last successful answer left in the lines and the flag.
 */
package com.CaldeBex.Valvirix.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.utilities.ApiRequest;
import com.CaldeBex.Valvirix.utilities.AppConstants;
import com.CaldeBex.Valvirix.utilities.AppSession;
import com.CaldeBex.Valvirix.utilities.AppUtils;
import com.CaldeBex.Valvirix.utilities.AsyncRequestTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The cart: fetches the signed-in user's cart (cart.php, method FETCH, as the start fetches it)
 * and shows its lines, name x quantity and amount, and their total; Checkout starts the checkout's steps.
 */
public class CartFragment extends BaseFragment {

    /**
     * Backing list of the adapter: showCart changes it in place and calls notifyDataSetChanged, so
     * it must not be replaced by a new list.
     */
    private final ArrayList<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView totalText;
    private TextView emptyText;
    /** Whether a line is a medicine sold against a prescription: checkout then asks for one first. */
    private boolean needsPrescription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_older_cart, container, false);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, lines);
        ((ListView) view.findViewById(R.id.list_cart)).setAdapter(adapter);
        totalText = view.findViewById(R.id.txt_cart_total);
        emptyText = view.findViewById(R.id.txt_cart_empty);
        view.findViewById(R.id.btn_checkout).setOnClickListener(v -> {
            // Before any successful fetch the lines are empty, so Checkout shows the empty-cart
            // dialog instead of moving on.
            if (lines.isEmpty()) {
                AppUtils.createOkDialog("", getString(R.string.older_cart_empty), requireActivity());
            } else {
                next(needsPrescription ? new UploadPrescriptionFragment2() : new CheckoutPersonalFragment());
            }
        });
        fetchCart();
        return view;
    }

    private void fetchCart() {
        SharedPreferences prefs = userPreferences();
        // Without a network nothing is sent and no message is shown, so the page keeps its empty
        // list.
        if (!AppUtils.isNetworkAvailable(requireContext())) {
            return;
        }
        ApiRequest request = AppUtils.createV11Request("cart.php");
        request.addQueryParam("token", prefs.getString("token", ""));
        request.addQueryParam("Login_Name", prefs.getString("user_name", ""));
        request.addQueryParam("method", "FETCH");
        request.addQueryParam("coupon_code", AppSession.couponCode);
        request.addQueryParam("order_id", prefs.getString("cart_order_number", ""));
        request.addQueryParam("pincode", AppSession.pincode);
        request.addQueryParam("page_name", "cart");
        new AsyncRequestTask(requireActivity(), request, ApiRequest.RequestMethod.GET, true,
                (AsyncRequestTask.ResultCallback2) this::showCart).execute();
    }

    /** Lines are result.cart_items ({product_name, quantity, price}); the total is their sum. */
    private void showCart(String response) {
        // A null or empty answer, or one that arrives after the fragment is detached, is dropped
        // without touching the views.
        if (!isAdded() || response == null || response.isEmpty()) {
            return;
        }
        try {
            JSONObject root = new JSONObject(response);
            if (!"success".equalsIgnoreCase(root.optString("status"))) {
                AppUtils.createOkDialog("", root.optString("error_message", "Please try again."), requireActivity());
                return;
            }
            JSONArray items = root.getJSONObject("result").getJSONArray("cart_items");
            // Cleared only after the status check passes, so a failed answer keeps the previous
            // lines on screen.
            lines.clear();
            double total = 0;
            int quantity = 0;
            // Reset for each answer; any item whose rx is "Y" sets it, and it stays set for the
            // rest of the loop.
            needsPrescription = false;
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                int qty = item.getInt("quantity");
                needsPrescription |= "Y".equals(item.optString("rx"));
                // For example, quantity 2 at price 3.50 gives amount 7.00, shown as the product
                // name, " x 2" and the currency symbol before 7.00.
                double amount = qty * item.getDouble("price");
                total += amount;
                quantity += qty;
                lines.add(String.format(Locale.ENGLISH, "%s x %d  %s%.2f", item.getString("product_name"), qty,
                        AppConstants.currencySymbol, amount));
            }
            // The session count is total units, not lines: two lines with quantities 2 and 3 store
            // 5.
            AppSession.cartQuantity = quantity;
            adapter.notifyDataSetChanged();
            emptyText.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
            totalText.setText(String.format(Locale.ENGLISH, "Total: %s%.2f", AppConstants.currencySymbol, total));
        } catch (JSONException e) {
            AppUtils.createOkDialog("Something went wrong", "Please try again or contact us at support@pharmacy.example",
                    requireActivity());
        }
    }
}
