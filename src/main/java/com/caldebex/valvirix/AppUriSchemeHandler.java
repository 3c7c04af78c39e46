/*
 * Serves as the entry activity that turns an incoming intent into one in-app route and then
 * finishes. On create it applies stored font settings, builds a DeepLinkRouter and picks a path. A
 * launcher start opens StartActivity. A missing access token first loads the remote configuration.
 * Otherwise dispatchIntent chooses between custom-scheme links, offers links, sign-in, a
 * consultation notification or home. Many paths end in openRoute, which parses the shared
 * routeNode string, navigates and finishes, so routeNode must be set just before it runs. onStart
 * and onNewIntent also feed the intent data into a Branch session.
 */
package com.caldebex.valvirix;

import deeplink.DeepLinkRouter;

import com.obretia.valvirix.base.BaseActivity;

import deeplink.DeepLinkUtils;
import deeplink.NavigationUtils;

import base.FontUtils;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.caldebex.valvirix.ui.StartActivity;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.JustDocUserResponse;

import api.ApiManager;
import api.ApiService;

import config.AppConfig;

import common.AppGlobals;

import feature.FeatureFlags;

import utils.AppLogger;
import utils.AppPreferences;
import utils.NetworkUtils;

import org.json.JSONObject;

public class AppUriSchemeHandler extends BaseActivity {

    /**
     * Created in initialize before any routing; dispatchIntent and handleIntentData both call it,
     * so it must exist before either runs.
     */
    DeepLinkRouter deepLinkRouter;
    private static final String HYPHEN_SYMBOL = "-";
    private static final String SLASH_SYMBOL = "/";
    private static final String INDEX = "index";
    private static final String TRACK_ORDER = "track";
    private static final String VIEW_ORDER = "view";
    /**
     * routeNode holds the next route for openRoute; url keeps the last incoming link string,
     * written by isOffersLink and handleIntentData.
     */
    private String routeNode, url, query;
    private AppConfig configMap;

    private void dispatchIntent(Intent intent) {
        // Links of the app's own scheme are opened as they are, ahead of the offers and login
        // checks.
        if (intent != null && intent.getData() != null && intent.getData().toString().contains("valvirix://")) {
            routeNode = intent.getData().toString();
            openRoute();
        } else if (isOffersLink(intent)) {
            deepLinkRouter.openOffersLink(url);
        } else if (!AppPreferences.getInstance(this).isLoggedIn() && !AppPreferences.getInstance(this).isGuestUser()) {
            routeNode = getString(R.string.route_schema) + getString(R.string.route_sign_in_activity);
            openRoute();
        } else {
            handleConsultationOrHome(intent);
        }
    }

    private void handleConsultationOrHome(Intent intent) {
        try {
            // A payload under CONSULTATION_NOTIFICATION_DATA takes priority over any link data in
            // the intent.
            if (intent != null && intent.getExtras() != null && intent.hasExtra("CONSULTATION_NOTIFICATION_DATA")) {
                routeToConsultation(intent);
            } else {
                // Home is preset so that handleIntentData, when the intent carries no data, falls
                // back to openRoute and opens home.
                routeNode = getString(R.string.route_schema) + getString(R.string.route_home_activity) + SLASH_SYMBOL;
                handleIntentData(intent);
            }
        } catch (Exception e) {
            openHomeRoute();
            AppLogger.getInstance().logError("AppUriSchemeHandler_checkIntent", e.getMessage(), e);
        }
    }

