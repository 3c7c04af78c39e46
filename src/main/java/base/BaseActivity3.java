package base;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

/**
 * Base of the screens that have one view model: the screen binds it once it has made it.
 */
public class BaseActivity3<VM extends ViewModel> extends AppCompatActivity {

    private VM baseViewModel;

    protected void bindBaseViewModel(VM viewModel) {
        baseViewModel = viewModel;
    }

    public VM getBaseViewModel() {
        return baseViewModel;
    }

    public Context getContext() {
        return this;
    }

    private Dialog loader;

    /** A blocking progress dialog; one at a time. */
    public void showLoader() {
        if (loader == null) {
            loader = new Dialog(this, com.caldebex.valvirix.R.style.CustomProgressTheme);
            loader.setContentView(com.caldebex.valvirix.R.layout.custom_progress);
            loader.setCancelable(false);
            loader.show();
        }
    }

    public void hideLoader() {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
        loader = null;
    }

    /** The toolbar becomes the screen's action bar. */
    protected void initToolBar(androidx.appcompat.widget.Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** Loads the screen again from its intent. */
    public void reloadPage() {
        recreate();
    }

    public void closeScreen(android.app.Activity activity) {
        activity.finish();
    }

    /** Tells why a refused permission is needed; the snackbar's action opens the app's settings. */
    public void showPermissionRationale(com.obretia.valvirix.base.view.SnackbarUtils.PermissionRationaleListener listener) {
        com.obretia.valvirix.base.view.SnackbarUtils.showActionSnackbar(findViewById(android.R.id.content), this,
                getString(com.caldebex.valvirix.R.string.text_sms_permission_rationale),
                getString(com.caldebex.valvirix.R.string.text_settings), listener);
    }

    /** Starts screens for their result; the callback is given at launch. */
    protected final com.obretia.valvirix.base.ActivityLauncher<android.content.Intent, androidx.activity.result.ActivityResult> activityResultLauncher =
            com.obretia.valvirix.base.ActivityLauncher.Factory.create(this, new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult());

    /** The blocking progress dialog, shown over the given screen (this one). */
    public void showLoader(Context context) {
        showLoader();
    }

    /** Readies a web view for a page that runs scripts and keeps state (a payment gateway's page). */
    protected void setupWebView(android.webkit.WebView webView) {
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /** A view model that can ask the server for the cart's item count. */
    public interface CartCountFetcher {
        void fetchCartCount();
    }

    /** How often the cart's count is asked for while the screen lives. */
    static final long CART_COUNT_PERIOD_MS = 60_000;

    /**
     * Asks for the cart's count now and then every minute until the screen is destroyed (the cart
     * badge reads it); a view model that can't fetch it is left alone.
     */
    protected void startPeriodicFetchingOfMyCartCount(VM viewModel) {
        if (!(viewModel instanceof CartCountFetcher)) {
            return;
        }
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        Runnable fetch = new Runnable() {
            @Override
            public void run() {
                ((CartCountFetcher) viewModel).fetchCartCount();
                handler.postDelayed(this, CART_COUNT_PERIOD_MS);
            }
        };
        fetch.run();
        getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@androidx.annotation.NonNull androidx.lifecycle.LifecycleOwner owner) {
                handler.removeCallbacks(fetch);
            }
        });
    }

    /** Shows or hides a screen's own progress view. */
    protected void setProgressVisible(boolean visible, android.view.View progressView) {
        progressView.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /** The toolbar becomes the screen's action bar, with the screen's own title view instead of its title. */
    protected void setupToolbar(androidx.appcompat.widget.Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void setToolbarTitle(android.widget.TextView titleView, String title) {
        titleView.setText(title);
    }

    /** A collapsing toolbar shows the screen's title. */
    protected void setupCollapsingToolbar(com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout, String title) {
        collapsingToolbarLayout.setTitle(title);
    }

    /**
     * Where a screen takes up a deferred deep link for its view model. Only the home screen
     * (NavigationActivity) fetches deferred links, with its own setup; other screens have none.
     */
    protected void setupDeferredDeepLinks(VM viewModel) {
    }

    /** The screen's name as analytics and list adapters report it. */
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    /** Makes the screen's view model and binds it; a screen with a view model of its own writes it. */
    protected VM setupViewModel() {
        return null;
    }

    /** Shows or hides the toolbar's progress view while a request runs. */
    protected void startLoading(boolean loading, android.view.View progressView) {
        setProgressVisible(loading, progressView);
    }

    /** The action bar gets a back arrow and the screen's own title view the title. */
    protected void initBackNavigationToolbar(android.widget.TextView titleView, String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setToolbarTitle(titleView, title);
    }

    /**
     * True when a signed-in user (not a guest) goes on; otherwise the sign-in screen opens with the
     * intent's extras (none when it is null) and where it came from (INTENT_FROM, with
     * IS_NAVIGATE_BACK), to go on there after the sign-in.
     */
    protected boolean ifNotGuestUser(String from, android.content.Intent intent) {
        if (!utils.AppPreferences.getInstance(this).isSignInRequired()) {
            return true;
        }
        android.content.Intent signIn = intent == null ? new android.content.Intent() : new android.content.Intent(intent);
        signIn.putExtra("INTENT_FROM", from);
        signIn.putExtra("IS_NAVIGATE_BACK", true);
        router.AppRouter.navigate(getString(com.caldebex.valvirix.R.string.route_sign_in_activity), signIn, this);
        return false;
    }
}
