/*
 * Shows a list of specialities taken from the response passed to the constructor, and passes the
 * one the user picks back to the caller's SpecialityListener. onCreateView inflates the layout,
 * builds a SpecialityBottomSheetViewModel, registers this dialog as its listener and hands it the
 * response. The view model calls back through showSpecialityList, which wires a RecyclerView to a
 * SpecialityAdapter, and through onCloseClicked. Adapter clicks arrive at onSpecialitySelected and
 * are forwarded to the listener. An instance built with the no-argument constructor has neither a
 * response nor a listener, and onCreate dismisses it.
 */
package com.obretia.valvirix.consultation.view;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obretia.valvirix.base.BaseDialogFragment;

import models.AllSpecialityResponse;
import models.SpecialityItem;

import java.util.ArrayList;
import java.util.List;

import viewmodels.SpecialityBottomSheetViewModel;

import unnamed.DialogSpecialityBinding;
import unnamed.SpecialityAdapter;

import com.caldebex.valvirix.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SpecialityBottomSheetDialog extends BaseDialogFragment implements SpecialityBottomSheetViewModel.ViewModelListener, SpecialityAdapter.SpecialityItemClickListener {
    /**
     * Holds getTag, which returns the same static TAG as getDialogTag.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set once in the static initializer to the simple class name.
     */
    private static String TAG;
    /**
     * Assigned in onCreateView; showSpecialityList dereferences it, so that callback only works
     * after the view has been created.
     */
    private DialogSpecialityBinding dialogSpecialityBinding;
    private SpecialityBottomSheetViewModel bottomSheetDialogViewModel;
    private AllSpecialityResponse allSpecialityResponse;
    private SpecialityListener listener;

    /**
     * Both arguments must be non-null; the Intrinsics checks throw at construction rather than
     * later inside a callback.
     */
    public SpecialityBottomSheetDialog(AllSpecialityResponse allSpecialityResponse, SpecialityListener listener) {
        Intrinsics.checkNotNullParameter(allSpecialityResponse,"allSpecialityResponse");
        Intrinsics.checkNotNullParameter(listener,"listener");
        this.allSpecialityResponse = allSpecialityResponse;
        this.listener = listener;
    }

    /**
     * Leaves the response and listener null, which is the state onCreate checks for before
     * dismissing.
     */
    public SpecialityBottomSheetDialog() {
    }

    public interface SpecialityListener {
        void onSpecialitySelected( int doctorId , ArrayList<String> speciality);
    }

    public static final class Companion  {
        private Companion() {
        }

        public final String getTag() {
            return SpecialityBottomSheetDialog.getDialogTag();
        }

        /**
         * The marker argument is ignored; this only delegates to the private constructor so the
         * static Companion field can be built.
         */
        public Companion(final DefaultConstructorMarker $constructor_marker) {
            this();
        }

    }
    static {
        // Computed once at class load; the Intrinsics check guards against a null simple name.
        String simpleName = SpecialityBottomSheetDialog.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "SpecialityBottomSheetDialog::class.java.simpleName");
        TAG = simpleName;
    }
    public static final String getDialogTag() {
        return TAG;
    }


    @Override
    public void showSpecialityList(List<SpecialityItem> specialityList) {
        // Each call creates a new layout manager and adapter, so a repeated call replaces the
        // shown list rather than appending to it; requireContext throws if the fragment is
        // detached.
        dialogSpecialityBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        SpecialityAdapter adapter = new SpecialityAdapter(requireContext(), specialityList, this);
        dialogSpecialityBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSpecialitySelected(int doctorId,ArrayList<String> speciality) {
        // Without a listener the selection is silently dropped.
        Intrinsics.checkNotNullParameter(speciality,"speciality");
        if (listener != null)
            listener.onSpecialitySelected(doctorId,speciality);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet recreated by the framework has no response or listener, so it closes itself.
        if (listener == null) {
            // The state-loss variant avoids the exception plain dismiss can throw once instance
            // state has been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater,"inflater");
        // attachToRoot is false because the fragment attaches the returned root itself; the cast
        // below depends on this layout generating DialogSpecialityBinding.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_speciality, container, false);
        Intrinsics.checkNotNullExpressionValue(binding,"inflate(inflater, R.layout.dialog_speciality,container,false)");
        this.dialogSpecialityBinding = (DialogSpecialityBinding) binding;
        Application application = requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
        // A new view model is created each time the view is created, so it holds no state from a
        // previous view.
        this.bottomSheetDialogViewModel = new SpecialityBottomSheetViewModel(application);
        // The listener is registered before the response is set, so any callback fired while the
        // response is handled already has a target.
        bottomSheetDialogViewModel.setListener(this);
        bottomSheetDialogViewModel.setAllSpecialityResponse(allSpecialityResponse);
        // Exposes the view model to the layout's data-binding expressions.
        dialogSpecialityBinding.setViewModel(bottomSheetDialogViewModel);
        View view = dialogSpecialityBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "dialogSpecialityBinding.root");
        return view;
    }

    @Override
    public void onCloseClicked() {
        // Requested by the view model through its listener interface.
        dismiss();
    }
}