    // Keeps the link in url and tells whether it points to an offers page.
    private boolean isOffersLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        return data != null && ((url = data.toString()).contains("valvirix-first")
                || url.contains("offers")
                || url.contains("special-offers")
                || url.contains("healthstore"));
    }

    private void applyStoredSettings() {
        try {
            // Only a non-empty stored config is applied; if applying it throws, clear() is called
            // on the whole preferences store, not only on the config.
            if (!AppPreferences.getInstance(this).getConfigJson().isEmpty())
                FontUtils.setFontConfig(AppPreferences.getInstance(this).getConfigJson());
        } catch (Exception e) {
            AppPreferences.getInstance(this).clear();
        }
    }

    /**
     * Without a stored token the user lands on the consultation home. With one, the notification
     * payload is appended as-is as the last segment of the chat route. If building the route
     * fails, openRoute still runs and opens home.
     */
    private void routeToConsultation(Intent intent) {
        try {
            // Starts empty so that a missing profile, or a profile without a token, leads to the
            // consultation home.
            String token = "";
            // Gson returns null for null or empty JSON input, which is why justDocResp is
            // null-checked before reading the token.
            final JustDocUserResponse justDocResp = new Gson().fromJson(
                    AppPreferences.getInstance(AppUriSchemeHandler.this).getUserProfileJson(),
                    JustDocUserResponse.class);

            if (justDocResp != null && justDocResp.getToken() != null) {
                token = justDocResp.getToken();
            }

            String consultationData = intent.getExtras().getString("CONSULTATION_NOTIFICATION_DATA");
            if (TextUtils.isEmpty(token)) {
                routeNode = getString(R.string.route_schema)
                        + getString(R.string.route_home_activity) + SLASH_SYMBOL + getString(R.string.route_revamp_consultation_home);
            } else {
                // For example, with a token and payload P the route is route_schema +
                // route_home_activity + / + route_chatv2_activity + / + P, where P is the
                // consultation JSON from the notification.
                routeNode = getString(R.string.route_schema)
                        + getString(R.string.route_home_activity) + SLASH_SYMBOL + getString(R.string.route_chatv2_activity) + SLASH_SYMBOL + consultationData;
            }
        } catch (Exception e) {
            routeNode = getString(R.string.route_schema) + getString(R.string.route_home_activity) + SLASH_SYMBOL;
            AppLogger.getInstance().logError("navigateToConsultation", e.getMessage(), e);
        }
        openRoute();
    }

    private void openRoute() {
        try {
            boolean couponPagetype = routeNode.contains("valvirix://home");
            Uri uri = Uri.parse(routeNode);
            NavigationUtils.navigate(DeepLinkUtils.toIntent(uri), this, couponPagetype, true, true);
            // finish() runs only after navigation returns; if parsing or navigating throws,
            // including on a null routeNode, the trace is printed and the activity stays open.
            finish();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void openHomeRoute() {
        routeNode = getString(R.string.route_schema) + getString(R.string.route_home_activity) + SLASH_SYMBOL;
        openRoute();
    }

    private void openStartActivity() {
        // Used for launcher starts, offline starts without an access token and each failure to
        // load the configuration.
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }

    private void initialize() {

        try {
            Intent intent = getIntent();

            // Order matters here: the config and the router must exist before any dispatch below
            // uses deepLinkRouter.
            this.configMap = AppConfig.getInstance();
            applyStoredSettings();
            deepLinkRouter = new DeepLinkRouter(this, this.configMap);
            // An empty action counts as none, so only an explicit ACTION_MAIN goes to the start
            // screen.
            String action = intent == null || TextUtils.isEmpty(intent.getAction()) ? null : intent.getAction();
            if (action != null && action.equals(Intent.ACTION_MAIN)) {
                openStartActivity();
            } else if (AppPreferences.getInstance(AppUriSchemeHandler.this).getAccessToken().isEmpty()) {
                if (NetworkUtils.isNetworkAvailable(AppUriSchemeHandler.this)) {
                    fetchConfiguration();
                } else {
                    openStartActivity();
                }
            } else {
                dispatchIntent(intent);
            }
        } catch (Exception e) {
            // Any exception here is only logged; no route or screen is opened afterwards.
            AppLogger.getInstance().logException("init", e);
        }


    }

    private Branch.BranchReferralInitListener branchReferralInitListener = new Branch.BranchReferralInitListener() {

        @Override
        public void onInitFinished(JSONObject referringParams, BranchError error) {
        }
    };

    // Loads the remote configuration before routing; falls back to the start screen on failure.
    public void fetchConfiguration() {
        // The base URL comes from the Mstar_custom_api entry of AppConfig; the call is
        // asynchronous, so routing continues in the callback below.
        ApiManager.Companion.getInstance().baseUrl(AppConfig.getInstance().getValue("Mstar_custom_api")).create(ApiService.class).getConfiguration().enqueue(new Callback<ConfigurationResponse>() {
            @Override
            public void onResponse(Call<ConfigurationResponse> call, Response<ConfigurationResponse> httpResponse) {
                try {
                    if (httpResponse.isSuccessful() && httpResponse.body() != null) {
                        // The body is turned into JSON for storage and parsed back, so
                        // homeResponse is built from the same text that is saved.
                        String cjson = new Gson().toJson(httpResponse.body());
                        ConfigurationResponse homeResponse = new Gson().fromJson(cjson, ConfigurationResponse.class);
                        AppPreferences.getInstance(AppUriSchemeHandler.this).setConfigJson(null);
                        AppPreferences.getInstance(AppUriSchemeHandler.this).setConfigJson(cjson);
                        if (homeResponse != null && homeResponse.getResult() != null && homeResponse.getResult().getConfigDetails() != null) {
                            AppGlobals.setMinQtyCheckEnabled(homeResponse.getResult().getConfigDetails().isMinQtyCheckFlag());
                            AppGlobals.setRecommQtyPopupEnabled(homeResponse.getResult().getConfigDetails().recommQtyPopupPDP().getEnabledAndroid());
                            // Best price stays off when its config or its Android flag is missing.
                            FeatureFlags.INSTANCE.setBestPriceEnabled(homeResponse.getResult().getConfigDetails().getBestPriceConfig() != null && homeResponse.getResult().getConfigDetails().getBestPriceConfig().getEnabledAndroid() != null ? homeResponse.getResult().getConfigDetails().getBestPriceConfig().getEnabledAndroid() : false);
                        }
                        // Routing resumes with the intent that started the activity, only after
                        // the flags above are set.
                        dispatchIntent(getIntent());
                    } else {
                        openStartActivity();
                    }
                } catch (JsonSyntaxException | IllegalStateException e) {
                    openStartActivity();
                    AppLogger.getInstance().logError("AppUriSchemeHandler_getConfigurationData", e.getMessage(), e);
                }
            }

            @Override
            public void onFailure(Call<ConfigurationResponse> call, Throwable t) {
                // Network or conversion failures also fall back to the start screen without
                // routing the link.
                openStartActivity();
            }
        });
    }

    /**
     * Routes the intent's link through deepLinkRouter and keeps it in url; without a link it opens
     * whatever routeNode currently holds.
     */
    protected void handleIntentData(Intent intent) {
        Uri referral = intent != null ? intent.getData() : null;
        if (referral != null) {
            url = referral.toString();
            deepLinkRouter.routeUrl(url);
        } else {
            openRoute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent, so the Branch init in onStart
        // uses its data.
        setIntent(intent);
        // New intents skip the access-token, offers and login checks of dispatchIntent and go
        // straight to link routing.
        handleIntentData(intent);

        // The Branch session is reinitialised only when the intent carries a true
        // branch_force_new_session extra.
        if (intent != null
                && intent.hasExtra("branch_force_new_session")
                && intent.getBooleanExtra("branch_force_new_session", false)) {
            Branch.sessionBuilder(this).withCallback(branchReferralInitListener).reInit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start opens a Branch session with the current intent's link, or with none when the
        // intent has no data.
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).withData(getIntent() != null ? getIntent().getData() : null).init();
    }
}
