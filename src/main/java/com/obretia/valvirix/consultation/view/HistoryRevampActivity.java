/*
 * Screen that lists past consultations for the family member whose JSON is kept in AppPreferences.
 * onCreate inflates the data-bound layout and sets up the toolbar, then initViewModel creates the
 * HistoryViewModel, hands it this activity as its view and observes its two LiveData streams. Each
 * observer forwards new data to the view model and rebinds it to the layout. The view model then
 * calls back through the HistoryView methods to switch between the progress, content, empty and
 * retry layouts and to fill or extend the list. Analytics and WebEngage helpers are resolved
 * lazily from Koin through the provider lambdas.
 */
package com.obretia.valvirix.consultation.view;

import models.ConsultationHistory;
import models.FamilyMemberItem;
import models.PrimaryHistoryData;
import models.SecondaryHistoryData;

import base.BaseActivity3;
import base.FontUtils;
import com.caldebex.valvirix.R;

import viewmodel.HistoryViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obretia.valvirix.base.model.FNFMember;
import com.obretia.valvirix.base.view.SnackbarUtils;

import router.AppRouter;

import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;
import util.WebEngageHelper;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

import consultadapter.HistoryAdapter;

import bindings.MyConsultationBinding;

import org.koin.core.qualifier.Qualifier;

