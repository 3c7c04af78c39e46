package com.CaldeBex.Valvirix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The drug list: medicines sold against a prescription, with the stored prescription note. */
public class PrescriptionProductFragment2 extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return textPage(inflater, container, "Prescription Medicines", userPreferences().getString("pres_txt", ""));
    }
}
