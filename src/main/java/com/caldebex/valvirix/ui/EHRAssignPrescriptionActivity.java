/*
 * Lets the user assign a prescription order, or its stored document, to another family member.
 * onCreate sets the binding first and then initViewModel, which reads the intent extras: it
 * records the take-action flag and, if the intent carries a single order as JSON, fills the order
 * list before the view model is initialised. The list's user choices come from the shared
 * MemberCache, either every cached member in take-action mode or only members other than the
 * order's owner. Each selection in the adapter lands in one of two maps, keyed by document id or
 * by order id, which the view model reads through the callback getters. The assign button stays
 * disabled until the first selection.
 */
package com.caldebex.valvirix.ui;

import viewmodel.AssignPrescriptionViewModel;

import base.BaseActivity3;
import base.FontUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.obretia.valvirix.base.model.FNFMembersDetails;
import com.obretia.valvirix.base.model.FNFTimeLineOrdersDetails;
import com.obretia.valvirix.base.model.FNFTimeLineRecordsDetails;
import com.obretia.valvirix.base.view.CustomImagePreviewBottomSheetDialog;
import com.obretia.valvirix.base.view.SnackbarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.AppPreferences;
import utils.NetworkUtils;

import app.MemberCache;

import com.caldebex.valvirix.R;

import adapter.AssignOrderAdapter;

import databinding.AssignPrescriptionBinding;

public class EHRAssignPrescriptionActivity extends BaseActivity3<AssignPrescriptionViewModel> implements AssignPrescriptionViewModel.ViewCallback, AssignOrderAdapter.AssignListener {

    private AssignPrescriptionViewModel viewModel;
    private AssignPrescriptionBinding binding;
    /**
     * Member ids aligned with the names passed to the adapter, except that the names list has an
     * extra "select user" entry at index 0, so name i+1 matches id i.
     */
    private ArrayList<Integer> userIdList;
    /**
     * Must be set before populateUserAdapter runs; handleIntentExtras reads it first for that
     * reason.
     */
    private boolean isTakeActionFlag;
    /**
     * Order id to chosen member id, filled only for selections whose document id is not positive.
     */
    private final Map<String, Integer> orderAssignMap = new HashMap<>();
    /**
     * Document (file safe) id to chosen member id; choosing again for the same id overwrites the
     * earlier choice.
     */
    private final Map<Integer, Integer> documentAssignMap = new HashMap<>();

