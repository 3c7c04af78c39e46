/*
 * Shows one scratch-card reward: RewardDetailsViewModel gets the ScratchCard from the launching
 * intent and supplies the instructions, banner and coupon data that the bound layout shows. Each
 * instruction becomes an inflated row that can expand and collapse, and opening one row collapses
 * any other open row, so at most one stays expanded. The row's state is kept in the view tags
 * "collapse" and "expand" on both its arrow and its layout. Banner taps open a browser for the
 * "browser" link type and hand other banners to AppUtils, and the action button first reveals the
 * coupon code and then copies it.
 */
package com.caldebex.valvirix.ui;

import viewmodel.RewardDetailsViewModel;

import base.FontUtils;
import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseViewModelActivity;
import common.AppUtils;

import utils.AppLogger;


import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obretia.valvirix.base.model.MstarBanner;
import com.obretia.valvirix.base.model.ScratchCard;

import java.util.Map;

import databinding.ActivityMedicineRewardDetailsBinding;
import databinding.LayoutRewardInstructionBinding;

public class MedicineMyRewardDetailsActivity extends BaseViewModelActivity<RewardDetailsViewModel> implements RewardDetailsViewModel.Listener {

    private RewardDetailsViewModel mRewardDetailsViewModel;
    private ActivityMedicineRewardDetailsBinding mRewardDetailsBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRewardDetailsBinding = DataBindingUtil.setContentView(this, R.layout.activity_medicine_reward_details);
        setupToolbar(mRewardDetailsBinding.toolbar);
        // The view model is created and bound before the card is read from the intent, and the
        // instructions are built only after the card has been set on it.
        mRewardDetailsViewModel = initViewModel();
        readCardFromIntent();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        populateInstructions();
        mRewardDetailsBinding.rewardTitle.setTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int mStarID = item.getItemId();
        if (mStarID == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void readCardFromIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null && intent.hasExtra("SCRATCH_CARD_REWARD_DETAIL")) {
            mRewardDetailsViewModel.setScratchCard((ScratchCard) intent.getSerializableExtra("SCRATCH_CARD_REWARD_DETAIL"));
        }
    }

    private void populateInstructions() {
        if (mRewardDetailsViewModel.getInstructions() != null && mRewardDetailsViewModel.getInstructions().size() > 0) {
            int index = 0;
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Each map in the list becomes one row; when a map has several entries, the loop keeps
            // only the last entry's key and value, and an empty map gives a blank title and
            // description.
            for (Map<String, String> reward : mRewardDetailsViewModel.getInstructions()) {
                String title = "";
                String description = "";
                for (Map.Entry<String, String> rewardDetail : reward.entrySet()) {
                    if (rewardDetail != null && !TextUtils.isEmpty(rewardDetail.getKey())) {
                        title = rewardDetail.getKey();
                    } else {
                        title = "";
                    }
                    if (rewardDetail != null && !TextUtils.isEmpty(rewardDetail.getValue())) {
                        description = rewardDetail.getValue();
                    } else {
                        description = "";
                    }
                }
                LayoutRewardInstructionBinding  itemsBinding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.layout_reward_instruction, null, false);
                itemsBinding.instructionTitle.setText(title);
                itemsBinding.instructionDescription.setText(description);
                // Every row starts collapsed, with the down arrow and the "collapse" tag.
                applyItemState(itemsBinding, R.drawable.ic_arrow_down, "collapse");
                itemsBinding.arrowIcon.setOnClickListener(createToggleListener(itemsBinding));
                itemsBinding.instructionLayout.setOnClickListener(createToggleListener(itemsBinding));
                // The last row has no divider: with 3 instructions, index 2 equals 3 - 1, so only
                // rows 0 and 1 show one.
                itemsBinding.divider.setVisibility((index == mRewardDetailsViewModel.getInstructions().size() - 1)? View.GONE : View.VISIBLE);
                index++;
                // The row's root is added here, and collapseOthers later finds its binding again
                // from this same view.
                mRewardDetailsBinding.instructionContainer.addView(itemsBinding.instructionLayout);
            }
            mRewardDetailsBinding.instructionSection.setVisibility(View.VISIBLE);
        } else {
            mRewardDetailsBinding.instructionSection.setVisibility(View.GONE);
        }

    }

    /**
     * The arrow and the row layout each get a listener for the same binding; applyItemState tags
     * both, so the clicked view's tag always shows the row's current state.
     */
    private View.OnClickListener createToggleListener(final LayoutRewardInstructionBinding  itemsBinding) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null) {
                    // Runs before this row toggles; the clicked row is still tagged "collapse", so
                    // the scan skips it and closes only the others.
                    collapseOthers(view);
                    if (view.getTag().toString().equals("collapse")) {
                        applyItemState(itemsBinding, R.drawable.ic_arrow_up_diagnostic, "expand");
                        mRewardDetailsViewModel.expandDescription(itemsBinding.instructionDescription);
                    } else {
                        applyItemState(itemsBinding, R.drawable.ic_arrow_down, "collapse");
                        mRewardDetailsViewModel.collapseDescription(itemsBinding.instructionDescription);
                    }
                }
            }
        };
    }

    private void collapseOthers(View view) {
        // Only acts when the clicked row is about to expand; collapsing a row leaves the others as
        // they are.
        if (!view.getTag().toString().equals("expand")) {
            if (mRewardDetailsBinding.instructionContainer.getChildCount() > 0) {
                for (int index = 0; index < mRewardDetailsBinding.instructionContainer.getChildCount(); index++) {
                    ViewGroup layoutView = (ViewGroup) mRewardDetailsBinding.instructionContainer.getChildAt(index);
                    if (layoutView != null) {
                        LayoutRewardInstructionBinding 
                                binding = DataBindingUtil.getBinding(layoutView);
                        if (binding != null && binding.arrowIcon.getTag() != null && binding.arrowIcon.getTag().toString().equals("expand")) {
                            applyItemState(binding, R.drawable.ic_arrow_down, "collapse");
                            mRewardDetailsViewModel.collapseDescription(binding.instructionDescription);
                        }
                    }
                }
            }
        }
    }

    /**
     * The second argument is the arrow drawable resource and the third is the tag state string,
     * set on both the arrow and the row layout.
     */
    private void applyItemState(LayoutRewardInstructionBinding binding, int icUpDiagnostic, String expand) {
        binding.arrowIcon.setTag(expand);
        binding.arrowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), icUpDiagnostic));
        binding.instructionLayout.setTag(expand);
    }

    @Override
    public void onBannerClick(MstarBanner mStarBannerClick) {
        // Only a non-null banner with link type "browser" opens an external view; every other
        // case, including a null banner, goes to AppUtils.openBannerUrl.
        if (mStarBannerClick != null  && mStarBannerClick.getLinktype() != null && mStarBannerClick.getLinktype().equals("browser")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mStarBannerClick.getUrl())));
            } catch (ActivityNotFoundException exception) {
                // With no app to handle the URL, the error is logged and the screen stays open.
                AppLogger.getInstance().logError("vmNavigateLink", exception.getMessage(), exception);
            }
        } else {
            AppUtils.openBannerUrl(MedicineMyRewardDetailsActivity.this, mStarBannerClick, MedicineMyRewardDetailsActivity.this);
        }
    }

    @Override
    public Context getContext() {
        // Gives the view model and applyItemState this activity as the context.
        return this;
    }

    protected RewardDetailsViewModel initViewModel() {
        mRewardDetailsViewModel = new ViewModelProvider(this).get(RewardDetailsViewModel.class);
        mRewardDetailsViewModel.init(this);
        mRewardDetailsBinding.setViewModel(mRewardDetailsViewModel);
        return mRewardDetailsViewModel;
    }

    public void onShowClick(View view) {
        String label = mRewardDetailsBinding.actionButton.getText().toString();
        // The step is chosen from the button's current text: "Show" removes the transformation
        // method so the code is shown as plain text and relabels the button; "Copy" relabels it
        // and copies the code. Any other label does nothing, so the second step runs only if
        // R.string.txt_copy reads exactly "Copy".
        switch (label) {
            case "Show":
                mRewardDetailsBinding.couponCode.setTransformationMethod(null);
                mRewardDetailsBinding.actionButton.setText(this.getResources().getString(R.string.txt_copy));
                break;
            case "Copy":
                mRewardDetailsBinding.actionButton.setText(this.getResources().getString(R.string.txt_copied));
                mRewardDetailsViewModel.copyCouponCode();
                break;
            default:
                break;
        }
    }
}
