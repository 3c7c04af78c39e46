/*
 * Hosts a dialog whose content and logic sit in a HospitalViewModel, set up with the context,
 * hospital and selected filters given to the constructor. The view model calls back
 * onHospitalsLoaded, which passes the list on to the caller's HospitalListener. Pressing back
 * instead closes the dialog and reports null.
 */
package com.obretia.valvirix.consultation.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obretia.valvirix.base.BaseDialogFragment;

import hg.ConsultFilter;
import hg.Hospital;

import java.util.List;
import java.util.Set;

import lg.HospitalViewModel;

import unnamed.InflatorHospitalSpecialityViewBinding;

import zf.LayoutResources;

@SuppressLint("ValidFragment")
public class HospitalSpecialityBottomSheetDialog extends BaseDialogFragment implements HospitalViewModel.Listener {
    static final String className = HospitalSpecialityBottomSheetDialog.class.getSimpleName();
    private Context mContext;
    private InflatorHospitalSpecialityViewBinding inflatorHospitalSpecialityViewBinding;
    private HospitalListener hospitalBottomSheetDialogListener;
    private Set<ConsultFilter> selectedFilters;
    private Hospital hospital;


    /**
     * Used when the framework recreates the fragment; context, hospital, filters and listener then
     * stay null.
     */
    public HospitalSpecialityBottomSheetDialog() {
    }

    /**
     * The values are held only in fields, not in the arguments, so they last only as long as this
     * instance.
     */
    public HospitalSpecialityBottomSheetDialog(Context context, Hospital hospital, Set<ConsultFilter> selectedFilters, HospitalListener hospitalListener) {
        this.mContext = context;
        this.hospital = hospital;
        this.selectedFilters = selectedFilters;
        this.hospitalBottomSheetDialogListener = hospitalListener;
    }

    /**
     * Gets the loaded hospitals, or null when the user leaves with the back key.
     */
    interface HospitalListener {
        void onHospitalsSelected(List<Hospital> hospitals);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        inflatorHospitalSpecialityViewBinding = (InflatorHospitalSpecialityViewBinding) DataBindingUtil.inflate(layoutInflater, LayoutResources.inflator_hospital_speciality_view, viewGroup, false);
        HospitalViewModel viewModel = new HospitalViewModel(getActivity().getApplication());
        // Passing this dialog as the listener is what routes loaded hospitals to
        // onHospitalsLoaded.
        viewModel.setup(mContext, inflatorHospitalSpecialityViewBinding, this, hospital, selectedFilters);
        inflatorHospitalSpecialityViewBinding.setViewModel(viewModel);
        return inflatorHospitalSpecialityViewBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // Set on every resume; a Dialog keeps a single key listener, so each call replaces the
        // previous one.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Returning true consumes the back key so the default back handling does not run;
                // any other key returns false and is handled as usual.
                if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)) {
                    dismiss();
                    hospitalBottomSheetDialogListener.onHospitalsSelected(null);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onHospitalsLoaded(List<Hospital> hospitals) {
        // Forwards the list as is and leaves the dialog open.
        hospitalBottomSheetDialogListener.onHospitalsSelected(hospitals);
    }

}
