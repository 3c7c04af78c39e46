/*
 * Runs a rewards screen whose data and layout logic live in a view model. onCreate inflates the
 * binding, styles the collapsing toolbar, then builds the view model, handing it the binding and
 * this activity as its listener. Each resume either closes the screen once, when a stored flag
 * asks for it, or fetches rewards again. Responses arrive through LiveData to RewardObserver,
 * which hides the progress indicator and passes the data back to the view model. The listener
 * callbacks show or hide progress and add a scratch card fragment.
 */
package com.obretia.valvirix.diagnostics_v2.ui.rewards;

import com.caldebex.valvirix.R;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.diagnostic.model.DealsBanner;
import com.obretia.valvirix.diagnostic.model.DiagRewardResponse;



import bindings.ActivityDiagnosticRewardBinding;

import utils.AppPreferences;
import viewmodels.DiagnosticRewardViewModel;

/**
 * Rewards screen. It reloads rewards on every resume unless asked to close.
 */
public class DiagnosticRewardsActivity extends BaseViewModelActivity<DiagnosticRewardViewModel> implements DiagnosticRewardViewModel.Listener {

    /**
     * Set in onCreate before createViewModel runs, because initRewards and both toolbar setups
     * read it.
     */
    private ActivityDiagnosticRewardBinding activityDiagnosticRewardBinding;
    /**
     * RewardObserver and onResume use this field directly rather than the base class's copy.
     */
    private DiagnosticRewardViewModel diagnosticRewardViewModel;

    /**
     * Runs after the base two-argument setupCollapsingToolbar in onCreate, so these styles and the
     * bold typeface are the last ones applied to the toolbar.
     */
    protected void setupCollapsingToolbar() {
        activityDiagnosticRewardBinding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandTitleTextStyle);
        activityDiagnosticRewardBinding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapseTitleTextStyle);
        activityDiagnosticRewardBinding.collapsingToolbar.setExpandedTitleTypeface(base.FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
        activityDiagnosticRewardBinding.collapsingToolbar.setCollapsedTitleTypeface(base.FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
    }

    /**
     * The binding must already be inflated, since initRewards receives it.
     */
    protected DiagnosticRewardViewModel createViewModel() {
        // A provider scoped to this activity returns the same view model across configuration
        // changes, but initRewards still runs on every createViewModel call.
        diagnosticRewardViewModel = new ViewModelProvider(this).get(DiagnosticRewardViewModel.class);
        diagnosticRewardViewModel.initRewards(this, activityDiagnosticRewardBinding, diagnosticRewardViewModel, this);
        // With the activity as lifecycle owner, onChanged fires only while the screen is started.
        diagnosticRewardViewModel.getRewardLiveData().observe(this, new RewardObserver());
        return diagnosticRewardViewModel;
    }

    @Override
    public void showScratchCard(DealsBanner dealsBanner) {
        // The fragment needs the application object, so no card is shown without one.
        if (getApplication() != null) {
            // The tag lookup stops a second scratch card from being added while one is already
            // attached.
            if (getSupportFragmentManager().findFragmentByTag("SCRATCH_CARD_FRAGMENT") == null) {
                DiagnosticScratchCardFragment diagnosticScratchCardFragment = new DiagnosticScratchCardFragment(getApplication(), dealsBanner);
                // Added by tag only, with no container id.
                getSupportFragmentManager().beginTransaction().add(diagnosticScratchCardFragment, "SCRATCH_CARD_FRAGMENT").commit();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityDiagnosticRewardBinding = DataBindingUtil.setContentView(this, R.layout.activity_diagnostic_reward);
        initToolbar(activityDiagnosticRewardBinding.toolbar);
        setupCollapsingToolbar(activityDiagnosticRewardBinding.collapsingToolbar, getResources().getString(R.string.title_reward_activity));
        setupCollapsingToolbar();
        // The returned view model becomes the layout's binding variable.
        activityDiagnosticRewardBinding.setViewModel(createViewModel());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the base handler still decides the return value.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume does nothing until createViewModel has run.
        if (diagnosticRewardViewModel == null) { return; }
        // The close flag is reset before finishing, so it closes this screen once and does not
        // affect later launches.
        if (AppPreferences.getInstance(this).shouldCloseRewardScreen()) {
            AppPreferences.getInstance(this).setCloseRewardScreen(false);
            finish();
        } else {
            diagnosticRewardViewModel.fetchRewards();
        }
    }

    @Override
    public void onLoading() {
        // Paired with dismissProgress in onLoadError and in RewardObserver.
        showProgress(this);
    }

    @Override
    public void onLoadError() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Inner, not static, so it can reach the view model field and dismissProgress.
     */
    public class RewardObserver implements Observer<DiagRewardResponse> {
        @Override
        public void onChanged(DiagRewardResponse diagRewardResponse) {
            // The indicator is hidden before handling, so it clears even if the view model finds
            // nothing to show.
            dismissProgress();
            diagnosticRewardViewModel.onRewardResponse(diagRewardResponse);
        }
    }
}
