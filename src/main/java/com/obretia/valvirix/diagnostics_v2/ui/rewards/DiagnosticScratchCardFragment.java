/*
 * Shows a deals banner as a scratch card in a full-screen dialog at the bottom of the screen. The
 * fragment is built with an application and a banner. onCreateView creates the view model with
 * them and observes its response LiveData, handing each response back to handleResponse. The view
 * model answers through listener callbacks: showBanner fills the views, openRewardDetail opens the
 * reward screen and dismissDialog closes the card. When scratching completes, either a reveal
 * starts once through the view model or the dialog closes after one second. The context stored in
 * onAttach guards the image loading and text setup.
 */
package com.obretia.valvirix.diagnostics_v2.ui.rewards;

import com.caldebex.valvirix.R;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obretia.valvirix.base.BaseDialogFragment;
import com.obretia.valvirix.diagnostic.model.DealsBanner;
import com.obretia.valvirix.diagnostic.model.DiagScratchCardResponse;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;
import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import common.AppUtils;

import image.ImageLoader;


import binding.DiagnosticScratchCardBinding;

import viewmodel.DiagnosticScratchCardViewModel;

import utils.DateUtils;

/**
 * Suppresses the lint check that flags fragments with non-default constructors, which this class
 * uses to receive its application and banner.
 */
@SuppressLint("ValidFragment")
public class DiagnosticScratchCardFragment extends BaseDialogFragment implements DiagnosticScratchCardViewModel.Listener, ScratchListener {

    /**
     * Set in onAttach and null before it; showBanner, loadScratchCover and openRewardDetail check
     * it before using resources.
     */
    private Context mContext;

    /**
     * Both fields come only from the two-argument constructor. The no-argument one leaves them
     * null, and onCreateView passes them to the view model as they are.
     */
    private Application mApplication;

    private DiagnosticScratchCardBinding mDiagnosticScratchCardBinding;

    private DiagnosticScratchCardViewModel mDiagnosticScratchCardViewModel;

    private DealsBanner mDealsBanner;

    public DiagnosticScratchCardFragment(Application application, DealsBanner dealsBanner) {
        mApplication = application;
        mDealsBanner = dealsBanner;
    }

    public DiagnosticScratchCardFragment() {
    }

