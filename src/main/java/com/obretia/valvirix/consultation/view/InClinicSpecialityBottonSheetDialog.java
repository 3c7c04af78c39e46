/*
 * Builds the view around a SpecialityViewModel that is given the specialities. When the view model
 * calls onSpecialitiesLoaded, the list goes into a vertical RecyclerView whose adapter reports
 * back to this dialog, and onClose dismisses it. The tag is the simple class name, set once in the
 * static block and read through getTAG or the Companion.
 */
package com.obretia.valvirix.consultation.view;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseDialogFragment;

import hg.AllSpecialityResponse;
import hg.SpecialityItem;

import java.util.List;

import lg.SpecialityViewModel;

import unnamed.DialogSpecialityBinding;
import unnamed.SpecialityAdapter;

import zf.LayoutResources;

/**
 * Dialog showing all specialities from the response given to the constructor. The response is
 * kept in the arguments too, so a dialog recreated by the framework reads it back.
 */
public final class InClinicSpecialityBottonSheetDialog extends BaseDialogFragment implements SpecialityViewModel.Listener, SpecialityAdapter.Listener {

    /**
     * Assigned only in the static initializer at the end of the class.
     */
    private static String TAG;

    private DialogSpecialityBinding dialogSpecialityBinding;

    private AllSpecialityResponse allSpecialityResponse;

    private SpecialityViewModel bottomSheetDialogViewModel;

    /**
     * Single shared instance; its private constructor keeps other code from creating one.
     */
    public static final Companion companion = new Companion();

    public InClinicSpecialityBottonSheetDialog(AllSpecialityResponse allSpecialityResponse) {
        this.allSpecialityResponse = allSpecialityResponse;
        Bundle arguments = new Bundle();
        // Stored as Gson JSON under "speciality_response", the same key that onCreateView reads.
        arguments.putString("speciality_response", new Gson().toJson(allSpecialityResponse));
        setArguments(arguments);
    }

    /**
     * Used on recreation; the response field stays null, so onCreateView parses it from the
     * arguments.
     */
    public InClinicSpecialityBottonSheetDialog() {
    }

    public static final String getTAG() {
        return TAG;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, LayoutResources.dialog_inclinic_speciality, container, false);
        this.dialogSpecialityBinding = (DialogSpecialityBinding) binding;
        Application application = requireActivity().getApplication();
        this.bottomSheetDialogViewModel = new SpecialityViewModel(application);
        // The listener is set before setSpecialities so that a callback made from that call
        // reaches this dialog.
        bottomSheetDialogViewModel.setListener(this);
        // Parsing happens only when the field is empty, so the first creation uses the
        // constructor's object directly.
        if (allSpecialityResponse == null && getArguments() != null) {
            allSpecialityResponse = new Gson().fromJson(getArguments().getString("speciality_response"), AllSpecialityResponse.class);
        }
        bottomSheetDialogViewModel.setSpecialities(allSpecialityResponse);
        dialogSpecialityBinding.setViewModel(bottomSheetDialogViewModel);
        return dialogSpecialityBinding.getRoot();
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onSpecialitiesLoaded(List<SpecialityItem> specialities) {
        RecyclerView recyclerView = dialogSpecialityBinding.specialityList;
        Context context = requireContext();
        // LinearLayoutManager lays the list out vertically by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        Context context1 = requireContext();
        // The adapter takes this dialog as its listener.
        SpecialityAdapter specialityAdapter = new SpecialityAdapter(context1, specialities, this);
        dialogSpecialityBinding.specialityList.setAdapter(specialityAdapter);
    }


    public static final class Companion {
        private Companion() {
        }

        public final String getTag() {
            return InClinicSpecialityBottonSheetDialog.getTAG();
        }
    }

    static {
        TAG = InClinicSpecialityBottonSheetDialog.class.getSimpleName();
    }
}
