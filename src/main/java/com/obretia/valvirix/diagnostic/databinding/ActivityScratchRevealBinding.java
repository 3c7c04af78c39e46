/*
 * Binds the scratch-reveal layout by hand. The constructor looks up each view once by id.
 * setViewModel copies the view model's title, reward banner, revealed flag and error into those
 * views. Nothing observes the view model, so the views change only when setViewModel is called
 * again. The scratch layout, expiry, icon and close button are only exposed as fields; this class
 * never fills them.
 */
package com.obretia.valvirix.diagnostic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.diagnostic.model.DealsBanner;
import com.obretia.valvirix.diagnostic.viewmodel.DiagScratchCardRevealViewModel;

import common.AppUtils;
import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

/**
 * Binding of layout/activity_diagnostic_scratch_reveal for the reveal screen, written by hand:
 * the card's title and description, its reward (code) once scratched, or the error.
 */
public class ActivityScratchRevealBinding extends LayoutBinding {

    public final ScratchCardLayout scratchLayout;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView expiryView;
    public final View congratsView;
    public final ImageView icon;
    public final TextView rewardCode;
    public final TextView errorText;
    public final View closeButton;
    private DiagScratchCardRevealViewModel viewModel;

    public ActivityScratchRevealBinding(DataBindingComponent component, View root) {
        super(component, root);
        scratchLayout = root.findViewById(R.id.scratch_layout);
        titleView = root.findViewById(R.id.title_view);
        descriptionView = root.findViewById(R.id.description_view);
        expiryView = root.findViewById(R.id.expiry_view);
        congratsView = root.findViewById(R.id.congrats_view);
        icon = root.findViewById(R.id.icon);
        rewardCode = root.findViewById(R.id.reward_code);
        errorText = root.findViewById(R.id.error_text);
        closeButton = root.findViewById(R.id.close_button);
    }

    public DiagScratchCardRevealViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(DiagScratchCardRevealViewModel viewModel) {
        this.viewModel = viewModel;
        // A null view model is stored, but the views keep whatever they last showed rather than
        // being cleared.
        if (viewModel == null) {
            return;
        }
        // The banner may be null. The description and code then get null text, and the
        // congratulations view is hidden.
        DealsBanner banner = viewModel.getRewardBanner();
        titleView.setText(viewModel.getTitle());
        descriptionView.setText(banner != null ? AppUtils.fromHtml(banner.getDescription()) : null);
        congratsView.setVisibility(banner != null && banner.isShowCongratsMsg() ? View.VISIBLE : View.GONE);
        rewardCode.setText(banner != null ? banner.getCode() : null);
        // The code's text is set even before the card is revealed; only its visibility follows
        // isRevealed.
        rewardCode.setVisibility(viewModel.isRevealed() ? View.VISIBLE : View.GONE);
        errorText.setText(viewModel.getErrorMessage());
        // The error view is visible exactly when a message exists.
        errorText.setVisibility(viewModel.getErrorMessage() != null ? View.VISIBLE : View.GONE);
    }
}
