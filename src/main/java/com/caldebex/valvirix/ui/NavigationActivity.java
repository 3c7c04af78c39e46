/*
 * Hosts the bottom-navigation screen, keeping one tab fragment at a time in R.id.container and
 * routing launch intents, deferred deep links and EventBus events to tabs or other screens.
 * onCreate binds the layout, then handleIntent chooses a destination from path parameters, a FROM
 * extra or HOME_FLAG booleans; onResume later re-syncs the checked menu item with the fragment on
 * top. Every tab-opening method first calls resetNavigationState, which clears search, filter,
 * sort and offer flags in the shared AppConfig, AppState and SelectionCache singletons. Guests
 * asking for protected screens are sent to SignInActivity, with the destination left in
 * AppConfig.redirectPath. Helpers come from Koin through lazy delegates and are resolved on first
 * use.
 */
package com.caldebex.valvirix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import clearcart.ClearCartDialog;

import com.caldebex.valvirix.R;
import com.facebook.applinks.AppLinkData;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseActivity;
import com.obretia.valvirix.base.model.CartErrors;
import com.obretia.valvirix.base.model.ConfigDetails;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.ConfigurationResult;
import com.obretia.valvirix.base.model.FbDeferredDeepLinks;
import com.obretia.valvirix.base.model.MStarCustomerDetails;
import com.obretia.valvirix.base.model.PlayIntegrityEvent;
import com.obretia.valvirix.base.model.ScratchCard;
import com.obretia.valvirix.diagnostic.ui.DiagnosticHomeFragment;

import config.AppConfig;

import databinding.ActivityBottomNavigationBinding;

import deeplink.DeepLinkRouter;

import cart.DiagnosticsCartHelper;

import utils.DiagnosticsCommonUtil;

import events.DiagnosticCartEvent;

import utils.AppLogger;
import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;
import util.WebEngageHelper;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import router.AppRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import session.AppState;
import session.FilterState;
import session.SelectionCache;

import state.AnalyticsTracker;

public final class NavigationActivity extends BaseActivity implements AccountFragment.AccountListener {

    /**
     * Assigned in onCreate right after setContentView. Every tab method and the bottom-bar helpers
     * dereference it, so none of them may run earlier.
     */
    private ActivityBottomNavigationBinding navigationBinding;
    /**
     * Each delegate holds a SYNCHRONIZED Kotlin lazy over a Koin provider. The first getValue()
     * resolves the helper under a lock, and later calls return that same instance.
     */
    private final Lazy fireBaseAnalyticsHelper$delegate;
    private final Lazy diagnosticsCartHelper$delegate;
    private final Lazy diagnosticsCommonUtil$delegate;
    private final Lazy cartHelper$delegate;
    private final Lazy webEngageHelper$delegate;

