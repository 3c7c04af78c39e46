/*
 * Shows one product's detail page and turns the callbacks of the listener interfaces this activity
 * implements into view changes on a data-bound layout. onCreate inflates the binding, parses the
 * cached configuration JSON and calls onCreateViewModel, which wires click listeners, reads the
 * product code and page name from the launching intent and starts observing the view model's
 * search response. Each onResume then asks the view model to load the product for productCode and
 * the pincode from getSelectedPincode. The other callbacks mostly toggle sections, rebuild the
 * quantity picker or forward user actions to the view model. The "use current location" path runs
 * from a permission check through a settings check to a last or fresh location, which is
 * reverse-geocoded and handed to the open pincode dialog. The binding must exist before
 * onCreateViewModel runs, and isBottomSheetOpen, productCode and the cached configuration are
 * shared across many of these callbacks.
 */
package com.caldebex.valvirix.ui;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CaldeBex.Valvirix.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.DeliveryEstimateProductDetail;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarAlgoliaResponse;
import com.obretia.valvirix.base.model.NotifyMsgForNonDeliveryCodes;
import com.obretia.valvirix.base.model.PincodeDeliveryEstimate;
import com.obretia.valvirix.base.model.PromoCodeList;
import com.obretia.valvirix.base.model.Variant;
import com.obretia.valvirix.base.model.VariantFacet;
import com.obretia.valvirix.base.widget.CustomNumberPicker;
import com.obretia.valvirix.base.zoomdismiss.ImageViewer;

import ff.ProductDetailViewModel;
import ff.VariantSelector;

import router.AppRouter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import common.AddressUtils;
import common.AppUtils;
import common.CartManager;

import utils.AccountManager;
import state.AnalyticsTracker;
import utils.AppLogger;
import utils.AppPreferences;
import tf.DateUtils;

import uf.ItemSpacingDecoration;
import com.obretia.valvirix.base.view.SnackbarUtils;

import we.WebBridge;

import xe.ComboAdapter;
import xe.FrequentlyBoughtAdapter;
import xe.ProductSectionAdapter;
import xe.PromoCodeAdapter;
import xe.VariantFacetAdapter;

import ze.ProductDetailBinding;
import ze.ProductVariantBinding;

import xf.ProductPageListener;

/**
 * Acts as the single target for the view model, dialogs, adapters and snackbars, so nearly every
 * callback below writes into the binding created in onCreate.
 */
