/*
 * Shows a side-by-side comparison between the user's current cart and a suggested alternate cart,
 * and returns the chosen cart to the caller. AlternateCartViewModel does the loading and calls
 * back through its Listener interface, which this activity implements to fill tabs, totals,
 * product list, savings slides and the generic-versus-branded grid. The view model is started with
 * the CART_ID extra, and it can read a pre-fetched substitution from the CART_SUBSTITUTION JSON
 * extra through getCartSubstitution. When the user updates the cart, the new cart details go back
 * as a JSON extra with RESULT_OK. Pressing back yields RESULT_CANCELED.
 */
package com.caldebex.valvirix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.Alternative;
import com.obretia.valvirix.base.model.CartSubstitutionResponseModel;
import com.obretia.valvirix.base.model.CartTabs;
import com.obretia.valvirix.base.model.GenericVsBranded;
import com.obretia.valvirix.base.model.GenericVsBrandedDetailsPopup;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.SaveMoreSuggestedCart;
import com.obretia.valvirix.base.model.Slides;
import com.obretia.valvirix.base.view.PageIndicatorDecoration;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import adapter.AlternateCartProductListAdapter;
import adapter.GenericVsBrandedAdapter;
import adapter.SavingsSlidesAdapter;
import base.BaseActivity3;
import base.FontUtils;
import com.caldebex.valvirix.R;
import common.AppUtils;
import databinding.ActivityAlternateCartBinding;
import di.ServiceLocator;
import fragment.GenericVsBrandBottomSheet;
import session.AppState;
import utils.AppPreferences;
import utils.GoogleAnalyticsHelper;
import viewmodel.AlternateCartViewModel;

public class AlternateCartActivity extends BaseActivity3<AlternateCartViewModel> implements AlternateCartViewModel.Listener {

    private ActivityAlternateCartBinding binding;
    private AlternateCartViewModel viewModel;
    /**
     * Taken from the ServiceLocator when the activity object is constructed, so it is available
     * before onCreate runs.
     */
    private final GoogleAnalyticsHelper googleAnalyticsHelper = (GoogleAnalyticsHelper) ServiceLocator.get(GoogleAnalyticsHelper.class);

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The binding has to exist before initViewModel, because that method calls
        // binding.setViewModel.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alternate_cart);

