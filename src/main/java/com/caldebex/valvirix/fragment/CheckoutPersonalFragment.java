/*
 * Collects name, mobile and email for checkout. Each field is prefilled from AppSession.checkout
 * when a value is already stored there, and otherwise from the user preferences. Continue requires
 * every field and saves the trimmed values back into the checkout map before the shipping address
 * step.
 */
package com.CaldeBex.Valvirix.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.CaldeBex.Valvirix.utilities.AppSession;

/** Checkout: the customer's name, mobile and email (the signed-in profile's to start with). */
public class CheckoutPersonalFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = listPage(inflater, container, "Personal details", "");
        SharedPreferences prefs = userPreferences();
        // Each row holds the checkout key, the field hint and the default; the name default trims
        // the joined names, so first name "Ann" with no last name gives "Ann".
        String[][] fields = {
                {"Customer_Name", "Name", (prefs.getString("first_name", "") + " " + prefs.getString("last_name", "")).trim()},
                {"Customer_Mobile", "Mobile number", prefs.getString("phone", "")},
                {"Customer_Email", "Email ID", prefs.getString("user_name", "")}};
        EditText[] edits = new EditText[fields.length];
        for (int i = 0; i < fields.length; i++) {
            String value = AppSession.checkout.get(fields[i][0]);
            edits[i] = addField(page, fields[i][1], value == null ? fields[i][2] : value);
        }
        setNext(page, "Continue", v -> {
            if (filled(edits)) {
                for (int i = 0; i < fields.length; i++) {
                    AppSession.checkout.put(fields[i][0], edits[i].getText().toString().trim());
                }
                next(new ShippingAddressFragment());
            }
        });
        return page;
    }
}