    public NavigationActivity() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Building the lazies performs no lookup, so Koin is first queried when a getter runs. The
        // activity is passed as the ComponentCallbacks whose scope is searched.
        this.fireBaseAnalyticsHelper$delegate = LazyKt.lazy(mode, new NavigationActivity$FireBaseAnalyticsHelperProvider(this, null, null));
        this.diagnosticsCartHelper$delegate = LazyKt.lazy(mode, new NavigationActivity$DiagnosticsCartHelperProvider(this, null, null));
        this.diagnosticsCommonUtil$delegate = LazyKt.lazy(mode, new NavigationActivity$DiagnosticsCommonUtilProvider(this, null, null));
        this.cartHelper$delegate = LazyKt.lazy(mode, new NavigationActivity$CartHelperProvider(this, null, null));
        this.webEngageHelper$delegate = LazyKt.lazy(mode, new NavigationActivity$WebEngageHelperProvider(this, null, null));
    }

    /**
     * Reached from the diagnostics branch of onNavItemSelected inside a try, so a failure while
     * resolving or using the helper is logged there instead of propagating.
     */
    public final WebEngageHelper getWebEngageHelper() {
        Lazy delegate = this.webEngageHelper$delegate;
        return (WebEngageHelper) delegate.getValue();
    }

    /**
     * Static bridge that the local callback classes in onEvent(DiagnosticCartEvent) call with the
     * captured activity, to reach the private getter.
     */
    public static final DiagnosticsCartHelper diagnosticsCartHelperOf(NavigationActivity activity) {
        return activity.getDiagnosticsCartHelper();
    }

    /**
     * Fetches a Facebook deferred app link only when the cached configuration has
     * fbDeferredDeeplinks.enabledAndroid set to true. A null at any level of the config, or a null
     * flag, skips the fetch without logging anything.
     */
    private final void setupDeferredDeepLinks() {
        try {
            AppPreferences appPreferences = AppPreferences.getInstance(this);
            Gson gson = new Gson();
            // Gson returns null for a null or empty JSON string, and the check below turns that
            // into no fetch. Malformed JSON throws and is logged by the catch.
            ConfigurationResponse configurationResponse = gson.fromJson(appPreferences.getConfigJson(), ConfigurationResponse.class);
            if (configurationResponse != null) {
                ConfigurationResult configurationResult = configurationResponse.getResult();
                if (configurationResult != null) {
                    ConfigDetails configDetailsModel = configurationResult.getConfigDetails();
                    if (configDetailsModel != null) {
                        FbDeferredDeepLinks fbDeferredLinks = configDetailsModel.getFbDeferredDeeplinks();
                        if (fbDeferredLinks != null) {
                            Boolean enabledAndroid = fbDeferredLinks.getEnabledAndroid();
                            // The flag is a boxed Boolean, so null means disabled, and the null
                            // test keeps the unboxing from throwing.
                            if (enabledAndroid != null && enabledAndroid) {
                                // The SDK delivers its result to this callback asynchronously;
                                // onDeferredAppLinkFetched then routes any target URI it carries.
                                AppLinkData.fetchDeferredAppLinkData(this, appLinkData -> onDeferredAppLinkFetched(this, appLinkData));
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Failures are logged under the DeferredLinkTag class name and swallowed, so onCreate
            // still goes on to set up Crashlytics and the bottom bar.
            AppLogger logger = AppLogger.getInstance();
            new NavigationActivity$DeferredLinkTag();
            logger.logError(NavigationActivity$DeferredLinkTag.class.getName(), ex.getMessage(), ex);
        }

    }

    /**
     * Labels Crashlytics reports with the stored customer's id, email and phone; with no customer
     * JSON stored, nothing is set. A null or empty email or phone is written as an empty string,
     * so every key is set once a customer exists.
     */
    private final void setupCrashlyticsUser() {
        if (AppPreferences.getInstance(this).getCustomerDetailsJson() != null) {
            Gson googleJson = new Gson();
            MStarCustomerDetails mStarCustomerDetails = googleJson.fromJson(AppPreferences.getInstance(this).getCustomerDetailsJson(), MStarCustomerDetails.class);
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.setUserId(String.valueOf(mStarCustomerDetails.getId()));
            firebaseCrashlytics.setCustomKey("Email", !TextUtils.isEmpty(mStarCustomerDetails.getEmail()) ? mStarCustomerDetails.getEmail() : "");
            firebaseCrashlytics.setCustomKey("Phone Number", !TextUtils.isEmpty(mStarCustomerDetails.getMobileNo()) ? mStarCustomerDetails.getMobileNo() : "");
            firebaseCrashlytics.setCustomKey("User id", mStarCustomerDetails.getId());
        }
    }

    /**
     * The listener's boolean result tells the bar whether to mark the tapped item as selected.
     * onNavItemSelected returns false for guests tapping Account and for unknown ids.
     */
    private final void setupBottomNavigation() {
        navigationBinding.bottomNavigation.setOnItemSelectedListener(item -> onNavItemSelected(this, item));

        // A null tint list leaves the icons in their drawables' own colours instead of applying
        // the theme tint.
        navigationBinding.bottomNavigation.setItemIconTintList(null);
    }

    /**
     * The account tab asks to close: Home opens, as back does from any tab but Home.
     */
    @Override
    public void onCloseRequested() {
        openHomeTab();
    }

    /**
     * Back from Home closes the activity; from any other top fragment, or when there is none, it
     * opens Home. super is never called, so back never pops the entries that replaceFragment adds
     * to the back stack.
     */
    @Override
    public void onBackPressed() {
        if (HomeFragmentV3.class.getName().equals(getTopFragment() != null ? getTopFragment().getClass().getName() : null)) {
            finish();
        } else {
            openHomeTab();
        }
    }

    /**
     * Order matters here. The REDIRECT_TO_HISTORY screen is started before anything else, and the
     * layout must be bound before setupBottomNavigation or any tab method touches
     * navigationBinding. The destination is picked last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleRedirectToHistory();

        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_bottom_navigation);
        navigationBinding = (ActivityBottomNavigationBinding) binding;

        setupDeferredDeepLinks();
        // Installs a fresh shared tracker. The tab methods replace it only when one already
        // exists, so after this line they do find one.
        AnalyticsTracker.setInstance(new AnalyticsTracker());
        setupCrashlyticsUser();
        setupBottomNavigation();

        // An activity launched the usual way has an intent; the else branch covers a null one by
        // showing Home.
        if (getIntent() != null) {
            handleIntent(getIntent());
        } else {
            openHomeTab();
        }
    }

    /**
     * Precedence is: a non-empty extraPathParams list, of which only the first element is used,
     * then a FROM extra, then the HOME_FLAG booleans. For example, extraPathParams ["beauty",
     * "cart"] opens Beauty and ignores "cart". An extraPathParams extra holding an empty or null
     * list opens nothing here.
     */
    private final void handleIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null && intent.hasExtra("extraPathParams")) {
            ArrayList<String> pathParams = intent.getStringArrayListExtra("extraPathParams");
            if (pathParams != null && pathParams.size() > 0) {
                handlePathRoute(pathParams.get(0));
            }
        } else if (intent != null && intent.hasExtra("FROM")) {
            handlePathRoute(intent.getStringExtra("FROM"));
        } else {
            handleHomeIntent(intent);
        }
    }

    /**
     * Sticky: an integrity event posted before this subscriber registered is still delivered.
     * Removing it after showing the dialog keeps it from being delivered again on a later
     * registration.
     */
    @Subscribe(
            sticky = true
    )
    public final void onEvent(PlayIntegrityEvent playIntegrityEvent) {
        if (playIntegrityEvent != null) {
            showIntegrityDialog(playIntegrityEvent.getErrorCode());
            EventBus.getDefault().removeStickyEvent(playIntegrityEvent);
        }

    }

    /**
     * With no intent and no fragments attached, Home is opened; otherwise the checked item is
     * matched to the fragment on top. The resets that follow run on every resume, including a
     * return from SignInActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (getIntent() == null && getSupportFragmentManager().getFragments().isEmpty()) {
            openHomeTab();
        } else {
            syncBottomNavSelection();
        }
        // Clearing the redirect here means a path stored by navigateToSignIn lasts only until this
        // activity resumes again.
        AppConfig.redirectPath = "";
        if (AnalyticsTracker.getInstance() != null) {
            AnalyticsTracker.setInstance(new AnalyticsTracker());
        }

        FilterState.INSTANCE.reset();
        AppConfig.setReturnedToHome(false);

        resetNavigationState();
    }

    /**
     * Each branch switches tab first and then logs the tap inside a try, so an analytics failure
     * is logged and never undoes the switch that already happened. Returns true to show the item
     * as selected and false for ids that are not in the menu.
     */
    private static final boolean onNavItemSelected(NavigationActivity activity, MenuItem it) {
        int id;
        id = it.getItemId();
        if (id == R.id.nav_bar_item_home) {
            activity.openHomeTab();
            try {
                FireBaseAnalyticsHelper firebaseAnalyticsHelper = activity.getFirebaseAnalyticsHelper();
                firebaseAnalyticsHelper.logEvent("Home", "hp_bot_nav_clk", "Home");
            } catch (Exception ex) {
                AppLogger.getInstance().logError("NavigationActivity_Home_hp_bot_nav_clk", ex.getMessage(), ex);
            }
            return true;
        } else if (id == R.id.nav_bar_item_beauty) {
            activity.openBeautyTab();
            try {
                FireBaseAnalyticsHelper firebaseAnalyticsHelper = activity.getFirebaseAnalyticsHelper();
                firebaseAnalyticsHelper.logEvent("Home", "hp_bot_nav_clk", "Beauty");
            } catch (Exception ex) {
                AppLogger.getInstance().logError("NavigationActivity_Beauty_hp_bot_nav_clk", ex.getMessage(), ex);
            }
            return true;
        } else if (id == R.id.nav_bar_item_diagnostics) {
            activity.openDiagnosticsTab();
            try {
                WebEngageHelper webEngageHelper = activity.getWebEngageHelper();
                DiagnosticsCommonUtil diagnosticsCommonUtil = activity.getDiagnosticsCommonUtil();
                webEngageHelper.trackEvent("hp_LabTests_BotNavbar", "Diagnostics Home Page", diagnosticsCommonUtil.getUserAttributes());
            } catch (Exception ex) {
                AppLogger.getInstance().logError("diagnosticsHomePageEvent_dia_Page Back Button", ex.getMessage(), ex);
            }
            // The two events sit in separate try blocks, so a WebEngage failure still lets the
            // Firebase event be logged.
            try {
                FireBaseAnalyticsHelper firebaseAnalyticsHelper = activity.getFirebaseAnalyticsHelper();
                firebaseAnalyticsHelper.logEvent("Home", "hp_bot_nav_clk", "Orders");
            } catch (Exception ex) {
                AppLogger.getInstance().logError("NavigationActivity_Orders_hp_bot_nav_clk", ex.getMessage(), ex);
            }
            return true;
        } else if (id == R.id.nav_bar_item_wellness) {
            activity.openWellnessTab();
            try {
                FireBaseAnalyticsHelper firebaseAnalyticsHelper = activity.getFirebaseAnalyticsHelper();
                firebaseAnalyticsHelper.logEvent("Home", "hp_bot_nav_clk", "Wellness");
            } catch (Exception ex) {
                AppLogger.getInstance().logError("NavigationActivity_Wellness_hp_bot_nav_clk", ex.getMessage(), ex);
            }
            return true;
        } else if (id == R.id.nav_bar_item_account) {
            activity.openAccountTab();
            try {
                FireBaseAnalyticsHelper firebaseAnalyticsHelper = activity.getFirebaseAnalyticsHelper();
                firebaseAnalyticsHelper.logEvent("Home", "hp_bot_nav_clk", "Account");
            } catch (IllegalArgumentException ex) {
                AppLogger.getInstance().logError("NavigationActivity_Account_hp_bot_nav_clk", ex.getMessage(), ex);
            } catch (IllegalStateException ex) {
                AppLogger.getInstance().logError("NavigationActivity_Account_hp_bot_nav_clk", ex.getMessage(), ex);
            } catch (NullPointerException ex) {
                AppLogger.getInstance().logError("NavigationActivity_Account_hp_bot_nav_clk", ex.getMessage(), ex);
            }
            // Guests get false, so Account is not marked selected, because openAccountTab sent
            // them to sign-in instead of showing the fragment.
            return !AppPreferences.getInstance(activity).isGuestUser();
        }
        return false;
    }

    /**
     * Home also renews the analytics tracker and clears FilterState and both cart-update flags
     * before showing HomeFragmentV3.
     */
    private final void openHomeTab() {
        resetNavigationState();

        if (AnalyticsTracker.getInstance() != null) {
            AnalyticsTracker.setInstance(new AnalyticsTracker());
        }

        FilterState.INSTANCE.reset();
        AppState.getInstance().setCartUpdated(false);
        AppConfig.setCartPending(false);

        // Menu positions are 0 Home, 1 Wellness, 2 Beauty, 3 Diagnostics and 4 Account.
        // syncBottomNavSelection uses the same mapping, so reordering the menu means updating
        // both.
        navigationBinding.bottomNavigation.getMenu().getItem(0).setChecked(true);
        replaceFragment(new HomeFragmentV3());
    }

    /**
     * Beauty and Wellness only reset navigation state; the analytics tracker, FilterState and cart
     * flags are left untouched.
     */
    private final void openBeautyTab() {
        resetNavigationState();
        replaceFragment(new BeautyPageFragment());

        navigationBinding.bottomNavigation.getMenu().getItem(2).setChecked(true);
    }

    /**
     * Diagnostics renews the tracker and clears the cart flags but, unlike Home, keeps
     * FilterState.
     */
    private final void openDiagnosticsTab() {
        resetNavigationState();

        if (AnalyticsTracker.getInstance() != null) {
            AnalyticsTracker.setInstance(new AnalyticsTracker());
        }

        AppState.getInstance().setCartUpdated(false);
        AppConfig.setCartPending(false);

        replaceFragment(new DiagnosticHomeFragment());

        navigationBinding.bottomNavigation.getMenu().getItem(3).setChecked(true);
    }

    private final void openWellnessTab() {
        resetNavigationState();
        replaceFragment(new WellnessFragment());

        navigationBinding.bottomNavigation.getMenu().getItem(1).setChecked(true);
    }

    /**
     * For a guest, requireLogin starts sign-in with the redirect my_account, and neither the
     * fragment nor the checked item changes.
     */
    private final void openAccountTab() {
        resetNavigationState();

        if (AnalyticsTracker.getInstance() != null) {
            AnalyticsTracker.setInstance(new AnalyticsTracker());
        }

        if (requireLogin("my_account")) {
            // The fragment gets this activity as its AccountListener, so its close request comes
            // back through onCloseRequested and opens Home.
            replaceFragment(new AccountFragment(this));

            navigationBinding.bottomNavigation.getMenu().getItem(4).setChecked(true);
        }
    }

    /**
     * Puts Home in the container first. Then, for a signed-in user whose cached config has
     * subscription status on, it starts OrdersActivity on top. A guest is sent to sign-in with the
     * redirect orderhistory and stays on Home.
     */
    private final void openOrdersTab() {
        resetNavigationState();

        if (AnalyticsTracker.getInstance() != null) {
            AnalyticsTracker.setInstance(new AnalyticsTracker());
        }

        FilterState.INSTANCE.reset();
        AppState.getInstance().setCartUpdated(false);
        AppConfig.setCartPending(false);

        navigationBinding.bottomNavigation.getMenu().getItem(0).setChecked(true);
        replaceFragment(new HomeFragmentV3());

        if (requireLogin("orderhistory") && isSubscriptionActive()) {
            Intent intent = new Intent(this, OrdersActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Package-private tab opener: Home is shown, and for a signed-in user with subscription status
     * on, the subscription route is started. isFromDeeplink is carried to that route as
     * IS_FROM_SUBSCRIPTION_DEEPLINK. Unlike openOrdersTab, it does not check the Home menu item.
     */
    final void openSubscriptionTab(boolean isFromDeeplink) {
        resetNavigationState();

        if (AnalyticsTracker.getInstance() != null) {
            AnalyticsTracker.setInstance(new AnalyticsTracker());
        }

        replaceFragment(new HomeFragmentV3());
        AppState.getInstance().setCartUpdated(false);
        AppConfig.setCartPending(false);

        // For a guest, requireLogin's special case turns the sign-in redirect into
        // guestsubscription.
        if (requireLogin("mysubscription") && isSubscriptionActive()) {
            Intent subscriptionIntent = new Intent();
            subscriptionIntent.putExtra("IS_FROM_SUBSCRIPTION_DEEPLINK", isFromDeeplink);
            AppRouter.navigate(getResources().getString(R.string.route_subscription_home), subscriptionIntent, this);
        }
    }

    /**
     * Any exception from parsing or routing the URL is logged under the DynamicLinkTag class name
     * rather than escaping the SDK callback.
     */
    private final void openDynamicLink(String dynamicLink) {
        try {
            new DeepLinkRouter(this, AppConfig.getInstance()).routeUrl(dynamicLink);
        } catch (Exception ex) {
            AppLogger logger = AppLogger.getInstance();
            new NavigationActivity$DynamicLinkTag();
            logger.logError(NavigationActivity$DynamicLinkTag.class.getName(), ex.getMessage(), ex);
        }
    }

    /**
     * The flags are tested in a fixed order and only the first true one acts. For example, an
     * intent carrying both the order-placed and the refill-placed flags opens Orders only. With no
     * flag set, Home is shown without resetting navigation state or checking a menu item.
     */
    private final void handleHomeIntent(Intent intent) {
        if (intent.getBooleanExtra("HOME_FLAG_FROM_ORDER_PLACED_SUCCESSFUL", false)) {
            openOrdersTab();
        } else if (intent.getBooleanExtra("HOME_FLAG_FROM_REFILL_PLACED_SUCCESSFUL", false)) {
            openSubscriptionTab(false);
        } else if (intent.getBooleanExtra("HOME_FLAG_FROM_SUBSCRIPTION_ORDER_PLACED_SUCCESSFUL", false)) {
            openSubscriptionTab(false);
        } else if (intent.hasExtra("HOME_FLAG_FROM_MY_REWARDS") && intent.getBooleanExtra("HOME_FLAG_FROM_MY_REWARDS", false)) {
            resetNavigationState();
            openMyRewards();
        } else if (intent.hasExtra("HOME_FLAG_FROM_MY_REWARD_DETAILS") && intent.getBooleanExtra("HOME_FLAG_FROM_MY_REWARD_DETAILS", false)) {
            resetNavigationState();
            ScratchCard scratchSelectedCard = intent.hasExtra("SCRATCH_CARD_REWARD_DETAIL") ? (ScratchCard)intent.getSerializableExtra("SCRATCH_CARD_REWARD_DETAIL") : null;
            openRewardDetails(scratchSelectedCard);
        } else if (intent.hasExtra("HOME_FLAG_FROM_DIAGNOSTIC_PLACED_SUCCESSFUL") && intent.getBooleanExtra("HOME_FLAG_FROM_DIAGNOSTIC_PLACED_SUCCESSFUL", false)) {
            resetNavigationState();
            openDiagnosticsHomeAfterOrder();
        } else if (intent.hasExtra("HOME_FLAG_FROM_IN_CLINIC_CONSULTATION") && intent.getBooleanExtra("HOME_FLAG_FROM_IN_CLINIC_CONSULTATION", false)) {
            resetNavigationState();
            openConsultationHome();
        } else if (intent.hasExtra("CONSULTATION_HOME")) {
            resetNavigationState();
            openConsultationHome();
        } else {
            replaceFragment(new HomeFragmentV3());
        }

        // Dropping the intent sends later onResume calls down the null-intent test, where Home
        // opens only if no fragment is attached.
        setIntent(null);
    }

    private final void openConsultationHome() {
        resetCartState();
        AppRouter.navigate(getResources().getString(R.string.route_revamp_consultation_home), this);
    }

    private final void openMyRewards() {
        resetCartState();
        AppRouter.navigate(getResources().getString(R.string.route_medicine_my_reward), this);
    }

    /**
     * A missing or null card does nothing at all: there is no cart reset and no navigation.
     */
    private final void openRewardDetails(ScratchCard scratchCard) {
        if (scratchCard != null) {
            resetCartState();
            Intent intent = new Intent();
            intent.putExtra("SCRATCH_CARD_REWARD_DETAIL", scratchCard);
            AppRouter.navigate(getResources().getString(R.string.route_medicine_my_reward_details), intent, this);
        }
    }

    private final void openDiagnosticsHomeAfterOrder() {
        resetCartState();
        openDiagnosticsTab();
    }

    private final FireBaseAnalyticsHelper getFirebaseAnalyticsHelper() {
        Lazy delegate = this.fireBaseAnalyticsHelper$delegate;
        return (FireBaseAnalyticsHelper) delegate.getValue();
    }

    private final DiagnosticsCartHelper getDiagnosticsCartHelper() {
        Lazy delegate = this.diagnosticsCartHelper$delegate;
        return (DiagnosticsCartHelper) delegate.getValue();
    }

    private final DiagnosticsCommonUtil getDiagnosticsCommonUtil() {
        Lazy delegate = this.diagnosticsCommonUtil$delegate;
        return (DiagnosticsCommonUtil) delegate.getValue();
    }

    /**
     * Skips the transaction when isTopFragment reports this fragment already on top, so repeated
     * taps do not stack copies. The class name is used both as the tag and as the back-stack entry
     * name. Nothing is committed while the activity is finishing, and commit() throws
     * IllegalStateException if the activity has already saved its state.
     */
    private final void replaceFragment(Fragment fragment) {
        if (!isTopFragment(fragment)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment, fragment.getClass().getName());
            transaction.addToBackStack(fragment.getClass().getName());
            if (!isFinishing()) {
                transaction.commit();
            }

        }
    }

    // Guests are sent to sign in with the route to return to; returns true for signed-in users.
    private final boolean requireLogin(String redirectUrl) {
        boolean isGuest = AppPreferences.getInstance(this).isGuestUser();
        if (isGuest) {
            // mysubscription is stored as guestsubscription, which handlePathRoute maps to
            // openSubscriptionTab(false) rather than true.
            if ("mysubscription".equals(redirectUrl)) {
                navigateToSignIn("guestsubscription");
            } else {
                navigateToSignIn(redirectUrl);
            }
            return false;
        }
        return true;
    }

    /**
     * The redirect travels in the static AppConfig.redirectPath, not in the intent, and onResume
     * resets it to an empty string.
     */
    private final void navigateToSignIn(String deeplinkValue) {
        Intent intent = new Intent(this, SignInActivity.class);
        AppConfig.redirectPath = deeplinkValue;
        startActivity(intent);
    }

    /**
     * Renews the tracker and clears both cart flags but leaves navigation state alone. The
     * handleHomeIntent branches call resetNavigationState themselves.
     */
    private final void resetCartState() {
        if (AnalyticsTracker.getInstance() != null) {
            AnalyticsTracker.setInstance(new AnalyticsTracker());
        }
        AppState.getInstance().setCartUpdated(false);
        AppConfig.setCartPending(false);
    }

    /**
     * Unknown names and null open Home. For a signed-in user, diagnostic_select_lab starts the lab
     * booking route and then puts Home beneath it. A guest gets only sign-in, with
     * diagnostic_select_lab as the redirect, and nothing is placed in the container.
     */
    private final void handlePathRoute(String pathName){
        if (pathName != null) {
            switch (pathName) {
                case "account":
                case "my_account":
                    // openAccountTab runs requireLogin again. For a signed-in user both checks
                    // pass; for a guest this first check has already started sign-in.
                    if (requireLogin("my_account")) {
                        openAccountTab();
                    }
                    break;
                case "beauty":
                    openBeautyTab();
                    break;
                case "diagnostic_home":
                    openDiagnosticsTab();
                    break;
                case "diagnostic":
                    openDiagnosticsTab();
                    break;
                case "diagnostic_select_lab":
                    if (requireLogin("diagnostic_select_lab")) {
                        AppRouter.navigate(getString(R.string.route_diagnostic_select_lab_booking), this);
                        openHomeTab();
                    }
                    break;

                case "diagnostic_select_patient":
                    if (requireLogin("diagnostic_select_patient")) {
                        Intent intent = new Intent();
                        intent.putExtra("LAB_ID", String.valueOf(AppConfig.labId));
                        AppRouter.navigate(getString(R.string.route_select_patient), intent, this);
                        openHomeTab();
                    }
                    break;

                case "order-history":
                    if (requireLogin("order-history")) {
                        AppRouter.navigate(getString(R.string.route_diagnostic_booking_history), this);
                        openHomeTab();
                    }
                    break;
                case "wellness":
                    openWellnessTab();
                    break;
                case "orderhistory":
                    if (requireLogin("orderhistory")) {
                        openOrdersTab();
                    }
                    break;
                case "mysubscription":
                    if (requireLogin("mysubscription")) {
                        openSubscriptionTab(true);
                    }
                    break;
                case "guestsubscription":
                    if (requireLogin("guestsubscription")) {
                        openSubscriptionTab(false);
                    }
                    break;
                default:
                    openHomeTab();
                    break;
            }
        } else {
            openHomeTab();
        }
    }

    /**
     * Runs before the layout is bound. When REDIRECT_TO_HISTORY is true, the consultation home
     * route is started, and this activity still goes on to choose its own tab beneath it.
     */
    private final void handleRedirectToHistory() {
        if (getIntent() != null && getIntent().hasExtra("REDIRECT_TO_HISTORY") && getIntent().getBooleanExtra("REDIRECT_TO_HISTORY", false)) {
            AppRouter.navigate(getResources().getString(R.string.route_revamp_consultation_home), this);
        }
    }

    /**
     * Parses the cached config JSON on every call. A missing config, or a null result or details
     * level, yields false.
     */
    private final boolean isSubscriptionActive() {
        Gson gson = new Gson();
        ConfigurationResponse configurationResponse = gson.fromJson(AppPreferences.getInstance(this).getConfigJson(), ConfigurationResponse.class);
        return configurationResponse != null && configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null && configurationResponse.getResult().getConfigDetails().getSubscriptionStatus();
    }

    /**
     * An unrecognised top fragment is replaced by Home. With no top fragment nothing changes, so
     * an empty container stays empty.
     */
    private final void syncBottomNavSelection() {
        if (getTopFragment() != null) {
            String currentFragmentName = getTopFragment().getClass().getName();

            ActivityBottomNavigationBinding navigationBinding = this.navigationBinding;

            if (currentFragmentName.equals(HomeFragmentV3.class.getName())) {
                navigationBinding.bottomNavigation.getMenu().getItem(0).setChecked(true);
            } else if (currentFragmentName.equals(WellnessFragment.class.getName())) {
                navigationBinding.bottomNavigation.getMenu().getItem(1).setChecked(true);
            } else if (currentFragmentName.equals(BeautyPageFragment.class.getName())) {
                navigationBinding.bottomNavigation.getMenu().getItem(2).setChecked(true);
            } else if (currentFragmentName.equals(DiagnosticHomeFragment.class.getName())) {
                navigationBinding.bottomNavigation.getMenu().getItem(3).setChecked(true);
            } else if (currentFragmentName.equals(AccountFragment.class.getName())) {
                navigationBinding.bottomNavigation.getMenu().getItem(4).setChecked(true);
            } else {
                openHomeTab();
            }
        }
    }

    /**
     * Copies the current state into the previous state before clearing, so the previous state
     * records what was active when leaving. Then search, selected index, filter, sort and offer
     * flags and SelectionCache are reset.
     */
    private final void resetNavigationState() {
        AppConfig.setPreviousState(AppConfig.getState());
        AppState.getInstance().setSearchMode(false);
        AppConfig.setSearchActive(false);
        AppConfig.setSelectedIndex(0);
        AppConfig.setFilterActive(false);
        AppConfig.setSortActive(false);
        AppConfig.setOfferApplied(false);
        SelectionCache.clear();
        AppConfig.setOfferApplied(false);

        AppState.getInstance().setFilterMode(false);
        AppState.getInstance().setSortMode(false);
    }


    /**
     * Code 202 asks to clear the cart because of a different pin code, and 203 because of a covid
     * test. Each shows a ClearCartDialog whose callback clears the diagnostics cart and re-adds
     * the event's tests, with a null pin code sent as an empty string. Any other code shows the
     * event's error message, if not null, as a snackbar on the bottom bar.
     */
    @Subscribe
    public final void onEvent(DiagnosticCartEvent event) {
        if (event != null && event.getCode() == 202) {
            // Local Kotlin Function0 handed to the dialog. It captures event and the activity, and
            // invoke returns Unit.INSTANCE as a Unit-returning Kotlin lambda must.
            final class ClearPinCodeCallback extends Lambda implements Function0 {
                ClearPinCodeCallback() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    clearCart();
                    return Unit.INSTANCE;
                }

                public final void clearCart() {
                    DiagnosticsCartHelper diagnosticsCartHelper = NavigationActivity.diagnosticsCartHelperOf(NavigationActivity.this);
                    String pinCode = event.getPinCode();
                    diagnosticsCartHelper.clearCartAndAdd(pinCode == null ? "" : pinCode, event.getTests());
                }
            }
            // title and message keep their default values
            new ClearCartDialog(CartErrors.DIFFERENT_PIN_CODE, null, null, new ClearPinCodeCallback())
                    .show(getSupportFragmentManager(), "ClearCartFragment");
        } else if (event != null && event.getCode() == 203) {
            final class ClearCovidCallback extends Lambda implements Function0 {
                ClearCovidCallback() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    clearCart();
                    return Unit.INSTANCE;
                }

                public final void clearCart() {
                    DiagnosticsCartHelper diagnosticsCartHelper = NavigationActivity.diagnosticsCartHelperOf(NavigationActivity.this);
                    String pinCode = event.getPinCode();
                    diagnosticsCartHelper.clearCartAndAdd(pinCode == null ? "" : pinCode, event.getTests());
                }
            }
            // Unlike the pin-code case, the event supplies the title and message; null parts are
            // passed as empty strings rather than null.
            String title = event.getTitle();
            String message = event.getMessage();
            new ClearCartDialog(CartErrors.COVID_TEST, title == null ? "" : title, message == null ? "" : message, new ClearCovidCallback())
                    .show(getSupportFragmentManager(), "ClearCartFragment");
        } else if (event != null) {
            String errorMessage = event.getErrorMessage();
            if (errorMessage != null) {
                DiagnosticsCommonUtil diagnosticsCommonUtil = this.getDiagnosticsCommonUtil();
                ActivityBottomNavigationBinding navigationBinding = this.navigationBinding;
                diagnosticsCommonUtil.showSnackbar(navigationBinding.bottomNavigation, errorMessage);
            }
        }

    }

    /**
     * Ignores null link data and a null or empty target URI; otherwise the URI's string form is
     * routed like any dynamic link.
     */
    private static final void onDeferredAppLinkFetched(NavigationActivity activity, AppLinkData deepLink) {
        if (deepLink != null && deepLink.getTargetUri() != null) {
            String link = String.valueOf(deepLink.getTargetUri());
            if (!TextUtils.isEmpty(link)) {
                activity.openDynamicLink(link);
            }
        }
    }
}
