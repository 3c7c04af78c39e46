/*
 * Shows offers in a tabbed ViewPager and runs in one of two modes. When the intent has no
 * OFFER_LIST, the view model's response goes through processResponse. A non-null list passed to
 * onOffersLoaded is then grouped by type into Medicine, Diagnostics and Consultation tabs, each
 * tab getting its offers as JSON. When onOffersLoaded gets null, a single tab is built from the
 * intent's OFFER_LIST JSON and OFFER_PAGE_TITLE, and the tab strip is hidden. The deep-link
 * sub-list flag makes back reload the main offers in place instead of closing the screen.
 */
package com.caldebex.valvirix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.CaldeBex.Valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MstarValvirixOffer;
import com.webengage.sdk.android.WebEngage;

import viewmodel.OfferViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import state.AnalyticsTracker;

import databinding.ActivityOfferBinding;

public class OfferActivity extends BaseViewModelActivity<OfferViewModel> implements OfferViewModel.Listener {



    /**
     * Read from the INDIVIDUAL_OFFER_SUB_LIST extra in handleDeepLinkIntent and cleared when back
     * is pressed.
     */
    private boolean isFromDeepLinkSubList;

    private ActivityOfferBinding binding;
    private OfferViewModel viewModel;
    /**
     * True when the intent carries OFFER_LIST. It is handed to the view model's initialize.
     */
    private boolean isAgainLoadOfferPage = false;

    private void handleDeepLinkIntent() {
        Intent intent = getIntent();
        // When the extra is absent the flag keeps its default of false.
        if (intent != null && intent.getExtras() != null && intent.hasExtra("INDIVIDUAL_OFFER_SUB_LIST")) {
            setFromDeepLinkSubList(intent.getBooleanExtra("INDIVIDUAL_OFFER_SUB_LIST", false));
        }
    }

    private TabPagerAdapter buildTabAdapter(List<MstarValvirixOffer> list) {
        OfferActivity.TabPagerAdapter adapter = new OfferActivity.TabPagerAdapter(getSupportFragmentManager());
        // Offers are keyed by the type codes M, D and C. A code with no offers gives null from the
        // map, which Gson serialises as the string "null".
        Map<String, List<MstarValvirixOffer>> particularTabAllListGroupByType = viewModel.groupOffersByType(list);
        // The tab order is fixed as Medicine, Diagnostics, Consultation, whatever order the groups
        // come in.
        adapter.addTab("Medicine", OfferTabFragment.newInstance("Medicine", new Gson().toJson
                (particularTabAllListGroupByType.get("M"))));
        adapter.addTab("Diagnostics", OfferTabFragment.newInstance("Diagnostics", new Gson().toJson
                (particularTabAllListGroupByType.get("D"))));
        adapter.addTab("Consultation", OfferTabFragment.newInstance("Consultation", new Gson().toJson
                (particularTabAllListGroupByType.get("C"))));
        return adapter;
    }

    @Override
    public void onOffersLoaded(List<MstarValvirixOffer> list) {
        if (null != list) {
            // The adapter is set before setupWithViewPager, so the tabs take their labels from
            // getPageTitle.
            binding.viewPager.setAdapter(buildTabAdapter(list));
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            binding.tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.colorLightBlueGrey),
                    ContextCompat.getColor(this, R.color.colorBlueLight));
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.toolbarTitle.setText(getResources().getString(R.string.text_all_offers));
        } else {
            String offerList = getIntent().getStringExtra("OFFER_LIST");
            binding.toolbarTitle.setText(getIntent().getStringExtra("OFFER_PAGE_TITLE"));
            // Only one tab is built on this path, so the tab strip is hidden and the title comes
            // from the intent.
            binding.tabLayout.setVisibility(View.GONE);
            // The TabLayout is attached before the adapter here. The auto-refresh that
            // setupWithViewPager sets up by default picks up the adapter assigned a few lines
            // later.
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            OfferActivity.TabPagerAdapter adapter = new OfferActivity.TabPagerAdapter(getSupportFragmentManager());
            adapter.addTab("Medicine", OfferTabFragment.newInstance("Medicine", offerList));
            binding.viewPager.setAdapter(adapter);
        }

    }

    /**
     * To provide for returning button navigation
     *
     * @return boolean
     */
    public boolean isFromDeepLinkSubList() {
        return isFromDeepLinkSubList;
    }

    protected OfferViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(OfferViewModel.class);
        // The extra is checked before initialize, because the view model receives this flag.
        isAgainLoadOfferPage = getIntent().hasExtra("OFFER_LIST");
        // The binding is passed to the view model, so onCreate has to inflate the layout before
        // calling initViewModel.
        viewModel.initialize(this, binding, this, isAgainLoadOfferPage);
        viewModel.getOfferLiveData().observe(this, new OfferActivity.OfferResponseObserver());
        bindRetryButtons(viewModel);
        return viewModel;
    }

    /**
     * Use this method to provide returning button navigation
     *
     * @param isFromDeepLinkSubList - Boolean
     */
    public void setFromDeepLinkSubList(boolean isFromDeepLinkSubList) {
        this.isFromDeepLinkSubList = isFromDeepLinkSubList;
    }

    @Override
    public void onBackPressed() {
        // On a deep-linked sub-list, back clears the flag and reloads the main offers while
        // staying on this activity. Otherwise the activity finishes.
        if(!isFromDeepLinkSubList())
            finish();
        else {
            setFromDeepLinkSubList(false);
            viewModel.loadMainOffers();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityOfferBinding) DataBindingUtil.setContentView(this, R.layout.activity_offer);
        initViewModel();
        setupToolbar(binding.toolbar);
        if(getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The deep-link flag is read last, after the view model and toolbar are set up.
        handleDeepLinkIntent();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Home goes through onBackPressed so it follows the same sub-list rule, and the
            // superclass result is still returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreenView(this, "Offers");
    }

    @Override
    protected void onStart() {
        super.onStart();
        WebEngage.get().analytics().screenNavigated("Offer Page");
    }

    @Override
    public void hideLoading() {
        binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * fragments and titles are parallel lists, and index i in one matches index i in the
         * other.
         */
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            // 1: only the current fragment is resumed
            super(fm, 1);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        public void addTab(String title, Fragment fragment) {
            // Both lists are appended together to keep them aligned for getItem and getPageTitle.
            fragments.add(fragment);
            titles.add(title);
        }
    }

    private class OfferResponseObserver implements Observer<MStarBasicResponseTemplateModel> {

        @Override
        public void onChanged(MStarBasicResponseTemplateModel response) {
            viewModel.processResponse(response);
            // The view model is set on the binding again after each response so that the bound
            // expressions re-evaluate.
            binding.setViewModel(viewModel);
        }
    }


}