        initViewModel();
        setSupportActionBar(binding.toolbar);
        // An empty title makes setToolbarTitle fall back to the default alternate-cart string.
        setToolbarTitle("");
    }

    protected AlternateCartViewModel initViewModel() {

        viewModel = new ViewModelProvider(this).get(AlternateCartViewModel.class);
        // If the CART_ID extra is absent, the view model receives 0.
        viewModel.init(this, AppPreferences.getInstance(this), getIntent().getIntExtra("CART_ID", 0));
        binding.setViewModel(viewModel);

        return viewModel;
    }

    private void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            // A null or empty title shows text_alternate_cart instead; any other text is used as
            // given.
            getSupportActionBar().setTitle(TextUtils.isEmpty(title) ? getString(R.string.text_alternate_cart) : title);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        binding.contentLayout.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        binding.loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void setCartTabs(CartTabs cartTabs) {
        // A null or empty label from the server becomes an empty string, so the tab is never left
        // holding older text.
        binding.nmsSuggestedTab.setText(!TextUtils.isEmpty(cartTabs.getNmsSuggested()) ? cartTabs.getNmsSuggested() : "");
        binding.currentTab.setText(!TextUtils.isEmpty(cartTabs.getCurrent()) ? cartTabs.getCurrent() : "");
    }

    @Override
    public void updateTabSelection(boolean isSelect) {
        // True highlights the suggested tab (white background, aqua text) and greys the current
        // tab; false does the reverse. Exactly one tab always looks selected.
        if (isSelect) {
            binding.nmsSuggestedTab.setBackground(ContextCompat.getDrawable(this, R.drawable.white_background_with_top_round_corner));
            binding.nmsSuggestedTab.setTextColor(ContextCompat.getColor(this, R.color.colorDeepAqua));

            binding.currentTab.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_background_with_top_round_corner));
            binding.currentTab.setTextColor(ContextCompat.getColor(this, R.color.colorLightBlueGrey));
        } else {
            binding.currentTab.setBackground(ContextCompat.getDrawable(this, R.drawable.white_background_with_top_round_corner));
            binding.currentTab.setTextColor(ContextCompat.getColor(this, R.color.colorDeepAqua));

            binding.nmsSuggestedTab.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_background_with_top_round_corner));
            binding.nmsSuggestedTab.setTextColor(ContextCompat.getColor(this, R.color.colorLightBlueGrey));
        }
    }

    @Override
    public void setProductListAdapter(AlternateCartProductListAdapter alternateCartProductListAdapter) {
        binding.productList.setAdapter(alternateCartProductListAdapter);
        binding.productList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void updateToolbarTitle(String title) {
        setToolbarTitle(title);
    }

    @Override
    public void onCartUpdated(List<Alternative> alternativeProduct, List<Alternative> substituteProduct, MStarBasicResponseTemplateModel mStarBasicResponseTemplateModel) {
        // Records the update-cart click before the result is built and the activity closes.
        googleAnalyticsHelper.trackEvent("Alt Cart", "Click-Update Cart button", "Alternate Cart");

        Intent data = new Intent();
        // Sets the process-wide cart-updated flag so other screens can tell that the cart changed.
        AppState.getInstance().setCartUpdated(true);

        Gson gson = new Gson();
        // The whole response model is serialized with Gson, so the caller has to parse
        // CART_DETAILS back into MStarBasicResponseTemplateModel.
        data.putExtra("CART_DETAILS", gson.toJson(mStarBasicResponseTemplateModel));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void setContentVisible(boolean isError) {
        binding.contentLayout.setVisibility(isError ? View.VISIBLE : View.GONE);
        binding.errorLayout.setVisibility(isError ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateCartTotals(CartSubstitutionResponseModel response) {
        // Total savings decide three things: whether the savings text is shown, whether the update
        // button can be clicked, and how it is styled. For example, savings of 0 hide the text and
        // leave the button grey and not clickable.
        double totalSavings = response.getTotalSavings().doubleValue();

        binding.originalTotalText.setText(FontUtils.formatAmount(response.getOriginalCartTotalValue()));
        binding.alternateTotalText.setText(FontUtils.formatAmount(response.getAlternateCartTotalValue()));
        binding.savingsText.setVisibility(totalSavings > 0D ? View.VISIBLE : View.GONE);
        binding.savingsText.setText(String.format(getString(R.string.text_save).concat(" %s"), FontUtils.formatAmount(response.getTotalSavings())));
        binding.updateCartButton.setClickable(totalSavings > 0D);
        binding.updateCartButton.setTextColor(ContextCompat.getColor(this, totalSavings > 0D ? R.color.colorPrimary : R.color.colorLightPaleBlueGrey));
        binding.updateCartButton.setBackground(ContextCompat.getDrawable(this, totalSavings > 0D ? R.drawable.ripple_button : R.drawable.ripple_button_vieworder_light_grey));
    }

    @Override
    public void showSaveMoreSuggestion(SaveMoreSuggestedCart saveMore, CartSubstitutionResponseModel response) {
        // The whole block is skipped when there is no suggestion or its description is empty, so
        // the save-more layout keeps whatever visibility it already had.
        if (saveMore != null && !TextUtils.isEmpty(saveMore.getDescription())) {
            String totalSavingsPercentage = "";
            binding.saveMoreLayout.setVisibility(View.VISIBLE);

            // No Glide load starts for an activity that is already finishing. A missing icon URL
            // loads an empty string, which falls through to the ic_no_image fallback.
            if (!isFinishing()) {
                Glide
                        .with(this)
                        .load(!TextUtils.isEmpty(saveMore.getIconUrl()) ? saveMore.getIconUrl() : "")
                        .error(Glide.with(binding.saveMoreIcon).load(R.drawable.ic_no_image))
                        .into(binding.saveMoreIcon);
            }

            // For example, "20% Savings" becomes "20%  more ". If the text lacks "Savings", the
            // value stays empty.
            if (!TextUtils.isEmpty(response.getTotalSavingsPercentage()) && response.getTotalSavingsPercentage().contains("Savings")) {
                totalSavingsPercentage = response.getTotalSavingsPercentage().replace("Savings", " " + "More".toLowerCase() + " ");
            }

            // The description text is set only when it contains the placeholder "percentage".
            // Otherwise the layout is shown without new description text.
            if (saveMore.getDescription().contains("percentage")) {
                String content = saveMore.getDescription().replace("percentage", " " + totalSavingsPercentage);
                // The non-greedy pattern matches each brace pair separately. Text such as "{a} and
                // {b}" therefore yields two highlighted runs, not one run spanning both.
                binding.saveMoreDescription.setText(formatHighlightedText(content, "\\{.*?\\}"));
            }
        }
    }

    // Drops the delimiters around each match and shows the matched text bold in the accent colour.
    public SpannableStringBuilder formatHighlightedText(String content, String regex) {
        // The buffer holds only one segment at a time: it is cleared before each match and before
        // the tail. The builder collects the segments so that span offsets can be taken from its
        // current length.
        StringBuffer buffer = new StringBuffer();
        SpannableStringBuilder builder = new SpannableStringBuilder();

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);

        while (m.find()) {
            buffer.setLength(0);
            String value = m.group();
            // Each match must be at least two characters long, because the first and last
            // characters are dropped as delimiters.
            String tempValue = value.substring(1, value.length() - 1);

            // Writes the text since the previous match, followed by the unwrapped value. A "$" or
            // backslash in that value is read by appendReplacement as a group reference or an
            // escape.
            m.appendReplacement(buffer, tempValue);
            builder.append(buffer.toString());
            // Example: for "Save {10%} now", the buffer holds "Save 10%", the builder length is 8
            // and the value length is 3, so the span covers offsets 5 to 8.
            int startspan = builder.length() - tempValue.length();
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)), startspan, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), startspan, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        buffer.setLength(0);
        // Appends the text after the last match, or the whole string when nothing matched. In that
        // case no spans are added.
        m.appendTail(buffer);
        builder.append(buffer.toString());
        return builder;
    }

    @Override
    public void showGenericVsBranded(GenericVsBranded genericVsBranded, GenericVsBrandedDetailsPopup genericVsBrandedDetailsPopup) {
        // genericVsBranded must not be null. The section appears only when there is at least one
        // slide, laid out in a two-column grid.
        if (genericVsBranded.getSlidesList() != null && genericVsBranded.getSlidesList().size() > 0) {
            binding.genericVsBrandedLayout.setVisibility(View.VISIBLE);
            binding.genericVsBrandedHeader.setText(!TextUtils.isEmpty(genericVsBranded.getHeader()) ?
                    genericVsBranded.getHeader() : "");

            GenericVsBrandedAdapter adapter = new GenericVsBrandedAdapter(genericVsBranded.getSlidesList(), getContext());

            binding.genericVsBrandedList.setAdapter(adapter);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            binding.genericVsBrandedList.setLayoutManager(gridLayoutManager);
        }

        // The info listener is attached even when the slide list is empty. The bottom sheet opens
        // only if popup details were supplied.
        binding.genericVsBrandedInfo.setOnClickListener(v -> showGenericVsBrandPopup(genericVsBrandedDetailsPopup, v));
    }

    private void showGenericVsBrandPopup(GenericVsBrandedDetailsPopup genericVsBrandedDetailsPopup, View v) {
        if (genericVsBrandedDetailsPopup != null) {
            GenericVsBrandBottomSheet allBrandMedicineSheetBackFragment = new GenericVsBrandBottomSheet(genericVsBrandedDetailsPopup);
            // The sheet is added by tag through a fragment transaction rather than a container
            // view.
            getSupportFragmentManager().beginTransaction().add(allBrandMedicineSheetBackFragment, "genericVsBrandPopup").commit();
        }
    }

    @Override
    public void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSavingsSlides(List<Slides> sides, CartSubstitutionResponseModel response) {
        // A null or empty slide list leaves the slides section untouched.
        if (sides != null && sides.size() > 0) {
            binding.slidesLayout.setVisibility(View.VISIBLE);
            SavingsSlidesAdapter adapter = new SavingsSlidesAdapter(sides, response, getContext());

            binding.slidesList.setAdapter(adapter);
            binding.slidesList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Each call adds another PageIndicatorDecoration, drawn in the accent and secondary
            // colours.
            binding.slidesList.addItemDecoration(new PageIndicatorDecoration(ContextCompat.getColor(getContext(), R.color.colorAccent), ContextCompat.getColor(getContext(), R.color.colorSecondary)));

            AppUtils.setupBannerList(binding.slidesList);
        }
    }

    @Override
    public CartSubstitutionResponseModel getCartSubstitution() {
        // Returns null when the extra is absent or empty. Otherwise it parses the JSON string into
        // a CartSubstitutionResponseModel.
        return (getIntent() != null && getIntent().hasExtra("CART_SUBSTITUTION") && !TextUtils.isEmpty(getIntent().getExtras().getString("CART_SUBSTITUTION"))) ? new Gson().fromJson(getIntent().getExtras().getString("CART_SUBSTITUTION"), CartSubstitutionResponseModel.class) : null;
    }
}
