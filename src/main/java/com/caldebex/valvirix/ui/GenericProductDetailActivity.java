/*
 * Shows a generic-medicine product screen. onCreate reads a product code from the launching
 * intent, then builds the view model with that code and the shared preferences and binds it to the
 * layout. The view model drives the screen through the listener methods here: loader, messages,
 * content and placeholder visibility, the generic product list, the quantity picker and the
 * tooltip. ProductDetailObserver hands each JSON string from the view model's live data back to
 * it, rebinds the layout and reveals the product sections. Picker callbacks feed the view model's
 * cart calls, and onResume asks the view model to refresh every time the screen returns.
 */
package com.caldebex.valvirix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CaldeBex.Valvirix.R;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.utils.Tooltip;
import com.obretia.valvirix.base.widget.CustomNumberPicker;

import viewmodel.GenericProductDetailViewModel;
import viewmodel.GenericProductDetailViewModel.GenericProductDetailListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.AppUtils;
import base.FontUtils;

import state.AnalyticsTracker;
import utils.AppPreferences;
import utils.NetworkUtils;

import com.obretia.valvirix.base.view.SnackbarUtils;

import adapter.GenericProductAdapter;

import listener.ProductDetailEventListener;

import databinding.GenericProductDetailBinding;

public class GenericProductDetailActivity extends BaseViewModelActivity<GenericProductDetailViewModel> implements
        GenericProductDetailListener, ProductDetailEventListener {

    /**
     * Width given to every tooltip built by showTooltip; the height wraps the text instead.
     */
    private static final int TOOLTIP_WIDTH = 350;
    private AppPreferences basePreference;
    private GenericProductDetailBinding binding;
    private GenericProductAdapter adapter;
    private GenericProductDetailViewModel viewModel;
    /**
     * Starts collapsed; toggleDescription flips it and uses it to pick which description view and
     * arrow image to show.
     */
    private boolean isExpanded = false;
    /**
     * Stays 0 when the intent has neither a product-code extra nor a parsable path parameter, and
     * is read by createViewModel, so it must be set before that call.
     */
    private int productCode;
    /**
     * Kept from onCreateOptionsMenu so the observer can refresh the cart icon later; null until
     * the menu has been created.
     */
    private Menu menu;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must exist before either toolbar setup, since both read views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_generic_product_details);
        setupToolbar(binding.toolbar);
        setupToolbar();
        // Order matters: productCode and basePreference are both passed to viewModel.init inside
        // createViewModel, so they must be set first.
        readProductCodeFromIntent();

        basePreference = AppPreferences.getInstance(this);
        binding.setViewModel(createViewModel());
    }

    /**
     * Prefers the integer PRODUCT_CODE extra, otherwise takes the first entry of the
     * extraPathParams list. A list holding "1234" yields 1234, an empty or null list parses "0",
     * and a non-numeric entry such as "abc" falls back to 0.
     */
    private void readProductCodeFromIntent() {
        if (getIntent() != null && getIntent().hasExtra("PRODUCT_CODE")) {
            productCode = getIntent().getIntExtra("PRODUCT_CODE", 0);
        } else if (getIntent().hasExtra("extraPathParams")) {
            // Deep links carry the product code as the first path parameter
            ArrayList<String> pathParams = (ArrayList<String>) getIntent().getExtras().get("extraPathParams");
            try {
                productCode = Integer.parseInt(pathParams != null && pathParams.size() > 0 ? pathParams.get(0) : "0");
            } catch (NumberFormatException e) {
                productCode = 0;
            }
        }
    }

    /**
     * Gives the collapsing toolbar the generic-medicines title and the same bold font when
     * expanded and when collapsed, with a separate text style for each state.
     */
    private void setupToolbar() {
        binding.collapsingToolbar.setTitle(getString(R.string.string_generic_meds_title));
        binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandTitleTextStyle);
        binding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapseTitleTextStyle);
        binding.collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
        binding.collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.default_menu, menu);

        // Item index 1 of the default menu gets the cart icon chosen by the stored cart count.
        if (AppPreferences.getInstance(this).getCartCount() > 0) {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this,
                    AppPreferences.getInstance(this).getCartCount() > 0 ? R.drawable.ic_cart :
                    R.drawable.ic_shopping_cart));
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The super call runs first but its result is ignored; home, cart and search are handled here
     * and return true, and anything else returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.cart:
                // Logs the cart tap before leaving the screen.
                AnalyticsTracker.getInstance().trackEvent(this, "Navigation", "Cart Icon - Product Details",
                        "Product Details Page");
                openCart();
                return true;
            case R.id.search:
                openSearch();
                return true;
            default:
                break;
        }
        return false;
    }

    private void openSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        // Tells the search screen it was opened from this generic page.
        intent.putExtra("IS_FROM_GENERIC", true);
        startActivity(intent);
    }

    private void openCart() {
        startActivity(new Intent(this, MStarCartActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first resume right after onCreate has
        // created viewModel.
        viewModel.refresh();
    }

    @Override
    public void hideLoader() {
        dismissProgress();
    }

    @Override
    public void showLoader() {
        showProgress(this);
    }

    @Override
    public void showTooltip(String message) {
        new Tooltip.Builder(this)
                .anchorView(binding.tooltipAnchor)
                .text(message)
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(true)
                .height(RelativeLayout.LayoutParams.WRAP_CONTENT)
                .width(TOOLTIP_WIDTH)
                .build()
                .show();
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    /**
     * Builds a fresh number picker with the given range and starting value, with this activity as
     * its listener. Clearing the container first keeps only one picker on screen.
     */
    @Override
    public void showQuantityPicker(int quantity, int minimum, int maximum) {
        CustomNumberPicker.Builder numberPicker = new CustomNumberPicker.Builder();
        numberPicker.setContext(this);
        numberPicker.setMinValue(minimum);
        numberPicker.setMaxValue(maximum);
        numberPicker.setValue(quantity);
        numberPicker.setListener(this);
        numberPicker.setSize(CustomNumberPicker.Size.MEDIUM);
        binding.quantityPickerContainer.removeAllViews();
        binding.quantityPickerContainer.addView(numberPicker.build());
    }

    @Override
    public void showMessage(int id, String message) {
        // A positive resource id wins over the text. Otherwise the text is shown, and null or
        // empty text becomes an empty string, so showMaxLimitMessage's id with null shows the
        // resource string.
        SnackbarUtils.show(binding.rootLayout, this, id > 0 ? getString(id) : TextUtils.isEmpty(message) ? "" : message);
    }

    @Override
    public void showContent(boolean show) {
        binding.contentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.noNetworkView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * The map is not read; the view model's current productDetails is updated to the picked
     * quantity, with false as the second argument.
     */
    @Override
    public void onUpdateCart(Map<String, String> data, int quantity) {
        viewModel.updateCart(viewModel.productDetails, false, quantity);
    }

    @Override
    public void showPlaceholder(boolean show) {
        // The placeholder and the content always take opposite visibility.
        binding.contentLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.placeholderView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void closeKeyboard() {
        AppUtils.hideKeyboard(this, binding.getRoot());
    }

    @Override
    public void hideSubstitutes() {
        binding.substituteTitle.setVisibility(View.GONE);
        binding.substituteLayout.setVisibility(View.GONE);
    }

    /**
     * A non-empty list shows the list and its title, and each call builds a new vertical adapter
     * on the given view model. A null or empty list hides both and shows the empty view instead.
     */
    @Override
    public void setGenericProducts(List<MStarProductDetails> hit, GenericProductDetailViewModel viewModel) {
        if (hit != null && hit.size() > 0 && !hit.isEmpty()) {
            binding.genericProductList.setVisibility(View.VISIBLE);
            binding.genericProductTitle.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            adapter = new GenericProductAdapter(hit, viewModel);
            binding.genericProductList.setLayoutManager(new LinearLayoutManager(this,
                    RecyclerView.VERTICAL, false));
            binding.genericProductList.setAdapter(adapter);

        } else {
            binding.genericProductList.setVisibility(View.GONE);
            binding.genericProductTitle.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPickerCancelled() {
        closeKeyboard();

    }

    /**
     * Same shape as onUpdateCart, but adds the current productDetails to the cart with the picked
     * quantity.
     */
    @Override
    public void onAddToCart(Map<String, String> data, int quantity) {
        viewModel.addToCart(viewModel.productDetails, false, quantity);
    }

    @Override
    public void showMaxLimitMessage() {
        showMessage(R.string.text_medicine_max_limit, null);
    }

    /**
     * Opens the regular product detail screen for the tapped product code.
     */
    @Override
    public void openProductDetail(int productCode) {
        Intent intent = new Intent(this, ProductDetail.class);
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode);
        startActivity(intent);
    }

    /**
     * Does nothing until setGenericProducts has created an adapter.
     */
    @Override
    public void updateProductQuantity(int id, int nQ) {
        if (adapter != null) {
            adapter.updateQuantity(id, nQ);
        }
    }

    /**
     * Expanding rotates both arrows by -15, hides the truncated text, shows the full text and sets
     * the reversed read-more image. Collapsing rotates them by 15 and restores the truncated view.
     */
    @Override
    public void toggleDescription() {
        if (isExpanded) {
            isExpanded = false;
            AppUtils.animateRotation(binding.descriptionArrow,15, 500);
            AppUtils.animateRotation(binding.headerArrow,15, 500);
            binding.fullDescriptionText.setVisibility(View.GONE);
            binding.descriptionText.setVisibility(View.VISIBLE);
            binding.readMoreArrow.setImageResource(R.drawable.ic_down_arrow);
        } else {
            isExpanded = true;
            AppUtils.animateRotation(binding.descriptionArrow,-15, 500);
            AppUtils.animateRotation(binding.headerArrow,-15, 500);
            binding.descriptionText.setVisibility(View.GONE);
            binding.fullDescriptionText.setVisibility(View.VISIBLE);
            binding.readMoreArrow.setImageResource(R.drawable.ic_down_arrow_reverse);
        }
    }

    /**
     * Also wires ProductDetailObserver to the view model's product JSON and hides the product
     * header, info and footer until the first response arrives.
     */
    protected GenericProductDetailViewModel createViewModel() {
        viewModel = new ViewModelProvider(this).get(GenericProductDetailViewModel.class);
        viewModel.init(basePreference, this, productCode);
        viewModel.getProductDetailLiveData().observe(this, new ProductDetailObserver());

        setProductContentVisible(false);
        return viewModel;
    }

    /**
     * Only showing the sections triggers the read-more check, because the description must be laid
     * out before its ellipsis can be measured.
     */
    private void setProductContentVisible(boolean isVisible) {
        binding.productHeader.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.productInfo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.productFooter.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            updateReadMoreVisibility();
        }
    }

    public void updateReadMoreVisibility() {
        // The listener removes itself once the layout is available, so each call checks once.
        // Returning true lets the draw go ahead.
        binding.descriptionText.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Show the read-more arrow only while the last line is ellipsized
                        Layout l = binding.descriptionText.getLayout();
                        // getLayout is null before the first layout pass, so the listener stays
                        // attached until a later draw finds a layout.
                        if (l != null) {
                            binding.descriptionText.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lines = l.getLineCount();
                            // Empty text has zero lines, and index lines - 1 would then be -1.
                            // Example: with 3 laid-out lines and 20 characters ellipsized on line
                            // index 2, the arrow becomes visible.
                            if (lines > 0)
                                binding.readMoreArrow.setVisibility(l.getEllipsisCount(
                                        lines - 1) > 0 ? View.VISIBLE : View.GONE);
                        }
                        return true;
                    }
                });
    }

    /**
     * Each JSON string is parsed by the view model and the layout is rebound. When a display name
     * exists the view is logged as a "Generic-" screen view, and then the product sections are
     * revealed.
     */
    private class ProductDetailObserver implements Observer<String> {

        @Override
        public void onChanged(String srchRsltJson) {
            viewModel.onProductDetailResponse(srchRsltJson);
            binding.setViewModel(viewModel);
            if (viewModel.productDetails != null &&
                    viewModel.productDetails.getDisplayName() != null) {
                AnalyticsTracker.getInstance().trackScreenView(GenericProductDetailActivity.this,
                        "Generic-" + viewModel.productDetails.getDisplayName());
            }
            setProductContentVisible(true);
            // The menu may not exist yet; when it does, the cart icon is reset from the stored
            // count so it matches the current cart.
            if (menu != null) {
                menu.getItem(1).setIcon(ContextCompat.getDrawable(getBaseContext(),
                        basePreference.getCartCount() > 0 ? R.drawable.ic_cart :
                                R.drawable.ic_shopping_cart));
            }
        }
    }
}
