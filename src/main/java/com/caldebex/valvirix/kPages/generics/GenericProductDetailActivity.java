/*
 * Shows the generic alternatives for a product. onCreate inflates the data-binding layout, sets up
 * both toolbars, reads the product code from the intent and wires the click handlers.
 * initViewModel then connects the cart helper's loading and error states, fetches the cart and
 * requests generics for productCode. When the observed result arrives, onGenericsDataAvailable
 * fills the list, binds the view model, hides an empty description section, builds the number
 * picker and reveals the content. The description card toggles between short and full text, and
 * the expand arrow appears only when the short text is cut off.
 */
package com.caldebex.valvirix.kPages.generics;

import common.AppStyles;
import common.DrawableRes;
import common.ErrorStrings;
import common.FontUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import models.ProductDetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.valvirix.kModels.GenericMedicinesResult;
import com.caldebex.valvirix.ui.ProductDetail;
import com.caldebex.valvirix.kPages.search.SearchActivity;
import com.caldebex.valvirix.kViews.CustomNumberPickerWithLiveData;
import com.caldebex.valvirix.ui.MStarCartActivity;
import com.obretia.valvirix.base.utils.SnackBar;

import base.BaseActivity;
import base.ToolbarHelper;

import adapters.GenericAdapter;

import viewmodels.GenericProductDetailViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import resources.AppColors;
import resources.IconRes;
import resources.IdResources;
import resources.LayoutResources;
import resources.MenuResources;

import bindings.GenericProductDetailBinding;

import cart.CartHelper;

import widgets.PickerSize;

import utils.ViewUtils;

import preferences.AppPreferences;

