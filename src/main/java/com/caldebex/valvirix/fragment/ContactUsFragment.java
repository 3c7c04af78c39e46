/*
 * Shows a plain text page whose body is "Call us: " followed by the number held in
 * AppConstants.supportPhone.
 */
package com.CaldeBex.Valvirix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CaldeBex.Valvirix.utilities.AppConstants;

/** Contact us: the shop's support number from its common details. */
public class ContactUsFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return textPage(inflater, container, "Contact Us", "Call us: " + AppConstants.supportPhone);
    }
}
