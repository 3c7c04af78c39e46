/*
 * Shows a text page built from the stored user details: the title greets first_name, or "Guest"
 * when none is stored, and the body puts email and phone on two lines, each empty when absent.
 */
package com.CaldeBex.Valvirix.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The account page: the signed-in user's name, email and phone. */
public class AccountFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences prefs = userPreferences();
        return textPage(inflater, container, "Hi, " + prefs.getString("first_name", "Guest"),
                prefs.getString("user_email", "") + "\n" + prefs.getString("phone", ""));
    }
}
