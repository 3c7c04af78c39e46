/*
 * Shows the wellness home screen: a toolbar with search and cart actions above a list of wellness
 * sections supplied by WellnessViewModel. onCreate binds the layout and, through initViewModel,
 * observes the view model's wellness response. Every onResume asks the view model to fetch the
 * sections again, and the view model reports back through the WellnessCallback methods for
 * progress, section data, and empty or network-error states. Taps inside the list arrive through
 * the adapter and section callbacks and become Intents for product, category, product-list and
 * view-all screens, while cart changes go to the view model.
 */
package com.caldebex.valvirix.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cf.AnalyticsManager;
import cf.AppPreference;

import com.CaldeBex.Valvirix.R;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarWellnessSectionDetails;
import com.webengage.sdk.android.WebEngage;

import df.SnackbarUtils;

import ie.ProductSectionCallback;
import ie.SectionItemCallback;
import ie.WellnessSectionAdapter;

import java.util.List;

import ke.ActivityWellnessBinding;

import pe.ProductSelectionListener;
import pe.WellnessViewModel;

import te.StringUtils;

/**
 * This one instance is both the view model's callback and every listener handed to
 * WellnessSectionAdapter, so list events and view model results land in the same place.
 */
public class WellnessActivity extends BaseViewModelActivity<WellnessViewModel> implements WellnessViewModel.WellnessCallback, ProductSectionCallback.Listener, SectionItemCallback.Listener, WellnessSectionAdapter.WellnessSectionListener {

