/*
 * Shows the help content for one FAQ category, which arrives as JSON in the FAQ_CONTENT_DATA
 * extra, and offers further help by phone, chat or email. FAQViewModel loads the category's
 * content into LiveData, and the observer hands each response back to the view model before
 * rebinding it. The view model and the help dialogs reach the activity through listener callbacks:
 * the still-need-help dialog leads to a call, a chat conversation or the email dialog. The reason
 * picked in the email dialog is sent with the subject and title that showEmailDialog prepared. The
 * analytics helper is resolved through HelperInitializer the first time onResume needs it.
 */
package com.caldebex.valvirix.ui;

import base.BaseActivity3;
import base.FontUtils;

import ai.welraro.android.wrapper.sdk.WelraroSDK;
import ai.welraro.android.wrapper.sdk.model.SignupData;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.caldebex.valvirix.model.FAQCategoryCondentResponseModel;
import com.caldebex.valvirix.model.FAQCategoryModel;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.MStarCustomerDetails;
import com.obretia.valvirix.base.view.SnackbarUtils;

import java.util.Map;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import com.caldebex.valvirix.R;

import bindings.FaqMessageBinding;

import utils.GoogleAnalyticsHelper;
import utils.AppLogger;
import utils.AppPreferences;

import viewmodel.FAQViewModel;

