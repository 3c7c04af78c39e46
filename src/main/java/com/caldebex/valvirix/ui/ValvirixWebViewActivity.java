/*
 * Shows web pages in one of two WebViews on a toolbar screen and answers the page's calls through
 * a JavaScript bridge: opening native screens, cart updates, passing the session, phone and email,
 * and camera or gallery pictures. onResume sets up both views, adds the bridge to the main one and
 * loads the page named by the intent's URL extra, or else by its deep-link path parameters.
 * Picture results arrive in static launcher callbacks that post an event on the default EventBus;
 * the subscriber here decodes the file, recompresses it to JPEG, Base64-encodes it and passes it
 * to page script. Once isReturnWebView is set, later resumes keep the loaded page instead of
 * reloading it.
 */
package com.caldebex.valvirix.ui;

import session.SessionManager;

import base.FontUtils;
import base.ToolbarActivity;
import common.GetContentContract;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.ActivityResultLauncherEvent;
import com.obretia.valvirix.base.view.SnackbarUtils;

import utils.GoogleAnalyticsHelper;
import utils.AppLogger;
import utils.AppPreferences;
import utils.FileUtils;
import utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import di.ServiceLocator;

import config.AppConfig;
import router.AppRouter;

import databinding.ValvirixWebViewBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as listener for the session manager, the JS bridge and the permission snackbar, so
 * callbacks from all three land on this activity and its WebViews.
 */
public class ValvirixWebViewActivity extends ToolbarActivity implements SessionManager.Callback, JsBridge.Listener, SnackbarUtils.PermissionRationaleListener {

    private ValvirixWebViewBinding binding;
    private Context context;
    /**
     * While false, every onResume rebuilds and reloads the WebViews. Once onSessionRequested sets
     * it true, nothing here sets it back, so returning from another screen keeps the page and its
     * state.
     */
    private boolean isReturnWebView = false;
    /**
     * Content Uri of the file the camera writes into. It is kept because the TakePicture result is
     * only a Boolean, so the event handler for code 202 needs this field to find the picture. It
     * is null if the file could not be made.
     */
    private Uri tempCameraUri = null;
    private final GoogleAnalyticsHelper googleAnalyticsHelper = ServiceLocator.get(GoogleAnalyticsHelper.class);
    /**
     * Set when a my-recommendations deep link is handled. It keeps onSessionRequested from setting
     * isReturnWebView, so that page is reloaded on every resume.
     */
    private boolean isFromMyRecommendation = false;

