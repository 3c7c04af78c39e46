package com.caldebex.valvirix.ui;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.caldebex.valvirix.R;
import com.truecaller.android.sdk.TrueProfile;

import common.BaseViewModel;
import components.OnBoardingAdapter;
import util.WebEngageHelper;
import utils.FireBaseAnalyticsHelper;
import utils.GoogleAnalyticsHelper;

/**
 * The onboarding pages and the screen's two ways out: "Get started" goes on to the session check
 * (Truecaller, sign-in or home), "Skip" ends onboarding and opens home. A profile that Truecaller
 * shares is kept and handed to sign-up.
 */
public class OnBoardingViewModel extends BaseViewModel {

    /** What the screen does for the view model. */
    public interface Callbacks {
        Context getContext();

        void setNextButtonEnabled(boolean enabled);

        void navigateToSignUp(String randomKey);

        void setupOnboardingList(OnBoardingAdapter adapter);

        void showProgress(boolean show);

        void showErrorMessage(String errorMessage);

        void setContentVisible(boolean visible);

        void onRetryClicked();

        void showLoadingDialog();

        void onSessionCheck();

        void onOnboardingComplete();
    }

    private Callbacks callbacks;
    private FireBaseAnalyticsHelper fireBaseAnalyticsHelper;
    private WebEngageHelper webEngageHelper;
    private GoogleAnalyticsHelper googleAnalyticsHelper;
    private TrueProfile trueProfile;
    /** The key sign-up sends back with the registration; none is issued before it. */
    private String randomKey = "";

    public OnBoardingViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(Callbacks callbacks, FireBaseAnalyticsHelper fireBaseAnalyticsHelper,
                     WebEngageHelper webEngageHelper, GoogleAnalyticsHelper googleAnalyticsHelper) {
        this.callbacks = callbacks;
        this.fireBaseAnalyticsHelper = fireBaseAnalyticsHelper;
        this.webEngageHelper = webEngageHelper;
        this.googleAnalyticsHelper = googleAnalyticsHelper;
        Context context = callbacks.getContext();
        callbacks.setupOnboardingList(new OnBoardingAdapter(
                context.getResources().getStringArray(R.array.onboarding_titles),
                context.getResources().getStringArray(R.array.onboarding_descriptions)));
        callbacks.showProgress(false);
        callbacks.setContentVisible(true);
        callbacks.setNextButtonEnabled(true);
    }

    /** "Get started": one tap only, then the session check decides where to go. */
    public void onNextClicked() {
        callbacks.setNextButtonEnabled(false);
        fireBaseAnalyticsHelper.logEvent("onboarding_get_started");
        googleAnalyticsHelper.trackEvent("Onboarding", "Get Started", "Onboarding");
        callbacks.onSessionCheck();
    }

    /** "Skip": onboarding ends without signing in. */
    public void onSkipClicked() {
        fireBaseAnalyticsHelper.logEvent("onboarding_skip");
        googleAnalyticsHelper.trackEvent("Onboarding", "Skip", "Onboarding");
        webEngageHelper.trackEvent("Onboarding Skipped", new java.util.HashMap<>());
        callbacks.onOnboardingComplete();
    }

    @Override
    public void retry() {
        callbacks.onRetryClicked();
        callbacks.setContentVisible(true);
        callbacks.setNextButtonEnabled(true);
    }

    /** Truecaller shared the user's profile: sign-up opens with its details filled in. */
    public void onProfileShared(TrueProfile profile) {
        trueProfile = profile;
        googleAnalyticsHelper.trackEvent("Login", "Profile Shared", "Truecaller");
        callbacks.navigateToSignUp(randomKey);
    }

    public TrueProfile getTrueProfile() {
        return trueProfile;
    }
}