    protected AssignPrescriptionViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(AssignPrescriptionViewModel.class);
        // Runs before viewModel.init, so isTakeActionFlag and the initial list are in place when
        // the model starts.
        handleIntentExtras();
        viewModel.init(this, getIntent());
        bindBaseViewModel(viewModel);
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ehr_assignment_prescription);
        binding.setViewModel(initViewModel());
        // Stays disabled, with the grey background, until onAssignUserSelected records a choice.
        binding.assignButton.setEnabled(false);
        binding.assignButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ripple_button_vieworder_light_grey));
        setupViews();

    }

    private void setupViews() {
        initToolBar(binding.toolbar);
        setToolbarTitle(binding.toolbarTitle,getString(R.string.text_assign_document));
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void setLoadingState(boolean isLoadingOnState) {
        binding.contentLayout.setVisibility(!isLoadingOnState ? View.VISIBLE : View.GONE);
        binding.loadingView.setVisibility(isLoadingOnState ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setContentState(boolean isContentOnState) {
        binding.contentLayout.setVisibility(isContentOnState ? View.VISIBLE : View.GONE);
        binding.errorView.setVisibility(!isContentOnState ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoader() {
        setProgressVisible(true, binding.toolbarProgress);
    }

    @Override
    public void hideLoader() {
        setProgressVisible(false, binding.toolbarProgress);
    }

    @Override
    public void showErrorMessage(String message) {
        SnackbarUtils.show(binding.rootLayout, this, message);

    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public AppPreferences getPreference() {
        return AppPreferences.getInstance(this);
    }

    @Override
    public void onAssignSuccess() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void populateUserAdapter(List<FNFTimeLineOrdersDetails> fnfTimeLineOrdersDetails, String missingSafeFile) {
        ArrayList<String> userName = new ArrayList<>();
        userIdList = new ArrayList<>();
        userName.add(0, getString(R.string.text_select_user));
        if (MemberCache.getMembers() != null && MemberCache.getMembers().size() > 0) {
            // Outside take-action mode, each order adds every cached member whose id differs from
            // that order's memberId. For example, one order owned by member 5 with cached members
            // 5, 7 and 9 yields 7 and 9. With several orders a member can be added more than once,
            // and a non-numeric memberId makes parseInt throw.
            if (!isTakeActionFlag) {
                for (FNFTimeLineOrdersDetails item : fnfTimeLineOrdersDetails) {
                    for (FNFMembersDetails details : MemberCache.getMembers()) {
                        if (Integer.parseInt(item.getMemberId()) != details.getFnfMember().getId()) {
                            userName.add(FontUtils.capitalizeWords(details.getFnfMember().getName().toLowerCase()));
                            userIdList.add(details.getFnfMember().getId());
                        }
                    }
                }
            } else {
                // Take-action mode lists every cached member, with no owner filtering.
                for (FNFMembersDetails details : MemberCache.getMembers()) {
                    userName.add(FontUtils.capitalizeWords(details.getFnfMember().getName().toLowerCase()));
                    userIdList.add(details.getFnfMember().getId());
                }
            }
        }

        if (fnfTimeLineOrdersDetails != null && fnfTimeLineOrdersDetails.size() > 0) {
            binding.orderList.setLayoutManager(new LinearLayoutManager(this));
            AssignOrderAdapter adapter = new AssignOrderAdapter(this, fnfTimeLineOrdersDetails, userName, this, getPreference(), missingSafeFile);
            binding.orderList.setNestedScrollingEnabled(false);
            binding.orderList.setAdapter(adapter);
        }
    }


    @Override
    public void onAssignUserSelected(Integer fileSafeId, String orderId, Integer pos) {
        // A positive document id routes the choice to documentAssignMap; otherwise the order id is
        // the key. The id is looked up in userIdList at pos.
        if (fileSafeId > 0) {
            documentAssignMap.put(fileSafeId, userIdList.get(pos));
        } else {
            orderAssignMap.put(orderId, userIdList.get(pos));
        }
        // Once enabled, the button is not disabled again on this screen.
        binding.assignButton.setEnabled(true);
        binding.assignButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ripple_button));
    }

    @Override
    public void showImagePreview(List<String> url) {
        // The tag lookup stops a second preview dialog from being added while one is already
        // attached.
        if (getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog") == null) {
            CustomImagePreviewBottomSheetDialog previewDialog = new CustomImagePreviewBottomSheetDialog(url);
            getSupportFragmentManager().beginTransaction().add(previewDialog, "ImagePreviewDialog").commit();
        }
    }

    @Override
    public Map<String, Integer> getOrderAssignMap() {
        return orderAssignMap;
    }

    @Override
    public Map<Integer, Integer> getDocumentAssignMap() {
        return documentAssignMap;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;

    }

    private void handleIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("isTakeAction")) {
            isTakeActionFlag = intent.getBooleanExtra("isTakeAction", false);
        }
        // The extra holds one order as JSON, which is wrapped in a single-item list. The file safe
        // file id of the order's first record, or "" when there are no records or it is empty, is
        // passed as missingSafeFile.
        if (intent != null && intent.hasExtra("Assign Prescription")) {
            showLoader();
            List<FNFTimeLineOrdersDetails> timeLineOrdersDetails = new ArrayList<>();
            FNFTimeLineOrdersDetails order = new Gson().fromJson(intent.getStringExtra("Assign Prescription"), FNFTimeLineOrdersDetails.class);
            if (order != null) {
                timeLineOrdersDetails.add(order);
                populateUserAdapter(timeLineOrdersDetails,
                        order.getRecords() != null && order.getRecords().size() > 0 && !TextUtils.isEmpty(((FNFTimeLineRecordsDetails) order.getRecords().get(0)).getFileSafeFileId()) ? ((FNFTimeLineRecordsDetails) order.getRecords().get(0)).getFileSafeFileId() : "");
            }

        }
    }

}
