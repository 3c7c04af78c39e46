/*
 * Drives the subscription screen: it binds a SubscriptionViewModel to the layout and serves as
 * that view model's callback, pushing tab groups, most-selling products, slides, delivery options
 * and loading, error and empty states into the bound views. Groups appear as one pager tab per
 * month prefix, and the opening tab comes from a saved page in SubscriptionSession or else from
 * the group matching the current month. Page selections, cart flags and the initialized flag are
 * written to the SubscriptionSession singleton. onAttach must store the activity as the Listener
 * before onCreateView builds the view model, because init receives it.
 */
package com.obretia.valvirix.m3subscription.fragment;

import adapter.BannerAdapter;
import adapter.TabPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import databinding.FragmentSubscriptionBinding;

import helper.AppPreference;
import helper.AnalyticsTracker;

import resources.R;
import com.obretia.valvirix.base.BaseViewModelFragment;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.SubscriptionDeliver;
import com.obretia.valvirix.base.model.SusbcriptionSlide;
import com.obretia.valvirix.m3subscription.ui.OnboardingSubscriptionActivity;

import ui.SnackbarUtils;

import model.SubscriptionDetail;
import model.SubscriptionGroup;
import model.SubscriptionListResponse;
import model.TabPage;

import viewmodel.SubscriptionViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import navigation.NavigationHelper;

import utils.StringUtils;
import utils.SubscriptionSession;

import mostselling.MostSellingAdapter;

