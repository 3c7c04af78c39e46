/*
 * Shows a fixed text page whose body gives the support phone number from AppConstants; it sends no
 * request and reads no stored user details.
 */
package com.CaldeBex.Valvirix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CaldeBex.Valvirix.utilities.AppConstants;

/** Ask a pharmacist: how to reach the shop's pharmacists. */
public class AskPharmacistFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return textPage(inflater, container, "Ask a Pharmacist",
                "Our pharmacists answer your questions at " + AppConstants.supportPhone);
    }
}
