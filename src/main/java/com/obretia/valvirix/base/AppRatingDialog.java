/*
 * A dialog that asks for a rating, with written feedback. The layout is bound to an
 * AppRatingViewModel, which receives the order id when one is set. Star taps are passed to the
 * view model, and the dialog closes when the view model's dismiss LiveData turns true. onStart
 * places the window full width, near the top of the screen, and makes it not cancelable.
 */
package com.obretia.valvirix.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import common.AppUtils;

import databinding.DialogRatingBinding;

import factory.SingleViewModelFactory;

import viewmodel.AppRatingViewModel;

public class AppRatingDialog extends DialogFragment {

    private AppRatingViewModel mAppRatingViewModel;
    private Context mContext;
    private DialogRatingBinding mDialogRatingBinding;
    private String mOrderId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context kept here is used later by onCreateView and onStart, so those rely on
        // onAttach having run first.
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle has to come before super.onCreateDialog, because the style only applies to a
        // dialog built after it is set.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppRatingStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDialogRatingBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_rating, container, false);
        return mDialogRatingBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                Window alertDialogWindow = dialog.getWindow();
                alertDialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                alertDialogWindow
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                dialog.setCancelable(false);
                alertDialogWindow.setGravity(Gravity.TOP);
                WindowManager.LayoutParams layoutParams = alertDialogWindow.getAttributes();
                // The dialog sits one sixth of the screen's height below the top. For example, a
                // 1920 px screen gives an offset of 320 px.
                layoutParams.y = AppUtils.getScreenHeight(mContext) / 6;
                alertDialogWindow.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAppRatingViewModel = createViewModel();
        if (mOrderId != null) {
            mAppRatingViewModel.setOrderId(mOrderId);
        }

        mDialogRatingBinding.setViewModel(mAppRatingViewModel);
        mDialogRatingBinding.setRatingData(mAppRatingViewModel.getRatingData());
        // The rating is reset to 0 each time the view is created, before any star is tapped.
        mAppRatingViewModel.setRating(0);

        mDialogRatingBinding.ratingBar.setOnAppRatingBarChangeListener(rating -> {
            mAppRatingViewModel.setRating(rating);
            // A rating of 4 or 5 clears any feedback text already typed and hides the keyboard.
            // Ratings 1 to 3 leave the feedback field as it is.
            if (rating >= 4) {
                mDialogRatingBinding.feedbackEditText.setText("");
                AppUtils.hideKeyboard(mContext, view);
            }
        });

        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        // dismissAllowingStateLoss still closes the dialog after its state has been saved.
        mAppRatingViewModel.getDismissLiveData().observe(getViewLifecycleOwner(), dismiss -> {
            if (dismiss) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * ViewModelProvider returns the instance already held in this fragment's store. The factory,
     * with the new instance it is given, is used only when the store has none.
     */
    private AppRatingViewModel createViewModel() {
        return new ViewModelProvider(getViewModelStore(),
                new SingleViewModelFactory(AppRatingViewModel.class, new AppRatingViewModel(getActivity().getApplication()))
        ).get(AppRatingViewModel.class);
    }
}
