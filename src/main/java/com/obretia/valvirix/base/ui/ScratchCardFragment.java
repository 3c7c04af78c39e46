/*
 * Shows a scratch card as a full-screen, bottom-anchored dialog built from a ScratchCardResult and
 * driven by ScratchCardViewModel, which calls back here to load images or close. The scratch
 * layout reports progress and completion to this fragment. Past 20 percent, the animation is shown
 * or hidden as the view model decides. On completion the card counts as revealed, and the dialog
 * dismisses either after one second or when the animation ends. On detach, the host context, which
 * must implement ScratchCardListener, is told the card and whether it was revealed.
 */
package com.obretia.valvirix.base.ui;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.obretia.valvirix.base.BaseDialogFragment;
import com.obretia.valvirix.base.model.ScratchCard;
import com.obretia.valvirix.base.model.ScratchCardResult;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

import jf.R;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import pf.FragmentScratchCardBinding;

import vf.ScratchCardViewModel;

@SuppressLint("ValidFragment")
public class ScratchCardFragment extends BaseDialogFragment
        implements ScratchCardViewModel.ViewModelListener, ScratchListener {

    private ScratchCardViewModel mScratchCardViewModel;
    private FragmentScratchCardBinding mScratchCardBinding;
    /**
     * Set only in onAttach; both image loaders check it, so nothing loads before attachment.
     */
    private Context mContext;
    private Application mApplication;
    private ScratchCardResult mScratchCardResult;
    private ScratchCardListener mScratchCardFragmentListener;
    /**
     * Becomes true only in onScratchComplete, so closing earlier reports an unrevealed card.
     */
    private boolean mScratchCardRevealed = false;

    /**
     * Leaves the application and result null, so onCreateView asks for the dialog to close.
     */
    public ScratchCardFragment() {
    }

    public ScratchCardFragment(Application application, ScratchCardResult scratchCardResult) {
        mApplication = application;
        mScratchCardResult = scratchCardResult;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast throws ClassCastException at attach time if the host does not implement
        // ScratchCardListener.
        mScratchCardFragmentListener = (ScratchCardListener) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // closeDialog only requests dismissal, so the method still inflates the view and builds
        // the view model, which onDetach later reads.
        if (mApplication == null || mScratchCardResult == null) {
            closeDialog();
        }
        mScratchCardBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_scratch_card,
                container, false);
        mScratchCardViewModel = new ScratchCardViewModel(mApplication);
        mScratchCardViewModel.init(mScratchCardResult,this);
        mScratchCardBinding.setViewModel(mScratchCardViewModel);
        return mScratchCardBinding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs on every detach, whether the dialog closed itself or was cancelled, and relies on
        // onCreateView having built the view model.
        mScratchCardFragmentListener.onScratchCardClosed(mScratchCardViewModel.getScratchCard(), mScratchCardRevealed);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setWindowAnimations(R.style.BottomSheetDialogAnimation);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Unlike IntegrityFragment, this dialog can be cancelled by back or an outside tap,
            // and onDetach then reports revealed as false.
            dialog.setCancelable(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScratchCardBinding.scratchCardLayout.setScratchListener(this);
    }

    @Override
    public void closeDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public void loadScratchCardCover(String downloadUrl) {
        if (mContext != null) {
            // On success the downloaded drawable becomes the surface to scratch. On failure the
            // bundled ic_scratch_card_cover is used instead, so the card has a cover either way
            // once loading ends.
            Glide
                    .with(mContext)
                    .asDrawable()
                    .load(downloadUrl)
                    .into(new CustomTarget<Drawable>() {

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            mScratchCardBinding.scratchCardLayout.setScratchDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            mScratchCardBinding.scratchCardLayout.setScratchDrawable(ContextCompat.getDrawable(mContext,
                                    R.drawable.ic_scratch_card_cover));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    @Override
    public void loadCashBackImage() {
        if (mContext != null) {
            // The same drawable serves as placeholder and image, so the view shows it even before
            // the load finishes.
            Glide.with(mContext).load(R.drawable.ic_cash_back).placeholder(R.drawable.ic_cash_back).into(mScratchCardBinding.cashBackImage);
        }
    }

    @Override
    public void onScratchProgress(ScratchCardLayout scratchCardLayout, int scratchPercentage) {
        // Strictly above 20, so 20 itself does nothing. Every later call above 20 runs this again,
        // calling playAnimation() each time while the animation is shown.
        if (scratchPercentage > 20) {
            // Asked on every call, so a change in the view model's answer takes effect on the next
            // progress event.
            if (mScratchCardViewModel.shouldHideAnimation()) {
                mScratchCardBinding.animationView.setVisibility(View.GONE);
            } else {
                mScratchCardBinding.animationView.setVisibility(View.VISIBLE);
                mScratchCardBinding.animationView.playAnimation();
            }
        }
    }

    @Override
    public void onScratchStarted() {
    }

    @Override
    public void onScratchComplete() {
        // Set before dismissal is scheduled, so onDetach reports the card as revealed.
        mScratchCardRevealed = true;
        mScratchCardBinding.hintText.setVisibility(View.GONE);
        if (mScratchCardViewModel.shouldHideAnimation()) {
            // new Handler() binds to the calling thread's looper and runs the dismissal after 1000
            // ms. dismissAllowingStateLoss still works if the activity has saved its state by
            // then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissAllowingStateLoss();
                }
            }, 1000);
        } else {
            dismissOnAnimationEnd();
        }
    }

    private void dismissOnAnimationEnd() {
        // Dismissal waits for onAnimationEnd; the start, cancel and repeat callbacks do nothing.
        mScratchCardBinding.animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dismissAllowingStateLoss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * The host context must implement this; onDetach calls it with the view model's card and the
     * revealed flag.
     */
    public interface ScratchCardListener {
        void onScratchCardClosed(ScratchCard scratchCard, boolean isRevealed);
    }
}