public final class FAQMessageActivity extends BaseActivity3<FAQViewModel> implements
        FAQViewModel.FaqListener, SnackbarUtils.PermissionRationaleListener,
        StillNeedHelpDialog.HelpOptionListener,
        NeedHelpThroughEmailDialog.NeedHelpEmailListener {

    public final FaqMessageBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(FaqMessageBinding faqMessageBinding) {
        this.binding = faqMessageBinding;
    }

    public final FAQViewModel getViewModel() {
        return this.viewModel;
    }

    public final void setViewModel(FAQViewModel faqViewModel) {
        this.viewModel = faqViewModel;
    }

    public final AppPreferences getBasePreference() {
        return this.basePreference;
    }

    public final void setBasePreference(AppPreferences appPreferences) {
        this.basePreference = appPreferences;
    }

    public FaqMessageBinding binding;
    public FAQViewModel viewModel;
    public AppPreferences basePreference;
    private FAQCategoryModel faqCategoryModel;
    private String subject;
    private String titleTxt;
    /**
     * In SYNCHRONIZED mode the helper is created at most once, on the first getValue call.
     */
    private final Lazy googleAnalyticsHelper$delegate;

    public FAQMessageActivity() {
        // This default keeps faqCategoryModel non-null when the intent carries no extras.
        faqCategoryModel = new FAQCategoryModel();

        googleAnalyticsHelper$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
                new HelperInitializer(this, null, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_faq_message);
        setBinding((FaqMessageBinding) binding);
        setupViewModel();
        setupToolbar();
    }

    protected FAQViewModel setupViewModel() {
        FAQViewModel faqViewModel = new ViewModelProvider(this).get(FAQViewModel.class);
        setViewModel(faqViewModel);
        if (getIntent().getExtras() != null) {
            BaseBundle bundle = getIntent().getExtras();
            String string = bundle.getString("FAQ_CONTENT_DATA");
            Object fromJson = new Gson().fromJson(string,
                    FAQCategoryModel.class);
            this.faqCategoryModel = (FAQCategoryModel) fromJson;
        }

        AppPreferences preferences = AppPreferences.getInstance(this);
        setBasePreference(preferences);

        // init must run before the LiveData is observed, because the observer calls back into the
        // initialized view model. The category id is passed as a string.
        getViewModel().init(this, getBinding(), this,
                String.valueOf(faqCategoryModel.getId()));
        getViewModel().getContentLiveData().observe(this, new CategoryContentObserver());
        bindBaseViewModel(getViewModel());
        return getViewModel();
    }

    private final class CategoryContentObserver implements Observer<FAQCategoryCondentResponseModel> {

        @Override
        public void onChanged(FAQCategoryCondentResponseModel responseModel) {
            FAQViewModel viewModel = getViewModel();
            viewModel.onContentLoaded(responseModel);
            // The binding gets its view model only after content has been applied, so the layout
            // binds to the loaded state.
            getBinding().setViewModel(getViewModel());
        }
    }

    private final void setupToolbar() {
        setSupportActionBar(getBinding().toolbar);
        if (getSupportActionBar() != null) {
            ActionBar supportActionBar = getSupportActionBar();
            supportActionBar.setTitle(faqCategoryModel.getName());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen view is tracked only for a category with a name, and the class's simple name is
        // sent as the second value.
        if (!TextUtils.isEmpty(faqCategoryModel.getName())) {
            getGoogleAnalyticsHelper().trackScreen(faqCategoryModel.getName(),
                    Reflection.getOrCreateKotlinClass(FAQMessageActivity.class).getSimpleName());
        }
    }

    @Override
    public void showEmailDialog() {

        StringCompanionObject companion = StringCompanionObject.INSTANCE;
        // For example, the parent "Orders" and the name "Delivery" give the subject "Orders -
        // Delivery" and the title "Orders". Both fields are set here because submitQuery reads
        // them after the email dialog reports a reason.
        String format = String.format("%s - %s", faqCategoryModel.getParentCategoryName(), faqCategoryModel.getName());
        this.subject = format;
        format = String.format("%s", faqCategoryModel.getParentCategoryName());
        this.titleTxt = format;
        NeedHelpThroughEmailDialog instance = new NeedHelpThroughEmailDialog(this, this.subject);
        getSupportFragmentManager().beginTransaction().add(instance, "NeedHelpThroughEmailDialog").commit();
    }

    @Override
    public void showHelpDialog() {
        // Both dialogs are added by tag without a container, so they show as dialog fragments.
        StillNeedHelpDialog instance = new StillNeedHelpDialog(this);
        getSupportFragmentManager().beginTransaction().add(instance, "StillNeedHelpDialog").commit();
    }

    @Override
    public void onCallRequested() {
        initCall();
    }

    @Override
    public void onChatRequested() {
        loadWelraroConversation();
    }

    @Override
    public void onEmailRequested() {
        showEmailDialog();
    }

    @Override
    public void onSubjectSelected(String reason) {
        submitQuery(reason);
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onStillNeedHelp() {
        showHelpDialog();
    }

    @Override
    public void submitQuery(String reason) {
        getViewModel().sendEmailQuery(subject, reason, titleTxt);
    }

    @Override
    public void loadWelraroConversation() {
        try {
            // The auth token and user id come from the stored session map. String.valueOf turns a
            // missing entry into the text "null" instead of throwing.
            Map<String, String> sessionMap =
                    getBasePreference().getSessionMap();
            MStarCustomerDetails mStarCustomerDetails =
                    new Gson()
                            .fromJson(getBasePreference().getCustomerDetailsJson(), MStarCustomerDetails.class);
            SignupData signupData = new SignupData();
            signupData.setAuthCode(String.valueOf(sessionMap.get("authtoken")));
            signupData.setAuthId(String.valueOf(sessionMap.get("userid")));
            signupData.setSignupType("third_party");
            // Without stored customer details, the email and mobile number also become the text
            // "null".
            signupData.setEmail(String.valueOf(mStarCustomerDetails != null ? mStarCustomerDetails.getEmail() : null));
            signupData.setMobileNo(String.valueOf(mStarCustomerDetails != null ? mStarCustomerDetails.getMobileNo() : null));
            String customerName =
                    FontUtils.getCustomerName(mStarCustomerDetails);
            signupData.setUserName(customerName);
            WelraroSDK.INSTANCE.loadConversation(signupData);
        } catch (Exception e) {
            e.printStackTrace();
            showError(getString(R.string.text_something_went_wrong));
        }
    }

    @Override
    public void showLoading() {
        getBinding().progressBar.setVisibility(View.VISIBLE);
        // The action button is disabled while loading, and hideLoading enables it again.
        getBinding().actionButton.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        getBinding().progressBar.setVisibility(View.GONE);
        getBinding().actionButton.setEnabled(true);
    }

    @Override
    public void showError(String errorMsg) {
        SnackbarUtils.showSnackbar(getBinding().rootLayout, this, errorMsg);
    }

    private final GoogleAnalyticsHelper getGoogleAnalyticsHelper() {
        return (GoogleAnalyticsHelper) this.googleAnalyticsHelper$delegate.getValue();
    }

    @Override
    public void initCall() {
        // No call is started unless the configuration holds an enquiry number. The tel: URI goes
        // out in an ACTION_VIEW intent, and failures to start it are logged.
        if (!TextUtils.isEmpty(getEnquiryMobileNumber())) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("tel:" + getEnquiryMobileNumber()));
                startActivity(intent);
            } catch (Exception e) {
                AppLogger.getInstance().logError("FAQMessageActivity_initCall", e.getMessage(), e);
            }
        }
    }

    private String getEnquiryMobileNumber() {
        String defaultNumber = "";
        // The stored configuration JSON is parsed on every call. A null at any step of the result
        // chain, or an empty number, returns the empty default.
        ConfigurationResponse configurationResponse =
                new Gson()
                        .fromJson(getBasePreference().getConfigJson(), ConfigurationResponse.class);
        if (configurationResponse != null && configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null
                && configurationResponse.getResult().getConfigDetails() != null
                && !TextUtils.isEmpty(configurationResponse.getResult().getConfigDetails().getEnquiryMobileNo())) {
            String EnquiryPhoneNumber = configurationResponse.getResult().getConfigDetails().getEnquiryMobileNo();
            return EnquiryPhoneNumber;
        }
        return defaultNumber;
    }

    @Override
    public void openSettings() {
        openAppSettings();
    }

    public boolean hasCallPermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED;
    }

    private final void showCallPermissionRequest() {
        SnackbarUtils.showActionSnackbar(getBinding().rootLayout, this, getString(R.string.text_call_permission_alert), "view", this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // With the call permission granted, only code 207 starts the call, and other codes do
        // nothing. Without it, a snackbar whose "view" action calls openSettings opens this app's
        // settings page.
        if (hasCallPermission()) {
            if (requestCode == 207) {
                initCall();
                return;
            }
            return;
        }
        showCallPermissionRequest();
    }

    private final void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), (String) null));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from code 207 retries the call whatever the result code was.
        if (requestCode == 207) {
            initCall();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
