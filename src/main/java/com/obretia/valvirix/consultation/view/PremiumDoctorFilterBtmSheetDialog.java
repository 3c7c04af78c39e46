/*
 * Filter dialog in which the constructor copies the applied filters into the arguments, and
 * onAttach reads them back and finds a listener in the parent fragment or the host context.
 * onCreateView then hands the filters to a PremiumDoctorFilterViewModel, which reports choices
 * through onFiltersSelected and a close through onClose. The back key only closes the dialog,
 * without telling the listener.
 */
package com.obretia.valvirix.consultation.view;

import android.annotation.SuppressLint;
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

import java.util.LinkedHashSet;
import java.util.Set;

import lg.PremiumDoctorFilterViewModel;

import unnamed.ConsultFilterBinding;

import com.caldebex.valvirix.R;

@SuppressLint("ValidFragment")
public class PremiumDoctorFilterBtmSheetDialog extends BaseDialogFragment implements PremiumDoctorFilterViewModel.Listener {
    static final String className = PremiumDoctorFilterBtmSheetDialog.class.getSimpleName();
    /**
     * Arguments key for the serialized filter set.
     */
    private static final String KEY_APPLIED_FILTERS = "APPLIED_FILTERS";
    private ConsultFilterListener consultFilterBottomSheetDialogListener;
    private ConsultFilterBinding inflatorConsultFilterBinding;
    private Context mContext;
    private Set<ConsultFilter> appliedFilters;

    public interface ConsultFilterListener {
        void onFiltersApplied(Set<ConsultFilter> appliedFilter);
    }

    public PremiumDoctorFilterBtmSheetDialog() {
    }

    public PremiumDoctorFilterBtmSheetDialog(Set<ConsultFilter> appliedFilters) {
        Bundle arguments = new Bundle();
        // A LinkedHashSet copy keeps the order and is Serializable; appliedFilters must not be
        // null, as the copy constructor throws on null.
        arguments.putSerializable(KEY_APPLIED_FILTERS, new LinkedHashSet<>(appliedFilters));
        setArguments(arguments);
    }

    /**
     * The filters come from the arguments and the listener from the fragment or screen that shows
     * the sheet, so both outlive a re-creation.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The parent fragment wins over the context; if neither implements ConsultFilterListener,
        // the listener stays null.
        if (getParentFragment() instanceof ConsultFilterListener) {
            consultFilterBottomSheetDialogListener = (ConsultFilterListener) getParentFragment();
        } else if (context instanceof ConsultFilterListener) {
            consultFilterBottomSheetDialogListener = (ConsultFilterListener) context;
        }
        if (getArguments() != null) {
            // Unchecked cast; the stored value is the LinkedHashSet put there by the constructor.
            appliedFilters = (Set<ConsultFilter>) getArguments().getSerializable(KEY_APPLIED_FILTERS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        inflatorConsultFilterBinding = (ConsultFilterBinding) DataBindingUtil.inflate(layoutInflater, R.layout.inflator_consult_filter, viewGroup, false);
        PremiumDoctorFilterViewModel consultFilterViewModel = new PremiumDoctorFilterViewModel(getActivity().getApplication());
        consultFilterViewModel.setAppliedFilters(appliedFilters);
        consultFilterViewModel.init(mContext, inflatorConsultFilterBinding, this);
        inflatorConsultFilterBinding.setViewModel(consultFilterViewModel);
        return inflatorConsultFilterBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // No dialog exists when the fragment is used as plain content, so no key listener is
        // installed then.
        if (getDialog() == null) return;
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onFiltersSelected(Set<ConsultFilter> appliedFilters) {
        // Forwards the selection without closing; the dialog closes through onClose or the back
        // key.
        consultFilterBottomSheetDialogListener.onFiltersApplied(appliedFilters);
    }

    @Override
    public void onClose() {
        dismiss();
    }
}
