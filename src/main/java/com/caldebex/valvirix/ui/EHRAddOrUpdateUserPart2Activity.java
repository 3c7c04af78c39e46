/*
 * Lets the user enter or edit six measurements (height, weight, systolic and diastolic blood
 * pressure, pulse, temperature) for a family member and passes them to
 * EHRAddOrUpdateUserPart2ViewModel through its ViewCallback. onCreate builds the binding, sets the
 * toolbar title from intent JSON and attaches field validators before it creates the view model,
 * so the binding exists when the model calls back. Through those callbacks the model fills the
 * fields (showMembersDetails), reads them back (fillMeasureDetails, validateInputs,
 * hasLoneDecimalPoint), switches the loading, content and error views, and reports server errors
 * or success. userId is captured while the title is resolved and later decides where
 * navigateAfterSave goes.
 */
package com.caldebex.valvirix.ui;

import viewmodel.EHRAddOrUpdateUserPart2ViewModel;

import base.BaseActivity3;
import base.FontUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.obretia.valvirix.base.font.LatoEditText;
import com.obretia.valvirix.base.model.FNFMeasureDetails;
import com.obretia.valvirix.base.model.FNFMemberAndMeasureDetails;
import com.obretia.valvirix.base.model.FNFMembersDetails;
import com.obretia.valvirix.base.view.SnackbarUtils;

import java.math.BigDecimal;
import java.util.Map;

import utils.AppPreferences;
import utils.NetworkUtils;

import com.caldebex.valvirix.R;

import databinding.ActivityEhrAddOrUpdateUserPart2Binding;

public class EHRAddOrUpdateUserPart2Activity extends BaseActivity3<EHRAddOrUpdateUserPart2ViewModel> implements EHRAddOrUpdateUserPart2ViewModel.ViewCallback {

    /**
     * Typed reference kept so showMembersDetails can read isReadOnly directly.
     */
    private EHRAddOrUpdateUserPart2ViewModel viewModel;
    private ActivityEhrAddOrUpdateUserPart2Binding binding;
    /**
     * Set in resolveTitle; it defaults to true when the EHR_IS_ADD_NEW_USER extra is absent.
     */
    private boolean isNewUser = false;
    /**
     * Stays null unless the intent carries both detail extras and a member id above zero; a null
     * value makes navigateAfterSave open the health record list instead of the user page.
     */
    private Integer userId;

