package com.obretia.valvirix.diagnostic.ui;

import com.caldebex.valvirix.R;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.obretia.valvirix.base.BaseActivity;
import com.obretia.valvirix.diagnostic.model.DealsBanner;
import com.obretia.valvirix.diagnostic.model.DiagScratchCardResponse;
import com.obretia.valvirix.diagnostic.databinding.ActivityScratchRevealBinding;
import com.obretia.valvirix.diagnostic.viewmodel.DiagScratchCardRevealViewModel;

public class DiagScratchCardRevealActivity extends BaseActivity<DiagScratchCardRevealViewModel>
        implements DiagScratchCardRevealViewModel.RevealListener {

    private ActivityScratchRevealBinding activityDiagnosticScratchRevealBinding;
    private DiagScratchCardRevealViewModel diagScratchCardRevealViewModel;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding has to exist before initViewModel runs, because bindViewModel receives it.
        activityDiagnosticScratchRevealBinding = DataBindingUtil.setContentView(this, R.layout.activity_diagnostic_scratch_reveal);
        activityDiagnosticScratchRevealBinding.setViewModel(initViewModel());
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    protected DiagScratchCardRevealViewModel initViewModel() {
        diagScratchCardRevealViewModel = ViewModelProviders.of(this)
                .get(DiagScratchCardRevealViewModel.class);
        // This must come after the view model is assigned. loadRewardFromIntent silently skips the
        // banner while the field is still null.
        loadRewardFromIntent();
        diagScratchCardRevealViewModel.bindViewModel(activityDiagnosticScratchRevealBinding, diagScratchCardRevealViewModel, this);
        // The observer is tied to this activity's lifecycle, so responses are only forwarded while
        // the activity is active.
        diagScratchCardRevealViewModel.getRewardResponse().observe(this, new RewardObserver());
        return diagScratchCardRevealViewModel;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Up finishes the screen but still passes the item to super.
        return super.onOptionsItemSelected(item);
    }

    private void loadRewardFromIntent() {
        // If the extra is missing, no banner is set and the screen relies on the view model's own
        // default.
        if ((getIntent() != null) && getIntent().hasExtra("DIA_KEY_INTENT_REWARD")) {
            if (null != diagScratchCardRevealViewModel) {
                DealsBanner banner = (DealsBanner) getIntent()
                        .getSerializableExtra("DIA_KEY_INTENT_REWARD");
                diagScratchCardRevealViewModel.setRewardBanner(banner);
            }
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * Each reward response is forwarded to the view model's handler.
     */
    private final class RewardObserver implements Observer<DiagScratchCardResponse> {
        @Override
        public void onChanged(DiagScratchCardResponse rewardResponse) {
            diagScratchCardRevealViewModel.handleRewardResponse(rewardResponse);
        }
    }
}
