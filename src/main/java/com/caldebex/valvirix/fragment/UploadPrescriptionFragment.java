package com.CaldeBex.Valvirix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CaldeBex.Valvirix.utilities.AppConstants;

/** Upload a prescription: the page that asks for storage and camera (codes 2 and 6) before an upload. */
public class UploadPrescriptionFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return textPage(inflater, container, "Upload Prescription",
                "Up to " + AppConstants.prescriptionUploadLimit + " prescriptions an order");
    }
}
