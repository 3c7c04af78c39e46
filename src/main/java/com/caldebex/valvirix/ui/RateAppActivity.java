/*
 * Shows a five-star rating screen whose state is driven by a RateAppViewModel through the Listener
 * methods implemented here. The activity binds the layout, gives the view model the preferences
 * and itself as listener, and sends submit clicks to the view model. The view model then calls
 * back to toggle layouts, paint stars, read the review and either thank and close or raise a store
 * pop-up. That pop-up answers through RateCallback, and its answer either opens the store listing
 * or closes the screen.
 */
package com.caldebex.valvirix.ui;

import viewmodel.RateAppViewModel;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseViewModelActivity;

import utils.AppPreferences;
import utils.NetworkUtils;

import bindings.ActivityRateAppBinding;

import com.obretia.valvirix.base.view.SnackbarUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

public class RateAppActivity extends BaseViewModelActivity<RateAppViewModel> implements RateAppViewModel.Listener, RateInPlayStorePopUp.RateCallback {

    private ActivityRateAppBinding binding;
    private RateAppViewModel viewModel;

    /**
     * Must run after binding is assigned, because it attaches the submit listener to
     * binding.submitButton; onCreate keeps that order. ViewModelProvider keeps one view model
     * across configuration changes, yet initialize is called again with the new activity each time
     * onCreate runs.
     */
    protected RateAppViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(RateAppViewModel.class);
        viewModel.initialize(AppPreferences.getInstance(this), this);
        binding.submitButton.setOnClickListener(view -> viewModel.submitRating());
        observeBaseViewModel(viewModel);
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rate_app);
        binding.setViewModel(initViewModel());
        setupToolbar(binding.toolbarLayout.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        setToolbarTitle(binding.toolbarLayout.toolbarTitle, getString(R.string.string_rate_app));
        // The progress bar starts visible and is hidden only when hideLoading is called.
        showLoading();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored: the home item closes the screen and any other item
        // reports false.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showLoading() {
        binding.toolbarLayout.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isConnected() {
        return NetworkUtils.isConnected(this);
    }

    @Override
    public void hideLoading() {
        binding.toolbarLayout.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setRating(int rating) {
        // Star n is filled when rating is at least n, so rating 3 fills stars one to three and
        // leaves four and five unfilled; 0 or less leaves all unfilled.
        binding.starOne.setImageDrawable(ContextCompat.getDrawable(this, rating >= 1 ? R.drawable.ic_rating_big_active : R.drawable.ic_rating_light_bg_unfilled));
        binding.starTwo.setImageDrawable(ContextCompat.getDrawable(this, rating >= 2 ? R.drawable.ic_rating_big_active : R.drawable.ic_rating_light_bg_unfilled));
        binding.starThree.setImageDrawable(ContextCompat.getDrawable(this, rating >= 3 ? R.drawable.ic_rating_big_active : R.drawable.ic_rating_light_bg_unfilled));
        binding.starFour.setImageDrawable(ContextCompat.getDrawable(this, rating >= 4 ? R.drawable.ic_rating_big_active : R.drawable.ic_rating_light_bg_unfilled));
        binding.starFive.setImageDrawable(ContextCompat.getDrawable(this, rating >= 5 ? R.drawable.ic_rating_big_active : R.drawable.ic_rating_light_bg_unfilled));
        // The teal submit styling is applied only for a positive rating and is not reverted by a
        // later call with 0.
        if (rating > 0) {
            binding.submitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.teal_rectangle_background));
            binding.submitButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        binding.ratingLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        binding.emptyStateLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRatingVisible(boolean isVisible) {
        binding.ratingLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.noRatingLayout.setVisibility(!isVisible ? View.VISIBLE : View.GONE);

    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.showSnackbar(binding.ratingLayout, this, message);
    }


    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public String getReviewText() {
        // Empty input yields an empty string; otherwise the text is trimmed, so "  great app "
        // becomes "great app".
        return !TextUtils.isEmpty(binding.reviewInput.getText()) ? binding.reviewInput.getText().toString().trim() : "";
    }

    @Override
    public void showRateInPlayStoreDialog() {
        // The pop-up gets this activity as its RateCallback, so its buttons land in onRateClicked
        // or onRateDismissed.
        RateInPlayStorePopUp rateInPlayStoreDialog = new RateInPlayStorePopUp(this);
        getSupportFragmentManager().beginTransaction().add(rateInPlayStoreDialog, "RateInPlayStore").commit();
    }

    @Override
    public void showThankYouAndFinish() {
        SnackbarUtils.showSnackbar(binding.ratingLayout, this, getString(R.string.string_thanks_note));
        // Finishing is deferred 1500 ms on the main looper so the thank-you snackbar is seen
        // before the screen closes.
        new Handler(Looper.getMainLooper()).postDelayed(() -> finish(), 1500);
    }

    @Override
    public void openPlayStore() {
        String pkgName = "com.example.pharmacyapp";
        // Non-debuggable builds use the fixed package name; debuggable builds use this app's own
        // package.
        final String appPackageName = !isDebugBuild() ? pkgName : getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            // No store app installed, open the store page in a browser instead
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + (!isDebugBuild() ? pkgName : appPackageName))));
        }
        // Runs after either the store app or the browser was opened.
        finish();
    }

    /** The store pop-up's rate button: the store page opens. */
    @Override
    public void onRateClicked() {
        openPlayStore();
    }

    /** The store pop-up's later button, back press or outside touch: the screen closes. */
    @Override
    public void onRateDismissed() {
        closeScreen();
    }

    private boolean isDebugBuild() {
        // Tests the FLAG_DEBUGGABLE bit of the application flags.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
