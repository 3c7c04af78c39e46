/*
 * Shows a dialog with the valid-prescription layout, with a close button that dismisses it.
 */
package com.caldebex.valvirix.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.CaldeBex.Valvirix.R;
import com.obretia.valvirix.base.BaseDialogFragment;

import databinding.ValidPrescriptionBinding;

public class ValidPrescriptionFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ValidPrescriptionBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_valid_prescription, container, false);

        // The close button is the only control given a listener here.
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return binding.getRoot();
    }

}