public final class GenericProductDetailActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    private static final int TOOLTIP_WIDTH = 350;
    /**
     * Assigned once in onCreate. Every method below reads it through a null check that throws
     * UninitializedPropertyAccessException, so a call made before onCreate fails with that error
     * and not with a plain NullPointerException.
     */
    private GenericProductDetailBinding binding;
    /**
     * Stays 0 unless the intent carries a usable code; in that case 0 is passed to fetchGenerics
     * and to the branded-product navigation.
     */
    private int productCode;
    /**
     * SYNCHRONIZED mode runs the Koin lookup once, under a lock, on the first getValue; later
     * reads return the same instance.
     */
    private final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, null, null));
    private final Lazy carHelper = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new CarHelperInitializer(this, null, null));
    /**
     * True while the full description is shown; toggleExpanded flips it and uses it to pick the
     * arrow icon and the slide direction.
     */
    private boolean isExpanded = false;

    private final void bindClickListeners() {
        GenericProductDetailBinding genericProductDetailBinding = this.binding;
        if (genericProductDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding = null;
        }
        // The lambdas read getViewModel().getShareText() and productCode when tapped, not when
        // bound, so values that change after onCreate are still picked up.
        genericProductDetailBinding.expandArrow.setOnClickListener(v -> toggleExpanded());
        genericProductDetailBinding.infoButton.setOnClickListener(v -> showAddToCartSnackBar(getViewModel().getShareText()));
        genericProductDetailBinding.brandedProductView.setOnClickListener(v -> navigateToProductDetailPage(productCode));
    }

    private final CartHelper getCarHelper() {
        return (CartHelper) this.carHelper.getValue();
    }

    private final GenericProductDetailViewModel getViewModel() {
        return (GenericProductDetailViewModel) this.viewModel.getValue();
    }

    /**
     * Called only when the description is null or empty, so no title or divider sits above a blank
     * section.
     */
    private final void hideOptionalViews() {
        GenericProductDetailBinding genericProductDetailBinding = this.binding;
        GenericProductDetailBinding genericProductDetailBinding2 = null;
        if (genericProductDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding = null;
        }
        genericProductDetailBinding.descriptionTitle.setVisibility(View.GONE);
        GenericProductDetailBinding genericProductDetailBinding3 = this.binding;
        if (genericProductDetailBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            genericProductDetailBinding2 = genericProductDetailBinding3;
        }
        genericProductDetailBinding2.descriptionDivider.setVisibility(View.GONE);
    }

    private final void setupCollapsingToolbar() {
        GenericProductDetailBinding genericProductDetailBinding = this.binding;
        if (genericProductDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding = null;
        }
        genericProductDetailBinding.collapsingToolbar.setTitle(getString(ErrorStrings.string_generic_meds_title));
        genericProductDetailBinding.collapsingToolbar.setExpandedTitleTextAppearance(AppStyles.ExpandTitleTextStyle);
        genericProductDetailBinding.collapsingToolbar.setCollapsedTitleTextAppearance(AppStyles.CollapseTitleTextStyle);
        // Both title states use the same Lato Bold font; only the text appearances differ between
        // the expanded and collapsed states.
        genericProductDetailBinding.collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
        genericProductDetailBinding.collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
    }

    /**
     * An int PRODUCT_CODE extra takes precedence. Otherwise the first extraPathParams entry is
     * parsed, so "123" gives 123. An empty or null list gives 0, and so does a non-numeric
     * entry. With neither extra present, productCode keeps its default of 0.
     */
    private final void readProductCodeFromIntent() {
        if (getIntent() != null && getIntent().hasExtra("PRODUCT_CODE")) {
            this.productCode = getIntent().getIntExtra("PRODUCT_CODE", 0);
        } else if (getIntent().hasExtra("extraPathParams")) {
            String firstProductCode = "0";
            ArrayList<String> extraPathParams = getIntent().getStringArrayListExtra("extraPathParams");
            if (extraPathParams != null && extraPathParams.size() > 0) {
                String firstPathParam = extraPathParams.get(0);
                // A null first entry makes this check throw instead of falling back to "0"; only a
                // null or empty list keeps the default.
                Intrinsics.checkNotNullExpressionValue(firstPathParam, "get(...)");
                firstProductCode = firstPathParam;
            }
            // Parsing also runs when the default "0" is kept, which yields 0. An entry such as
            // "12a", or one beyond int range, throws NumberFormatException, which is caught here.
            try {
                this.productCode = Integer.parseInt(firstProductCode);
            } catch (NumberFormatException e) {
                this.productCode = 0;
            }
        }
    }

    private final void openSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        // Marks the search as opened from this page.
        intent.putExtra("IS_FROM_GENERIC", true);
        startActivity(intent);
    }

    @Override
    public void showNetworkError(boolean visible) {
        // Shows the network error view and hides the scroll content, or the reverse, so exactly
        // one of the two is visible; the API error view is not touched.
        GenericProductDetailBinding genericProductDetailBinding = this.binding;
        GenericProductDetailBinding genericProductDetailBinding2 = null;
        if (genericProductDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding = null;
        }
        NestedScrollView nestedScrollView = genericProductDetailBinding.productSvView;
        Intrinsics.checkNotNullExpressionValue(nestedScrollView, "productSvView");
        ViewUtils.setVisible(nestedScrollView, !visible);
        GenericProductDetailBinding genericProductDetailBinding3 = this.binding;
        if (genericProductDetailBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            genericProductDetailBinding2 = genericProductDetailBinding3;
        }
        View view = genericProductDetailBinding2.cartNetworkErrorView;
        Intrinsics.checkNotNullExpressionValue(view, "cartNetworkErrorView");
        ViewUtils.setVisible(view, visible);
    }

    @Override
    protected void initViewModel() {
        GenericProductDetailViewModel viewModel = getViewModel();
        GenericProductDetailBinding genericProductDetailBinding = this.binding;
        if (genericProductDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding = null;
        }
        ProgressBar progressBar = genericProductDetailBinding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        // bindViewModel receives the cart helper's loading and error states, not states from the
        // generics view model, along with this page's progress bar.
        bindViewModel(viewModel, progressBar, getCarHelper().getLoadingState(), getCarHelper().getErrorState());
        // The listener is registered before fetchCart is called, so messages the cart helper
        // reports through it reach showSnackBar on this activity.
        getCarHelper().setSnackBarListener(new SnackBarFunction(this));
        getCarHelper().fetchCart();
        // Each emitted result goes to onGenericsDataAvailable through GenericsDataFunction, and is
        // tied to this activity's lifecycle.
        getViewModel().getGenericsData().observe(this, new FunctionObserver(new GenericsDataFunction(this)));
        // Uses productCode as read from the intent; with no usable code, 0 is requested.
        getViewModel().fetchGenerics(productCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated and bound first because every later step in onCreate reads
        // this.binding.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, LayoutResources.activity_generic_product_details);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        GenericProductDetailBinding binding = (GenericProductDetailBinding) contentView;
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ToolbarHelper.setUpToolbar$default(this, binding.toolbar, null, null, 6, null);
        setupCollapsingToolbar();
        readProductCodeFromIntent();
        bindClickListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater menuInflater = getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "getMenuInflater(...)");
        menuInflater.inflate(MenuResources.default_menu, menu);
        // Item index 1 of default_menu gets the cart icon when the stored cart count is above 0;
        // at 0 it keeps the icon from the menu resource.
        if (AppPreferences.getInstance(this).getCartCount() > 0) {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this, AppPreferences.getInstance(this).getCartCount() > 0 ? DrawableRes.ic_cart : DrawableRes.ic_shopping_cart));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The superclass result is discarded; the return value reflects only the three ids checked
        // here, so any other item returns false.
        super.onOptionsItemSelected(item);
        boolean handled = false;
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else if (item.getItemId() == IdResources.cart) {
            getAnalyticsHelper().trackEvent("Navigation", "Cart Icon - Product Details", "Product Details Page");
            openCart();
            handled = true;
        } else if (item.getItemId() == IdResources.search) {
            openSearch();
            handled = true;
        }
        return handled;
    }

    @Override
    public void showApiError(boolean visible) {
        // Toggles the same way as showNetworkError but with the API error view; the network error
        // view is not changed.
        GenericProductDetailBinding genericProductDetailBinding = this.binding;
        GenericProductDetailBinding genericProductDetailBinding2 = null;
        if (genericProductDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding = null;
        }
        NestedScrollView nestedScrollView = genericProductDetailBinding.productSvView;
        Intrinsics.checkNotNullExpressionValue(nestedScrollView, "productSvView");
        ViewUtils.setVisible(nestedScrollView, !visible);
        GenericProductDetailBinding genericProductDetailBinding3 = this.binding;
        if (genericProductDetailBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            genericProductDetailBinding2 = genericProductDetailBinding3;
        }
        View view = genericProductDetailBinding2.cartApiErrorView;
        Intrinsics.checkNotNullExpressionValue(view, "cartApiErrorView");
        ViewUtils.setVisible(view, visible);
    }

    private final void navigateToProductDetailPage(int productCode) {
        // Serves both the branded-product tap, which passes this page's productCode, and list-item
        // taps routed through ProductDetailFunction with the code those taps supply.
        Intent intent = new Intent(this, ProductDetail.class);
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode);
        startActivity(intent);
    }

    private final void onGenericsDataAvailable(GenericMedicinesResult it) {
        // A null result is ignored and leaves the screen unchanged.
        if (it != null) {
            setupProductList(it.getGenericProducts());
            GenericProductDetailBinding genericProductDetailBinding = this.binding;
            if (genericProductDetailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                genericProductDetailBinding = null;
            }
            // Supplies the layout's viewModel variable; this happens after the list is set up and
            // before the picker is built.
            genericProductDetailBinding.setViewModel(getViewModel());
            CharSequence description = it.getDescription();
            // An empty description such as "" hides its title and divider just as a null one does;
            // a non-empty description leaves them as they are.
            if (description == null || description.length() == 0) {
                hideOptionalViews();
            }
            ProductDetails productDetails = it.getProductDetails();
            // Throws when the result has no product details, before setContentVisibility runs, so
            // in that case the content is not revealed.
            Intrinsics.checkNotNull(productDetails);
            renderNumberPicker(productDetails);
            // Revealing the content last also attaches the pre-draw listener that decides whether
            // the expand arrow appears.
            setContentVisibility(true);
        }
    }

    private final void setupProductList(List<ProductDetails> relatedProductList) {
        GenericProductDetailBinding genericProductDetailBinding = null;
        // A non-empty list shows the list and its title and hides the no-generics view; a null or
        // empty list does the opposite, so the three views stay consistent.
        if (relatedProductList != null && !relatedProductList.isEmpty()) {
            GenericProductDetailBinding genericProductDetailBinding2 = this.binding;
            if (genericProductDetailBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                genericProductDetailBinding2 = null;
            }
            genericProductDetailBinding2.genericsRecyclerView.setVisibility(View.VISIBLE);
            GenericProductDetailBinding genericProductDetailBinding3 = this.binding;
            if (genericProductDetailBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                genericProductDetailBinding3 = null;
            }
            genericProductDetailBinding3.genericsTitle.setVisibility(View.VISIBLE);
            GenericProductDetailBinding genericProductDetailBinding4 = this.binding;
            if (genericProductDetailBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                genericProductDetailBinding4 = null;
            }
            genericProductDetailBinding4.noGenericsView.setVisibility(View.GONE);
            // A new adapter is built on each call and replaces any earlier one; item taps reach
            // navigateToProductDetailPage through ProductDetailFunction.
            GenericAdapter genericAdapter = new GenericAdapter(relatedProductList, new ProductDetailFunction(this));
            GenericProductDetailBinding genericProductDetailBinding5 = this.binding;
            if (genericProductDetailBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                genericProductDetailBinding5 = null;
            }
            // false keeps items in normal, not reversed,
            // order.
            genericProductDetailBinding5.genericsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            GenericProductDetailBinding genericProductDetailBinding6 = this.binding;
            if (genericProductDetailBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                genericProductDetailBinding = genericProductDetailBinding6;
            }
            genericProductDetailBinding.genericsRecyclerView.setAdapter(genericAdapter);
            return;
        }
        GenericProductDetailBinding genericProductDetailBinding7 = this.binding;
        if (genericProductDetailBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding7 = null;
        }
        genericProductDetailBinding7.genericsRecyclerView.setVisibility(View.GONE);
        GenericProductDetailBinding genericProductDetailBinding8 = this.binding;
        if (genericProductDetailBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding8 = null;
        }
        genericProductDetailBinding8.genericsTitle.setVisibility(View.GONE);
        GenericProductDetailBinding genericProductDetailBinding9 = this.binding;
        if (genericProductDetailBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            genericProductDetailBinding = genericProductDetailBinding9;
        }
        genericProductDetailBinding.noGenericsView.setVisibility(View.VISIBLE);
    }

    public final void renderNumberPicker(ProductDetails productDetails) {
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        CustomNumberPickerWithLiveData.Builder builder = new CustomNumberPickerWithLiveData.Builder();
        builder.setProductDetailsWithLimits(productDetails);
        builder.setSize(PickerSize.MEDIUM);
        builder.setAddToCartBackGroundColor(AppColors.colorAccent);
        builder.setPickerTextColor(AppColors.colorDarkBlueGrey);
        builder.setAddToCartTextColor(AppColors.colorPrimary);
        builder.setPickerBackGroundColor(AppColors.colorPrimary);
        GenericProductDetailBinding genericProductDetailBinding = this.binding;
        GenericProductDetailBinding genericProductDetailBinding2 = null;
        if (genericProductDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding = null;
        }
        // Existing picker views are cleared first, so a repeated result replaces the picker
        // instead of adding a second one.
        genericProductDetailBinding.numberPickerContainer.removeAllViews();
        GenericProductDetailBinding genericProductDetailBinding3 = this.binding;
        if (genericProductDetailBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            genericProductDetailBinding2 = genericProductDetailBinding3;
        }
        genericProductDetailBinding2.numberPickerContainer.addView(builder.build(this));
    }

    private final void addEllipsisListener() {
        GenericProductDetailBinding genericProductDetailBinding = this.binding;
        if (genericProductDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding = null;
        }
        // The listener runs before each draw of the short description and always returns true, so
        // drawing is never cancelled; a new one is added each time the content is shown.
        genericProductDetailBinding.shortDescription.getViewTreeObserver().addOnPreDrawListener(() -> updateExpandArrowVisibility(this));
    }

    // Shows the expand arrow only when the last line of the short description is ellipsized
    private static final boolean updateExpandArrowVisibility(GenericProductDetailActivity this$0) {
        Layout layout;
        GenericProductDetailBinding genericProductDetailBinding = this$0.binding;
        GenericProductDetailBinding genericProductDetailBinding2 = null;
        if (genericProductDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding = null;
        }
        // getLayout is null until the text has been laid out; in that case the arrow keeps its
        // current visibility and the draw goes ahead.
        Layout layout2 = genericProductDetailBinding.shortDescription.getLayout();
        if (layout2 != null) {
            int lines = layout2.getLineCount();
            if (lines <= 0) {
                return true;
            }
            // Only the last line is checked. With 3 lines where line index 2 has 12 characters
            // cut, getEllipsisCount(2) is 12 and the arrow is shown; a count of 0 hides it.
            if (layout2.getEllipsisCount(lines - 1) > 0) {
                layout = layout2;
            } else {
                layout = null;
            }
            GenericProductDetailBinding genericProductDetailBinding3 = this$0.binding;
            if (genericProductDetailBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                genericProductDetailBinding2 = genericProductDetailBinding3;
            }
            genericProductDetailBinding2.expandArrow.setVisibility(layout != null ? View.VISIBLE : View.GONE);
        }
        return true;
    }

    private final void setContentVisibility(boolean show) {
        GenericProductDetailBinding genericProductDetailBinding = this.binding;
        GenericProductDetailBinding genericProductDetailBinding2 = null;
        if (genericProductDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding = null;
        }
        // The divider, generics layout and bottom layout are shown or hidden together.
        genericProductDetailBinding.contentDivider.setVisibility(show ? View.VISIBLE : View.GONE);
        GenericProductDetailBinding genericProductDetailBinding3 = this.binding;
        if (genericProductDetailBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding3 = null;
        }
        genericProductDetailBinding3.genericsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        GenericProductDetailBinding genericProductDetailBinding4 = this.binding;
        if (genericProductDetailBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            genericProductDetailBinding2 = genericProductDetailBinding4;
        }
        genericProductDetailBinding2.bottomLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // Only showing attaches the ellipsis listener; hiding leaves any earlier listener in
        // place.
        if (show) {
            addEllipsisListener();
        }
    }

    private final void toggleExpanded() {
        GenericProductDetailBinding genericProductDetailBinding;
        // Collapsing slides the card and expand layout by 15 and shows the short text. Expanding
        // slides them by -15 and shows the full text. Both branches use 500L and set the arrow
        // icon to match the new state.
        if (this.isExpanded) {
            this.isExpanded = false;
            GenericProductDetailBinding genericProductDetailBinding2 = this.binding;
            if (genericProductDetailBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                genericProductDetailBinding2 = null;
            }
            FontUtils.slide(genericProductDetailBinding2.descriptionCard, 15, 500L);
            GenericProductDetailBinding genericProductDetailBinding3 = this.binding;
            if (genericProductDetailBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                genericProductDetailBinding3 = null;
            }
            FontUtils.slide(genericProductDetailBinding3.expandLayout, 15, 500L);
            GenericProductDetailBinding genericProductDetailBinding4 = this.binding;
            if (genericProductDetailBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                genericProductDetailBinding4 = null;
            }
            genericProductDetailBinding4.fullDescription.setVisibility(View.GONE);
            GenericProductDetailBinding genericProductDetailBinding5 = this.binding;
            if (genericProductDetailBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                genericProductDetailBinding5 = null;
            }
            genericProductDetailBinding5.shortDescription.setVisibility(View.VISIBLE);
            GenericProductDetailBinding genericProductDetailBinding6 = this.binding;
            if (genericProductDetailBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                genericProductDetailBinding = null;
            } else {
                genericProductDetailBinding = genericProductDetailBinding6;
            }
            genericProductDetailBinding.expandArrow.setImageResource(IconRes.ic_down_arrow);
            return;
        }
        this.isExpanded = true;
        GenericProductDetailBinding genericProductDetailBinding7 = this.binding;
        if (genericProductDetailBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding7 = null;
        }
        FontUtils.slide(genericProductDetailBinding7.descriptionCard, -15, 500L);
        GenericProductDetailBinding genericProductDetailBinding8 = this.binding;
        if (genericProductDetailBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding8 = null;
        }
        FontUtils.slide(genericProductDetailBinding8.expandLayout, -15, 500L);
        GenericProductDetailBinding genericProductDetailBinding9 = this.binding;
        if (genericProductDetailBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding9 = null;
        }
        genericProductDetailBinding9.shortDescription.setVisibility(View.GONE);
        GenericProductDetailBinding genericProductDetailBinding10 = this.binding;
        if (genericProductDetailBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding10 = null;
        }
        genericProductDetailBinding10.fullDescription.setVisibility(View.VISIBLE);
        GenericProductDetailBinding genericProductDetailBinding11 = this.binding;
        if (genericProductDetailBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding = null;
        } else {
            genericProductDetailBinding = genericProductDetailBinding11;
        }
        genericProductDetailBinding.expandArrow.setImageResource(IconRes.ic_down_arrow_reverse);
    }

    /**
     * Anchored to the info button; its height wraps the text and its width is TOOLTIP_WIDTH.
     */
    private final void showAddToCartSnackBar(String message) {
        // The message is the view model's share text, read at tap time by the info button
        // listener.
        SnackBar.Builder bld = new SnackBar.Builder(this);
        GenericProductDetailBinding genericProductDetailBinding = this.binding;
        if (genericProductDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            genericProductDetailBinding = null;
        }
        bld.setAnchorView(genericProductDetailBinding.infoButton).setText(message).setGravity(Gravity.BOTTOM).setCancelable(true).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setWidth(TOOLTIP_WIDTH).build().show();
    }

    private final void openCart() {
        startActivity(new Intent(this, MStarCartActivity.class));
    }

    /**
     * Static bridges that let GenericsDataFunction and ProductDetailFunction, which sit outside
     * this class, call its private methods.
     */
    public static final void access$navigateToProductDetailPage(GenericProductDetailActivity activity, int productCode) {
        activity.navigateToProductDetailPage(productCode);
    }

    public static final void access$onGenericsDataAvailable(GenericProductDetailActivity activity, GenericMedicinesResult result) {
        activity.onGenericsDataAvailable(result);
    }

    /**
     * Holds no members beyond its two constructors; the public one ignores its marker argument and
     * delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
