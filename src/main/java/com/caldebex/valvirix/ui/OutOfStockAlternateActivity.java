/*
 * Shows alternatives for out-of-stock cart products and forwards taps and selections to
 * OutOfStockAlternateViewModel, which answers through the Listener methods implemented here.
 * onCreate inflates the layout and stores the binding, sets up the toolbar, then runs
 * initViewModel, which creates the view model, passes it preferences and three analytics helpers
 * resolved lazily through Koin, and wires the two buttons. showAlternateProducts builds an
 * AlternateProductAdapter that reports back through its Listener. onAlternateItemEmpty counts
 * empty rows against the adapter size to decide the primary button. mBinding, mViewModel and
 * mAdapter stay unset until those steps run, and reading them earlier throws.
 */
package com.caldebex.valvirix.ui;

import adapter.AlternateProductAdapter;
import base.BaseActivity3;
import cart.CartUtils;
import databinding.ActivityOutOfStockAlternateBinding;
import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;
import utils.GoogleAnalyticsHelper;
import utils.NetworkUtils;
import util.WebEngageHelper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import com.caldebex.valvirix.R;
import viewmodel.OutOfStockAlternateViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.OutOfStockPopupContent;
import com.obretia.valvirix.base.view.SnackbarUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class OutOfStockAlternateActivity extends BaseActivity3<OutOfStockAlternateViewModel>
    implements OutOfStockAlternateViewModel.Listener, AlternateProductAdapter.Listener {
    /**
     * Each delegate wraps a Koin lookup provider and resolves its helper on the first getValue;
     * SYNCHRONIZED mode makes concurrent first reads share a single result.
     */
    private final Lazy fireBaseAnalyticsHelper$delegate;
    private final Lazy googleAnalyticsHelper$delegate;
    private final Lazy webEngageHelper$delegate;
    /**
     * Set by setBinding from onCreate; getBinding throws an uninitialized-property exception while
     * it is still null.
     */
    public ActivityOutOfStockAlternateBinding mBinding;
    /**
     * Set by initViewModel before the button listeners are attached, so taps always find it set.
     */
    public OutOfStockAlternateViewModel mViewModel;
    /**
     * Replaced by a new adapter on every showAlternateProducts call; onAlternateItemEmpty throws
     * an uninitialized-property exception if it runs before the first adapter exists.
     */
    private AlternateProductAdapter mAdapter;
    /**
     * Rows reported empty since the last reset; showAlternateProducts and onAlternateCodesLoaded
     * set it back to 0.
     */
    private int mNoAlternatesAvailable;

    /**
     * The providers get this activity as the ComponentCallbacks whose Koin scope is searched, with
     * no qualifier and no parameters; nothing is resolved until a getter runs.
     */
    public OutOfStockAlternateActivity() {
        this.fireBaseAnalyticsHelper$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FireBaseHelperProvider(this, null, null));
        this.googleAnalyticsHelper$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new GoogleAnalyticsHelperProvider(this, null, null));
        this.webEngageHelper$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WebEngageHelperProvider(this, null, null));
    }

    /**
     * The casts are needed because the Lazy fields are raw; the first call of each getter, made in
     * initViewModel, triggers its Koin lookup.
     */
    private final FireBaseAnalyticsHelper getFireBaseAnalyticsHelper() {
        return (FireBaseAnalyticsHelper) this.fireBaseAnalyticsHelper$delegate.getValue();
    }

    private final GoogleAnalyticsHelper getGoogleAnalyticsHelper() {
        return (GoogleAnalyticsHelper) this.googleAnalyticsHelper$delegate.getValue();
    }

    private final WebEngageHelper getWebEngageHelper() {
        return (WebEngageHelper) this.webEngageHelper$delegate.getValue();
    }

    private final void setClickListeners() {
        // Both handlers reach the view model through getViewModel, which is safe here because
        // initViewModel sets it before calling setClickListeners.
        getBinding().outOfStockPrimary.setOnClickListener(view -> onPrimaryButtonClick(this, view));
        getBinding().outOfStockSecondary.setOnClickListener(view -> onSecondaryButtonClick(this, view));
    }

    private static final void onPrimaryButtonClick(OutOfStockAlternateActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().onPrimaryClick();
    }

    private static final void onSecondaryButtonClick(OutOfStockAlternateActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().onSecondaryClick();
    }

    // Shows the primary button only while the cart holds an out-of-stock product that needs a prescription
    private final void updateRxRequiredVisibility(boolean hasAlternates) {
        // False hides it without reading the cart; onAlternateItemEmpty passes false once every row
        // has reported empty.
        if (!hasAlternates) {
            getBinding().outOfStockPrimary.setVisibility(View.GONE);
            return;
        }
        // Keeps only cart entries whose isRxRequired is true. An empty list, or one with no such
        // entry, leaves it hidden.
        Iterable<MStarProductDetails> outOfStockProductListFromCart = CartUtils.getOutOfStockProductListFromCart();
        // A null list from the cart throws here instead of failing inside the loop.
        Intrinsics.checkNotNullExpressionValue(outOfStockProductListFromCart, "getOutOfStockProductListFromCart(...)");
        // For example, three out-of-stock entries of which one needs a prescription give a
        // one-element list, so the button becomes visible.
        Collection rxRequiredProducts = new ArrayList();
        for (Object product : outOfStockProductListFromCart) {
            boolean isRxRequired = ((MStarProductDetails) product).isRxRequired();
            if (isRxRequired) {
                rxRequiredProducts.add(product);
            }
        }
        if (rxRequiredProducts.isEmpty()) {
            getBinding().outOfStockPrimary.setVisibility(View.GONE);
        } else {
            getBinding().outOfStockPrimary.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishScreen() {
        finish();
    }

    @Override
    public void openProductDetails(int productCode) {
        // ProductDetail is started on top of this screen without finishing it, so back returns
        // here.
        Intent intent = new Intent(this, ProductDetail.class);
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode);
        startActivity(intent);
    }

    @Override
    public void onAlternateCodesLoaded(List<Integer> productCodes, boolean inCart) {
        Intrinsics.checkNotNullParameter(productCodes, "productCodes");
        // With no adapter yet the codes are dropped, but the counter reset and visibility update
        // below still run.
        AlternateProductAdapter alternateProductAdapter = this.mAdapter;
        if (alternateProductAdapter != null) {
            if (alternateProductAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                alternateProductAdapter = null;
            }
            alternateProductAdapter.updateItems(productCodes, inCart);
        }
        // New codes restart the count of rows reported empty, so reports about earlier data cannot
        // hide the primary button.
        this.mNoAlternatesAvailable = 0;
        // Passing true makes the button follow the cart contents again, even if earlier empty
        // reports had hidden it.
        updateRxRequiredVisibility(true);
    }

    @Override
    public void showOutOfStockPopup(OutOfStockPopupContent outOfStockPopupContent) {
        Intrinsics.checkNotNullParameter(outOfStockPopupContent, "outOfStockPopupContent");
        TextView descriptionView = getBinding().outOfStockDescription;
        String description = outOfStockPopupContent.getDescription();
        String titleText = null;
        // A null title or description becomes empty text, so text from an earlier popup is
        // cleared, not left in place.
        if (description == null) {
            description = "";
        }
        descriptionView.setText(description);
        TextView titleView = getBinding().outOfStockTitle;
        String title = outOfStockPopupContent.getTitle();
        if (title != null) {
            titleText = title;
        } else {
            titleText = "";
        }
        titleView.setText(titleText);
    }

    @Override
    public void setContentVisibility(boolean visible) {
        // Content and empty layout always take opposite states: true shows the content, false the
        // empty layout.
        int contentVisibility;
        int emptyVisibility;
        View contentView = getBinding().outOfStockContent;
        if (!visible) {
            contentVisibility = View.GONE;
        } else {
            contentVisibility = View.VISIBLE;
        }
        contentView.setVisibility(contentVisibility);
        View emptyView = getBinding().outOfStockEmptyLayout;
        if (visible) {
            emptyVisibility = View.GONE;
        } else {
            emptyVisibility = View.VISIBLE;
        }
        emptyView.setVisibility(emptyVisibility);
    }

    @Override
    public boolean isNetworkConnected() {
        // Connectivity is checked afresh on each call; nothing is cached.
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void onOutOfStockProductClicked(MStarProductDetails outOfStockProduct) {
        Intrinsics.checkNotNullParameter(outOfStockProduct, "outOfStockProduct");
        getViewModel().onOutOfStockProductSelected(outOfStockProduct);
    }

    @Override
    public void showProgress() {
        // Both progress methods drive the same toolbar progress view through setProgressVisible
        // inherited from BaseActivity3.
        setProgressVisible(true, getBinding().toolbarLayout.outOfStockProgress);
    }

    @Override
    public void setNoAlternatesVisible(boolean visible) {
        // List and empty layout take opposite states here. The empty layout is also set by
        // setContentVisibility, so whichever call runs last decides it.
        int listVisibility;
        int emptyVisibility;
        View listView = getBinding().outOfStockListLayout;
        // For example, true hides outOfStockListLayout and shows outOfStockEmptyLayout; a later
        // setContentVisibility(true) would hide that empty layout again.
        if (!visible) {
            listVisibility = View.VISIBLE;
        } else {
            listVisibility = View.GONE;
        }
        listView.setVisibility(listVisibility);
        View emptyView = getBinding().outOfStockEmptyLayout;
        if (!visible) {
            emptyVisibility = View.GONE;
        } else {
            emptyVisibility = View.VISIBLE;
        }
        emptyView.setVisibility(emptyVisibility);
    }

    @Override
    public void hideProgress() {
        setProgressVisible(false, getBinding().toolbarLayout.outOfStockProgress);
    }

    @Override
    public void onAlternateItemEmpty() {
        // Each call counts one more row with no alternates. When the count reaches the adapter's
        // item count (for example, the third call with 3 rows), the primary button is hidden. The
        // check is for equality, so it fires only on reaching that count exactly.
        this.mNoAlternatesAvailable++;
        AlternateProductAdapter alternateProductAdapter = this.mAdapter;
        if (alternateProductAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            alternateProductAdapter = null;
        }
        if (alternateProductAdapter.getItemCount() == this.mNoAlternatesAvailable) {
            updateRxRequiredVisibility(false);
        }
    }

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The snackbar is anchored on outOfStockEmptyLayout whichever layout is currently showing.
        SnackbarUtils.showSnackbar(getBinding().outOfStockEmptyLayout, this, message);
    }

    @Override
    public void onAlternateSelected(MStarProductDetails alternateProduct, MStarProductDetails outOfStockProduct) {
        Intrinsics.checkNotNullParameter(alternateProduct, "alternateProduct");
        Intrinsics.checkNotNullParameter(outOfStockProduct, "outOfStockProduct");
        getViewModel().onAlternateSelected(alternateProduct, outOfStockProduct);
    }

    @Override
    public void onCloseRequested() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView inflates and attaches the layout in one step; the cast holds because data
        // binding generates ActivityOutOfStockAlternateBinding for this layout.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_out_of_stock_alternate);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        setBinding((ActivityOutOfStockAlternateBinding) contentView);

        setupToolbar(getBinding().toolbarLayout.outOfStockToolbar);
        // These calls read views through getBinding, so the binding must be stored first;
        // initViewModel comes last because it attaches listeners to bound views.
        setToolbarTitle(getBinding().toolbarLayout.outOfStockToolbarTitle, "Medicine(s) out of stock");
        initViewModel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The base handler runs for every item but its result is not used; only home returns true,
        // routed through the back dispatcher so registered back callbacks apply.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return false;
    }

    public final void setBinding(ActivityOutOfStockAlternateBinding activityOutOfStockAlternateBinding) {
        Intrinsics.checkNotNullParameter(activityOutOfStockAlternateBinding, "<set-?>");
        this.mBinding = activityOutOfStockAlternateBinding;
    }

    public final ActivityOutOfStockAlternateBinding getBinding() {
        ActivityOutOfStockAlternateBinding activityOutOfStockAlternateBinding = this.mBinding;
        if (activityOutOfStockAlternateBinding != null) {
            return activityOutOfStockAlternateBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }

    public final void setViewModel(OutOfStockAlternateViewModel outOfStockAlternateViewModel) {
        Intrinsics.checkNotNullParameter(outOfStockAlternateViewModel, "<set-?>");
        this.mViewModel = outOfStockAlternateViewModel;
    }

    public final OutOfStockAlternateViewModel getViewModel() {
        OutOfStockAlternateViewModel outOfStockAlternateViewModel = this.mViewModel;
        if (outOfStockAlternateViewModel != null) {
            return outOfStockAlternateViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        return null;
    }

    @Override
    public void showAlternateProducts(List<List<MStarProductDetails>> alternateProductList) {
        Intrinsics.checkNotNullParameter(alternateProductList, "alternateProductList");
        // The new adapter replaces any earlier one, which is why the empty counter is reset below
        // to match its rows.
        this.mAdapter = new AlternateProductAdapter(alternateProductList, this);
        // A fresh LinearLayoutManager is set on each call, giving a vertical list.
        getBinding().outOfStockAlternateList.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView = getBinding().outOfStockAlternateList;
        AlternateProductAdapter alternateProductAdapter = this.mAdapter;
        if (alternateProductAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            alternateProductAdapter = null;
        }
        recyclerView.setAdapter(alternateProductAdapter);
        this.mNoAlternatesAvailable = 0;
        updateRxRequiredVisibility(true);
    }

    protected OutOfStockAlternateViewModel initViewModel() {
        // ViewModelProvider returns the same instance across configuration changes, so init runs
        // again on an existing view model after rotation.
        setViewModel(new ViewModelProvider(this).get(OutOfStockAlternateViewModel.class));
        // Reading the three helper getters here is what triggers their Koin lookups.
        getViewModel().init(this, AppPreferences.getInstance(this), getFireBaseAnalyticsHelper(), getGoogleAnalyticsHelper(), getWebEngageHelper());
        // setClickListeners must come after setViewModel because the handlers call getViewModel.
        bindBaseViewModel(getViewModel());
        setClickListeners();
        return getViewModel();
    }
}
