/*
 * Fragment that shows time slots for one AvailableSlot. newInstance puts the slot into the
 * argument bundle, and onCreateView inflates the binding and builds a TimeSlotViewModel that reads
 * the slot back and is bound to the layout.
 */
package com.obretia.valvirix.diagnostic.ui;

import com.caldebex.valvirix.R;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obretia.valvirix.base.BaseViewModelFragment;
import com.obretia.valvirix.diagnostic.model.AvailableSlot;


import og.TimeSlotBinding;

import sg.TimeSlotViewModel;

@SuppressLint("ValidFragment")
public class DiagnosticTimeSlotFragment extends BaseViewModelFragment {
    private TimeSlotBinding fragmentDiagnosticTimeSlotBinding;
    private TimeSlotViewModel timeSlotFragmentViewModel;

    /**
     * The only path that sets arguments; initViewModel reads "AVAILABLE_SLOT" from getArguments(),
     * which is null for an instance made another way.
     */
    public static DiagnosticTimeSlotFragment newInstance(AvailableSlot availableSlot) {
        DiagnosticTimeSlotFragment newInstance = new DiagnosticTimeSlotFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("AVAILABLE_SLOT", availableSlot);
        newInstance.setArguments(bundle);
        return newInstance;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the container attaches the returned root; it
        // must exist before initViewModel, which passes it to the view model.
        fragmentDiagnosticTimeSlotBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_diagnostic_time_slot, container, false);
        timeSlotFragmentViewModel = initViewModel();
        return fragmentDiagnosticTimeSlotBinding.getRoot();
    }

    protected TimeSlotViewModel initViewModel() {
        timeSlotFragmentViewModel = new ViewModelProvider(this).get(TimeSlotViewModel.class);
        // The view model is passed to its own init as the third argument.
        timeSlotFragmentViewModel.init(getActivity(), fragmentDiagnosticTimeSlotBinding, timeSlotFragmentViewModel, (AvailableSlot) getArguments().getSerializable("AVAILABLE_SLOT"));
        fragmentDiagnosticTimeSlotBinding.setViewModel(timeSlotFragmentViewModel);
        return timeSlotFragmentViewModel;
    }
}