    /**
     * Glide loads the URL into a custom target and installs the drawable as the scratch layer when
     * it is ready. Clearing does nothing, so the last cover stays in place.
     */
    private void loadScratchCover(String url) {
        if (mContext != null) {
            Glide.with(mContext)
                    .asDrawable()
                    .load(url)
                    .into(new CustomTarget<Drawable>() {

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            mDiagnosticScratchCardBinding.scratchLayout.setScratchDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }

                    });
        }
    }

    @Override
    public void onScratchStarted() {

    }

    @Override
    public void showBanner(DealsBanner dealsBanner) {
        // Before attach there is no context to load images or read strings, so nothing is shown.
        if (mContext == null) {
            return;
        }

        // The congrats view appears only when the banner asks for it.
        mDiagnosticScratchCardBinding.congratsView.setVisibility(dealsBanner.isShowCongratsMsg() ? View.VISIBLE : View.GONE);
        mDiagnosticScratchCardBinding.descriptionView.setText(AppUtils.fromHtml(dealsBanner.getDescription()));

        loadScratchCover(dealsBanner.getCover());

        // Shows the lab placeholder while the icon loads or if it fails.
        ImageLoader.loadImage(mContext, dealsBanner.getIcon(), mDiagnosticScratchCardBinding.icon, R.drawable.ic_lab_placeholder, true);

        // The expiry text is only computed when both the start and expiry strings are present.
        if (!TextUtils.isEmpty(dealsBanner.getStart()) && !TextUtils.isEmpty(dealsBanner.getExpiry())) {
            // Start, expiry and now are all brought to the one pattern that dateFormat parses below.
            String startDate = DateUtils.getInstance().convertDateFormat(dealsBanner.getStart(), "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss.SSS");
            String endDate = DateUtils.getInstance().convertDateFormat(dealsBanner.getExpiry(), "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss.SSS");
            // The current time is formatted with the same pattern, so all three dates are compared
            // on equal terms.
            String currentDate = DateUtils.getInstance().format(java.util.Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSS");

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            Date start = null;
            Date expiry = null;
            Date now = null;
            // If any parse fails, now is left null, because it is parsed last, and the expiry text
            // is not set.
            try {
                start = dateFormat.parse(startDate);
                expiry = dateFormat.parse(endDate);
                now = dateFormat.parse(currentDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Days left are shown only while now lies strictly between start and expiry. toDays
            // truncates, so 2.5 days (216,000,000 ms) is shown as 2.
            if (now != null && expiry != null && now.after(start) && now.before(expiry)) {
                if (mContext != null) {
                    mDiagnosticScratchCardBinding.expiryView.setText(String.format(Locale.getDefault(), mContext.getResources().getString(R.string.text_expires_in_days), TimeUnit.MILLISECONDS.toDays(expiry.getTime() - now.getTime())));
                }
            }
        }

        if (TextUtils.isEmpty(dealsBanner.getName())) {
            mDiagnosticScratchCardBinding.expiryView.setVisibility(View.GONE);
            mDiagnosticScratchCardBinding.titleView.setText(mContext.getResources().getString(R.string.txt_oops));
            mDiagnosticScratchCardBinding.descriptionView.setText(AppUtils.fromHtml(dealsBanner.getDescription()));
            mDiagnosticScratchCardBinding.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mDiagnosticScratchCardBinding.descriptionView.setMaxLines(2);
        } else {
            mDiagnosticScratchCardBinding.expiryView.setVisibility(View.VISIBLE);
            mDiagnosticScratchCardBinding.titleView.setText(mContext.getResources().getString(R.string.txt_you_won));
            mDiagnosticScratchCardBinding.descriptionView.setText(AppUtils.fromHtml(dealsBanner.getDescription()));
            mDiagnosticScratchCardBinding.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mDiagnosticScratchCardBinding.descriptionView.setMaxLines(1);
        }
    }

    @Override
    public void dismissDialog() {
        // Dismissing this way also works after the host has saved its state, where a plain dismiss
        // would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public Context getHostContext() {
        return mContext;
    }

    /**
     * Window settings are applied in onStart, once the dialog exists: full size, transparent
     * background, bottom gravity and the bottom-sheet animation.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setWindowAnimations(R.style.BottomSheetDialogAnimation);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setCancelable(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view model is built directly rather than through a provider, so a new one is made
        // each time the view is created.
        mDiagnosticScratchCardBinding = DataBindingUtil.inflate(inflater, R.layout.activity_diagnostic_scratch_reveal, container, false);
        mDiagnosticScratchCardViewModel = new DiagnosticScratchCardViewModel(mApplication);
        mDiagnosticScratchCardViewModel.initialize(mDealsBanner, this);
        // Observing with the view lifecycle stops delivery once the view is destroyed.
        mDiagnosticScratchCardViewModel.getResponseLiveData().observe(getViewLifecycleOwner(), new ScratchResponseObserver());
        mDiagnosticScratchCardBinding.setViewModel(mDiagnosticScratchCardViewModel);
        return mDiagnosticScratchCardBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered after the view exists, so scratch events reach onScratchComplete.
        mDiagnosticScratchCardBinding.scratchLayout.setScratchListener(this);
    }

    @Override
    public void onScratchProgress(ScratchCardLayout scratchCardLayout, int scratchPercentage) {

    }

    @Override
    public void openRewardDetail(DealsBanner dealsBanner) {
        // The card closes first; the detail screen opens only for a non-null banner with a name.
        dismissDialog();

        if (mContext != null && dealsBanner != null && !TextUtils.isEmpty(dealsBanner.getName())) {
            Intent patientIntent = new Intent(mContext, DiagRewardDetailActivity.class);
            patientIntent.putExtra("DIA_KEY_INTENT_REWARD", dealsBanner);
            patientIntent.putExtra("HOME_FLAG_FROM_MY_REWARD_DETAILS", true);
            mContext.startActivity(patientIntent);
        }
    }

    @Override
    public void onScratchComplete() {
        // A not yet shown banner with a reward type is revealed once; otherwise the card closes after a short delay.
        if (mDiagnosticScratchCardViewModel.getBanner() != null && !mDiagnosticScratchCardViewModel.getBanner().isShow()
                && !mDiagnosticScratchCardViewModel.isAnimating
                && !TextUtils.isEmpty(mDiagnosticScratchCardViewModel.getBanner().getType())
                && !mDiagnosticScratchCardViewModel.getBanner().getType().equals("0")) {
            // The flag is set after starting, so later completion events take the delayed-dismiss
            // branch.
            mDiagnosticScratchCardViewModel.startScratch();
            mDiagnosticScratchCardViewModel.isAnimating = true;
        } else {
            // The no-argument Handler posts to the calling thread's looper; the dialog closes 1000
            // ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                }
            }, 1000);
        }
    }

    /**
     * Forwards every scratch-card response from the view model's LiveData back into
     * handleResponse.
     */
    private final class ScratchResponseObserver implements Observer<DiagScratchCardResponse> {
        @Override
        public void onChanged(DiagScratchCardResponse diagScratchCardResponse) {
            mDiagnosticScratchCardViewModel.handleResponse(diagScratchCardResponse);
        }
    }

}