    private ActivityWellnessBinding wellnessBinding;
    private WellnessViewModel wellnessViewModel;
    /**
     * Rebuilt on each populateSections call.
     */
    private WellnessSectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViewModel runs, because WellnessResultObserver writes
        // to it whenever the response LiveData changes.
        wellnessBinding = DataBindingUtil.setContentView(this, R.layout.activity_wellness);
        setupToolbar(wellnessBinding.toolbarLayout.toolbar);
        setToolbarTitle(wellnessBinding.toolbarLayout.toolbarTitle, getString(R.string.text_wellness));
        wellnessBinding.setViewModel(initViewModel());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.default_menu, menu);
        // The icon is chosen only when the menu is built. Index 1 is the item that gets it, so
        // reordering default_menu changes which entry shows the cart icon.
        if (AppPreference.getInstance(this).getCartCount() > 0) {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_cart));
        } else {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_shopping_cart));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base result is ignored. Ids not listed here return false, which leaves normal menu
        // processing to go on.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.search:
                startActivity(new Intent(this, SearchActivity.class));
                return true;
            case R.id.cart:
                openCart();
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return false;
        }
    }

    protected WellnessViewModel initViewModel() {
        wellnessViewModel = new ViewModelProvider(this).get(WellnessViewModel.class);
        // Observed with this activity as lifecycle owner, so changes reach the binding only while
        // the activity is started.
        wellnessViewModel.getWellnessResponse().observe(this, new WellnessResultObserver());
        attachViewModel(wellnessViewModel);
        return wellnessViewModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from product or cart screens reloads the sections
        // instead of keeping the earlier list.
        this.wellnessViewModel.fetchWellnessSections(this, AppPreference.getInstance(this));
        AnalyticsManager.getInstance().trackScreenView(this, "Wellness Home");
    }

    @Override
    protected void onStart() {
        super.onStart();
        WebEngage.get().analytics().screenNavigated("Wellness Page");
    }

    @Override
    public void showProgress() {
        toggleProgress(true, wellnessBinding.toolbarLayout.progressBar);
    }

    @Override
    public void hideProgress() {
        toggleProgress(false, wellnessBinding.toolbarLayout.progressBar);
    }

    @Override
    public void populateSections(List<MstarWellnessSectionDetails> sectionList) {
        // A fresh layout manager and adapter are installed on each call, so a refetch replaces the
        // whole list.
        wellnessBinding.wellnessList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WellnessSectionAdapter(sectionList, this, this, this);
        wellnessBinding.wellnessList.setAdapter(adapter);
    }

    @Override
    public void showSnackbar(String message) {
        SnackbarUtils.show(wellnessBinding.wellnessList, this, message);
    }

    @Override
    public void showEmptyState(boolean show) {
        // Both showEmptyState and toggleListVisibility set wellnessList visibility, so whichever
        // runs last decides whether the list shows.
        wellnessBinding.wellnessList.setVisibility(show ? View.GONE : View.VISIBLE);
        wellnessBinding.emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openProductDetail(MStarProductDetails item) {
        Intent intent = new Intent(this, ProductDetail.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", item.getProductCode());
        startActivity(intent);
    }

    @Override
    public void addToCart(MStarProductDetails product, MstarWellnessSectionDetails section, int quantity, ProductSelectionListener listener) {
        // The section argument is not used; the view model reports the outcome to listener.
        wellnessViewModel.addProduct(product, quantity, listener);
    }

    @Override
    public void removeFromCart(MStarProductDetails product, MstarWellnessSectionDetails section, int quantity, ProductSelectionListener listener) {
        wellnessViewModel.removeProduct(product, quantity, listener);
    }

    @Override
    public void openLink(String urlString) {
        StringUtils.openUri(this, Uri.parse(urlString));
    }

    @Override
    public void openCategory(int categoryId, int catType, String categoryName) {
        // catType 1 opens CategoryActivity. Any other value, such as 0 or 2, opens ProductList
        // with the same CATEGORY_ID and CATEGORY_NAME extras.
        Intent intent = new Intent(this, catType == 1 ? CategoryActivity.class : ProductList.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("CATEGORY_ID", categoryId);
        intent.putExtra("CATEGORY_NAME", categoryName);
        startActivity(intent);
    }

    @Override
    public void openWellnessViewAll(String catIdListString) {
        Intent intent = new Intent(this, WellnessCategoryViewAllActivity.class);
        intent.putExtra("WELLNESS_VIEW_ALL_CODES", catIdListString);
        startActivity(intent);
    }

    @Override
    public void openProductList(int searchId, String searchType, String title) {
        Intent intent = new Intent(this, ProductList.class);
        // Only "manufacture", ignoring case (for example "Manufacture"), sends manufacturer
        // extras. Null or any other type falls back to category extras with the same id and title.
        if ("manufacture".equalsIgnoreCase(searchType)) {
            intent.putExtra("MANUFACTURER_ID", searchId);
            intent.putExtra("MANUFACTURER_NAME", title);
        } else {
            intent.putExtra("CATEGORY_ID", searchId);
            intent.putExtra("CATEGORY_NAME", title);
        }
        startActivity(intent);
    }

    @Override
    public boolean isUserLoggedIn() {
        return AppPreference.getInstance(this).isSignedIn();
    }

    @Override
    public void toggleListVisibility(boolean show) {
        wellnessBinding.wellnessList.setVisibility(show ? View.VISIBLE : View.GONE);
        wellnessBinding.networkErrorView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void openSettings() {
        StringUtils.openSettings(this);
    }

    @Override
    public void showMaxLimitMessage() {
        showSnackbar(getString(R.string.text_medicine_max_limit));
    }

    private void openCart() {
        Intent cartIntent = new Intent(this, MStarCartActivity.class);
        startActivity(cartIntent);
    }

    private class WellnessResultObserver implements Observer<MStarBasicResponseTemplateModel> {

        @Override
        public void onChanged(MStarBasicResponseTemplateModel mStarBasicResponseTemplateModel) {
            // A null response or result leaves the view model's stored result unchanged. The view
            // model is still rebound in either case, so bound views refresh on every change.
            if (mStarBasicResponseTemplateModel != null && mStarBasicResponseTemplateModel.getResult() != null) {
                wellnessViewModel.setWellnessResult(mStarBasicResponseTemplateModel.getResult());
            }
            wellnessBinding.setViewModel(wellnessViewModel);
        }
    }
}
