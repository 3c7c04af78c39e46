/*
 * Shows an onboarding screen with a horizontal list of subscription banners read from the
 * configuration JSON stored in AppPreferences. onCreate sets the content view, builds the banner
 * list and locks the orientation, then calls the base onCreate last. The banner adapter receives
 * this activity as its listener, and its onClose callback ends the screen.
 */
package com.obretia.valvirix.m3subscription.ui;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.SubscriptionBannersList;

import com.obretia.valvirix.base.BaseActivity;

import utils.AppPreferences;

import adapter.SubscriptionBannerAdapter;

import databinding.ActivityOnboardingSubscriptionBinding;

import java.util.List;

import res.R;

public final class OnBoardingSubscriptionActivity extends BaseActivity implements SubscriptionBannerAdapter.Listener {
    /**
     * Set in onCreate before setupBannerList reads it; the cast there assumes the layout's
     * generated binding type.
     */
    private ActivityOnboardingSubscriptionBinding activityOnBoardingSubscriptionBinding;

    /**
     * The stored JSON is parsed anew on each call. Gson returns null for a null string, which the
     * guard chain below treats like a missing banner list: the recycler keeps its layout manager
     * but gets no adapter and no fade.
     */
    private final void setupBannerList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.activityOnBoardingSubscriptionBinding.bannerRecyclerView.setLayoutManager(linearLayoutManager);
        ConfigurationResponse configurationResponse = new Gson().fromJson(AppPreferences.getInstance(this).getConfigJson(), ConfigurationResponse.class);
        if (configurationResponse != null && configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null
                && configurationResponse.getResult().getConfigDetails().getSubscriptionBannersList() != null &&
                configurationResponse.getResult().getConfigDetails().getSubscriptionBannersList().size() > 0) {
            // The adapter gets this activity both as its context and as its Listener, which is how
            // onClose reaches this class.
            List<SubscriptionBannersList> subscriptionBannersList = configurationResponse.getResult().getConfigDetails().getSubscriptionBannersList();
            SubscriptionBannerAdapter subscriptionBannerAdapter = new SubscriptionBannerAdapter(this, subscriptionBannersList, this);
            this.activityOnBoardingSubscriptionBinding.bannerRecyclerView.setAdapter(subscriptionBannerAdapter);

            // The 2000 ms fade animates only transitionTarget, which must lie inside the scene
            // root, the layout root view. It is started after setAdapter so the change from the new
            // adapter is animated.
            Transition transition = new Fade();
            transition.setDuration(2000L);
            transition.addTarget(activityOnBoardingSubscriptionBinding.transitionTarget);

            TransitionManager.beginDelayedTransition((android.view.ViewGroup) this.activityOnBoardingSubscriptionBinding.getRoot(), transition);
        }

    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before setupBannerList because that method reads the binding.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_subscription);
        this.activityOnBoardingSubscriptionBinding = (ActivityOnboardingSubscriptionBinding) viewDataBinding;
        this.setupBannerList();
        // Lock to portrait on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClose() {
        // Called through the banner adapter's listener; it closes the onboarding screen.
        this.finish();
    }
}