public class ProductDetail extends BaseViewModelActivity<ProductDetailViewModel> implements
        ProductPageListener, PincodeCheckPopupDialog.PincodeCheckListener, BannerAdapter.BannerListener,
        M1ProductRequsetPopupDialogue.ProductRequestListener, VariantSelector.VariantListener, NotifyFragmentDialogue.NotifyDialogueListener,
        AlternateFragment.AlternateListener,
        ComboAdapter.ComboListener, FrequentlyBoughtAdapter.FrequentlyBoughtListener, SnackbarUtils.SnackbarListener, VariantFacetAdapter.VariantFacetListener,
        PincodeSelectionPopupDialog.PincodeCallback, ProductDetailViewModel.ProductDetailListener {
    /**
     * Keeps at most one of the pincode or request sheets open at a time. Only
     * onDismissed, onPopupClosed and onNotifyDismissed reset it. A sheet that
     * closes without reaching one of them blocks both sheets from opening again.
     */
    private boolean isBottomSheetOpen = false;
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. It receives the outcome of the system dialog launched from
     * handleLocationSettingsError. Only RESULT_OK retries the location lookup, and any other
     * result ends the flow with no message.
     */
    private ActivityResultLauncher<IntentSenderRequest> locationResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) fetchLastLocation();
    });
    /**
     * Set in onCreate and read by almost every callback, so those callbacks need onCreate to have
     * got past setContentView.
     */
    private ProductDetailBinding binding;
    /**
     * Assigned inside onCreateViewModel. It stays null if onCreate fails before that call, and
     * onResume then only logs the resulting exception.
     */
    private ProductDetailViewModel viewModel;
    /**
     * Comes from the intent extras, the stored prescription code or the first path parameter. It
     * is replaced by a variant selection, shareProduct and openCart, and it stays 0 when none of
     * these supplies a value.
     */
    private int productCode;
    /**
     * Holds the last indefinite snackbar from showSnackbar so that its action handler can dismiss
     * it.
     */
    private Snackbar snackbar;
    /**
     * Non-null only between showPincodeSelection and onDismissed. applyPincodeFromAddress uses it
     * as the target for pincodes found from the device location.
     */
    private PincodeSelectionPopupDialog pincodeSelectionPopupDialog;
    /**
     * Rebuilt on every setupQuantityPicker call; the previous instance is dropped together with
     * the container's old views.
     */
    private CustomNumberPicker numberPicker;
    /**
     * Parsed once in onCreate and null when the stored JSON is empty. loadNmsLogo,
     * onValidationResult, showFrequentlyBought and showNonDeliverableMessage parse the stored JSON
     * again into locals instead of using this field.
     */
    private ConfigurationResponse configurationResponse;
    /**
     * Null until showFrequentlyBought builds it with the individual-bundle flag on, so
     * updateFrequentlyBoughtItem does nothing before then.
     */
    private FrequentlyBoughtAdapter frequentlyBoughtAdapter;
    private ImageViewer imageViewer;
    /**
     * Read from the PAGE_TITLE_KEY extra and passed to every product load; it stays null without
     * that extra.
     */
    private String pageName;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Becomes true once a variant is chosen and keeps the content visible while that variant loads
     * (see onVariantLoading).
     */
    private boolean isFromVariant = false;
    /**
     * showProductImages reads this and builds thumbnails only while the window is attached.
     */
    private boolean isAttached = false;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Must run before onCreateViewModel, because bindClickListeners dereferences the
            // binding.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail);
            setupToolbar(binding.toolbar);
            if (getSupportActionBar() != null) {
                //noinspection ConstantConditions
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            // With no stored configuration the field stays null, and every config-driven branch
            // below falls back: the min-quantity row is hidden and the pincode comes from the
            // string resource.
            if (!TextUtils.isEmpty(AppPreferences.getInstance(this).getConfigJson()))
                configurationResponse = new Gson().fromJson(AppPreferences.getInstance(this).getConfigJson(), ConfigurationResponse.class);

            // onCreateViewModel also reads productCode and pageName from the intent, so both are
            // set before onResume issues the first load.
            binding.setViewModel(onCreateViewModel());
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        } catch (Exception e) {
            // Any failure during setup is only logged under this tag, and the activity stays open.
            AppLogger.getInstance().logError("ProductDetails_onCreate", e.getMessage(), e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {

            // The logo and the product are loaded again on each resume, so returning from cart,
            // sign-in or wishlist shows fresh cart quantity and pincode data.
            loadNmsLogo();

            // The pincode passed here is the home pincode, or the configured default, or the
            // string resource, in that order.
            viewModel.loadProductDetails(this, AppPreferences.getInstance(this), productCode, pageName, getSelectedPincode());
        } catch (Exception e) {
            AppLogger.getInstance().logError("ProductDetail_onResume", e.getMessage(), e);

        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getProductImageUrl(MStarProductDetails productDetails) {
        // Returns "" when the product is null, has no image paths, or the cached basic response
        // lacks a base path. Gson yields null for an empty cached JSON, and the null check covers
        // that case.
        String imageUrl = "";
        String json = AppPreferences.getInstance(this).getBasicResponseJson();
        MStarBasicResponseTemplateModel basicRequest = new Gson().fromJson(json, MStarBasicResponseTemplateModel.class);
        if (productDetails == null || productDetails.getImagePaths().isEmpty() || basicRequest == null
                || basicRequest.getResult() == null || TextUtils.isEmpty(basicRequest.getResult().getProductImageUrlBasePath()))
            return imageUrl;

        // Joins the base path, the fixed "120x120/" size segment and the first image path, so base
        // B with first path a.jpg gives B + "120x120/a.jpg".
        imageUrl = basicRequest.getResult().getProductImageUrlBasePath() + "120x120/" + productDetails.getImagePaths().get(0);
        return imageUrl;
    }

    @Override
    public void onCartUpdated() {
        dismissProgress();
        // Marks the home and cart screens for refresh so they reload the changed cart when shown
        // next.
        AddressUtils.setRefreshHome(true);
        AddressUtils.setRefreshCart(true);
        AppUtils.refreshHomeData(this);
        CartManager.getInstance().setCartCount(CartManager.getInstance().getCartCount());
    }

    @Override
    public void onRefreshRequired() {
        // A refresh request reuses the cart-updated path, which also dismisses any progress
        // indicator.
        onCartUpdated();
    }

    @Override
    public void onVariantSelected(int productCode) {
        // productCode must change before the load, so a later pincode dialog or onResume reload
        // uses the variant's code and not the original one.
        this.productCode = productCode;
        // Keeps the content visible while the variant loads; onVariantLoading hides content only
        // when this flag is false.
        setFromVariant(true);
        viewModel.loadVariant(productCode);
    }

    @Override
    public void showMinOrderQuantity(MStarProductDetails productDetails) {
        // The row appears only when the minimum is above 1 and the configuration enables the
        // check. For example, a minimum of 3 shows the label followed by " 3", and a minimum of 1
        // hides the row.
        if (productDetails.getMinQtyInOrder() > 1 && configurationResponse != null && configurationResponse.getResult() != null
                && configurationResponse.getResult().getConfigDetails() != null && configurationResponse.getResult().getConfigDetails().isMinQtyCheckFlag()) {
            binding.minQtyLayout.setVisibility(View.VISIBLE);
            // Uses the configured label text when it is non-empty and the string resource
            // otherwise.
            String labelText = configurationResponse != null && configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null
                    && !TextUtils.isEmpty(configurationResponse.getResult().getConfigDetails().getMinQtyLabelText()) ? configurationResponse.getResult().getConfigDetails().getMinQtyLabelText() : getString(R.string.string_min_order_qty);
            binding.minQtyText.setText(labelText + " " + productDetails.getMinQtyInOrder());
        } else {
            binding.minQtyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWishlistChanged(boolean wishlist, boolean isAddedInRemoteWishlist) {
        // The heart icon always follows the wishlist flag; the snackbars and the animation appear
        // only when the remote wishlist was changed.
        binding.wishlistIcon.setImageDrawable(ContextCompat.getDrawable(this, wishlist ? R.drawable.ic_heart_active : R.drawable.ic_heart_inactive));

        if (wishlist && isAddedInRemoteWishlist) {
            // The snackbar's "View" action reaches this activity as its listener, and
            // onViewWishlist then opens the wishlist screen.
            SnackbarUtils.showActionSnackbar(binding.coordinatorLayout, this, "Added successfully in your wishlist", "View", this);

            // The icon is hidden while the animation plays in its place, and the listener's
            // onAnimationEnd shows it again.
            binding.wishlistIcon.setVisibility(View.INVISIBLE);
            AppUtils.refreshHomeData(this);
            binding.wishlistAnimation.setVisibility(View.VISIBLE);
            binding.wishlistAnimation.playAnimation();
            binding.wishlistAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The listener removes itself because each add registers a new one; without
                    // this, later adds would stack listeners on the same view.
                    binding.wishlistAnimation.removeAnimatorListener(this);
                    binding.wishlistAnimation.setVisibility(View.GONE);
                    binding.wishlistIcon.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            // Only additions are tracked; the removal branch below refreshes home data but records
            // no event.
            AccountManager.getInstance().trackWishlistEvent(this, viewModel.productDetails, true, null);
        } else if (isAddedInRemoteWishlist) {
            SnackbarUtils.showSnackbar(binding.coordinatorLayout, this, "Removed from your wishlist");
            AppUtils.refreshHomeData(this);
        }
    }

    @Override
    public void showProductImages(List<String> images) {
        // Calls made before attachment are skipped, and this method does not retry them.
        if (isAttached) {
            setupThumbnails(images, binding.imageRecyclerView);
        }
    }

    @Override
    public void loadProductContent(String content) {
        try {
            // The web view is configured and the bridge is attached before loadUrl, so scripts on
            // the page can reach the bridge from the first load. The content string is loaded as a
            // URL.
            setupWebView(binding.productContentWebView);
            attachWebBridge();
            binding.productContentWebView.loadUrl(content);
        } catch (Exception e) {
            AppLogger.getInstance().logError("loadProductContentWithUrl", e.getMessage(), e);
        }
    }

    public void attachWebBridge() {
        WebBridge webBridge = new WebBridge(this, null);
        // Exposes the bridge to page scripts under the name held in the java_script_interface
        // string resource.
        binding.productContentWebView.addJavascriptInterface(webBridge, getString(R.string.java_script_interface));
    }

    @Override
    public void onProductDetailsLoaded(boolean productOutOfStock) {
        // Rebinding pushes the view model's updated fields into the layout expressions.
        binding.setViewModel(viewModel);
        // For a product in stock, the related-products and combo sections are hidden; for an
        // out-of-stock product they keep whatever showRelatedProducts and showFrequentlyBought
        // set.
        if (!productOutOfStock){
            binding.relatedProductsSection.container.setVisibility(View.GONE);
            binding.comboSection.container.setVisibility(View.GONE);
        }
    }

    @Override
    public void shareProduct(String shareUrl, MStarProductDetails productDetails) {
        if (productDetails != null) {
            // Records the shared product's code in productCode.
            productCode = productDetails.getProductCode();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, productDetails.getDisplayName());
            // The text is the name, a newline, then shareUrl joined with the URL path. For
            // example, name N, share URL S and path /p give "N", a newline, and "S/p". The intent
            // is started directly, without a chooser.
            intent.putExtra(Intent.EXTRA_TEXT, productDetails.getDisplayName() + "\n" + shareUrl + productDetails.getUrlPath());
            startActivity(intent);
        } else {
            showMessage(getContext().getResources().getString(R.string.oops_something_went_wrong_msg));
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        // The content and no-network layouts are set as exact opposites, so one of the two is
        // always visible.
        binding.contentLayout.setVisibility(isConnected ? View.VISIBLE : View.GONE);
        binding.noNetworkLayout.setVisibility(isConnected ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showErrorView(boolean showError) {
        // Like the network toggle, content and error layouts are shown as opposites of each other.
        binding.contentLayout.setVisibility(!showError ? View.VISIBLE : View.GONE);
        binding.errorLayout.setVisibility(!showError ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setDetailsVisibility(int visibility) {
        binding.detailsDivider.setVisibility(visibility);
        binding.detailsLayout.setVisibility(visibility);
    }

    @Override
    public void showStockInfo(boolean hideStockText) {
        // The stock layout is always shown; only its text line depends on the flag.
        binding.stockInfoText.setVisibility(hideStockText ? View.GONE : View.VISIBLE);
        binding.stockInfoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNoticeVisible(boolean visible) {
        binding.noticeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void strikeThroughMrp() {
        // The OR keeps the existing paint flags and adds strike-through, so calling it more than
        // once changes nothing further.
        binding.mrpText.setPaintFlags(binding.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void setupQuantityPicker(int cartQuantity, int maxLimitQuantity, int minLimitQuantity, boolean pincodeSpecific) {
        //Animate StickyCart
        animateStickyCart(cartQuantity > 0 ? true : false);

        // The picker is built fresh each time with the given limits and value, and this activity
        // as the listener for onQuantityIncreased, onQuantityDecreased and onMaxLimitReached.
        CustomNumberPicker.Builder builder = new CustomNumberPicker.Builder();
        builder.setContext(getContext());
        builder.setMaxValue(maxLimitQuantity);
        builder.setMinValue(minLimitQuantity);
        builder.setValue(cartQuantity);
        builder.setListener(this);
        builder.setPincodeSpecific(pincodeSpecific);
        builder.setSize(CustomNumberPicker.Size.LARGE);
        numberPicker = builder.build();
        // Clearing first keeps exactly one picker in the container; without it, each call would
        // add another picker.
        binding.quantityPickerContainer.removeAllViews();
        binding.quantityPickerContainer.addView(numberPicker);
    }

    @Override
    public void onMaxLimitReached() {
        showMaxLimitMessage();
    }

    @Override
    public void showLoader() {
        binding.progressLayout.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE stops the whole window from taking touches until hideLoader clears
        // it, so every showLoader, including those from onCancelled and onLoadingStart, needs a
        // later hideLoader.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void hideLoader() {
        binding.progressLayout.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void showMaxLimitMessage() {
        showMessage(getString(R.string.text_medicine_max_limit));
    }

    @Override
    public void onQuantityIncreased(MStarProductDetails productDetails, int quantity) {
        // The flag is set before forwarding so that the view model sees the change as user-made.
        viewModel.quantityChanged = true;
        viewModel.onQuantityIncreased(productDetails, quantity);
    }

    @Override
    public void onQuantityDecreased(MStarProductDetails productDetails, int quantity) {
        viewModel.quantityChanged = true;
        // On a decrease the product is passed to updateProduct before the decrement is forwarded.
        viewModel.updateProduct(productDetails);
        viewModel.onQuantityDecreased(productDetails, quantity);
    }

    protected ProductDetailViewModel onCreateViewModel() {
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes, so the loaded state survives rotation.
        viewModel = new ViewModelProvider(this).get(ProductDetailViewModel.class);
        // Needs the binding from onCreate. readIntentExtras then fills productCode and pageName
        // before the first onResume load.
        bindClickListeners();
        readIntentExtras();
        // The observer is tied to this activity's lifecycle, so it stops when the activity is
        // destroyed.
        viewModel.getAlgoliaResponse().observe(this, new AlgoliaResponseObserver());
        bindRetryButtons(viewModel);
        return viewModel;
    }

    @Override
    public void showHighTicketRequest() {
        if (isBottomSheetOpen) return;
        isBottomSheetOpen = true;
        // Signed-in users get the request dialog in high-ticket mode. Guests are sent to sign-in
        // with the task cleared, so this screen leaves the back stack.
        if (!AppPreferences.getInstance(this).isGuestUser()) {
            Fragment fragment = new M1ProductRequsetPopupDialogue();
            Bundle bundle = new Bundle();
            bundle.putBoolean("HIGH_TICKET_FLAG", true);
            fragment.setArguments(bundle);
            // commitAllowingStateLoss does not throw if state was already saved, but in that case
            // the added dialog can be lost on restore.
            getSupportFragmentManager().beginTransaction().add(fragment, "RequestDialog").commitAllowingStateLoss();
        } else {
            Intent signInIntent = new Intent(this, SignInActivity.class);
            signInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(signInIntent);
        }
    }

    @Override
    public void navigateToHome() {
        Intent intent = new Intent();
        // Clears the task so that the home route starts a fresh stack with nothing behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppRouter.navigate(getString(R.string.route_navigation_activity), intent, this);
    }

    @Override
    public void onNotifyMeClicked() {
        // redirectGuestToSignIn returns true for guests after routing them away, so only signed-in
        // users reach notifyMe, with the guest-notify marker cleared first.
        if (!redirectGuestToSignIn(false)) {
            //reset guest user state
            MStarProductDetails.getInstance().setNotifyGuestUser(false);
            viewModel.notifyMe();
        }
    }

    @Override
    public String getPrefilledMedicineName() {
        return viewModel.getProductName();
    }

    @Override
    public void onDismissed() {
        isBottomSheetOpen = false;
        // Dropping the reference stops location results that arrive later from being applied to a
        // closed dialog.
        pincodeSelectionPopupDialog = null;
    }

    @Override
    public void onPopupClosed() {
        isBottomSheetOpen = false;
    }

    @Override
    public void onUseCurrentLocation() {
        // With permission, the flow goes straight to the settings check; without it, the flow
        // resumes in onRequestPermissionsResult once permission is granted.
        if (hasLocationPermission()) {
            requestLocationUpdates();
        } else {
            requestLocationPermission();
        }
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestLocationPermission() {
        // Request code 209 must match the check in onRequestPermissionsResult, which is the only
        // place that continues this request.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                209);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read because exactly one permission is requested. A denial, or
        // an empty result when the prompt is cancelled, ends the flow silently.
        if (requestCode == 209 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocationUpdates();
        }
    }

    /**
     * The lint warning is suppressed because the flow reaches this point only after the permission
     * check or grant; a SecurityException is still caught and printed.
     */
    @SuppressLint("MissingPermission")
    private void fetchLastLocation() {
        try {
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(location -> {
                        // The last known location can be null when none is cached, and in that
                        // case a fresh high-accuracy fix is requested instead.
                        if (location != null) {
                            onLocationReceived(location);
                        } else {
                            requestCurrentLocation();
                        }
                    });
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private void requestCurrentLocation() {
        try {
            // A null cancellation token means the request cannot be cancelled from here. A null
            // fix ends the chain with no pincode applied.
            fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, null)
                    .addOnSuccessListener(location -> {
                        if (location != null) {
                            onLocationReceived(location);
                        }
                    });
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private void onLocationReceived(Location location) {
        if (location != null) {
            // Reverse-geocodes the coordinates into an address that may be null and passes it on,
            // so a failed lookup becomes an empty pincode in applyPincodeFromAddress.
            Address address = reverseGeocode(location.getLatitude(), location.getLongitude());
            applyPincodeFromAddress(address);
        } else {
            requestLocationUpdates();
        }
    }

    public Address reverseGeocode(double lat, double lng) {
        // Uses the device's default locale and asks for at most one result. getFromLocation is a
        // blocking call and runs on the caller's thread.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            // An empty or null result list, or any exception from the geocoder, ends in the null
            // return below.
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A missing postal code passes "" on. Nothing is applied once the pincode dialog has been
     * dismissed, because onDismissed clears the reference.
     */
    public void applyPincodeFromAddress(Address address) {
        String pincode = "";
        // Only a non-empty postal code replaces the "" default.
        if (address != null && !TextUtils.isEmpty(address.getPostalCode())) {
            pincode = address.getPostalCode();
        }
        if (pincodeSelectionPopupDialog != null) {
            pincodeSelectionPopupDialog.applyPincodeAndRefresh(pincode);
        }
    }

    private void requestLocationUpdates() {
        // Asks for high accuracy at 5000 ms intervals. The request only describes the needs to the
        // settings check below; the location itself is then read by fetchLastLocation.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build();

        // Success continues to fetchLastLocation. Failure goes to handleLocationSettingsError,
        // which can ask the user to change settings.
        LocationServices.getSettingsClient(this)
                .checkLocationSettings(settingsRequest)
                .addOnSuccessListener(locationSettingsResponse -> onLocationSettingsSuccess(locationSettingsResponse))
                .addOnFailureListener(e -> handleLocationSettingsError(e));
    }

    private void onLocationSettingsSuccess(LocationSettingsResponse locationSettingsResponse) {
        fetchLastLocation();
    }

    private void handleLocationSettingsError(Exception e) {
        // Only a resolvable failure shows the system settings dialog, whose result returns through
        // locationResultLauncher. Other failures, and exceptions from launching the dialog, end
        // the flow silently.
        if (e instanceof ResolvableApiException) {
            try {
                ResolvableApiException resolvable = (ResolvableApiException) e;
                IntentSenderRequest request = new IntentSenderRequest.Builder(resolvable.getResolution()).build();
                locationResultLauncher.launch(request);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void openImageViewer(List<String> images, int position) {
        // A null or empty list opens nothing; otherwise the viewer starts at the tapped position.
        if (images != null && images.size() > 0) {
            imageViewer = new ImageViewer.Builder(ProductDetail.this, images).setStartPosition(position).build();
            imageViewer.show();
        }
    }

    @Override
    public void onItemUnchecked(Map<String, String> orderMetadata, int orderId) {
        // Only the order id is used to change the selection in the view model; the metadata map is
        // ignored.
        viewModel.unselectItem(orderId);
    }

    @Override
    public void onItemChecked(Map<String, String> orderMetadata, int orderId) {
        viewModel.selectItem(orderId);
    }

    @Override
    public View.OnClickListener getProductClickListener(int index) {
        // The listener captures the value, and openProductFromList passes that value to
        // openProductDetail as the product code.
        return view -> openProductFromList(index, view);
    }

    @Override
    public void showProductSections(ProductSectionAdapter productSectionAdapter) {
        // A null adapter hides the whole section.
        if (productSectionAdapter != null) {
            binding.productSectionLayout.setVisibility(View.VISIBLE);
            binding.productSectionList.setLayoutManager(new LinearLayoutManager(this));
            binding.productSectionList.setAdapter(productSectionAdapter);
        } else {
            binding.productSectionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOffers(PromoCodeAdapter promoCodeAdapter, boolean expand, List<PromoCodeList> promoCodes) {
        // The toggle label reads "less" while the list is expanded and "view all" while it is
        // collapsed.
        if (expand) {
            binding.viewAllOffers.setText(getString(R.string.view_all_less));
        } else {
            binding.viewAllOffers.setText(getString(R.string.view_all_offer));
        }

        binding.offerList.setVisibility(View.VISIBLE);
        binding.offerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.offerList.setAdapter(promoCodeAdapter);

        // The view-all toggle appears only with more than one promo code. promoCodes must be
        // non-null, or size() throws.
        if (promoCodes.size() > 1) {
            binding.viewAllOffers.setVisibility(View.VISIBLE);
        } else {
            binding.viewAllOffers.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindVariants(List<Variant> variants) {
        // Clearing first means a rebind after a variant change replaces the rows instead of adding
        // duplicates.
        binding.variantContainer.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (Variant variant : variants) {
            // Inflated with no parent and attached to the container at the end of each iteration.
            ProductVariantBinding productVariantBinding = DataBindingUtil.inflate(layoutInflater, R.layout.product_variant, null, false);

            VariantFacet variantFacet = viewModel.getSelectedFacet(variant.getVariantFacetList());

            // A title such as "Size" is shown as "Size :", and an empty title hides the label
            // entirely.
            productVariantBinding.variantTitle.setText(!TextUtils.isEmpty(variant.getVariantTitle()) ? String.format(Locale.getDefault(), "%s :", variant.getVariantTitle()) : "");
            productVariantBinding.variantTitle.setVisibility(TextUtils.isEmpty(variant.getVariantTitle()) ? View.GONE : View.VISIBLE);
            // The selected value is hidden when no facet is selected or the selected facet's value
            // is empty.
            productVariantBinding.selectedValue.setText(variantFacet == null || TextUtils.isEmpty(variantFacet.getValue()) ? "" : variantFacet.getValue());
            productVariantBinding.selectedValue.setVisibility(variantFacet == null || TextUtils.isEmpty(variantFacet.getValue()) ? View.GONE : View.VISIBLE);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            productVariantBinding.facetList.setLayoutManager(linearLayoutManager);

            VariantFacetAdapter variantFacetAdapter = new VariantFacetAdapter(this, variant.getVariantFacetList(), variant.getVariantTitle(), this);
            productVariantBinding.facetList.setAdapter(variantFacetAdapter);

            // The index of the selected facet, used to bring that facet into view in its
            // horizontal list.
            int position = viewModel.getSelectedFacetPosition(variant);

            // The scroll is posted 1000 ms later on the main thread, after the row is added and
            // its list has had time to lay out. Each row captures its own binding and position.
            new Handler(Looper.getMainLooper()).postDelayed(() -> scrollVariantTo(productVariantBinding, position), 1000);
            binding.variantContainer.addView(productVariantBinding.variantLayout);
        }
    }

    private static void scrollVariantTo(ProductVariantBinding productVariantBinding, int position) {
        productVariantBinding.facetList.scrollToPosition(position);
    }

    @Override
    public String getFacetLabel(VariantFacet variantFacet) {
        return viewModel.getFacetLabel(variantFacet);
    }

    @Override
    public boolean isFacetSelected(VariantFacet variantFacet) {
        return viewModel.isFacetSelected(variantFacet);
    }

    @Override
    public void setHighlightVisible(boolean status) {
        binding.highlightLayout.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPincodeSelection(boolean status, String displayOrVariantName) {
        // A cold-storage status hides the availability line before the open-sheet guard, so the
        // line is hidden even when no dialog can open.
        if (status) binding.availabilityStatus.setVisibility(View.GONE);
        if (isBottomSheetOpen) return;
        isBottomSheetOpen = true;
        // A new dialog is made on each call, with this activity as both of its callbacks and with
        // the product code, selected quantity and display name passed as arguments.
        pincodeSelectionPopupDialog = new PincodeSelectionPopupDialog();
        pincodeSelectionPopupDialog.setCallbacks(this, this);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_COLD_STORAGE", status);
        bundle.putInt("PRODUCT_CODE", productCode);
        bundle.putInt("SELECTED_QUANTITY", viewModel.selectedQuantity);
        bundle.putString("PRODUCT_NAME", displayOrVariantName);
        pincodeSelectionPopupDialog.setArguments(bundle);

        // Uses the same "RequestDialog" tag as the request sheet in showHighTicketRequest.
        getSupportFragmentManager().beginTransaction().add(pincodeSelectionPopupDialog, "RequestDialog").commitAllowingStateLoss();
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.showSnackbar(binding.contentLayout, this, message);
    }

    @Override
    public void addToCart(int selectedQuantity, int productCode, MStarProductDetails productData) {
        viewModel.addToCart(selectedQuantity, productCode, productData);
    }

    @Override
    public void openSignIn() {
        // The activity finishes after starting sign-in, so Back from sign-in does not return to
        // this screen.
        startActivity(new Intent(this, SignInActivity.class));
        finish();
    }

    @Override
    public void onDeliveryEstimate(boolean showError, DeliveryEstimateProductDetail response, PincodeDeliveryEstimate tag) {
        // The estimate is always rendered. The availability line changes only when the view model
        // has delivery checks enabled.
        onEstimateReceived(response, tag);
        if (viewModel.isDeliveryCheckEnabled()) {
            onPincodeResult(showError);
        }
        // Tracks the check with the selected pincode and the tag's second formatted value, or ""
        // when the tag or that value is missing.
        AccountManager.getInstance().trackDeliveryCheck(this, getSelectedPincode(), viewModel.getProductIdentifier(), tag != null && tag.getFormatted() != null && !TextUtils.isEmpty(tag.getFormatted().getFormat2()) ? tag.getFormatted().getFormat2() : "");

    }

    private void loadNmsLogo() {
        // The stored configuration is read again on each resume, so a newer stored configuration
        // takes effect. Any missing link in the chain, or an empty logo value, leaves the layout's
        // own logo in place.
        ConfigurationResponse configurationResponse = new Gson().fromJson(AppPreferences.getInstance(this).getConfigJson(), ConfigurationResponse.class);
        if (configurationResponse == null || configurationResponse.getResult() == null || configurationResponse.getResult().getConfigDetails() == null
                || configurationResponse.getResult().getConfigDetails().getNmsLogo() == null
                || configurationResponse.getResult().getConfigDetails().getNmsLogo().getLogoInnerPages() == null
                || configurationResponse.getResult().getConfigDetails().getNmsLogo().getLogoInnerPages().isEmpty())
            return;
        // Glide shows the bundled logo as a thumbnail while the configured logo loads into the
        // same view.
        Glide.with(this).load(configurationResponse.getResult().getConfigDetails().getNmsLogo().getLogoInnerPages()).thumbnail(Glide.with(binding.logoImage).load(R.drawable.ic_valvirix_logo_without_lower_text)).into(binding.logoImage);
    }

    @Override
    public void onEstimateReceived(DeliveryEstimateProductDetail response, PincodeDeliveryEstimate tag) {
        binding.deliveryInfoLayout.setVisibility(View.VISIBLE);
        String stockText;
        binding.expiryLayout.setVisibility(View.VISIBLE);
        if (tag != null) {
            // The delivery date string is compared with today's and tomorrow's dates in
            // dd-MMMM-yyyy form, so a match needs exactly that format. A match with today shows
            // the "today" text in the fast-delivery row.
            if (tag.getExpDel().equals(DateUtils.getInstance().getCurrentDate("dd-MMMM-yyyy"))) {
                binding.fastDeliveryLayout.setVisibility(View.VISIBLE);
                binding.expectedDeliveryText.setVisibility(View.GONE);
                binding.fastDeliveryText.setText(getContext().getString(R.string.expected_delivery_today));
            } else if (tag.getExpDel().equals(DateUtils.getInstance().getTomorrowDate("dd-MMMM-yyyy"))) {
                binding.fastDeliveryLayout.setVisibility(View.VISIBLE);
                binding.expectedDeliveryText.setVisibility(View.GONE);
                binding.fastDeliveryText.setText(getContext().getString(R.string.expected_delivery_tomorrow));
                // Only the tomorrow case sets the one-day badge; the today case leaves the badge
                // as it was.
                binding.deliveryBadgeText.setText(getContext().getText(R.string.one_day_delivery));
                binding.deliveryBadgeIcon.setVisibility(View.VISIBLE);
            } else {
                // Any other date is inserted into the expected-delivery string and shown in the
                // plain row instead of the fast row.
                stockText = String.format(getContext().getString(R.string.expected_delivery), tag.getExpDel());
                binding.expectedDeliveryText.setVisibility(View.VISIBLE);
                binding.fastDeliveryLayout.setVisibility(View.GONE);
                binding.expectedDeliveryText.setText(stockText);
            }

            // When express delivery is enabled and the tag is hyperlocal, the express badge
            // overrides the badge above and forces the fast row visible, even when the date branch
            // hid it.
            if (AppUtils.isExpressDeliveryEnabled(AppPreferences.getInstance(this)) && tag.getIs_hyperlocal()) {
                binding.fastDeliveryLayout.setVisibility(View.VISIBLE);
                binding.deliveryBadgeText.setText(getContext().getText(R.string.txt_express_delivery));
                binding.deliveryBadgeText.setVisibility(View.VISIBLE);
                binding.deliveryBadgeIcon.setVisibility(View.VISIBLE);
            }
        }
        if (response != null) {
            String expiryDate = "";
            if (!TextUtils.isEmpty(response.getExpiryDate()))
                expiryDate = DateUtils.getInstance().formatDate(response.getExpiryDate(), "yyyy-MM-dd", "MMM yyyy");
            stockText = expiryDate;
            binding.expiryDate.setText(stockText);
        }

        //Bind entered pincode
        if (tag != null) binding.pincodeText.setText(tag.getPincode());

        // Clears any error message left by onValidationResult or showNonDeliverableMessage.
        binding.deliveryMessage.setVisibility(View.GONE);

        // The picker's upper limit is the smaller of stock and the per-order maximum; for example,
        // stock 4 and a maximum of 10 give 4.
        setupQuantityPicker(viewModel.productDetails.getCartQuantity(), Math.min(viewModel.productDetails.getStockQty(), viewModel.productDetails.getMaxQtyInOrder()), viewModel.productDetails.getMinQtyInOrder(), true);
    }

    @Override
    public void onValidationResult(String pincode, String showPincodeError, String showProductError) {
        ConfigurationResponse configurationResponse = new Gson().fromJson(AppPreferences.getInstance(getContext()).getConfigJson(), ConfigurationResponse.class);
        // On a failed check, the red HTML error replaces both delivery-date rows, expiry reads "no
        // data", and the pincode label shows the product error text.
        binding.deliveryMessage.setVisibility(View.VISIBLE);
        binding.expectedDeliveryText.setVisibility(View.GONE);
        binding.fastDeliveryLayout.setVisibility(View.GONE);
        binding.deliveryMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));

        binding.deliveryMessage.setText(AppUtils.fromHtml(showPincodeError));
        binding.deliveryInfoLayout.setVisibility(View.VISIBLE);
        binding.expiryDate.setText(getContext().getString(R.string.no_data));
        binding.pincodeText.setText(showProductError);
        // The same limits as in onEstimateReceived, but with the picker marked as not
        // pincode-specific.
        setupQuantityPicker(viewModel.productDetails.getCartQuantity(), Math.min(viewModel.productDetails.getStockQty(), viewModel.productDetails.getMaxQtyInOrder()), viewModel.productDetails.getMinQtyInOrder(), false);
    }

    @Override
    public void onPincodeResult(boolean isPincodeNotAvailable) {
        // Visibility follows the argument, while the text, colour and icon are always set to the
        // available state.
        binding.availabilityStatus.setVisibility(isPincodeNotAvailable ? View.VISIBLE : View.GONE);
        binding.availabilityStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
        binding.availabilityStatus.setText(getString(R.string.text_available));
        binding.availabilityStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_green, 0, 0, 0);
    }

    @Override
    public void onPincodeChanged(String pincode) {
    }

    @Override
    public void onPincodeUpdated(boolean isPincodeClear) {
        // Uses the home pincode when set. Otherwise it uses the configured default, and without a
        // configuration or default it uses the string resource.
        String homePincode = AppPreferences.getInstance(getContext()).getHomePincode();
        if (!homePincode.equals("")) {
            binding.pincodeText.setText(homePincode);
        } else {
            String defaultPincode = configurationResponse != null && configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null && configurationResponse.getResult().getConfigDetails().getDefaultHomePincode() != null ? configurationResponse.getResult().getConfigDetails().getDefaultHomePincode() : getContext().getString(R.string.text_mumbai_pin_code);
            binding.pincodeText.setText(defaultPincode);
        }
    }

    /**
     * Same fallback chain as onPincodeUpdated; an empty home pincode means none has been chosen.
     */
    private String getSelectedPincode() {
        String pincode;
        AppPreferences appPreferences = AppPreferences.getInstance(getContext());
        if (!appPreferences.getHomePincode().equals("")) {
            pincode = appPreferences.getHomePincode();
        } else {
            pincode = configurationResponse != null && configurationResponse.getResult() != null &&
                    configurationResponse.getResult().getConfigDetails() != null && configurationResponse.getResult().getConfigDetails().getDefaultHomePincode() != null
                    ? configurationResponse.getResult().getConfigDetails().getDefaultHomePincode() : getContext().getString(R.string.text_mumbai_pin_code);
        }
        return pincode;
    }

    @Override
    public void onViewWishlist() {
        openWishList();
    }

    @Override
    public void onNotifyDismissed() {
        isBottomSheetOpen = false;
    }

    @Override
    public String getProductIdentifier() {
        return viewModel.getProductIdentifier();
    }

    @Override
    public void onRequestSubmitted(String skuid, String cartId, String agreementId) {
        viewModel.submitRequest(skuid, agreementId, cartId);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The superclass result is ignored; the switch alone decides whether the item was handled,
        // and unknown ids return false.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.cart:
                // The cart click is recorded by both trackers before the cart opens.
                AccountManager.getInstance().trackCartClick(false, false, "", true);
                AnalyticsTracker.getInstance().trackEvent(this, "Navigation", "Cart Icon - Product Details", "Product Details Page");
                openCart();
                break;
            case R.id.search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            default:
                return false;
        }
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.default_menu, menu);
        if (AppPreferences.getInstance(this).getCartCount() > 0) {
            // The cart icon is the menu's item at index 1, so default_menu must hold at least two
            // items. The icon is chosen by the stored cart count.
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_cart));
        } else {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_shopping_cart));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        try {
            // Back first walks the product web view's history and finishes the activity only when
            // that history is exhausted.
            if (binding.productContentWebView.canGoBack()) {
                binding.productContentWebView.goBack();
            } else {
                finish();
            }
        } catch (Exception exception) {
            AppLogger.getInstance().logError("ProductDetail_onBackPressed", exception.getMessage(), exception);
        }
    }

    private void bindClickListeners() {
        binding.stickyCartLayout.setOnClickListener(this::onCartButtonClick);
        binding.minQtyKnowMore.setOnClickListener(this::showMinQtyKnowMore);
    }

    private void openProductFromList(int productId, View ignored) {
        // The view is ignored; only the captured value is used.
        openProductDetail(productId);
    }

    @Override
    public void openProductDetail(int productCode) {
        // Opens a new instance of this activity; its readIntentExtras picks up the code from this
        // extra.
        Intent intent = new Intent(this, ProductDetail.class);
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode);
        startActivity(intent);
    }

    @Override
    public void openManufacturerProducts(int manufacturerId, String manufacturerName, String productType) {
        Intent intent = new Intent(this, ProductList.class);
        intent.putExtra("MANUFACTURER_ID", manufacturerId);
        intent.putExtra("MANUFACTURER_NAME", manufacturerName);
        intent.putExtra("PRODUCT_TYPE", productType);
        // CLEAR_TOP reuses an existing product list further down the stack, removing the screens
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public String getAppliedDiscountText(BigDecimal maxDiscount) {
        String value = getString(R.string.text_product_details_applied_default_discount);
        // Inserts the formatted discount followed by the "off" string into the default-discount
        // template.
        return String.format(value, AppUtils.formatDiscount(maxDiscount) + getString(R.string.text_off));
    }

    @Override
    public void updateFrequentlyBoughtItem(int maxDiscount, Integer percentage) {
        if (frequentlyBoughtAdapter != null) frequentlyBoughtAdapter.updateItem(maxDiscount, percentage);
    }

    @Override
    public boolean redirectGuestToSignIn(boolean isFromPrescriptionPageReq) {
        // Returns true for guests after routing them to sign-in, so callers stop their own action.
        boolean isGuestUser = AppPreferences.getInstance(this).isGuestUser();
        if (isGuestUser) {
            Intent intent = new Intent();
            if (isFromPrescriptionPageReq) {
                // The stored code is what readIntentExtras reads back when this screen is later
                // launched with FROM_SIGN_IN.
                AppPreferences.getInstance(this).setPrescriptionProductCode(productCode);
                intent.putExtra("FROM_PDP", isFromPrescriptionPageReq);
            } else {
                //setting guest user state
                MStarProductDetails.getInstance().setNotifyGuestUser(true);
            }
            AppRouter.navigate(getResources().getString(R.string.route_sign_in_activity), intent, this);
        }
        return isGuestUser;
    }

    @Override
    public void onCancelled() {
        // Shows the loader and blocks touches until onProgressHidden runs hideLoader.
        showLoader();
    }

    /** The sheet's continue: sign-in follows, as on the home page. */
    @Override
    public void onPincodeFlowCompleted() {
        openSignIn();
    }

    /** The sheet's pincode check has started. */
    @Override
    public void onLoadingStart() {
        showLoader();
    }

    @Override
    public void onProgressHidden() {
        hideLoader();
    }

    @Override
    public boolean isFromSearch() {
        boolean isFromSearchFlag = false;
        Intent intent = getIntent();
        // Returns false unless the intent carries the IS_FROM_SEARCH extra.
        if (intent != null && intent.getExtras() != null && intent.hasExtra("IS_FROM_SEARCH")) {
            isFromSearchFlag = intent.getBooleanExtra("IS_FROM_SEARCH", false);
        }
        return isFromSearchFlag;
    }

    @Override
    public void restartSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        // NEW_TASK together with CLEAR_TASK replaces the whole task with the sign-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void setVariantContainerVisible(boolean showVariant) {
        binding.variantContainer.setVisibility(showVariant ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openImageGallery(List<String> imagelist) {
        if (imagelist != null && imagelist.size() > 0) {
            // Unlike openImageViewer, the gallery always opens at the first image.
            imageViewer = new ImageViewer.Builder(ProductDetail.this, imagelist).setStartPosition(0).build();
            imageViewer.show();
        }
    }

    @Override
    public void showRxDetails(boolean showRxDetails) {
        binding.rxDetailsLayout.setVisibility(showRxDetails ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage(String tag) {
        SnackbarUtils.showSnackbar(binding.contentLayout, this, tag);
    }

    @Override
    public void showRelatedProducts(FrequentlyBoughtAdapter relatedProductsAdapter) {
        if (relatedProductsAdapter != null) {
            binding.relatedProductsSection.title.setText(viewModel.getRelatedProductsTitle());
            binding.relatedProductsSection.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            binding.relatedProductsSection.recyclerView.setAdapter(relatedProductsAdapter);
            binding.relatedProductsSection.container.setVisibility(View.VISIBLE);
            // Refreshes the adapter after it is attached so its current list is drawn.
            relatedProductsAdapter.notifyDataSetChanged();
        } else {
            binding.relatedProductsSection.container.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFrequentlyBought(List<MStarProductDetails> frequentlyBoughtProductList) {
        ConfigurationResponse configurationResponse = new Gson().fromJson(AppPreferences.getInstance(this).getConfigJson(), ConfigurationResponse.class);
        // An empty or null list hides both the combo and frequently-bought sections, whatever the
        // configuration says.
        if (frequentlyBoughtProductList == null || frequentlyBoughtProductList.isEmpty()) {
            binding.comboSection.container.setVisibility(View.GONE);
            binding.frequentlyBoughtSection.container.setVisibility(View.GONE);
            return;
        }
        if (configurationResponse != null && configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null
                && configurationResponse.getResult().getConfigDetails().getProductDetailsFlags() != null
                && configurationResponse.getResult().getConfigDetails().getProductDetailsFlags().isIndividualBundleEnable()) {
            // Copies the list so that removing the current product does not change the caller's
            // list. The removal relies on the product's equals, and the combo below still gets the
            // full list.
            List<MStarProductDetails> frequentlyBought = new ArrayList<>(frequentlyBoughtProductList);
            frequentlyBought.remove(viewModel.productDetails);
            frequentlyBoughtAdapter = new FrequentlyBoughtAdapter(frequentlyBought, this);
            binding.frequentlyBoughtSection.title.setText(viewModel.getFrequentlyBoughtTitle());
            binding.frequentlyBoughtSection.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            binding.frequentlyBoughtSection.recyclerView.setAdapter(frequentlyBoughtAdapter);
            binding.frequentlyBoughtSection.container.setVisibility(View.VISIBLE);
        } else {
            binding.frequentlyBoughtSection.container.setVisibility(View.GONE);
        }

        if (configurationResponse != null && configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null
                && configurationResponse.getResult().getConfigDetails().getProductDetailsFlags() != null
                && configurationResponse.getResult().getConfigDetails().getProductDetailsFlags().isComboEnable()) {
            ComboAdapter comboAdapter = new ComboAdapter(frequentlyBoughtProductList, this, this);
            // The combo total and description come from the view model, and the button adds the
            // whole combo.
            binding.comboSection.comboTotal.setText(String.valueOf(viewModel.getComboTotal()));
            binding.comboSection.comboDescription.setText(viewModel.getComboDescription());
            binding.comboSection.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            binding.comboSection.recyclerView.setAdapter(comboAdapter);
            binding.comboSection.addComboButton.setOnClickListener(this::onComboClick);
            binding.comboSection.container.setVisibility(View.VISIBLE);
        } else {
            binding.comboSection.container.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSnackbar(boolean isForActionSnackbar, String message, int actionStringId,
                   int messageStringId, @Nullable Object tag) {
        // LENGTH_INDEFINITE keeps the bar up until its action or a newer snackbar dismisses it. A
        // null message falls back to the string id.
        snackbar = Snackbar.make(binding.rootLayout, message == null ? getString(messageStringId) : message, Snackbar.LENGTH_INDEFINITE);
        // Non-action snackbars get empty action text and no listener.
        snackbar.setAction(isForActionSnackbar ? getString(actionStringId) : "", isForActionSnackbar ? createActionClickListener(tag, actionStringId) : null);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkBlueGrey));
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorMediumPink));
        snackbar.show();
    }

    private View.OnClickListener createActionClickListener(@Nullable Object tag, int actionStringId) {
        return view -> handleSnackbarAction(actionStringId, view);
    }

    private void handleSnackbarAction(int actionStringId, View view) {
        // Any action dismisses the bar, but only the view-cart action also navigates.
        snackbar.dismiss();
        if (actionStringId == R.string.text_view_cart) {
            AnalyticsTracker.getInstance().trackEvent(this, "Navigation", "View Cart - Product Details", "Product Details Page");
            openCart();
        }
    }

    @Override
    public void onVariantLoading(boolean isLoading) {
        // While loading, content is hidden unless the load came from a variant choice. For
        // example, a first load hides the content, and a variant switch keeps it visible.
        binding.contentLayout.setVisibility(isLoading && !isFromVariant ? View.GONE : View.VISIBLE);
        if (isLoading) {
            // The picker is removed during loading and built again by the next setupQuantityPicker
            // call.
            binding.quantityPickerContainer.removeAllViews();
        }
    }

    private void onComboClick(View ignored) {
        viewModel.addComboToCart();
    }

    private void onCartButtonClick(View ignored) {
        openCart();
    }

    private void openCart() {
        // productCode takes the loaded product's code, or 0 when nothing is loaded, before the
        // cart opens.
        if (viewModel != null && viewModel.productDetails != null) {
            productCode = viewModel.productDetails.getProductCode();
        } else {
            productCode = 0;
        }
        startActivity(new Intent(this, MStarCartActivity.class));
    }

    private void openWishList() {
        startActivity(new Intent(this, WishListActivity.class));
    }

    public void onViewAll(View view) {
        Intent intent = new Intent();
        // People-also-viewed and alternate-salt lists use different extras. The casts require the
        // returned lists to be Serializable, or they throw ClassCastException.
        if (viewModel.isPeopleAlsoViewed()) {
            intent.putExtra("PEOPLE_ALSO_VIEWED", "PEOPLE_ALSO_VIEWED");
            intent.putExtra("CATEGORY_NAME", getString(R.string.text_people_also_viewed));
            intent.putExtra("PEOPLE_ALSO_VIEWED_LIST", (Serializable) viewModel.getPeopleAlsoViewedList());
        } else {
            intent.putExtra("ALTERNATE_SALT", "ALTERNATE_SALT");
            intent.putExtra("ALTERNATE_SALT_FACET_FILTER_QUERY", viewModel.getAlternateSaltFacetFilterQuery());
            intent.putExtra("ALTERNATE_SALT_FILTER_QUERY", viewModel.getAlternateSaltFilterQuery());
            intent.putExtra("ALTERNATE_SALT_PRODUCT_CODE", viewModel.getAlternateSaltProductCode());
            intent.putExtra("ALTERNATE_SALT_LIST", (Serializable) viewModel.getAlternateSaltList());
        }
        AppRouter.navigate(view.getContext().getResources().getString(R.string.route_product_list), intent, view.getContext());
    }

    @Override
    public void openPrimeMembership() {
        AppRouter.navigate(getString(R.string.route_prime_membership_activity), this);
    }

    @Override
    public void showProductTag(String tagMessage) {
        // The tag layout is always shown; its text appears only for a non-empty message.
        binding.productTagLayout.setVisibility(View.VISIBLE);
        if (tagMessage != null && !tagMessage.isEmpty()) {
            binding.productTagText.setText(tagMessage);
            binding.productTagText.setVisibility(View.VISIBLE);
        } else {
            binding.productTagText.setVisibility(View.GONE);
        }
    }

    @Override
    public void updatePrimeContent(boolean isPrimeUser, ConfigurationResponse configurationResponse) {
        // A true result from isPrimeContentDisabled shows the prime layout, and false hides it.
        if (isPrimeContentDisabled(isPrimeUser,configurationResponse)){
            binding.primeContentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.primeContentLayout.setVisibility(View.GONE);
        }
    }

    private boolean isPrimeContentDisabled(boolean isPrimeUser,ConfigurationResponse configurationResponse){
        // With an expired membership, the content goes to users flagged as prime who are not
        // current members when the expired-user option is enabled. Otherwise it goes to non-prime
        // non-members when the non-prime option is enabled.
        if (AddressUtils.isPrimeExpired()){
            return isPrimeUser && !AddressUtils.isPrimeMember() && configurationResponse != null &&
                    configurationResponse.getResult() != null &&
                    configurationResponse.getResult().getConfigDetails() != null &&
                    configurationResponse.getResult().getConfigDetails().getPrimeConfig() != null &&
                    configurationResponse.getResult().getConfigDetails().getPrimeConfig().getFirstMembershipConfig() != null &&
                    configurationResponse.getResult().getConfigDetails().getPrimeConfig().getFirstMembershipConfig().getExpiredPrimeUser() != null &&
                    configurationResponse.getResult().getConfigDetails().getPrimeConfig().getFirstMembershipConfig().getExpiredPrimeUser().getContentOnPdp() != null &&
                    configurationResponse.getResult().getConfigDetails().getPrimeConfig().getFirstMembershipConfig().getExpiredPrimeUser().getContentOnPdp().getEnabled();
        } else {
            return !isPrimeUser && !AddressUtils.isPrimeMember() && configurationResponse != null &&
                    configurationResponse.getResult() != null &&
                    configurationResponse.getResult().getConfigDetails() != null &&
                    configurationResponse.getResult().getConfigDetails().getPrimeConfig() != null &&
                    configurationResponse.getResult().getConfigDetails().getPrimeConfig().getFirstMembershipConfig() != null &&
                    configurationResponse.getResult().getConfigDetails().getPrimeConfig().getFirstMembershipConfig().getNonPrimeUser() != null &&
                    configurationResponse.getResult().getConfigDetails().getPrimeConfig().getFirstMembershipConfig().getNonPrimeUser().getContentOnPdp() != null &&
                    configurationResponse.getResult().getConfigDetails().getPrimeConfig().getFirstMembershipConfig().getNonPrimeUser().getContentOnPdp().isEnabled();
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // The explicit product-code extra wins; the stored prescription code is used only when
            // the activity is reopened with FROM_SIGN_IN.
            if (intent.hasExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE")) {
                productCode = intent.getIntExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", 0);
            } else if (intent.hasExtra("FROM_SIGN_IN")) {
            productCode = AppPreferences.getInstance(this).getPrescriptionProductCode();
            }

            if (intent.hasExtra("PAGE_TITLE_KEY")) {
                pageName = intent.getStringExtra("PAGE_TITLE_KEY");
            } else {
                // Without a page title, the first path parameter can overwrite any code set above.
                readProductCodeFromPath(intent);
            }
        }
    }

    private void readProductCodeFromPath(Intent intent) {
        if (intent.hasExtra("extraPathParams")) {
            ArrayList<String> paramList = (ArrayList<String>) intent.getExtras().get("extraPathParams");
            // The first path segment is parsed as an int. A non-numeric value throws
            // NumberFormatException, which onCreate's catch only logs.
            if (paramList != null && paramList.size() > 0) productCode = Integer.parseInt(paramList.get(0));
        }
    }

    private class AlgoliaResponseObserver implements Observer<MstarAlgoliaResponse> {
        @Override
        public void onChanged(MstarAlgoliaResponse algoliaResponse) {
            // Each new search response goes to the view model and is then rebound so the layout
            // reflects it.
            viewModel.onAlgoliaResponse(algoliaResponse);
            binding.setViewModel(viewModel);
        }
    }

    private void showMinQtyKnowMore(View parent) {
        // Without a know-more entry in the configuration, tapping does nothing; otherwise the
        // header and description are shown as HTML.
        if (configurationResponse != null && configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null && configurationResponse.getResult().getConfigDetails().getMinQtyKnowMore() != null) {
            Fragment fragment = new FreeDoctorConsultationFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFreeConsultation", false);
            bundle.putBoolean("isHtml", true);
            bundle.putString("messageTitle", configurationResponse.getResult().getConfigDetails().getMinQtyKnowMore().getHeader());
            bundle.putString("messageText", configurationResponse.getResult().getConfigDetails().getMinQtyKnowMore().getDescription());
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(fragment, "MinQtyKnowMore").commit();
        }
    }

    private void setupThumbnails(List<String> images, RecyclerView thumbnailsRecyclerView) {
        if (images != null && images.size() > 0) {
            BannerAdapter bannerAdapter = new BannerAdapter(this, null, images, true, this);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thumbnailsRecyclerView.getLayoutParams();
            // The height is the screen width divided by 2.5, truncated; for example, 1080 gives
            // 432.
            layoutParams.height = (int) (viewModel.getScreenWidth() / 2.5);
            thumbnailsRecyclerView.setLayoutParams(layoutParams);
            thumbnailsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            // The old decoration at index 0 is removed first so that repeated calls do not stack
            // spacing. A new one is added only for more than one image.
            if (thumbnailsRecyclerView.getItemDecorationCount() > 0)
                thumbnailsRecyclerView.removeItemDecorationAt(0);
            if (images.size() > 1)
                thumbnailsRecyclerView.addItemDecoration(new ItemSpacingDecoration(ContextCompat.getColor(getContext(), in.dortarix.hypersdk.R.color.colorAccent), ContextCompat.getColor(getContext(), R.color.colorSecondary)), 0);
            thumbnailsRecyclerView.setAdapter(bannerAdapter);
            AppUtils.configureRecyclerView(thumbnailsRecyclerView);
        }
    }

    @Override
    public void setFromVariant(boolean fromVariant) {
        isFromVariant = fromVariant;
    }

    @Override
    public void showNonDeliverableMessage() {
        binding.deliveryMessage.setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        ConfigurationResponse configurationResponse = gson.fromJson(AppPreferences.getInstance(getContext()).getConfigJson(), ConfigurationResponse.class);
        // The message and text colour come from the configuration; without that entry, the message
        // row is shown with whatever text it held.
        NotifyMsgForNonDeliveryCodes notifyMsgForNonDeliveryCodes = configurationResponse != null && configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null
                ? configurationResponse.getResult().getConfigDetails().getNotifyMsgForNonDeliveryCodes() : null;
        if (notifyMsgForNonDeliveryCodes != null) {
            binding.deliveryMessage.setText(notifyMsgForNonDeliveryCodes.getNotifyMsg());
            binding.deliveryMessage.setTextColor(Color.parseColor(notifyMsgForNonDeliveryCodes.getTextColour()));
        }

        binding.deliveryInfoLayout.setVisibility(View.VISIBLE);
        binding.pincodeText.setText(getSelectedPincode());
        binding.expiryDate.setText(getContext().getString(R.string.no_data));

        //Hide expected delivery layout
        if (viewModel.isDeliveryCheckEnabled()) {
            binding.expectedDeliveryLayout.setVisibility(View.GONE);
        }

        setupQuantityPicker(viewModel.productDetails.getCartQuantity(), Math.min(viewModel.productDetails.getStockQty(), viewModel.productDetails.getMaxQtyInOrder()), viewModel.productDetails.getMinQtyInOrder(), true);
    }

    private void animateStickyCart(boolean isProductAddedInCart) {
        // Animates only a real change: visible while not in the cart hides the bar, and gone while
        // in the cart shows it. Any other state, including INVISIBLE, is left untouched.
        if ((binding.stickyCartLayout.getVisibility() == View.VISIBLE && !isProductAddedInCart) || (binding.stickyCartLayout.getVisibility() == View.GONE && isProductAddedInCart)) {
            Transition transition = new Slide(Gravity.BOTTOM);
            transition.setDuration(800);
            transition.addTarget(binding.stickyCartLayout);
            // The transition must begin before the visibility change below, or the change is not
            // animated. Only the sticky bar slides, from the bottom over 800 ms.
            TransitionManager.beginDelayedTransition(binding.rootLayout, transition);
            binding.stickyCartLayout.setVisibility(isProductAddedInCart ? View.VISIBLE : View.GONE);
        }
    }
}
