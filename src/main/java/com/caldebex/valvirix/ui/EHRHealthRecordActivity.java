/*
 * Shows the family member list for health records and routes to add-user, user-page,
 * assign-prescription and delete-profile screens. onCreate sets up the toolbar and the
 * HealthRecordViewModel; onResume calls refresh each time the screen returns to the front, and the
 * consultation flow also calls fetchMembers directly. onMembersLoaded stores the members in
 * MemberCache, where EHRAssignPrescriptionActivity reads them, rebuilds the list adapter and
 * records the take-action flag that openAssignPrescription later forwards. Deleting a member
 * remembers its list position when the dialog opens and removes that row once onUserDeleted
 * arrives.
 */
package com.caldebex.valvirix.ui;

import viewmodel.HealthRecordViewModel;

import base.BaseActivity3;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.obretia.valvirix.base.model.FNFMembersDetails;

import java.util.List;

import utils.AppPreferences;
import utils.NetworkUtils;

import app.MemberCache;

import com.caldebex.valvirix.R;

import adapter.HealthRecordListAdapter;

import databinding.HealthRecordBinding;

import com.caldebex.valvirix.fragment.DeletePatientProfileFragment;

public class EHRHealthRecordActivity extends BaseActivity3<HealthRecordViewModel> implements HealthRecordViewModel.ViewCallback, HealthRecordListAdapter.Listener {

    private HealthRecordViewModel viewModel;
    private HealthRecordBinding binding;
    /**
     * Created once in onCreate and reused on every onResume refresh.
     */
    private AppPreferences basePreference;
    /**
     * Null until the first onMembersLoaded; onUserDeleted relies on it being set by then.
     */
    private HealthRecordListAdapter mHealthRecordListAdapter;
    /**
     * Mirrors the last value given to setTakeActionMode and is sent to the assign screen as
     * "isTakeAction".
     */
    private boolean isTakeActionFlag;
    /**
     * Only the most recently opened delete dialog's position is kept.
     */
    private int deleteUserPosition;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_health_record);
        basePreference = AppPreferences.getInstance(this);
        setupToolbar();
        binding.setViewModel(initViewModel());
        // Runs only in the consultation flow; other flows load through onResume's refresh.
        loadConsultationData();
    }

    private void setupToolbar() {
        initToolBar(binding.toolbarLayout.toolbar);
        setToolbarTitle(binding.toolbarLayout.toolbarTitle,getString(R.string.text_health_records));
        binding.toolbarLayout.toolbarProgress.setVisibility(View.GONE);
    }

    private boolean isConsultationFlow() {
        // The extra's presence alone marks the flow; its boolean value is what fetchMembers
        // receives.
        return getIntent() != null && getIntent().hasExtra("KEY_INTENT_EHR_CONSULTATION");
    }

    protected HealthRecordViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(HealthRecordViewModel.class);
        bindBaseViewModel(viewModel);
        return viewModel;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ehr_users, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ehr_new_user) {
            viewModel.addNewUser();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again after returning from any screen opened here, so the list
        // is reloaded each time.
        viewModel.refresh(this, basePreference);
    }

    /**
     * Sends the same extra keys, EHR_IS_ADD_NEW_USER and EHR_USER_DETAILS, that
     * EHRAddOrUpdateUserPart2Activity reads when resolving its title.
     */
    private void openAddOrUpdateUser(final boolean isAddNewUser, FNFMembersDetails details) {
        final Intent intent = new Intent(this, EHRAddOrUpdateUserActivity.class);
        intent.putExtra("EHR_IS_ADD_NEW_USER", isAddNewUser);
        if (details != null) {
            intent.putExtra("EHR_USER_DETAILS", new Gson().toJson(details));
        }
        if (isConsultationFlow()) {
            intent.putExtra("KEY_INTENT_EHR_CONSULTATION",true);
        }
        startActivity(intent);
        // In the consultation flow this screen closes once the add or update screen starts, so it
        // is not left on the back stack.
        if (isConsultationFlow()) {
            finish();
        }

    }

    private void openUserPage(FNFMembersDetails details) {
        final Intent intent = new Intent(this, EHRUserPageActivity.class);
        intent.putExtra("EHR_USER_ID", details.getFnfMember().getId());
        startActivity(intent);
    }

    @Override
    public void setLoadingState(boolean isLoadingOnState) {
        binding.contentLayout.setVisibility(!isLoadingOnState ? View.VISIBLE : View.GONE);
        binding.loadingView.setVisibility(isLoadingOnState ? View.VISIBLE : View.GONE);

    }


    @Override
    public void showLoader() {
        setProgressVisible(true, binding.toolbarLayout.toolbarProgress);
    }

    @Override
    public void hideLoader() {
        setProgressVisible(false, binding.toolbarLayout.toolbarProgress);
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void setContentState(boolean isContentOnState) {
        binding.contentLayout.setVisibility(isContentOnState ? View.VISIBLE : View.GONE);
        binding.errorView.setVisibility(!isContentOnState ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptyState() {
        // Content is shown but both the member list and the take-action section are hidden.
        binding.contentLayout.setVisibility(View.VISIBLE);
        setTakeActionMode(false);
        setListVisibility(View.GONE);
    }

    public void setListVisibility(final int visibility) {
        binding.memberListLayout.setVisibility(visibility);
    }

    public void setTakeActionMode(final boolean isTakeActionFlag) {
        this.isTakeActionFlag = isTakeActionFlag;
        binding.takeActionLayout.setVisibility(isTakeActionFlag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAddUserClicked() {
        openAddOrUpdateUser(true, null);
    }

    @Override
    public void onUserClicked(FNFMembersDetails details) {
        openUserPage(details);
    }

    @Override
    public void openAssignPrescription() {
        final Intent intent = new Intent(this, EHRAssignPrescriptionActivity.class);
        intent.putExtra("isTakeAction", isTakeActionFlag);
        startActivity(intent);
    }

    @Override
    public void showDeleteDialog(FNFMembersDetails fnfMembersDetails,int pos) {
        deleteUserPosition = pos;
        final DeletePatientProfileFragment deletePatientProfileDialog = new DeletePatientProfileFragment(fnfMembersDetails,viewModel);
        getSupportFragmentManager().beginTransaction().add(deletePatientProfileDialog, "DeletePatientProfileFragment").commit();
    }

    @Override
    public void onUserDeleted() {
        // Removes the row at the position saved in showDeleteDialog.
        mHealthRecordListAdapter.removeItem(deleteUserPosition);
    }

    @Override
    public void onMembersLoaded(List<FNFMembersDetails> members, boolean isTakeAction) {
            // The cache is replaced on each load, so the assign screen always sees the latest
            // member list.
            MemberCache.setMembers(members);
            mHealthRecordListAdapter = new HealthRecordListAdapter(this,members);
            binding.memberList.setNestedScrollingEnabled(false);
            binding.memberList.setLayoutManager(new LinearLayoutManager(this));
            binding.memberList.setAdapter(mHealthRecordListAdapter);
            setListVisibility(View.VISIBLE);
            // Updating the flag here determines the mode that the next openAssignPrescription
            // passes on.
            setTakeActionMode(isTakeAction);
            hideLoader();
    }

    private void loadConsultationData() {
        if (isConsultationFlow() && viewModel != null) {
            viewModel.fetchMembers(getIntent().getBooleanExtra("KEY_INTENT_EHR_CONSULTATION",false));
        }
    }
}
