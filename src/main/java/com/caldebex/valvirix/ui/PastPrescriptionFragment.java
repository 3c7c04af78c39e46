/*
 * Shows a dialog of past prescriptions in two three-column grids, one for uploaded ids and one for
 * digitalized ids, and tracks which ones the user ticks. PastPrescriptionViewModel receives the
 * result, this fragment and the binding in onCreateView. It then calls back here to fill the
 * grids, report errors, count selections, submit or close. Both grids build their items into one
 * shared list, so a submit hands over the items of both sections with their checked flags. Ticked
 * ids are copied into AppCache, and the cache's uploaded prescriptions count toward the selection
 * total.
 */
package com.caldebex.valvirix.ui;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.CaldeBex.Valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseDialogFragment;
import com.obretia.valvirix.base.model.GetPastPrescriptionResult;
import com.obretia.valvirix.base.model.MStarUploadPrescription;

import ff.PastPrescriptionViewModel;

import java.util.ArrayList;
import java.util.List;

import kf.PastPrescriptionAdapter;

import utils.AppCache;

import com.obretia.valvirix.base.view.SnackbarUtils;

import ze.PastPrescriptionBinding;

public class PastPrescriptionFragment extends BaseDialogFragment implements
        PastPrescriptionViewModel.PastPrescriptionViewCallback, PastPrescriptionAdapter.PrescriptionItemListener {

    /**
     * Holds the items from both showUploadedPrescriptions and showDigitalizedPrescriptions, in
     * call order; it only grows, so each later display call appends to it rather than replacing
     * it.
     */
    private final ArrayList<MStarUploadPrescription> mStarUploadPrescriptionList = new ArrayList<>();
    private PrescriptionSelectionListener selectedPrescriptionListener;
    /**
     * Ids ticked in this dialog, in tick order; ticking the same id twice stores it twice, and
     * unticking removes only one copy.
     */
    private final List<String> prescriptionSelected = new ArrayList<>();
    private PastPrescriptionViewModel viewModel;
    private PastPrescriptionBinding pastPrescriptionBinding;
    private GetPastPrescriptionResult prescriptionList;
    private Context mContext;

    // Required empty public constructor
    public PastPrescriptionFragment() {
    }

    /**
     * The list is also kept in the arguments bundle, so an instance made by the empty constructor
     * reads it back in onCreateView and takes its context and listener from its host in onAttach.
     */
    @SuppressLint("ValidFragment")
    public PastPrescriptionFragment(Context context, PrescriptionSelectionListener siteSelectionListener, GetPastPrescriptionResult prescriptionList) {
        this.mContext = context;
        this.selectedPrescriptionListener = siteSelectionListener;
        this.prescriptionList = prescriptionList;
        Bundle arguments = new Bundle();
        // The key and the Gson form must match the read in onCreateView, which rebuilds the result
        // from this JSON when prescriptionList is null.
        arguments.putString("prescription_list", new Gson().toJson(prescriptionList));
        setArguments(arguments);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only fills what the constructor left unset; the parent fragment is checked for the
        // listener first and the host context second, and the listener stays null if neither
        // implements the interface.
        if (mContext == null) {
            mContext = context;
        }
        if (selectedPrescriptionListener == null && getParentFragment() instanceof PrescriptionSelectionListener) {
            selectedPrescriptionListener = (PrescriptionSelectionListener) getParentFragment();
        } else if (selectedPrescriptionListener == null && context instanceof PrescriptionSelectionListener) {
            selectedPrescriptionListener = (PrescriptionSelectionListener) context;
        }
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void showMaxPrescriptionError() {
        SnackbarUtils.showSnackbar(pastPrescriptionBinding.rootView, getActivity(), getResources().getString(R.string.text_maximum_prescription_uploaded));
    }

    /**
     * Wraps each id in a new item, setting both the uploaded id and the past id to it, and also
     * the digitalized id and flag when isDigitalized is true. The items are appended to the shared
     * list. If AppCache has uploaded prescriptions, each cached id that matches an item of the
     * whole shared list, not just this batch, is collected, ignoring case. For example, cached ids
     * A and B with shown ids a and C collect just A.
     */
    private List<MStarUploadPrescription> createUploadedPrescriptions(List<String> strings, boolean isDigitalized) {
        List<String> uploadPrescriptionId = new ArrayList<>();
        List<MStarUploadPrescription> uploadedPrescriptions = new ArrayList<>();
        for (String s : strings) {
            MStarUploadPrescription mStarUploadPrescription = new MStarUploadPrescription();
            if (isDigitalized) {
                mStarUploadPrescription.setDigitalizedPrescriptionId(s);
                mStarUploadPrescription.setDigitalized(isDigitalized);
            }
            mStarUploadPrescription.setUploadedPrescriptionId(s);
            mStarUploadPrescription.setPastPrescriptionId(s);
            uploadedPrescriptions.add(mStarUploadPrescription);
        }
        mStarUploadPrescriptionList.addAll(uploadedPrescriptions);
        // Collect ids of cached prescriptions that also appear in the current list
        if (!AppCache.getInstance().getUploadedPrescriptions().isEmpty() && AppCache.getInstance().getUploadedPrescriptions().size() > 0) {
            for (MStarUploadPrescription uploadPrescription : AppCache.getInstance().getUploadedPrescriptions())
                for (MStarUploadPrescription prescribeItem : mStarUploadPrescriptionList)

                    if (uploadPrescription.getUploadedPrescriptionId() != null && uploadPrescription.getUploadedPrescriptionId().equalsIgnoreCase(prescribeItem.getUploadedPrescriptionId())) {
                        uploadPrescriptionId.add(uploadPrescription.getUploadedPrescriptionId());
                    }
            // This replaces AppCache's selection on each display call while the cache is
            // non-empty, so after the second section it holds the matches across both sections.
            AppCache.getInstance().setSelectedPrescriptions(uploadPrescriptionId);

        }
        return uploadedPrescriptions;
    }

    @Override
    public void showUploadedPrescriptions(List<String> uploadedPrescriptionList, boolean isDigitalized) {
        PastPrescriptionAdapter uploadPrescriptionListAdapter = new PastPrescriptionAdapter(createUploadedPrescriptions(uploadedPrescriptionList, isDigitalized), mContext, this, 0);
        // Three items per row; each call builds a new adapter over only this batch of items.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        pastPrescriptionBinding.uploadedRecyclerView.setLayoutManager(layoutManager);
        pastPrescriptionBinding.uploadedRecyclerView.setAdapter(uploadPrescriptionListAdapter);
    }

    @Override
    public void showDigitalizedPrescriptions(List<String> digitalizedPrescriptionList, boolean isDigitalized) {
        PastPrescriptionAdapter digitalizedPrescriptionListAdapter = new PastPrescriptionAdapter(createUploadedPrescriptions(digitalizedPrescriptionList, isDigitalized), mContext, this, 0);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        pastPrescriptionBinding.digitalizedRecyclerView.setLayoutManager(layoutManager);
        pastPrescriptionBinding.digitalizedRecyclerView.setAdapter(digitalizedPrescriptionListAdapter);
    }

    @Override
    public List<MStarUploadPrescription> getPrescriptions() {
        // Returns the live shared list, so changes the caller makes to it show up here too.
        return mStarUploadPrescriptionList;
    }

    @Override
    public void submitSelectedPrescriptions() {
        // Passes every shown item, ticked or not; the receiver tells them apart by the checked
        // flag set in onPrescriptionChecked and onPrescriptionUnchecked.
        selectedPrescriptionListener.onPrescriptionsSubmitted(mStarUploadPrescriptionList);
    }

    @Override
    public void onPrescriptionChecked(String selectedID) {
        // AppCache's selection is replaced by the ids ticked so far; then each item whose uploaded
        // id matches selectedID, ignoring case, is flagged as checked.
        prescriptionSelected.add(selectedID);
        AppCache.getInstance().setSelectedPrescriptions(prescriptionSelected);
        if (mStarUploadPrescriptionList != null && selectedID != null) {
            if (mStarUploadPrescriptionList.size() > 0) {
                for (MStarUploadPrescription prescribeItem : mStarUploadPrescriptionList) {
                    if (prescribeItem.getUploadedPrescriptionId().equalsIgnoreCase(selectedID))
                        prescribeItem.setChecked(true);
                }
            }
        }
        // Submit stays enabled while at least one id is still ticked in this dialog; cached
        // uploads do not count here.
        viewModel.setSubmitEnabled(prescriptionSelected.size() > 0);
    }

    @Override
    public void onPrescriptionUnchecked(String selectedID) {
        // Unlike a tick, an untick does not update AppCache's selection here.
        prescriptionSelected.remove(selectedID);
        if (mStarUploadPrescriptionList != null && selectedID != null) {
            for (MStarUploadPrescription prescribeItem : mStarUploadPrescriptionList) {
                if (prescribeItem.getUploadedPrescriptionId().equalsIgnoreCase(selectedID))
                    prescribeItem.setChecked(false);
            }
        }
        viewModel.setSubmitEnabled(prescriptionSelected.size() > 0);
    }

    @Override
    public int getSelectedPrescriptionCount() {
        if (!AppCache.getInstance().getUploadedPrescriptions().isEmpty() && AppCache.getInstance().getUploadedPrescriptions().size() > 0) {
            // Adds the cache's uploaded prescriptions to the ticks made here: two ticks with three
            // cached entries give 5.
            return prescriptionSelected.size() + AppCache.getInstance().getUploadedPrescriptions().size();
        }
        return prescriptionSelected.size();
    }

    @Override
    public void onPrescriptionClicked(String prescription) {
        // The clicked id string is passed on as the picked object.
        selectedPrescriptionListener.onPrescriptionItemPicked(prescription);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts only when the back key is released. Returning true consumes that release,
                // so the dialog's own back handling does not also run. Returning false lets the
                // key press and every other key through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    closeDialog();
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        pastPrescriptionBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_past_prescription, container, false);
        // Each show and error callback writes into pastPrescriptionBinding, so the binding is
        // assigned before the view model is set up.
        viewModel = new ViewModelProvider(this).get(PastPrescriptionViewModel.class);
        pastPrescriptionBinding.setViewModel(viewModel);
        // An instance made through the empty constructor has no list yet and rebuilds it from the
        // JSON stored by the three-argument constructor.
        if (prescriptionList == null && getArguments() != null) {
            prescriptionList = new Gson().fromJson(getArguments().getString("prescription_list"), GetPastPrescriptionResult.class);
        }
        viewModel.initialize(prescriptionList, this, pastPrescriptionBinding);
        return pastPrescriptionBinding.getRoot();
    }

    /**
     * The picked object is the id string from onPrescriptionClicked; a submit receives the whole
     * shared item list.
     */
    interface PrescriptionSelectionListener {
        void onPrescriptionItemPicked(Object siteRef);

        void onPrescriptionsSubmitted(List<MStarUploadPrescription> prescriptions);
    }
}
