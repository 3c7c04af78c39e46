/*
 * Shows the stored profile as text: full name, email, phone, date of birth and gender on separate
 * lines, all read from the user preferences.
 */
package com.CaldeBex.Valvirix.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** My details: the profile the sign-in stored. */
public class MyDetailsFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences prefs = userPreferences();
        // Missing keys read as "", so an empty profile shows a lone space for the name followed by
        // blank lines rather than failing.
        return textPage(inflater, container, "My Details",
                prefs.getString("first_name", "") + " " + prefs.getString("last_name", "")
                        + "\n" + prefs.getString("user_email", "")
                        + "\n" + prefs.getString("phone", "")
                        + "\n" + prefs.getString("dob", "")
                        + "\n" + prefs.getString("gender", ""));
    }
}