public final class HistoryRevampActivity extends BaseActivity3<HistoryViewModel> implements HistoryViewModel.HistoryView,
        FamilyDialog.FamilyDialogListener, HistoryAdapter.Listener {

    private MyConsultationBinding binding;
    private HistoryAdapter historyAdapter;
    private HistoryViewModel mViewModel;
    /**
     * Both delegates are built in the constructor but resolve their helper only on the first
     * getValue; SYNCHRONIZED makes concurrent first calls share a single resolution.
     */
    private final Lazy fireBaseAnalyticsHelper$delegate;
    private final Lazy webEngageHelper$delegate;

    public HistoryRevampActivity() {
        final HistoryRevampActivity historyActivity = this;
        // A null qualifier and null parameters ask Koin for the default, parameterless definition
        // of each helper.
        Qualifier qualifier = null;
        this.fireBaseAnalyticsHelper$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AnalyticsHelperProvider(historyActivity, qualifier, null));
        this.webEngageHelper$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WebEngageHelperProvider(historyActivity, qualifier, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before the toolbar setup, initViewModel and loadProfileImage,
        // because each of them reads views from it.
        this.binding = (MyConsultationBinding) DataBindingUtil.setContentView(this, R.layout.my_consulation_activity);
        setSupportActionBar(binding.toolbarLayout.toolbar);
        setToolbarTitle(binding.toolbarLayout.toolbarTitle, getResources().getString(R.string.txt_my_consultation));
        initViewModel();
        loadProfileImage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_consultation, menu);
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Logs an event every time the overflow menu opens; the first call is also what makes the
        // lazy delegate look up the analytics helper.
        this.getFireBaseAnalyticsHelper().logEvent("Consultation Online", "co_consultnow_kebabmenu_clk");
        return super.onMenuOpened(featureId, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the toolbar's up button, which closes this screen; help opens the route
        // named in resources. Both paths still fall through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.help) {
            AppRouter.navigate(getResources().getString(R.string.route_need_help_activity), this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override

    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the download item that the shared consultation menu inflates; this relies on
        // menu_consultation containing that id, because findItem returns null otherwise.
        MenuItem itemFavorite = menu.findItem(R.id.download_prescription);
        itemFavorite.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void setContentVisible(boolean visible) {
        // The content and placeholder layouts are kept mutually exclusive.
        binding.contentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.placeholderLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // This overload swaps the main content for the full-screen progress layout; the
        // two-argument overload used by showLoading drives the toolbar progress bar instead.
        binding.contentLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.progressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSnackBar(String snackBarMessage) {
        SnackbarUtils.showSnackbar(binding.rootLayout, this, snackBarMessage);
    }

    protected HistoryViewModel initViewModel() {
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes, while init and the observers are applied again on each creation.
        this.mViewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        this.mViewModel.init(this, getWebEngageHelper());
        this.mViewModel.getPrimaryHistoryLiveData().observe(this, new PrimaryObserver());
        this.mViewModel.getSecondaryHistoryLiveData().observe(this, new SecondaryObserver());
        this.bindBaseViewModel(this.mViewModel);
        return this.mViewModel;
    }

    @Override
    public void refreshHistory() {
        // Refresh order: reset the view model state, reload the avatar in case the stored member
        // changed, empty the cached list, then ask for page 1 again.
        mViewModel.resetState();
        loadProfileImage();
        ArrayList<ConsultationHistory> consultationHistoryArrayList = this.mViewModel.getHistoryList();
        if (consultationHistoryArrayList != null) {
            consultationHistoryArrayList.clear();
        }
        mViewModel.setPageIndex(1);
        this.mViewModel.initiateApiCall(3006);
    }

    @Override
    public void showLoading() {
        this.setProgressVisible(true, binding.toolbarLayout.progressBar);
    }

    @Override
    public void hideLoading() {
        this.setProgressVisible(false, binding.toolbarLayout.progressBar);
    }

    @Override
    public void onEmptyAction() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showEmptyState() {
        // Only showHistoryResults hides the empty and retry layouts again, once a non-empty result
        // arrives.
        this.binding.emptyStateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRetryState() {
        this.binding.retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHistoryResults(List<ConsultationHistory> historyResults) {
        // Each non-empty result rebuilds the layout manager and adapter. Old scroll listeners are
        // cleared first so that only one listener from the view model, tied to the new layout
        // manager, stays attached. An empty list hides the history layout but leaves the empty and
        // retry layouts as they are.
        if (!historyResults.isEmpty()) {
            this.binding.historyLayout.setVisibility(View.VISIBLE);
            this.binding.retryLayout.setVisibility(View.GONE);
            this.binding.emptyStateLayout.setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            this.binding.historyList.setLayoutManager(linearLayoutManager);
            historyAdapter = new HistoryAdapter(this, historyResults, false, false, this);
            this.binding.historyList.setAdapter(historyAdapter);
            this.binding.historyList.clearOnScrollListeners();
            this.binding.historyList.addOnScrollListener(mViewModel.getScrollListener(linearLayoutManager));
        } else {
            this.binding.historyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyHistoryAppended(List<ConsultationHistory> list) {
        // A page may add several entries, so the adapter is told that the whole list changed.
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void navigateToConsultationHome() {
        Intent intent = new Intent(this, ConsultationHomePageActivity.class);
        // CLEAR_TOP removes any activities above an existing home page instance in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void openHistoryDetail(ConsultationHistory consultationHistory) {
        // Replaces this activity's own intent, so later getIntent calls here return the detail
        // intent. The history entry travels as Gson JSON under "consultation_history", and the
        // receiver must parse it back.
        setIntent(new Intent(this, HistoryDetailRevampActivity.class));
        getIntent().putExtra("consultation_history", new Gson().toJson(consultationHistory));
        startActivity(getIntent());
    }

    private FireBaseAnalyticsHelper getFireBaseAnalyticsHelper() {
        return (FireBaseAnalyticsHelper) fireBaseAnalyticsHelper$delegate.getValue();
    }

    private WebEngageHelper getWebEngageHelper() {
        return (WebEngageHelper) webEngageHelper$delegate.getValue();
    }

    @Override
    public void showFamilyDialog(String myConsultationPopupHeader) {
        // The dialog is added only when the view model reports family members.
        // commitAllowingStateLoss lets it commit even after the state is saved, in which case it
        // may not survive a restore.
        if (mViewModel.hasFamilyMembers()) {
            List<FamilyMemberItem> memberEntryList = mViewModel.getFamilyMembers();
            EHRFamilyFragment dialog = new EHRFamilyFragment(memberEntryList, this, true, myConsultationPopupHeader);
            getSupportFragmentManager().beginTransaction().add(dialog, "EHRFamilyDialogue").commitAllowingStateLoss();
        }
    }


    @Override
    public void closeScreen() {
        finish();
    }

    // Shows the member's photo if there is one, otherwise an icon for the member's gender.
    private void loadProfileImage() {
        // The branches are checked in order: a non-empty photo URL wins, then gender is matched
        // case-insensitively. For example, "Female" gets the woman icon, and an empty gender gets
        // the unspecified icon. A null member or an unrecognised gender such as "unknown" leaves
        // the image unchanged. Each getFnfMember call re-reads and re-parses the preference JSON.
        if (getFnfMember() != null && !TextUtils.isEmpty(getFnfMember().getFileURL())) {
            String memberProfileUrl = FontUtils.buildImageUrl(getFnfMember().getFileURL());
            ImageLoader.loadImage(this, memberProfileUrl, binding.profileImage, R.drawable.ic_prescription_illustration, true);
        } else if (getFnfMember() != null && getFnfMember().getGender() != null && kotlin.text.StringsKt.equals(getFnfMember().getGender(), "male", true)) {
            binding.profileImage.setImageResource(R.drawable.ic_man_icon);
        } else if (getFnfMember() != null && getFnfMember().getGender() != null && kotlin.text.StringsKt.equals(getFnfMember().getGender(), "female", true)) {
            binding.profileImage.setImageResource(R.drawable.ic_woman_icon);
        } else if (getFnfMember() != null && getFnfMember().getGender() != null && kotlin.text.StringsKt.equals(getFnfMember().getGender(), "others", true)) {
            binding.profileImage.setImageResource(R.drawable.ic_other_gender);
        } else if (getFnfMember() != null && TextUtils.isEmpty(getFnfMember().getGender())) {
            binding.profileImage.setImageResource(R.drawable.ic_unspec_nodata_icon);
        }
    }

    private FNFMember getFnfMember() {
        // With no stored JSON, Gson parses an empty string and returns null, which is why every
        // caller null-checks the result.
        return new Gson().fromJson(!TextUtils.isEmpty(AppPreferences.getInstance(this).getFnfMemberJson()) ? AppPreferences.getInstance(this).getFnfMemberJson() : "", FNFMember.class);
    }

    private final class PrimaryObserver implements Observer<PrimaryHistoryData> {

        @Override
        public void onChanged(PrimaryHistoryData data) {
            // The data goes to the view model before the rebind, so the layout's binding
            // expressions read the updated state.
            mViewModel.onPrimaryHistoryAvailable(data);
            binding.setViewModel(mViewModel);
        }
    }

    private final class SecondaryObserver implements Observer<SecondaryHistoryData> {

        @Override
        public void onChanged(SecondaryHistoryData data) {
            // Handled the same way as primary data: the view model is updated first, then rebound
            // so the layout refreshes.
            mViewModel.onSecondaryHistoryAvailable(data);
            binding.setViewModel(mViewModel);
        }
    }
}
