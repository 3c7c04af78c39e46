package com.CaldeBex.Valvirix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The drug list: medicines sold against a prescription, with the stored prescription note. */
public class PrescriptionProductFragment2 extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = listPage(inflater, container, "Prescription Medicines", userPreferences().getString("pres_txt", ""));
        showProducts(view, "page_name", "drug_list");
        return view;
    }
}
