/*
 * Shows a dialog for choosing an order-status filter. The host passes a callback, the current
 * filter text and the status list through the constructor, and onCreateView hands all three to an
 * OrderFilterViewModel bound to the inflated layout. The view model reports back through the
 * FilterListener methods. A selection closes the dialog and then forwards the text to the
 * callback, while a dismiss request, including Back, only closes it.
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

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseDialogFragment;
import com.obretia.valvirix.base.model.MstarStatusItem;

import ff.OrderFilterViewModel;

import java.util.List;

import ze.DialogOrderFilterBinding;

@SuppressLint("ValidFragment")
public class OrderFilterFragmentDialog extends BaseDialogFragment implements OrderFilterViewModel.FilterListener {
    /**
     * Set only by the three-argument constructor; with the no-argument constructor both stay null
     * and are passed to the view model as null.
     */
    private List<MstarStatusItem> statusList;
    private String selectedFilter;

    public interface FilterSelectionListener {
        void onFilterSelected(final String filter);
    }

    /**
     * Null when the no-argument constructor was used, which is why onFilterSelected checks it
     * before calling.
     */
    private FilterSelectionListener callback;

    public OrderFilterFragmentDialog() {
        // default constructor
    }

    public OrderFilterFragmentDialog(final FilterSelectionListener callback, final String filterText, final List<MstarStatusItem> statusList) {
        this.callback = callback;
        this.selectedFilter = filterText;
        this.statusList = statusList;
    }

    /**
     * Returns the host activity, which is null while the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Only the key-up of Back is handled: returning true consumes it, so closing goes
                // through onDismissRequested. Key-down and all other keys return false and keep
                // their default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    onDismissRequested();
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        final DialogOrderFilterBinding dialogOrderFilterBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_order_filter, viewGroup, false);
        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // lives.
        OrderFilterViewModel viewModel = new ViewModelProvider(this).get(OrderFilterViewModel.class);
        dialogOrderFilterBinding.setViewModel(viewModel);
        viewModel.init(dialogOrderFilterBinding, this, selectedFilter, statusList);
        return dialogOrderFilterBinding.getRoot();
    }

    @Override
    public void onFilterSelected(final String filterText) {
        // The dialog is dismissed before the callback runs, so the host sees the dialog already
        // closing when it receives the filter.
        dismiss();
        if (callback != null) {
            callback.onFilterSelected(filterText);
        }
    }

    @Override
    public void onDismissRequested() {
        dismiss();
    }
}