    /**
     * Builds the toolbar title from intent extras and captures userId as a side effect. The member
     * name from EHR_USER_AND_MEASURE_DETAILS wins; any other case falls back to the add-new-user
     * string.
     */
    private String resolveTitle() {
        isNewUser = getIntent().getBooleanExtra("EHR_IS_ADD_NEW_USER", true);
        // userId is parsed only inside this branch, so EHR_USER_DETAILS alone, without the measure
        // details extra, leaves userId null.
        if (getIntent() != null && getIntent().hasExtra("EHR_USER_AND_MEASURE_DETAILS")) {
            if (getIntent() != null && getIntent().hasExtra("EHR_USER_DETAILS") && !TextUtils.isEmpty(getIntent().getStringExtra("EHR_USER_DETAILS"))) {
                FNFMembersDetails fnfMembersDetails = new Gson().fromJson(getIntent().getStringExtra("EHR_USER_DETAILS"),
                    FNFMembersDetails.class);
                // Ids of zero or below are treated as no member, so userId stays null.
                if (fnfMembersDetails!= null && fnfMembersDetails.getFnfMember() != null && fnfMembersDetails.getFnfMember().getId() > 0) {
                    userId = fnfMembersDetails.getFnfMember().getId();
                }
            }
            // An empty measure-details string skips parsing and falls through to the add-new-user
            // title even though userId may already be set.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("EHR_USER_AND_MEASURE_DETAILS"))) {
                final FNFMemberAndMeasureDetails details = new Gson().fromJson(getIntent().getStringExtra("EHR_USER_AND_MEASURE_DETAILS"), FNFMemberAndMeasureDetails.class);
                return details.getName();
            }
        }
        return getString(R.string.text_ehr_add_new_user);
    }

    /**
     * Trims surrounding whitespace, so "  72 " yields "72" and a field of only spaces yields an
     * empty string.
     */
    private String getTrimmedText(LatoEditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Passes this activity as the ViewCallback, so any callback fired during init already relies
     * on binding having been assigned in onCreate.
     */
    protected EHRAddOrUpdateUserPart2ViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(EHRAddOrUpdateUserPart2ViewModel.class);
        viewModel.init(getIntent(), this, AppPreferences.getInstance(this));
        bindBaseViewModel(viewModel);
        return viewModel;
    }

    @Override
    public boolean validateInputs() {
        if (binding.etHeight.length() == 0) {
            if (binding.etHeight.getText().toString().equals(".") && binding.etHeight.getText().toString().length() == 1) {
                binding.tilHeight.setError(getString(R.string.text_valid_values));
            } else {
                return true;
            }
        } else if (binding.etWeight.length() == 0) {
            if (binding.etWeight.getText().toString().equals(".") && binding.etWeight.getText().toString().length() == 1) {
                binding.tilWeight.setError(getString(R.string.text_valid_values));
            } else {
                return true;
            }
        } else if (binding.etBpSystolic.length() == 0) {
            if (binding.etBpSystolic.getText().toString().equals(".") && binding.etBpSystolic.getText().toString().length() == 1) {
                binding.tilBpSystolic.setError(getString(R.string.text_valid_values));
            } else {
                return true;
            }
        } else if (binding.etBpDiastolic.length() == 0) {
            if (binding.etBpDiastolic.getText().toString().equals(".") && binding.etBpDiastolic.getText().toString().length() == 1) {
                binding.tilBpDiastolic.setError(getString(R.string.text_valid_values));
            } else {
                return true;
            }
        } else if (binding.etPulse.length() == 0) {
            if (binding.etPulse.getText().toString().equals(".") && binding.etPulse.getText().toString().length() == 1) {
                binding.tilPulse.setError(getString(R.string.text_valid_values));
            } else {
                return true;
            }
        } else if (binding.etTemperature.length() == 0) {
            if (binding.etTemperature.getText().toString().equals(".") && binding.etTemperature.getText().toString().length() == 1) {
                binding.tilTemperature.setError(getString(R.string.text_valid_values));
            } else {
                return true;
            }
        } else {
            return true;
        }
        return false;

    }

    @Override
    public void navigateAfterSave() {
        // When opened from the diagnostic flow, the caller receives RESULT_OK and this screen
        // simply closes; otherwise a new destination is started.
        if (getIntent().getBooleanExtra("IS_FROM_DIAGNOSTIC", false)) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            Intent intent;
            if (userId != null && userId > 0) {
                intent = new Intent(this, EHRUserPageActivity.class);
                intent.putExtra("EHR_USER_ID", userId);
            } else {
                intent = new Intent(this, EHRHealthRecordActivity.class);
            }
            // CLEAR_TOP makes Android finish the activities above an existing instance of the
            // target in the task instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showMembersDetails(FNFMembersDetails details) {
        if (details != null && details.getMeasureDetails() != null) {
            final FNFMeasureDetails measureDetails = details.getMeasureDetails();
            // Read-only mode hides the save actions but still fills the fields below.
            binding.actionLayout.setVisibility(viewModel.isReadOnly ? View.GONE : View.VISIBLE);
            // Only positive values are shown, rendered through doubleValue. For example, a
            // BigDecimal of 70 appears as "70.0", while null, 0 or a negative value leaves the
            // field empty.
            binding.etWeight.setText(measureDetails != null && measureDetails.getWeight() != null && measureDetails.getWeight().compareTo(BigDecimal.ZERO) > 0
                    ? String.valueOf(measureDetails.getWeight().doubleValue()) : "");
            binding.etHeight.setText(measureDetails != null && measureDetails.getHeight() != null && measureDetails.getHeight().compareTo(BigDecimal.ZERO) > 0
                    ? String.valueOf(measureDetails.getHeight().doubleValue()) : "");
            binding.etBpSystolic.setText(measureDetails != null && measureDetails.getBpSystolic() != null && measureDetails.getBpSystolic().compareTo(BigDecimal.ZERO) > 0
                    ? String.valueOf(measureDetails.getBpSystolic().doubleValue()) : "");
            binding.etBpDiastolic.setText(measureDetails != null && measureDetails.getBpDiastolic() != null && measureDetails.getBpDiastolic().compareTo(BigDecimal.ZERO) > 0
                    ? String.valueOf(measureDetails.getBpDiastolic().doubleValue()) : "");
            binding.etPulse.setText(measureDetails != null && measureDetails.getPulse() != null && measureDetails.getPulse().compareTo(BigDecimal.ZERO) > 0
                    ? String.valueOf(measureDetails.getPulse().doubleValue()) : "");
            binding.etTemperature.setText(measureDetails != null && measureDetails.getTemperature() != null && measureDetails.getTemperature().compareTo(BigDecimal.ZERO) > 0
                    ? String.valueOf(measureDetails.getTemperature().doubleValue()) : "");
            // The member name is lower-cased before it is passed to capitalizeWords; a missing or
            // empty name falls back to the add-new-user string.
            setToolbarTitle(binding.toolbarLayout.toolbarTitle,
                    details.getFnfMember() != null && details.getFnfMember().getName() != null && !TextUtils.isEmpty(details.getFnfMember().getName())
                            ? FontUtils.capitalizeWords(details.getFnfMember().getName().toLowerCase())
                            : getResources().getString(R.string.text_ehr_add_new_user));
        }
    }

    @Override
    public FNFMemberAndMeasureDetails fillMeasureDetails(FNFMemberAndMeasureDetails details) {
        // Copies each field into details only when its trimmed text is non-empty and parses above
        // zero. For example, "72.5" becomes BigDecimal.valueOf(72.5) = 72.5, while "0" or an empty
        // field leaves the existing value in details untouched. Text that Double.parseDouble
        // cannot read, such as a lone ".", throws NumberFormatException.
        if (getTrimmedText(binding.etWeight).length() > 0 && Double.parseDouble(binding.etWeight.getText().toString()) > 0) {
            details.setWeight(BigDecimal.valueOf(Double.parseDouble(getTrimmedText(binding.etWeight))));
        }
        if (getTrimmedText(binding.etHeight).length() > 0 && Double.parseDouble(binding.etHeight.getText().toString()) > 0) {
            details.setHeight(BigDecimal.valueOf(Double.parseDouble(getTrimmedText(binding.etHeight))));
        }
        if (getTrimmedText(binding.etBpSystolic).length() > 0 && Double.parseDouble(binding.etBpSystolic.getText().toString()) > 0) {
            details.setBpSystolic(BigDecimal.valueOf(Double.parseDouble(getTrimmedText(binding.etBpSystolic))));
        }
        if (getTrimmedText(binding.etBpDiastolic).length() > 0 && Double.parseDouble(binding.etBpDiastolic.getText().toString()) > 0) {
            details.setBpDiastolic(BigDecimal.valueOf(Double.parseDouble(getTrimmedText(binding.etBpDiastolic))));
        }
        if (getTrimmedText(binding.etPulse).length() > 0 && Double.parseDouble(binding.etPulse.getText().toString()) > 0) {
            details.setPulse(BigDecimal.valueOf(Double.parseDouble(getTrimmedText(binding.etPulse))));
        }
        if (getTrimmedText(binding.etTemperature).length() > 0 && Double.parseDouble(binding.etTemperature.getText().toString()) > 0) {
            details.setTemperature(BigDecimal.valueOf(Double.parseDouble(getTrimmedText(binding.etTemperature))));
        }
        return details;
    }

    @Override
    public void onSaveSuccess(FNFMemberAndMeasureDetails details) {
        // A null result leaves the screen open with no result set.
        if (details != null) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Live validators are attached to five fields; height gets none here and is checked only
     * through validateInputs, hasLoneDecimalPoint and server errors.
     */
    public void attachValidators() {
        FontUtils.addValidator(binding.etWeight, binding.tilWeight, getString(R.string.text_valid_values));
        FontUtils.addValidator(binding.etBpSystolic, binding.tilBpSystolic, getString(R.string.text_valid_values));
        FontUtils.addValidator(binding.etBpDiastolic, binding.tilBpDiastolic, getString(R.string.text_valid_values));
        FontUtils.addValidator(binding.etTemperature, binding.tilTemperature, getString(R.string.text_valid_values));
        FontUtils.addValidator(binding.etPulse, binding.tilPulse, getString(R.string.text_valid_values));
    }

    @Override
    public void setLoadingState(boolean isOnLoadingState) {
        // Both this and setContentState write contentLayout's visibility, so whichever runs last
        // decides it.
        binding.contentLayout.setVisibility(!isOnLoadingState ? View.VISIBLE : View.GONE);
        binding.loadingView.setVisibility(isOnLoadingState ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setContentState(boolean isOnContentState) {
        binding.contentLayout.setVisibility(isOnContentState ? View.VISIBLE : View.GONE);
        binding.errorView.setVisibility(!isOnContentState ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(binding.contentLayout, this, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be created first, because setupHeader, attachValidators and every
        // callback read views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ehr_add_or_update_user_part_2);
        setupHeader();
        attachValidators();
        // Setting the view model last makes the data-binding layout observe a model whose init has
        // already run.
        binding.setViewModel(initViewModel());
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home button is handled, by closing the screen; any other item returns
        // false without reaching the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;

    }

    // True when any measurement field holds nothing but a decimal point
    @Override
    public boolean hasLoneDecimalPoint() {
        // A field holding just "." is the case Double.parseDouble cannot read in
        // fillMeasureDetails.
        if ((binding.etHeight.getText().toString().equals(".") && binding.etHeight.getText().toString().length() == 1) ||
                (binding.etWeight.getText().toString().equals(".") && binding.etWeight.getText().toString().length() == 1) ||
                (binding.etBpSystolic.getText().toString().equals(".") && binding.etBpSystolic.getText().toString().length() == 1) ||
                (binding.etBpDiastolic.getText().toString().equals(".") && binding.etBpDiastolic.getText().toString().length() == 1) ||
                (binding.etTemperature.getText().toString().equals(".") && binding.etTemperature.getText().toString().length() == 1) ||
                (binding.etPulse.getText().toString().equals(".") && binding.etPulse.getText().toString().length() == 1)) {
            return true;
        }
        return false;
    }

    private void setupHeader() {
        initToolBar(binding.toolbarLayout.toolbar);
        setToolbarTitle(binding.toolbarLayout.toolbarTitle,resolveTitle());
        binding.toolbarLayout.toolbarProgress.setVisibility(View.GONE);
    }

    @Override
    public void showServerErrors(Map<String, String> serverErrors) {
        // Keys are matched case-insensitively, so "BP_SYSTOLIC" maps to the systolic field. An
        // empty message falls back to the generic valid-values string, for example {"pulse": ""}
        // sets that text on tilPulse.
        for (Map.Entry<String, String> errFiledValue : serverErrors.entrySet()) {
            if (!TextUtils.isEmpty(errFiledValue.getKey()) && errFiledValue.getKey().equalsIgnoreCase("height")) {
                binding.tilHeight.setError(!TextUtils.isEmpty(errFiledValue.getValue()) ? errFiledValue.getValue() : getString(R.string.text_valid_values));
            }
            if (!TextUtils.isEmpty(errFiledValue.getKey()) && errFiledValue.getKey().equalsIgnoreCase("weight")) {
                binding.tilWeight.setError(!TextUtils.isEmpty(errFiledValue.getValue()) ? errFiledValue.getValue() : getString(R.string.text_valid_values));
            }
            if (!TextUtils.isEmpty(errFiledValue.getKey()) && errFiledValue.getKey().equalsIgnoreCase("bp_systolic")) {
                binding.tilBpSystolic.setError(!TextUtils.isEmpty(errFiledValue.getValue()) ? errFiledValue.getValue() : getString(R.string.text_valid_values));
            }
            if (!TextUtils.isEmpty(errFiledValue.getKey()) && errFiledValue.getKey().equalsIgnoreCase("bp_diastolic")) {
                binding.tilBpDiastolic.setError(!TextUtils.isEmpty(errFiledValue.getValue()) ? errFiledValue.getValue() : getString(R.string.text_valid_values));
            }
            if (!TextUtils.isEmpty(errFiledValue.getKey()) && errFiledValue.getKey().equalsIgnoreCase("pulse")) {
                binding.tilPulse.setError(!TextUtils.isEmpty(errFiledValue.getValue()) ? errFiledValue.getValue() : getString(R.string.text_valid_values));
            }
            if (!TextUtils.isEmpty(errFiledValue.getKey()) && errFiledValue.getKey().equalsIgnoreCase("temperature")) {
                binding.tilTemperature.setError(!TextUtils.isEmpty(errFiledValue.getValue()) ? errFiledValue.getValue() : getString(R.string.text_valid_values));
            }
            // There is no date-of-birth field on this screen, so that error is shown as a
            // snackbar, and only when its message is non-empty.
            if (!TextUtils.isEmpty(errFiledValue.getKey()) && errFiledValue.getKey().equalsIgnoreCase("date_of_birth")) {
                if (!TextUtils.isEmpty(errFiledValue.getValue())) {
                    showMessage(errFiledValue.getValue());
                }
            }
        }
    }
}
