/*
 * Runs the launch screen: it plays a splash animation from a copy saved in app storage, or from a
 * bundled asset, and when the animation ends it hands off to the view model and downloads a fresh
 * copy in the background for later launches. Each configuration result from the view model is
 * saved as JSON in preferences, sets global feature switches, may queue a background integrity job
 * and then either shows a blocking update dialog or moves on to onboarding or the main navigation
 * screen. On resume the saved configuration is read again, so the update dialog can appear before
 * any new result arrives.
 */
package com.caldebex.valvirix.ui;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import viewmodel.DetailViewModel;

import base.BaseActivity3;
import base.FontUtils;

import di.ServiceLocator;

import config.AppConfig;

import common.AppGlobals;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.caldebex.valvirix.R;
import com.caldebex.valvirix.helpers.integrity.IntegrityService;
import com.obretia.valvirix.base.model.ConfigDetails;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.ConfigurationResult;
import com.obretia.valvirix.base.model.MStarCartDetails;

import session.SessionManager;

import feature.FeatureFlags;

import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;
import utils.AppLogger;

import in.dortarix.services.HyperServices;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import databinding.ActivityStartBinding;

/**
 * Serves as the view model's loading listener, so the view model can switch between the splash,
 * loading and placeholder views.
 */
public class StartActivity extends BaseActivity3<DetailViewModel> implements DetailViewModel.LoadingListener {

