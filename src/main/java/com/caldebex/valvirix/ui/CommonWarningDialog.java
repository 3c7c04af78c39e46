/*
 * Shows a general warning dialog whose title, text, buttons and optional out-of-stock product list
 * are supplied by configure before it is shown. onCreateView sets up the view model, inflates the
 * layout and then calls bindContent, which reads those fields to decide what is visible. Button
 * clicks come back from the view model and are passed to CommonWarningListener together with the
 * from tag, so one listener can tell warnings apart. The values live only in fields, not in
 * arguments, so a recreated dialog starts with them null.
 */
package com.caldebex.valvirix.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseDialogFragment;

import viewmodel.CommonWarningViewModel;

import java.util.ArrayList;

import adapter.OutOfStockAdapter;

import databinding.CommonWarningBinding;

public class CommonWarningDialog extends BaseDialogFragment implements CommonWarningViewModel.Listener {

    /**
     * Set only by configure. onPositiveClicked and onOkClicked call it without a null check, so
     * configure must run before those buttons can be clicked.
     */
    private CommonWarningListener listener;
    private String errorTitle, errorDescription;
    private String from, positiveBtnText, negativeBtnText;
    private CommonWarningViewModel viewModel;
    private CommonWarningBinding binding;
    private ArrayList<String> outofStockProductNameList;

    interface CommonWarningListener {
        void onPositiveClicked(String from);

        void onNegativeClicked(String from);

        void onOkClicked(String from);
    }

    /**
     * A null or empty list hides the RecyclerView entirely. Otherwise each product name is shown
     * in a vertical list.
     */
    private void setupOutOfStockList() {
        if (outofStockProductNameList != null && !outofStockProductNameList.isEmpty()) {
            OutOfStockAdapter outOfStockAdapter = new OutOfStockAdapter(getContext(), outofStockProductNameList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            binding.outOfStockList.setLayoutManager(layoutManager);
            binding.outOfStockList.setAdapter(outOfStockAdapter);
        } else {
            binding.outOfStockList.setVisibility(View.GONE);
        }
    }

    /**
     * A non-null description wins, and the list is hidden. A null description shows the list
     * instead. The positive button is hidden only when its text is null, so "" leaves a blank
     * button. The negative button is hidden for both null and "".
     */
    private void bindContent(){
        binding.title.setText(errorTitle);
        if (errorDescription != null) {
            binding.description.setVisibility(View.VISIBLE);
            binding.outOfStockList.setVisibility(View.GONE);
            binding.description.setText(errorDescription);
        } else {
            binding.description.setVisibility(View.GONE);
            binding.outOfStockList.setVisibility(View.VISIBLE);
            setupOutOfStockList();
        }
        if(positiveBtnText != null) {
            binding.positiveButton.setText(positiveBtnText);
        }else{
            binding.positiveButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(negativeBtnText))
            binding.negativeButton.setText(negativeBtnText);
        else
            binding.negativeButton.setVisibility(View.GONE);
        // from may be null, for example when the dialog is recreated. MIN_ORDER_QTY turns the negative
        // button red.
        if ("MIN_ORDER_QTY".equals(from) &&getContext()!=null ) {
            // getColor here is the Resources overload without a theme. It runs only when
            // getContext is non-null.
            binding.negativeButton.setBackgroundColor(getContext().getResources().getColor(R.color.colorRed));
        }
    }

    @Override
    public void onPositiveClicked() {
        // Dismisses first and then notifies, passing the from tag back.
        dismissAllowingStateLoss();
        listener.onPositiveClicked(from);
    }

    @Override
    public void onNegativeClicked() {
        // The listener is null-checked and notified before dismissal. The back key also routes
        // here.
        if (listener != null) {
            listener.onNegativeClicked(from);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onOkClicked() {
        dismissAllowingStateLoss();
        listener.onOkClicked(from);
    }

    /**
     * Must be called before the view is created, because bindContent reads these fields once in
     * onCreateView. Passing a null description selects the out-of-stock list.
     */
    public void configure(CommonWarningListener listener,
                          String errorTitle,
                          String errorDescription,
                          String positiveBtnText,
                          String negativeBtnText,
                          String from,
                          ArrayList<String> outofStockProductNameList) {
        this.outofStockProductNameList = outofStockProductNameList;
        this.listener = listener;
        this.errorTitle = errorTitle;
        this.errorDescription = errorDescription;
        this.positiveBtnText = positiveBtnText;
        this.negativeBtnText = negativeBtnText;
        this.from = from;
    }


    @Override
    public Dialog onCreateDialog(Bundle saveInstance) {

        // Get the dialog.
        Dialog dialog = super.onCreateDialog(saveInstance);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Back press acts like the negative button
                    onNegativeClicked();
                    return true; // pretend we've processed it
                }
                return false; // pass on to be processed as normal
            }
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(CommonWarningViewModel.class);
        // The view model is initialised before inflation so it is ready when setViewModel attaches
        // it to the binding.
        viewModel.init(this);

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_m2_updated_warning, container, false);
        binding.setViewModel(viewModel);


        // Runs after the binding exists, since every field it reads is written into binding views.
        bindContent();

        return binding.getRoot();
    }
}