public class SubscriptionFragment extends BaseViewModelFragment<SubscriptionViewModel> implements SubscriptionViewModel.ViewCallback,
        MostSellingAdapter.ProductActionListener, SubscriptionTabFragment.TabCallback {
    /**
     * Assigned in onCreateView; every view update below goes through it, so none of these
     * callbacks can run before the view is inflated.
     */
    FragmentSubscriptionBinding binding;
    private SubscriptionViewModel subscriptionFragmentViewModel;
    /**
     * Grows with every non-empty most-selling batch because showMostSellingProducts appends to it,
     * while the adapter receives only the latest batch.
     */
    private List<MStarProductDetails> productDetailsList = new ArrayList<>();
    /**
     * Detail list of the current-month group chosen in showSubscriptionTabs. While it is null, the
     * page listener treats it like a non-empty list for the page-changed flag but like an empty
     * one for the arrow.
     */
    private List<SubscriptionDetail> subscriptionDetails;
    private MostSellingAdapter mostSellingAdapter;
    private SubscriptionViewModel.Listener listener;
    /**
     * Assigned only when a current-month group is found, so the last-page flag is never written
     * before that happens.
     */
    private List<SubscriptionGroup> results;
    /**
     * Tab index of that current-month group, which each selected page is compared against; it
     * stays 0 when no group matches.
     */
    private int position;

    /**
     * Looked up on each call from the current activity, so it works only while the fragment is
     * attached.
     */
    private AppPreference getPrefsHelper() {
        return AppPreference.getInstance(getActivity());
    }

    /**
     * Registered from initViewModel on each new binding. Only onPageSelected acts: it records the
     * page index and three derived flags in SubscriptionSession.
     */
    private void setupPageChangeListener() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                SubscriptionSession.getInstance().setPageIndex(position);

                // With an empty detail list every selection counts as a page change; otherwise
                // only leaving the current-month tab does. Example: with the field at 1, selecting
                // page 1 records false and page 2 records true. The parameter shadows the field,
                // hence SubscriptionFragment.this.position.
                if (subscriptionDetails != null && subscriptionDetails.size() == 0) {
                    SubscriptionSession.getInstance().setPageChanged(true);
                } else {
                    SubscriptionSession.getInstance().setPageChanged(SubscriptionFragment.this.position != position);
                }


                if (results != null && results.size() > 0) {
                    // The last page is judged against the number of tabs in the pager.
                    SubscriptionSession.getInstance().setLastPage(position == binding.viewPager.getAdapter().getCount() - 1);
                }


                // The next arrow shows on any page but the first, and on the first only when the
                // current-month group has details.
                if ((subscriptionDetails != null && subscriptionDetails.size() > 0) || position != 0) {
                    binding.arrowNext.setVisibility(View.VISIBLE);
                } else {
                    binding.arrowNext.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showSubscriptionTabs(SubscriptionListResponse subscriptionGroupResponse) {
        // Nothing is built when the response or its group list is null or empty, so the pager
        // keeps its previous adapter.
        if (getActivity() != null && subscriptionGroupResponse != null &&
                subscriptionGroupResponse.getSubscriptionGroups() != null && subscriptionGroupResponse.getSubscriptionGroups().size() > 0) {
            List<String> titles = new ArrayList<>();
            TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
            // One tab per distinct three-letter month prefix
            for (SubscriptionGroup group : subscriptionGroupResponse.getSubscriptionGroups()) {
                // Each monthYear must have at least three characters. Groups sharing their first
                // three letters share one tab, so there can be fewer tabs than groups.
                String monthYear = group.getMonthYear().substring(0, 3).toUpperCase();
                if (!titles.contains(monthYear)) {
                    titles.add(monthYear);
                    adapter.addFragment(new TabPage(monthYear, SubscriptionTabFragment.newInstance(monthYear, this)));
                }
            }
            // The adapter is set before setupWithViewPager so the tab layout has pages to mirror
            // when it builds its tabs.
            binding.viewPager.setAdapter(adapter);

            Calendar calendar = Calendar.getInstance();
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            binding.tabLayout.setTabTextColors(getResources().getColor(R.color.colorLightBlueGrey), getResources().getColor(R.color.colorDarkBlueGrey));

            // A saved page takes precedence over the month match; in that branch position, results
            // and subscriptionDetails keep their earlier values.
            if (SubscriptionSession.getInstance().hasSavedPage()) {
                binding.viewPager.setCurrentItem(SubscriptionSession.getInstance().getSavedPage());
            } else {
                // Otherwise select the first group of the current month
                String month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());

                // The full month name in the default locale is compared with the text before the
                // first hyphen of monthYear, so both must use the same language and spelling. If
                // no group matches, the new pager stays on its first page and position is
                // unchanged.
                boolean hasSetPosition = false;
                for (int i = 0; i < subscriptionGroupResponse.getSubscriptionGroups().size(); i++) {
                    String thisMonth = subscriptionGroupResponse.getSubscriptionGroups().get(i).getMonthYear().split("-")[0];
                    // hasSetPosition keeps only the first matching group. The tab holding that
                    // group is then used as the pager page.
                    if (month != null && month.equals(thisMonth) && !hasSetPosition) {
                        results = subscriptionGroupResponse.getSubscriptionGroups();
                        // The index comes from titles, not from i, because several groups can
                        // share a tab: with prefixes A, A, B the third group (i = 2) sits on tab
                        // 1.
                        position = titles.indexOf(subscriptionGroupResponse.getSubscriptionGroups().get(i).getMonthYear().substring(0, 3).toUpperCase());
                        binding.viewPager.setCurrentItem(position);

                        subscriptionDetails = subscriptionGroupResponse.getSubscriptionGroups().get(i).getSubscriptionDetails();
                        if (subscriptionDetails == null || subscriptionDetails.size() <= 0) {
                            binding.arrowNext.setVisibility(View.GONE);
                        }

                        // Runs after setCurrentItem, so it overwrites whatever the page listener
                        // recorded while subscriptionDetails still held its old value. The flag is
                        // true only for a non-null, empty list.
                        SubscriptionSession.getInstance().setPageChanged(subscriptionDetails != null && subscriptionDetails.size() == 0);

                        hasSetPosition = true;
                    }
                }
            }
        }
    }

    @Override
    public void showMostSellingProducts(List<MStarProductDetails> mostSellingProducts) {
        if (mostSellingProducts != null && mostSellingProducts.size() > 0) {
            productDetailsList.addAll(mostSellingProducts);

            binding.mostSellingContainer.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are created on every non-empty call. Nested
            // scrolling is disabled so the surrounding scroll container handles the scrolling.
            mostSellingAdapter = new MostSellingAdapter(mostSellingProducts, getActivity(), this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            binding.mostSellingRecycler.setLayoutManager(layoutManager);
            binding.mostSellingRecycler.setAdapter(mostSellingAdapter);
            binding.mostSellingRecycler.setNestedScrollingEnabled(false);
        } else {
            binding.mostSellingContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSnackbar(String message) {
        SnackbarUtils.show(binding.rootView, getActivity(), message);
    }

    @Override
    public void onProductSelected(int productCode) {
        openProductDetail(productCode);
    }

    @Override
    public void updateCartIcon() {
        // cartUpdated is only ever raised here and never cleared, while the icon is redrawn on
        // every call.
        if (SubscriptionSession.getInstance().getCartCount() > 0) {
            SubscriptionSession.getInstance().setCartUpdated(true);
        }

        binding.cartIcon.setImageResource(SubscriptionSession.getInstance().getCartCount() > 0 ? R.drawable.ic_cart :
                R.drawable.ic_shopping_cart);
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        if (isVisible) {
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void openMostSelling() {
        // Navigates only when the session already holds most-selling products and the fragment is
        // attached; otherwise the call does nothing.
        if (SubscriptionSession.getInstance().getMostSellingProducts().size() > 0 && getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("Subscription", true);
            intent.putExtra("IS_MOST_SELLING", true);
            NavigationHelper.navigate(getString(R.string.route_most_selling), intent, getActivity());
        }
    }

    @Override
    public void openProductDetail(int productCode) {
        // A non-empty cart goes straight to the product detail route. Otherwise the view model
        // loads the product first, which also covers the detached case.
        if (SubscriptionSession.getInstance().getCartCount() > 0 && getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode);
            NavigationHelper.navigate(getString(R.string.route_product_detail), intent, getActivity());
        } else {
            subscriptionFragmentViewModel.loadProductDetail(true, productCode);
        }
    }

    @Override
    public void notifyMostSellingItemChanged(int productCode, int quantity) {
        // Relies on showMostSellingProducts having created the adapter first; the row is found by
        // product code.
        mostSellingAdapter.updateItemQuantity(productCode, quantity);
    }

    @Override
    public void updateEmptyState(List<SubscriptionGroup> subscriptionGroupList) {
        // A null list counts as empty, and the two views always get opposite visibility.
        binding.emptyState.setVisibility(subscriptionGroupList == null || subscriptionGroupList.isEmpty() ? View.VISIBLE : View.GONE);
        binding.contentView.setVisibility(subscriptionGroupList == null || subscriptionGroupList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onProductAdded(MStarProductDetails productDetails, int quantity) {
        // Any progress the host activity shows is dismissed as soon as addToCart returns, whatever
        // the outcome.
        subscriptionFragmentViewModel.addToCart(productDetails, quantity);
        if (getActivity() != null) {
            StringUtils.hideProgress(getActivity());
        }
    }

    @Override
    public void showSlides(List<SusbcriptionSlide> slideList, boolean showSlides) {
        if (slideList != null && slideList.size() > 0 && showSlides) {
            binding.slidesContainer.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            binding.slidesRecycler.setLayoutManager(linearLayoutManager);
            BannerAdapter slideAdapter = new BannerAdapter(getActivity(), slideList);
            binding.slidesRecycler.setAdapter(slideAdapter);
        } else {
            binding.slidesContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProductQuantityChanged(MStarProductDetails productDetails, int quantity) {
        // Progress is shown before the update request; hideLoading is the matching dismissal.
        showLoading();
        subscriptionFragmentViewModel.updateQuantity(productDetails.getProductCode(), quantity);
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment is detached, which is why the navigation methods check
        // getActivity first.
        return getActivity();
    }

    @Override
    public void openCart() {
        Intent intent = new Intent();
        if (getActivity() != null) {
            NavigationHelper.navigate(getString(R.string.route_valvirix_mstar_cart), intent, getActivity());
        }
    }

    @Override
    public void showEmptyView() {
        binding.contentView.setVisibility(View.GONE);
        binding.emptyState.setVisibility(View.VISIBLE);
    }

    @Override
    public void openOnboarding() {
        startActivity(new Intent(getActivity(), OnboardingSubscriptionActivity.class));
    }

    @Override
    public void onRetry() {
        retryRequest();
    }

    @Override
    public void openSearch() {
        Intent intent = new Intent();
        if (getActivity() != null) {
            NavigationHelper.navigate(getString(R.string.route_search), intent, getActivity());
        }
    }

    @Override
    public void showLoading() {
        showProgress(getActivity());
    }

    @Override
    public void showDeliveryOptions(List<SubscriptionDeliver> subscriptionDelivers) {
        if (subscriptionDelivers != null && subscriptionDelivers.size() > 0) {
            int deliverySize = subscriptionDelivers.size();

            // There are three fixed label slots: the first is always filled, the second and third
            // are blank when the list is shorter, and entries past the third are never shown.
            binding.deliveryLabel1.setText(subscriptionDelivers.get(0).getDeliveriesLabel());
            binding.deliveryLabel2.setText(subscriptionDelivers.size() > 1 ? subscriptionDelivers.get(1).getDeliveriesLabel() : "");
            binding.deliveryLabel3.setText(subscriptionDelivers.size() > 2 ? subscriptionDelivers.get(2).getDeliveriesLabel() : "");

            // Seek bar steps 0, 1, 2 stand for 3, 6 and 12 deliveries
            for (SubscriptionDeliver deliver : subscriptionDelivers) {
                // Counts other than 3, 6 and 12 leave the seek bar where it was. If several
                // entries are marked default, the last one sets the savings text.
                if (deliver.getIsDefault()) {
                    switch (deliver.getNoOfDelivers()) {
                        case 3:
                            binding.seekBar.setProgress(0);
                            break;
                        case 6:
                            binding.seekBar.setProgress(1);
                            break;
                        case 12:
                            binding.seekBar.setProgress(2);
                            break;
                    }

                    binding.savingsText.setText(StringUtils.formatAmount(deliver.getSavingsAmount()));
                }
            }

            // The listener is attached after the default progress is set, so that setProgress does
            // not reach it and the savings text is set by hand above. Steps map to list positions,
            // not delivery counts: step 1 shows the second entry's savings whatever its count.
            // Each call replaces the previous listener.
            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (subscriptionDelivers.size() > 0) {
                        switch (progress) {
                            case 0:
                                binding.savingsText.setText(StringUtils.formatAmount(subscriptionDelivers.get(0).getSavingsAmount()));
                                break;
                            case 1:
                                binding.savingsText.setText(subscriptionDelivers.size() > 1 ? StringUtils.formatAmount(subscriptionDelivers.get(1).getSavingsAmount()) : "");
                                break;
                            case 2:
                                binding.savingsText.setText(subscriptionDelivers.size() > 2 ? StringUtils.formatAmount(subscriptionDelivers.get(2).getSavingsAmount()) : "");
                                break;
                            default:
                                binding.savingsText.setText("");
                                break;
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    @Override
    public void showLoadingState(boolean isLoading) {
        // The loading and content layouts are always toggled as opposites.
        binding.loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        binding.contentLayout.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void refreshProductItem(MStarProductDetails productDetails, int quantity) {
        mostSellingAdapter.updateItemQuantity(productDetails.getProductCode(), quantity);
    }

    @Override
    public void showErrorState(boolean isError) {
        // Clearing the error shows the loading layout, not the content; showing the content again
        // takes showLoadingState(false).
        binding.loadingLayout.setVisibility(isError ? View.GONE : View.VISIBLE);
        binding.errorLayout.setVisibility(isError ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SubscriptionViewModel.Listener, or this cast throws
        // ClassCastException when the fragment attaches.
        listener = (SubscriptionViewModel.Listener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscription, container, false);
        // binding must be assigned before initViewModel runs, because it reads binding.getRoot()
        // and registers the pager listener.
        binding.setViewModel(initViewModel());
        // The cart icon flag is reset to hidden every time the view is created.
        SubscriptionSession.getInstance().setCartIconVisible(false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen();

        // The cart check comes first; when neither condition holds, returning to the screen
        // reloads nothing. Each branch passes its own constant to loadSubscriptions.
        if (SubscriptionSession.getInstance().getCartCount() > 0 && !SubscriptionSession.getInstance().isCartSynced()) {
            subscriptionFragmentViewModel.loadSubscriptions(50005);
        } else if (SubscriptionSession.getInstance().hasSavedPage()) {
            subscriptionFragmentViewModel.loadSubscriptions(80000);
        }
    }

    protected SubscriptionViewModel initViewModel() {
        // A ViewModelProvider scoped to this fragment returns the same instance while the fragment
        // lives, so init runs again on that instance whenever the view is rebuilt.
        subscriptionFragmentViewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);
        subscriptionFragmentViewModel.init(this, getPrefsHelper(), listener);
        attachViewModel(subscriptionFragmentViewModel, binding.getRoot());

        SubscriptionSession.getInstance().setInitialized(true);

        setupPageChangeListener();

        // The observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed and registered again with each new view.
        subscriptionFragmentViewModel.getSubscriptionListLiveData().observe(getViewLifecycleOwner(), new SubscriptionListObserver());
        subscriptionFragmentViewModel.getConfigurationLiveData().observe(getViewLifecycleOwner(), new ConfigurationObserver());
        subscriptionFragmentViewModel.getTitleLiveData().observe(getViewLifecycleOwner(), new StringObserver());

        return subscriptionFragmentViewModel;
    }

    @Override
    public void showMaxLimitError() {
        showSnackbar(getString(R.string.text_medicine_max_limit));
    }

    @Override
    public void hideLoading() {
        if (getActivity() != null) {
            StringUtils.hideProgress(getActivity());
        }
    }

    /**
     * Each observer hands the new value to the view model and then sets the view model on the
     * binding again, so bound expressions read the update.
     */
    private class SubscriptionListObserver implements Observer<SubscriptionListResponse> {
        @Override
        public void onChanged(SubscriptionListResponse subscriptionListResponse) {
            subscriptionFragmentViewModel.setSubscriptionList(subscriptionListResponse);
            binding.setViewModel(subscriptionFragmentViewModel);
        }
    }

    private class ConfigurationObserver implements Observer<ConfigurationResponse> {
        @Override
        public void onChanged(ConfigurationResponse configurationResponse) {
            subscriptionFragmentViewModel.setConfiguration(configurationResponse);
            binding.setViewModel(subscriptionFragmentViewModel);
        }
    }

    private class StringObserver implements Observer<String> {
        @Override
        public void onChanged(String string) {
            subscriptionFragmentViewModel.setTitle(string);
            binding.setViewModel(subscriptionFragmentViewModel);
        }
    }
}
