/*
 * Shows one offer's details through a view model bound to the layout, and acts on that view
 * model's Listener callbacks. onCreate inflates the binding first, then initViewModel passes the
 * binding, this listener and the launch intent to the view model and observes its offer LiveData.
 * Each offer it emits is stored back in the view model and the layout is rebound. The callbacks
 * open the offer's web page, copy a coupon code, follow a deep link, or route to the offers list.
 * Back and the toolbar home button both finish the screen, and reopen the offers route first when
 * the view model reports the screen came from the list.
 */
package com.caldebex.valvirix.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.CaldeBex.Valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.MstarValvirixOffer;

import viewmodel.OfferDetailsViewModel;

import bindings.ActivityViewOfferDetailsBinding;

import router.AppRouter;

import deeplink.DeepLinkUtils;
import deeplink.NavigationUtils;

public class ViewOfferDetailsActivity extends BaseViewModelActivity<OfferDetailsViewModel> implements OfferDetailsViewModel.Listener {
    private ActivityViewOfferDetailsBinding binding;
    private OfferDetailsViewModel viewModel;

    private void setupToolbar() {
        setupToolbar(binding.toolbar);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * When the view model reports the screen was opened from the offer list, the offers route is
     * launched again before finishing; otherwise the activity just finishes.
     */
    private void navigateBackToOffers() {
        if (viewModel.isFromOfferList()) {
            AppRouter.navigate(getResources().getString(R.string.route_offers), this);
        }
        finish();
    }

    private void openDeepLink(String deepLink) {
        try {
            // Any exception from parsing the link or navigating is caught and printed, so a
            // malformed deep link leaves the user on this screen.
            NavigationUtils.navigate(DeepLinkUtils.toIntent(Uri.parse(deepLink)), this, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showOfferDetails(MstarValvirixOffer offer) {
        // An "OFFER_DETAILS" JSON extra on the launch intent, when present, replaces the offer
        // passed in by the view model.
        if (getIntent().hasExtra("OFFER_DETAILS")) {
            offer = (new Gson()).fromJson(getIntent().getStringExtra("OFFER_DETAILS"), MstarValvirixOffer.class);
        }
        // With no offer from either source, nothing is opened.
        if (null != offer) {
            Intent intent = new Intent(this, ValvirixWebViewActivity.class);
            intent.putExtra("PAGE_TITLE_KEY", offer.getTitle());
            intent.putExtra("WEB_PAGE_URL", offer.getUrl());
            startActivity(intent);
        }
    }

    /**
     * Needs the binding to exist already, because the view model is initialized with it and the
     * observer rebinds it; onCreate calls this only after setContentView.
     */
    protected OfferDetailsViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(OfferDetailsViewModel.class);
        viewModel.initialize(binding, this, getIntent());
        viewModel.getOfferLiveData().observe(this, new OfferObserver());
        bindRetryButtons(viewModel);
        return viewModel;
    }

    @Override
    public void onBackPressed() {
        navigateBackToOffers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_offer_details);
        initViewModel();
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateBackToOffers();
        }
        // The home item is not consumed here; the superclass result is returned for every item,
        // including home.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (null != binding) {
            FrameLayout offerDetailsContainer = binding.offerDetailsContainer;
            if (null != offerDetailsContainer) {
                // The container is made clickable again on every resume.
                offerDetailsContainer.setClickable(true);
            }
        }
    }

    @Override
    public void refreshContent() {
        dismissProgress();
    }

    @Override
    public void onCouponAction(String offerCode, boolean textIsCouponCode, String deepLink) {
        // Copying happens only when there is a code and the flag marks it as a coupon code. For
        // example, code "SAVE10" with the flag false follows the deep link, or opens search when
        // the link is empty.
        if (TextUtils.isEmpty(offerCode) || !textIsCouponCode) {
            if (!TextUtils.isEmpty(deepLink)) {
                openDeepLink(deepLink);
            } else {
                startActivity(new Intent(this, SearchActivity.class));
            }
        } else {
            ClipboardManager clipboard = ((ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE));
            ClipData clipData = ClipData.newPlainText("CouponCode", offerCode);
            clipboard.setPrimaryClip(clipData);
            Toast.makeText(this, getString(R.string.text_coupon_copied), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, SearchActivity.class));
        }
    }

    @Override
    public void openOfferList(String listType, String pageTitle) {
        if (!TextUtils.isEmpty(listType)) {
            Intent intent = new Intent();
            intent.putExtra("OFFER_LIST", listType);
            intent.putExtra("INDIVIDUAL_OFFER_SUB_LIST", false);
            // A blank page title falls back to "Medicine"; in both branches the activity finishes
            // after routing.
            intent.putExtra("OFFER_PAGE_TITLE", TextUtils.isEmpty(pageTitle) ? "Medicine" : pageTitle);
            AppRouter.navigate(getResources().getString(R.string.route_offers), intent, this);
        } else {
            AppRouter.navigate(getResources().getString(R.string.route_offers), this);
        }
        finish();
    }

    @Override
    public void showHelp() {
        // Help only shows the progress indicator; refreshContent is what dismisses it.
        showProgress(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    private class OfferObserver implements Observer<MstarValvirixOffer> {
        @Override
        public void onChanged(MstarValvirixOffer offer) {
            viewModel.setOffer(offer);
            binding.setViewModel(viewModel);
        }
    }
}