    private static final int REQUEST_CODE_FOR_IMMEDIATE = 555;
    /**
     * Read from the service locator when the activity object is built, so the locator must already
     * hold a helper at that point.
     */
    private final FireBaseAnalyticsHelper fireBaseAnalyticsHelper = ServiceLocator.get(FireBaseAnalyticsHelper.class);
    private AppUpdateManager appUpdateManager;
    private Task<AppUpdateInfo> appUpdateInfoTask;
    private DetailViewModel detailViewModel;
    private AppPreferences basePreference;
    private ActivityStartBinding startBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        basePreference = AppPreferences.getInstance(this);
        appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // The layout must be bound before initViewModel runs because the binding receives the view
        // model. initViewModel also assigns detailViewModel, which the prefetch and the animation
        // listener below both read.
        startBinding = DataBindingUtil.setContentView(this, R.layout.activity_start);
        startBinding.setViewModel(initViewModel());
        //Create an event to record the 'app_open' event.
        fireBaseAnalyticsHelper.logEvent("app_open");
        prefetchHyperServices();
        setupWindowAndAnimation();
    }

    private void prefetchHyperServices() {
        // Prefetch the HyperSDK with the payload from the view model
        HyperServices.preFetch(this, detailViewModel.getHyperPayload());
    }

    private void setupWindowAndAnimation() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryStatusBarColor));
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryStatusBarColor));
        // The animation starts playing here, before the end listener is attached.
        loadCachedSplashAnimation();
        startBinding.splashAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the splash ends, the view model decides what happens next. The refresh that
                // follows only changes the file read by loadCachedSplashAnimation, so it takes
                // effect on a later launch.
                detailViewModel.onSplashFinished(StartActivity.this);
                startSplashDownloadThread();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void startSplashDownloadThread() {
        // execute is a blocking network call, and Android rejects network work on the main thread,
        // so the download runs on its own thread.
        new Thread(this::downloadSplashAnimation).start();
    }

    private void downloadSplashAnimation() {
        try {
            // The download address comes from the remote config key named here.
            String downloadUrl = AppConfig.getInstance().getString("Splash_Animation_Url");
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(downloadUrl)
                    .build();
            // Routed through Firebase Performance so the request is recorded. Try-with-resources
            // closes the response when the block ends.
            try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(request))) {

            // Failed responses or empty bodies leave the saved copy untouched, so the previous
            // animation keeps being used.
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    String content = responseBody.string();
                    // MODE_PRIVATE replaces the whole file, under the same name that
                    // loadCachedSplashAnimation opens.
                    try (FileOutputStream outputStream = getApplicationContext().openFileOutput("splash_animation.json", Context.MODE_PRIVATE)) {
                        outputStream.write(content.getBytes());
                    } catch (IllegalStateException | IOException e) {
                        AppLogger.getInstance().e("downloadFileFromServer", e.getMessage(), e);
                    }
                }
            }
            }
        } catch (IllegalStateException | IOException e) {
            AppLogger.getInstance().e("downloadFileFromServer", e.getMessage(), e);
        }
    }

    private void loadCachedSplashAnimation() {
        // On first launch nothing has been downloaded yet, so openFileInput throws
        // FileNotFoundException, an IOException, and the catch falls back to the bundled asset.
        try (FileInputStream inputStream = getApplicationContext().openFileInput("splash_animation.json");
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            StringBuilder stringBuilder = new StringBuilder();

            String line;
            // readLine drops line breaks, so the lines are joined without separators. JSON does
            // not need line breaks between its tokens.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }

            String cachedJson = stringBuilder.toString();
            // An empty saved file is treated like a missing one and the bundled animation is used.
            if (!TextUtils.isEmpty(cachedJson)) {
                startBinding.splashAnimationView.setAnimationFromJson(cachedJson, "");
            } else {
                startBinding.splashAnimationView.setAnimationFromJson(readDefaultSplashAnimation(), "");
            }
        } catch (IllegalStateException | IOException e) {
            // If reading the asset also fails, readDefaultSplashAnimation returns an empty string
            // and that is what gets passed here.
            startBinding.splashAnimationView.setAnimationFromJson(readDefaultSplashAnimation(), "");
        }
        // Plays whichever source was loaded, saved or bundled.
        startBinding.splashAnimationView.playAnimation();
    }

    protected DetailViewModel initViewModel() {
        // ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change.
        detailViewModel = new ViewModelProvider(this).get(DetailViewModel.class);
        // Defaults are applied before initialize so the view model reads preferences that are
        // already set up.
        initAppPreferences();
        detailViewModel.initialize(this, basePreference);
        // Observers are tied to this activity's lifecycle, so callbacks arrive only while it is
        // started.
        detailViewModel.getCartLiveData().observe(this, new CartCountObserver());
        bindBaseViewModel(detailViewModel);
        detailViewModel.getConfigLiveData().observe(this, new ConfigurationObserver());
        return detailViewModel;
    }

    @Override
    public void onLoading(boolean isLoading) {
        // While loading, the loading view replaces the splash. Both this method and onContentReady
        // set splash visibility, so the later call decides it.
        startBinding.splashAnimationView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        startBinding.loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onContentReady(boolean isReady) {
        startBinding.splashAnimationView.setVisibility(isReady ? View.VISIBLE : View.GONE);
        startBinding.placeholderView.setVisibility(isReady ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the saved configuration again on every resume. This path can only show the update
        // dialog, never navigate.
        loadCachedConfig();
    }

    private void openPlayStore() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getPlayStoreUrl())));
    }

    private String getPlayStoreUrl() {
        // The package name picks the store listing for this app, and hl=en asks for English.
        return String.format("http://play.google.com/store/apps/details?id=%s&hl=en", getPackageName());
    }

    private String readDefaultSplashAnimation() {
        try {
            AssetManager assetManager = getResources().getAssets();
            InputStream inputStream = assetManager.open("splash_screen_animation.json");
            // available() is used as the size of the asset, and the bytes are decoded as UTF-8.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IllegalStateException | IOException e) {
            AppLogger.getInstance().e("readFileFromAssets", e.getMessage(), e);
        }
        return "";
    }

    private void showForceUpdateDialog(ConfigurationResult configurationResponse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Title and message come from server config. Because the dialog cannot be cancelled, its
        // single button is the only way out.
        builder.setTitle(configurationResponse.getConfigDetails().getAppUpdateTitle())
                .setMessage(configurationResponse.getConfigDetails().getAppUpdateMesssage())
                .setCancelable(false);

        builder.setPositiveButton(getResources().getString(R.string.text_update), (dialog, i) -> {
            openPlayStore();
            // The activity stays open. When the user comes back, onResume reads the saved config
            // again and the dialog returns if the app is still older than the required version.
            dialog.dismiss();
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void navigateToHome() {
        // The session gets application-scoped preferences before the screen changes.
        SessionManager.getInstance().setPreferences(AppPreferences.getInstance(this.getApplication()));
        Intent intent = basePreference.isOnboardingComplete() ? new Intent(this, NavigationActivity.class) : new Intent(this, OnBoardingActivity.class);
        startActivity(intent);
        // finish removes the start screen, so Back does not return to it.
        finish();
    }

    private void loadCachedConfig() {
        AppPreferences prefs = AppPreferences.getInstance(this);
        // Empty or invalid JSON becomes "", and Gson returns null for empty input, which the null
        // checks below handle.
        String responseJson = !TextUtils.isEmpty(prefs.getConfigJson()) && FontUtils.isValidJson(prefs.getConfigJson()) ? prefs.getConfigJson() : "";
        ConfigurationResponse response = new Gson().fromJson(responseJson, ConfigurationResponse.class);
        // The update check runs only when a force-update version is present. Passing false means
        // no navigation from this path.
        if (response != null && response.getResult() != null && response.getResult().getConfigDetails() != null && !TextUtils.isEmpty(response.getResult().getConfigDetails().getAndroidForceUpdateVersion()))
            handleUpdateCheck(response.getResult(), false);
    }

    private void checkPlayIntegrity(ConfigDetails configurationResult) {
        if (configurationResult.getGooglePlayIntegrityCheck() != null) {
            int responseDelay = configurationResult.getGooglePlayIntegrityCheck();
            // A null or zero value skips the check. Any other value up to 214, including
            // negatives, queues the work.
            if (responseDelay != 0) {
                if (214 >= responseDelay) {
                    OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(IntegrityService.class)
                            .setConstraints(new Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build())
                            .setInputData(IntegrityService.Companion.createInputData())
                            .build();

                    // The one-time request waits until a network connection exists before
                    // IntegrityService runs.
                    WorkManager.getInstance(getContext()).enqueue(work);
                }
            }
        }
    }

    private void handleUpdateCheck(ConfigurationResult configurationResult, boolean isNavigate) {
        // Every "v" is removed and both sides are compared part by part as numbers, so "v5.12"
        // becomes 5.12, and server "5.9" counts as older than local "5.12" because 9 < 12.
        String localVesion = AppConfig.getInstance().getString("Force_Update_Version").replace("v", "");
        String serverVersion = configurationResult.getConfigDetails().getAndroidForceUpdateVersion().replace("v", "");
        // An empty local version turns forced updates off. For example, local 5.12 and server 5.13
        // compare as -1, so the dialog is shown and navigation is blocked.
        if (!TextUtils.isEmpty(localVesion) && !TextUtils.isEmpty(serverVersion) && compareVersions(localVesion, serverVersion) < 0) {
            showForceUpdateDialog(configurationResult);
        } else if (isNavigate) {
            if (!basePreference.isUpdateChecked()) {
                basePreference.setUpdateChecked(true);
                basePreference.apply();
                basePreference.setDefaultSet(true);
            }
            navigateToHome();
        }
    }

    private static int versionPart(String[] parts, int i) {
        // Missing or blank parts count as 0, so "5" equals "5.0". A non-numeric part such as "1b"
        // makes Integer.parseInt throw NumberFormatException.
        return i < parts.length && !parts[i].trim().isEmpty() ? Integer.parseInt(parts[i].trim()) : 0;
    }

    /**
     * Returns a negative, zero or positive value as a is older than, equal to or newer than b. For
     * "5.2" against "5.10", the second parts give 2 against 10, so the result is negative.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        // Runs to the longer length so the shorter side is padded with zeros: "5.0.0" against "5"
        // gives 0.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private void initAppPreferences() {
        // Runs only until the default-set flag is stored, so defaults are applied once across
        // launches.
        if (basePreference != null && !basePreference.isDefaultSet()) {
            basePreference.apply();
            basePreference.setDefaultSet(true);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    private class CartCountObserver implements Observer<MStarCartDetails> {
        @Override
        public void onChanged(MStarCartDetails cartDetails) {
            // The cart count is the number of cart lines, not the total quantity. A null cart or
            // null lines count as 0.
            if (null != cartDetails && null != cartDetails.getLines() && !cartDetails.getLines().isEmpty()) {
                AppPreferences.getInstance(StartActivity.this).setCartCount(cartDetails.getLines().size());
            } else {
                AppPreferences.getInstance(StartActivity.this).setCartCount(0);
            }
        }
    }

    private class ConfigurationObserver implements Observer<ConfigurationResponse> {
        @Override
        public void onChanged(ConfigurationResponse configurationResponse) {
            //Set the cached config file stored in appPreference
            AppPreferences sharedPreference = AppPreferences.getInstance(StartActivity.this);
            // The saved text is what loadCachedConfig reads on the next resume.
            sharedPreference.setConfigJson(null);
            sharedPreference.setConfigJson(new Gson().toJson(configurationResponse));
            //set the min quantity check flag
            AppGlobals.setMinQtyCheckEnabled(configurationResponse != null && configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null && configurationResponse.getResult().getConfigDetails().isMinQtyCheckFlag());
            //Set the Recommended Qunatity Popup Enabled in PDP
            AppGlobals.setRecommQtyPopupEnabled(configurationResponse != null && configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null && configurationResponse.getResult().getConfigDetails().recommQtyPopupPDP() != null && configurationResponse.getResult().getConfigDetails().recommQtyPopupPDP().getEnabledAndroid());
            if (configurationResponse != null && configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null) {
                // A null Android setting for best price is treated as false.
                FeatureFlags.INSTANCE.setBestPriceEnabled(configurationResponse.getResult().getConfigDetails().getBestPriceConfig() != null && configurationResponse.getResult().getConfigDetails().getBestPriceConfig().getEnabledAndroid() != null ? configurationResponse.getResult().getConfigDetails().getBestPriceConfig().getEnabledAndroid() : false);
            }
            //run the Play Integrity check Worker
            if (configurationResponse != null && configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null) {
                // The integrity job is queued before navigation is decided, so it runs even when
                // the update dialog blocks.
                checkPlayIntegrity(configurationResponse.getResult().getConfigDetails());
                // With a force-update version, handleUpdateCheck either shows the dialog or
                // navigates. Without one, or without config details, the app goes straight home.
                if (!TextUtils.isEmpty(configurationResponse.getResult().getConfigDetails().getAndroidForceUpdateVersion())) {
                    handleUpdateCheck(configurationResponse.getResult(), true);
                } else {
                    navigateToHome();
                }
            } else {
                navigateToHome();
            }

        }
    }
}
