/*
 * Shows the user's scratch-card rewards in a two-column grid. MyRewardViewModel fetches the cards
 * on every resume; the response reaches it through ScratchCardResponseObserver, and the view model
 * then calls back through the Listener methods to build the list and to switch between list,
 * empty, error and failure layouts. Tapping a card that does not show its cover opens a
 * ScratchCardFragment for that single card, and closing it after a scratch tells the view model to
 * update the card. Any other card tap opens the reward details screen through AppRouter.
 */
package com.caldebex.valvirix.ui;

import viewmodel.MyRewardViewModel;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseViewModelActivity;

import router.AppRouter;

import com.obretia.valvirix.base.ui.ScratchCardFragment;

import utils.AppPreferences;
import utils.NetworkUtils;


import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obretia.valvirix.base.model.ScratchCard;
import com.obretia.valvirix.base.model.ScratchCardResponse;
import com.obretia.valvirix.base.model.ScratchCardResult;

import java.util.ArrayList;
import java.util.List;

import adapter.ScratchCardAdapter;

import databinding.ActivityMedicineMyRewardsBinding;

public class MedicineMyRewardActivity extends BaseViewModelActivity<MyRewardViewModel> implements MyRewardViewModel.Listener, ScratchCardAdapter.Listener, ScratchCardFragment.ScratchCardListener {

    private MyRewardViewModel mMyRewardViewModel;
    private ActivityMedicineMyRewardsBinding mRewardsBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRewardsBinding = DataBindingUtil.setContentView(this, R.layout.activity_medicine_my_rewards);
        setupToolbar(mRewardsBinding.toolbarLayout.toolbar);

        setupCollapsingToolbar(mRewardsBinding.toolbarLayout.collapsingToolbar,this.getResources().getString(R.string.title_my_rewards));
        mRewardsBinding.setViewModel(initViewModel());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int mStarID = item.getItemId();
        if (mStarID == android.R.id.home) {
            // After onBackPressed, the item is still passed to the superclass and its result is
            // returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cards are fetched again on every resume, so changes made on the details screen or in the
        // scratch dialog show up on return.
        showProgress();
        mMyRewardViewModel.fetchScratchCards(50136);
    }

    @Override
    public void hideProgress() {
        setLoading(false, mRewardsBinding.toolbarLayout.progressBar);
    }

    @Override
    public void showProgress() {
        setLoading(true, mRewardsBinding.toolbarLayout.progressBar);
    }

    @Override
    public void onRewardClick(ScratchCard scratchCard) {
        openRewardDetails(scratchCard);
    }

    @Override
    public void onScratchCardClosed(ScratchCard scratchCard, boolean isScratched) {
        if (isScratched) {
            // A card closed without scratching is not updated.
            mMyRewardViewModel.updateScratchCard(scratchCard, true);
        }
    }

    private class ScratchCardResponseObserver implements Observer<ScratchCardResponse> {

        @Override
        public void onChanged(ScratchCardResponse scratchCardResponse) {
            mMyRewardViewModel.onScratchCardResponse(scratchCardResponse);
            // Setting the view model again makes the layout bindings reread the state that
            // onScratchCardResponse updated.
            mRewardsBinding.setViewModel(mMyRewardViewModel);
        }
    }

    @Override
    public void setErrorVisibility(int errorVisibility) {
        mRewardsBinding.errorLayout.setVisibility(errorVisibility);
    }

    @Override
    public void setScratchCardsLoaded(boolean isSuccess) {
        // setScratchCardsLoaded, setEmptyState and setListVisibility all set scratchCardList's
        // visibility, so the last one the view model calls decides it.
        mRewardsBinding.scratchCardList.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        mRewardsBinding.failureLayout.setVisibility(!isSuccess ? View.VISIBLE : View.GONE);
    }

    @Override
    public ScratchCardAdapter initScratchCardList(List<ScratchCard> scratchCard) {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRewardsBinding.scratchCardList.setLayoutManager(layoutManager);
        // The adapter is returned so the view model can hold it for later updates.
        ScratchCardAdapter adapter = new ScratchCardAdapter(this, scratchCard, this);
        mRewardsBinding.scratchCardList.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void setEmptyState(boolean isVisible) {
        mRewardsBinding.scratchCardList.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        mRewardsBinding.emptyLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void navigateToHome() {
        // finishAffinity closes this activity and those below it in the same task before the home
        // route is opened.
        finishAffinity();
        AppRouter.navigate(getResources().getString(R.string.route_navigation_activity), this);
    }

    @Override
    public void setListVisibility(int visibility) {
        mRewardsBinding.scratchCardList.setVisibility(visibility);
    }

    @Override
    public void onScratchCardClick(ScratchCard scratchCard) {
        // Only a card without its cover image shown opens the scratch dialog; the others go
        // straight to details.
        if (!scratchCard.isShowCoverImage()) {
            ScratchCardResult result = new ScratchCardResult();
            result.setScratchCardHeader(mMyRewardViewModel.getScratchCardHeader());
            List<ScratchCard> cards = new ArrayList<>();
            cards.add(scratchCard);
            result.setScratchList(cards);
            // The tag lookup keeps a fast second tap from adding a second dialog while one is
            // already attached.
            if (getApplication() != null && getSupportFragmentManager().findFragmentByTag("SCRATCH_CARD_FRAGMENT") == null) {
                ScratchCardFragment cardDialogFragment = new ScratchCardFragment(getApplication(), result);
                getSupportFragmentManager().beginTransaction().add(cardDialogFragment, "SCRATCH_CARD_FRAGMENT").commit();
            }
        } else {
            openRewardDetails(scratchCard);
        }
    }

    private void openRewardDetails(ScratchCard scratchCard) {
        Intent intent = new Intent();
        intent.putExtra("SCRATCH_CARD_REWARD_DETAIL", scratchCard);
        AppRouter.navigate(getResources().getString(R.string.route_medicine_my_reward_details), intent, this);

    }

    protected MyRewardViewModel initViewModel() {
        mMyRewardViewModel = new ViewModelProvider(this).get(MyRewardViewModel.class);
        // init runs before the observer is attached, so the view model has its preferences and
        // listener before any response arrives.
        mMyRewardViewModel.init(AppPreferences.getInstance(this), this);
        mMyRewardViewModel.getScratchCardLiveData().observe(this, new MedicineMyRewardActivity.ScratchCardResponseObserver());
        // Registers the view model with the base activity.
        attachViewModel(mMyRewardViewModel);
        return mMyRewardViewModel;
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtils.isConnected(MedicineMyRewardActivity.this);
    }
}