    /**
     * Registered while the activity is being constructed, because result launchers must be
     * registered before the activity is started. The callback is static and only posts an event.
     */
    protected ActivityResultLauncher<Uri> cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), ValvirixWebViewActivity::notifyCameraResult);

    /**
     * The launch input is a MIME type string, and the result is a Uri passed to
     * notifyGalleryResult.
     */
    protected ActivityResultLauncher<String> galleryLauncher = registerForActivityResult(new GetContentContract(), ValvirixWebViewActivity::notifyGalleryResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_valvirix_web_view);
        context = this;

        // IS_RETURN hides the app bar. The same flag also makes back and up go to the home screen
        // through onOrderPlaced.
        if (getIntent().getBooleanExtra("IS_RETURN", false)) {
            binding.appBar.setVisibility(View.GONE);
        }
        setupToolbar(binding.toolbar);
    }

    @Override
    protected void onDestroy() {
        // Clears cache and history and destroys both WebViews before super.onDestroy, while the
        // binding still holds them.
        binding.webView.clearCache(true);
        binding.webView.clearHistory();
        binding.webView.destroy();
        binding.youtubeWebView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result of super is ignored. Up (home) goes through onBackPressed, so it follows the
        // same IS_RETURN and web-history rules as the back key.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.cart) {
            googleAnalyticsHelper.trackEvent("Navigation", "Cart Icon - Product Details", "Product Details Page");
            openCart();
            return true;
        } else if (item.getItemId() == R.id.search) {
            startActivity(new Intent(ValvirixWebViewActivity.this, SearchActivity.class));
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.default_menu, menu);
        // Hides items by position, so this depends on the order in default_menu. Index 1 is the
        // item that gets the cart icon below.
        if (getIntent().getBooleanExtra("IS_AUTHOR", false)) {
            menu.getItem(0).setVisible(false);
            menu.getItem(1).setVisible(false);
        }
        // Chooses the icon from the stored cart count. onCartCountChanged updates that count and
        // then invalidates the menu, which runs this method again.
        if (AppPreferences.getInstance(this).getCartCount() > 0)
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_cart));
        else
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_shopping_cart));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            // The extra is cast without a check to a list of strings. loadFromIntent also calls
            // this method with the launch intent, so deep links work on first launch as well as
            // when a running instance is reused.
            if (null != intent.getExtras() && intent.hasExtra("extraPathParams")) {
                handlePathParams((ArrayList<String>) intent.getExtras().get("extraPathParams"));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // While isReturnWebView is false, each resume hides both views, configures them again,
            // adds the bridge again and reloads the page. Any exception is logged and does not end
            // the activity.
            if (!isReturnWebView) {
                binding.webView.setVisibility(View.GONE);
                binding.youtubeWebView.setVisibility(View.GONE);

                setupWebView(binding.webView);
                setupWebView(binding.youtubeWebView);

                // Only the main WebView gets the bridge; the YouTube view has no script interface.
                addJavascriptInterfaces(binding.webView);

                loadFromIntent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.getInstance().logError("ValvirixWebViewActivity_onResume", e.getMessage(), e);
        }
    }

    private void handleArticleIntent(Intent intent) {
        // Pages opened from an article collapse the app bar and turn off the home button.
        if (intent.hasExtra("IS_FROM_ARTICLE") && intent.getBooleanExtra("IS_FROM_ARTICLE", false)) {
            collapseToolbar();
        }
    }


    private void addJavascriptInterfaces(WebView webView) {
        // One bridge instance is registered under three names, so page script using any of these
        // names reaches the same object.
        JsBridge bridge = new JsBridge(this, this, null);
        webView.addJavascriptInterface(bridge, getResources().getString(R.string.java_script_interface));
        webView.addJavascriptInterface(bridge, getResources().getString(R.string.java_script_web_view_interface));
        webView.addJavascriptInterface(bridge, "android");
    }

    private void loadFromIntent() {
        Intent intent = getIntent();
        // A URL extra takes priority. Author launches take PAGE_TITLE_KEY or an empty title. Other
        // launches take PAGE_TITLE_KEY, and BANNER_TITLE replaces it when present.
        if (intent != null && null != intent.getExtras() && intent.hasExtra("WEB_PAGE_URL")) {
            loadUrl(getIntent().getStringExtra("WEB_PAGE_URL"));

            if (getToolbarHelper() != null) {
                if (getIntent().getBooleanExtra("IS_AUTHOR", false))
                    getToolbarHelper().setTitle(!TextUtils.isEmpty(getIntent().getStringExtra("PAGE_TITLE_KEY")) ? getIntent().getStringExtra("PAGE_TITLE_KEY") : "");
                else {
                    getToolbarHelper().setTitle(null != intent.getExtras() && intent.hasExtra("PAGE_TITLE_KEY") ? intent.getStringExtra("PAGE_TITLE_KEY") : "");
                    if (intent.hasExtra("BANNER_TITLE"))
                        getToolbarHelper().setTitle(intent.getStringExtra("BANNER_TITLE"));
                }
            }
            handleArticleIntent(intent);

        } else {
            // With no URL extra, the launch intent is handled like a new intent, so its
            // extraPathParams pick the page.
            onNewIntent(intent);
        }
    }

    void loadUrl(String url) {
        boolean isYouTubeUrl = url.contains("youtube");
        binding.defaultContainer.setVisibility(isYouTubeUrl ? View.GONE : View.VISIBLE);
        binding.youtubeContainer.setVisibility(!isYouTubeUrl ? View.GONE : View.VISIBLE);
        try {
            if (isYouTubeUrl) {
                binding.youtubeWebView.loadUrl(url);
            } else
                binding.webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.getInstance().logError("ValvirixWebViewActivity_onLoadWebView", e.getMessage(), e);
        }
    }

    private void collapseToolbar() {
        if (getToolbarHelper() != null)
            getToolbarHelper().setHomeEnabled(false);
        // Collapses the app bar at once, with no animation.
        binding.appBar.setExpanded(false, false);
    }

    private void setToolbarTitle(String title) {
        if (getToolbarHelper() != null)
            getToolbarHelper().setTitle(title);
    }

    @Override
    public void onWebViewReady() {
        binding.webView.isFocusableInTouchMode();
        // 500 ms after the page reports it is ready, the page is scrolled by 100 pixels on each
        // axis.
        new Handler().postDelayed(this::nudgeWebView, 500);
    }

    @Override
    public void onProductClicked(int productCode) {
        Intent productIntent = new Intent();
        // Passes the product code under the extra key that the product-detail route reads.
        // AppRouter resolves the route from its string resource.
        productIntent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode);
        AppRouter.navigate(context.getResources().getString(R.string.route_product_detail), productIntent, context);
    }

    @Override
    public void onManufacturerSelected(String manufacturerName, int manufacturerCode) {
        Intent productListIntent = new Intent();
        productListIntent.putExtra("MANUFACTURER_ID", manufacturerCode);
        // A null or empty name is sent as "", so the receiving screen never gets null.
        productListIntent.putExtra("MANUFACTURER_NAME", TextUtils.isEmpty(manufacturerName) ? "" : manufacturerName);
        AppRouter.navigate(getResources().getString(R.string.route_product_list), productListIntent, context);
    }

    @Override
    public void onAddedToCart() {
        FontUtils.hideKeyboard(this);
        // Anchored to the coordinator layout; its action opens the cart through CartClickListener.
        Snackbar addedToCartSnackBar = Snackbar.make(binding.coordinatorLayout, getString(R.string.text_added_to_cart), Snackbar.LENGTH_LONG);
        addedToCartSnackBar.setAction(getString(R.string.text_view_cart), new CartClickListener());
        addedToCartSnackBar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkBlueGrey));
        addedToCartSnackBar.setActionTextColor(ContextCompat.getColor(this, R.color.colorMediumPink));
        addedToCartSnackBar.show();
    }

    private class CartClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            openCart();
        }
    }

    @Override
    public void onCartCountChanged(int cartCount) {
        // Saves the count first, so the onCreateOptionsMenu triggered by invalidateOptionsMenu
        // picks the matching icon.
        AppPreferences.getInstance(this).setCartCount(cartCount);
        invalidateOptionsMenu();
    }

    @Override
    public void onHomeRequested() {
        Intent goHome = new Intent(this, NavigationActivity.class);
        goHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(goHome);
    }

    @Override
    public void onOrderPlaced() {
        Intent returnIntent = new Intent(this, NavigationActivity.class);
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Marks that the home screen is opened after a placed order. Back and up on IS_RETURN
        // screens reach home this same way.
        returnIntent.putExtra("HOME_FLAG_FROM_ORDER_PLACED_SUCCESSFUL", true);
        startActivity(returnIntent);
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onFinishRequested() {
        finishCurrentScreen();
    }

    @Override
    public void openCart() {
        startActivity(new Intent(this, MStarCartActivity.class));
    }

    @Override
    public void onHealthArticleSelected(String url) {
        try {
            // The article address is URL-decoded as UTF-8 before tracking; for example, "a%20b"
            // becomes "a b".
            googleAnalyticsHelper.trackHealthArticle(URLDecoder.decode(url, "UTF-8"), getClass().getSimpleName());
        } catch (UnsupportedEncodingException e) {
            AppLogger.getInstance().logError("selectedHealthArticle", e.getMessage(), e);
        }
    }

    @Override
    public void onErrorMessage(int messageFlag, String errorMessage) {
        CoordinatorLayout coordinatorLayout = binding.coordinatorLayout;
        String messageText = "";
        // messageFlag is a string resource id, with 0 meaning none. The resource wins over
        // errorMessage, and if both are absent the snackbar shows empty text.
        if (messageFlag != 0)
            messageText = getString(messageFlag);
        else if (!TextUtils.isEmpty(errorMessage))
            messageText = errorMessage;
        SnackbarUtils.showSnackbar(coordinatorLayout, this, messageText);
    }

    @Override
    public void onSessionRequested() {
        // Keeps the page on later resumes unless it came from recommendations. The session is sent
        // only when both the token and the user id are stored. It is posted to the view's thread
        // because WebView calls must run on the UI thread, and bridge callbacks do not.
        isReturnWebView = !isFromMyRecommendation;
        if (!TextUtils.isEmpty(AppPreferences.getInstance(this).getAccessToken()) &&
                !TextUtils.isEmpty(AppPreferences.getInstance(this).getUserId()))
            binding.webView.post(this::sendStoredSessionDetails);
    }

    private void sendStoredSessionDetails() {
        Map<String, String> keyMap = new HashMap<>();
        keyMap.put("authtoken", AppPreferences.getInstance(this).getAccessToken());
        keyMap.put("userid", AppPreferences.getInstance(this).getUserId());
        // The map is serialised to JSON inside a single-quoted argument. For example, token t and
        // user u give storedSessionDetails ('{"authtoken":"t","userid":"u"}').
        binding.webView.evaluateJavascript("javascript:storedSessionDetails ('" + new Gson().toJson(keyMap) + "')", ValvirixWebViewActivity::onStoredSessionResult);
    }

    private static void onStoredSessionResult(String s) {
    }

    @Override
    public void openSettings() {
        try {
            Intent intent = new Intent();
            // Opens the system details page for this app's package. If no activity handles it,
            // nothing happens.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    private void nudgeWebView() {
        binding.webView.scrollBy(100, 100);
    }

    @Override
    public void onCameraRequested() {
        // If the permission is missing, it asks with code 200; onRequestPermissionsResult launches
        // the camera once the permission is granted.
        if (hasCameraPermission()) {
            launchCamera();
        } else {
            requestCameraPermission(200);
        }
    }

    private void launchCamera() {
        if (null != cameraLauncher) {
            try {
                // The Uri is stored before launch so that the handler for event 202 can read the
                // picture the camera saved there.
                tempCameraUri = createCameraImageUri();
                cameraLauncher.launch(tempCameraUri);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                AppLogger.getInstance().logError("ReturnFlow_launchCameraIntent", e.getMessage(), e);
            }
        }
    }

    /**
     * Resolves the Uri to a file path, decodes the full bitmap, recompresses it as JPEG at quality
     * 100 and encodes it with Base64.DEFAULT, which breaks lines every 76 characters. A missing
     * path or an image that will not decode ends the method silently.
     */
    public void onCameraActivityResult(int resultCode, Uri photoUri) {
        if (resultCode == Activity.RESULT_OK && null != photoUri) {
            String picturePath = FileUtils.getPathFromUri(this, photoUri);
            if (null != picturePath) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                final Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                if (null == bitmap)
                    return;
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byte_arr = stream.toByteArray();
                String imageStr = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                if (!TextUtils.isEmpty(imageStr))
                    binding.webView.post(() -> sendCapturedCameraImage(imageStr));
            }
        }
    }

    private void sendCapturedCameraImage(String imageStr) {
        // Gson turns the string into a quoted JavaScript literal with its line breaks escaped, so
        // the call becomes sendCapturedImageFromNmsCamera ("...") with a single string argument.
        binding.webView.evaluateJavascript("javascript:sendCapturedImageFromNmsCamera (" + new Gson().toJson(imageStr) + ")", ValvirixWebViewActivity::onCapturedImageSent);
    }

    private static void onCapturedImageSent(String s) {
    }

    private Uri createCameraImageUri() {
        try {
            File photoFilePath = FileUtils.createImageFile(this);
            // The authority is the fixed prefix plus ".provider". FileProvider throws if no
            // provider with that authority covers the file, and that throw is caught below, so the
            // method returns null.
            return FileProvider.getUriForFile(this, String.format("%s%s", "com.CaldeBex.Valvirix", ".provider"), photoFilePath);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.getInstance().logError("Return_getContentUri", e.getMessage(), e);
        }
        return null;
    }

    /**
     * Posts an event only when the camera reports a saved picture. The event has code 202 and no
     * Uri, so onActivityResultLauncherEvent reads tempCameraUri instead.
     */
    private static void notifyCameraResult(Boolean hasCapturedImage) {
        if (hasCapturedImage) {
            ActivityResultLauncherEvent event = new ActivityResultLauncherEvent();
            event.setResult(true);
            event.setRequestCode(202);
            EventBus.getDefault().post(event);
        }
    }

    public void requestCameraPermission(int requestCode) {
        ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.CAMERA},
                requestCode
        );
    }

    public void launchGallery() {
        if (null != galleryLauncher) {
            try {
                galleryLauncher.launch("image/*");
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.getInstance().logError("ReturnFlow_launchGalleryIntent", e.getMessage(), e);
            }
        }
    }

    /**
     * Null results are dropped. Otherwise the picked Uri travels with code 203 to
     * onActivityResultLauncherEvent.
     */
    private static void notifyGalleryResult(Uri fileUri) {
        if (null != fileUri) {
            ActivityResultLauncherEvent event = new ActivityResultLauncherEvent();
            event.setUri(fileUri);
            event.setRequestCode(203);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onGalleryRequested() {
        launchGallery();
    }

    /**
     * Follows the same decode, JPEG and Base64 steps as the camera path, but sends the result to
     * the page's gallery function.
     */
    private void sendGalleryImage(Uri imagePath) {
        if (imagePath != null) {
            String filePath = FileUtils.getPathFromUri(this, imagePath);
            if (filePath != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                final Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                if (null == bitmap)
                    return;
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byte_arr = stream.toByteArray();
                String imageStr = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                if (!TextUtils.isEmpty(imageStr))
                    binding.webView.post(() -> sendGalleryImageToWeb(imageStr));
            }
        }
    }

    private void sendGalleryImageToWeb(String imageStr) {
        binding.webView.evaluateJavascript("javascript:sendCapturedImageFromNmsGallery (" + new Gson().toJson(imageStr) + ")", ValvirixWebViewActivity::onGalleryJsResult);
    }

    private static void onGalleryJsResult(String s) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 200 launches the camera and 201 the gallery; other granted codes do nothing. On
        // denial, 200 shows the camera text and any other code shows the gallery text, with this
        // activity handling the "view" action.
        if (allPermissionsGranted(grantResults)) {
            switch (requestCode) {
                case 200:
                    launchCamera();
                    break;
                case 201:
                    launchGallery();
                    break;

            }
        } else {
            SnackbarUtils.showActionSnackbar(binding.coordinatorLayout, this,
                    requestCode == 200 ? getResources().
                            getString(R.string.text_camera_permission_alert) : getResources().
                            getString(R.string.text_gallery_permission_alert), "view", this);
        }
    }

    /**
     * An empty array counts as not granted. For example, [0, 0] gives true, while [0, -1] and []
     * give false.
     */
    public boolean allPermissionsGranted(int[] grantResults) {
        if (grantResults.length > 0) {
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return grantResults.length > 0;
    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onCallRequested(String number) {
        // number is JSON text such as {"value":"12345"}, which opens tel:12345 with ACTION_VIEW
        // (the dialer, with no call placed). If parsing fails, the object stays empty, getString
        // throws, and the catch below ends the method.
        if (!TextUtils.isEmpty(number)) {
            JSONObject topLevel = new JSONObject();
            try {
                topLevel = new JSONObject(number);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                String value = topLevel.getString("value");
                if (!TextUtils.isEmpty(value)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + topLevel.getString("value"))));
                }
            } catch (ActivityNotFoundException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEmailRequested(String emailParams) {
        Intent sendEmailIntent;
        if (!TextUtils.isEmpty(emailParams)) {
            JSONObject emailParamJsonObj = null;
            try {
                emailParamJsonObj = new JSONObject(emailParams);
                // Expects {"value":{"to":...,"subject":...,"body":...}}. If any key is missing, a
                // JSONException is thrown and no email screen opens.
                JSONObject emailParamValueJsonObj = emailParamJsonObj.getJSONObject("value");
                String to = !TextUtils.isEmpty(emailParamValueJsonObj.getString("to")) ? emailParamValueJsonObj.getString("to") : "";
                String subject = !TextUtils.isEmpty(emailParamValueJsonObj.getString("subject")) ? emailParamValueJsonObj.getString("subject") : "";
                String body = !TextUtils.isEmpty(emailParamValueJsonObj.getString("body")) ? emailParamValueJsonObj.getString("body") : "";
                sendEmailIntent = createEmailIntent(to, subject, body);
                startActivity(sendEmailIntent);
            } catch (ActivityNotFoundException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private Intent createEmailIntent(String emailAddress, String subject, String body) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The message/rfc822 type makes the system offer only apps that declare that type.
        emailIntent.setType("message/rfc822");
        return emailIntent;
    }

    @Subscribe
    public void onActivityResultLauncherEvent(final ActivityResultLauncherEvent event) {
        if (event != null) {
            // Case 202 passes RESULT_OK because notifyCameraResult posts only on success, and uses
            // tempCameraUri because that event carries no Uri. Case 203 uses the Uri from the
            // event.
            switch (event.getRequestCode()) {
                case 202:
                    onCameraActivityResult(Activity.RESULT_OK, tempCameraUri);
                    break;
                case 203:
                    sendGalleryImage(event.getUri());
                    break;

            }
        }
    }

    @Override
    public void onBackPressed() {
        // IS_RETURN screens always go home. Otherwise back steps through the web history first,
        // and the activity closes only when there is no history left.
        if (getIntent().getBooleanExtra("IS_RETURN", false)) {
            onOrderPlaced();
        } else if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onSessionData(String sessionData) {
        // Hands the raw session string to a SessionManager built on the application, with this
        // activity as its callback.
        new SessionManager(getApplication()).saveSession(sessionData, AppPreferences.getInstance(this), this);
    }

    /*Loads the page named by the deep-link path parameters
     * For "my-recommendations" the second parameter is the page address, with '|' for '/' and '$' for '?',
     * loaded only when it is a page of the program's own site (isOwnPage), as the page gets the session
     * else the first parameter picks the page and the second, if any, is the title*/
    private void handlePathParams(ArrayList<String> pathParams) {
        if (null != pathParams && pathParams.size() > 0) {
            // With only one parameter, "my-recommendations" falls to the else branch and is
            // treated as a health-library post slug.
            if (pathParams.get(0).equals("my-recommendations") && pathParams.size() > 1) {
                String url = !TextUtils.isEmpty(pathParams.get(1)) ? pathParams.get(1).replace("|", "/").replace("$", "?") : "";
                if (isOwnPage(url))
                    loadUrl(url + "&source=Android");
                setToolbarTitle(getResources().getString(R.string.text_my_recommendations));
                isFromMyRecommendation = true;
                invalidateOptionsMenu();
            } else {
                openPathPage(pathParams.get(0));
                setTitleFromPath(pathParams);
            }
        }
    }

    /*Whether the address lies under the settings' website or mobile domain*/
    private boolean isOwnPage(String url) {
        for (String domain : new String[]{AppConfig.getInstance().getValue("Website_Domain"), AppConfig.getInstance().getValue("Mobile_Domain")}) {
            if (!TextUtils.isEmpty(domain) && url.startsWith(domain.endsWith("/") ? domain : domain + "/"))
                return true;
        }
        return false;
    }

    private void setTitleFromPath(ArrayList<String> pathParams) {
        // The second parameter, if present, becomes the toolbar title. For slugs that also set a
        // title, this runs after them and replaces it.
        if (pathParams.size() > 1) {
            setToolbarTitle(pathParams.get(1));
        }
    }

    /*Loads the page that belongs to the given path slug*/
    private void openPathPage(String slug) {
        AppConfig appConfig = AppConfig.getInstance();
        switch (slug) {
            case "special-offers":
                loadUrl(appConfig.getValue("Mobile_Domain") + slug);
                collapseToolbar();
                break;
            case "about-us":
            case "health-library":
                loadUrl(appConfig.getValue("Website_Domain") + slug);
                if (slug.equals("health-library"))
                    collapseToolbar();
                break;
            case "faqs":
                loadUrl(appConfig.getValue("FAQ_url"));
                setToolbarTitle(context.getResources().getString(R.string.title_faq));
                break;
            case "privacy-policy":
                loadUrl(appConfig.getValue("Privacy_policy_url"));
                setToolbarTitle(context.getResources().getString(R.string.title_privacy_policy));
                break;
            case "reward-points":
                loadUrl(appConfig.getValue("Terms_and_condition_url"));
                setToolbarTitle(context.getResources().getString(R.string.title_reward_points));
                break;
            case "terms-and-conditions":
                loadUrl(appConfig.getValue("Terms_and_condition_url"));
                setToolbarTitle(context.getResources().getString(R.string.title_terms_and_conditions));
                break;
            default:
                loadUrl(appConfig.getValue("Health_Library_Url") + "/post/" + slug);
                collapseToolbar();
                break;
        }
    }
}
