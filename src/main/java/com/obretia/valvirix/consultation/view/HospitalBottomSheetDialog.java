/*
 * A dialog listing hospitals through a HospitalViewModel. It reports a choice to a
 * HospitalDialogListener taken from the parent fragment or, failing that, the hosting activity. A
 * hospital tap forwards the selection without dismissing the dialog. A back press dismisses it and
 * reports a null selection.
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

import model.HospitalResponse;

import java.util.Objects;

import viewmodel.HospitalViewModel;

import unnamed.InflatorHospitalViewBinding;

import consult.LayoutResources;

@SuppressLint("ValidFragment")
public class HospitalBottomSheetDialog extends BaseDialogFragment implements HospitalViewModel.Listener {
    /**
     * Package-private so other views in this package can look the dialog up by tag.
     */
    static final String TAG = HospitalBottomSheetDialog.class.getSimpleName();
    private HospitalBottomSheetDialog.HospitalDialogListener hospitalBottomSheetDialogListener;
    private InflatorHospitalViewBinding inflatorHospitalViewBinding;
    private Context mContext;

    /** The listener is the fragment or screen that shows the sheet, so it outlives a re-creation. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof HospitalDialogListener) {
            hospitalBottomSheetDialogListener = (HospitalDialogListener) getParentFragment();
        } else if (context instanceof HospitalDialogListener) {
            hospitalBottomSheetDialogListener = (HospitalDialogListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflatorHospitalViewBinding = (InflatorHospitalViewBinding)
                DataBindingUtil.inflate(inflater, LayoutResources.inflator_hospital_view, container, false);
        // requireNonNull throws a NullPointerException if the fragment has no activity when the
        // view is created.
        HospitalViewModel hospitalViewModel = new HospitalViewModel(Objects.requireNonNull(getActivity()).getApplication());
        mContext = getActivity();
        hospitalViewModel.setup(mContext, inflatorHospitalViewBinding, this);
        inflatorHospitalViewBinding.setViewModel(hospitalViewModel);
        return inflatorHospitalViewBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key listener is installed on every resume, replacing the previous one.
        Dialog dialog = Objects.requireNonNull(getDialog());

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                // Returning true consumes the back key, so only this handler runs and the listener
                // receives null as the "no hospital" result.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    hospitalBottomSheetDialogListener.onHospitalSelected(null);
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void onHospitalClick(HospitalResponse hospitalResponse) {
        // The dialog stays open here; only the back-key path dismisses it.
        hospitalBottomSheetDialogListener.onHospitalSelected(hospitalResponse);
    }

    interface HospitalDialogListener {
        void onHospitalSelected(HospitalResponse hospitalResponse);
    }
}
