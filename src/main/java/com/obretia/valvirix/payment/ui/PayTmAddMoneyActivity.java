/*
 * Runs a Paytm add-money payment. onCreate binds the layout and creates the view model, which gets
 * the parsed intent parameters, cart id, binding and this activity as its Callback to start the
 * flow. When initTransaction receives a checksum, it builds a parameter map from intent data,
 * view-model config values and the amount field, then starts the Paytm SDK payment screen; every
 * SDK outcome shows progress and asks the view model to release resources. Results return through
 * finishWithResult with RESULT_OK, or through back navigation with RESULT_CANCELED.
 */
package com.obretia.valvirix.payment.ui;


import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseViewModelActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.obretia.valvirix.base.view.SnackbarUtils;
import com.paytm.pgsdk.PaytmPGService;

import java.util.HashMap;
import java.util.Map;

import utils.AppLogger;
import utils.AppPreferences;
import config.AppConfig;
import model.PaytmAddMoneyParam;
import paymentbinding.ActivityPaytmAddMoneyBinding;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import viewmodel.PayTmAddMoneyViewModel;

public final class PayTmAddMoneyActivity extends BaseViewModelActivity<PayTmAddMoneyViewModel> implements PayTmAddMoneyViewModel.Callback {
    /**
     * Assigned in createViewModel during onCreate; getPaytmAddMoneyParam and the callbacks
     * dereference it, so they must not run before then.
     */
    private PayTmAddMoneyViewModel mViewModel;
    private ActivityPaytmAddMoneyBinding mBinding;

    /**
     * Never returns null: a missing intent, an absent extra or an empty value all give "".
     */
    private String getCartId() {
        return getIntent() != null && getIntent().hasExtra("CART_ID") && !TextUtils.isEmpty(getIntent().getStringExtra("CART_ID")) ? getIntent().getStringExtra("CART_ID") : "";
    }

    /**
     * Parses the JSON extra on every call and, as a side effect, pushes the order id and
     * diagnostic flags into the view model. With no JSON extra, a default-constructed param object
     * is returned.
     */
    private PaytmAddMoneyParam getPaytmAddMoneyParam() {
        PaytmAddMoneyParam addMoneyParams = new PaytmAddMoneyParam();
        if (getIntent() != null && getIntent().hasExtra("paytm_add_money_param") && !TextUtils.isEmpty(getIntent().getStringExtra("paytm_add_money_param"))) {
            addMoneyParams = new Gson().fromJson(getIntent().getStringExtra("paytm_add_money_param"), PaytmAddMoneyParam.class);
            mViewModel.setOrderId(addMoneyParams.getOrderId() == null ? "" : addMoneyParams.getOrderId());
        }
        // The diagnostic id comes from the parsed params, or from the default object when the JSON
        // extra was absent.
        if (getIntent() != null && getIntent().hasExtra("INTENT_KEY_FROM_DIAGNOSTIC_CONSULTATION")) {
            mViewModel.setDiagnosticConsultation(getIntent().getBooleanExtra("INTENT_KEY_FROM_DIAGNOSTIC_CONSULTATION", false));
            mViewModel.setDiagnosticId(addMoneyParams.getDiagnosticId());
        }
        return addMoneyParams;
    }

    /**
     * Only shows progress and releases view-model resources; it does not finish the activity or
     * set a result itself.
     */
    private void closeScreen() {
        showProgress(this);
        mViewModel.releaseResources();
    }

    @Override
    public void loadImage(String imagePath) {
        com.bumptech.glide.Glide
                .with(this)
                .load(imagePath)
                .into(mBinding.imageView);
    }

    /**
     * Returns RESULT_OK even when the transaction failed; the caller must read the boolean
     * "transaction_status" extra to tell the two apart.
     */
    @Override
    public void finishWithResult(boolean isTransactionSuccess) {
        Intent intent = new Intent();
        intent.putExtra("transaction_status", isTransactionSuccess);
        intent.putExtra("PAYMENT_REQUEST", mViewModel.getPaymentRequest());
        intent.putExtra("PAYMENT_RESPONSE", mViewModel.getPaymentResponse());
        intent.putExtra("PAYTM_CHECK_SUM", mViewModel.getChecksumHash());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Uses the production Paytm service. Each getPaytmAddMoneyParam call below re-parses the
     * intent extra and reapplies the view-model setters. Null customer id, order id, SSO token and
     * checksum are sent as "".
     */
    @Override
    public void initTransaction(final String checksumHash) {
        try {
            PaytmPGService paytmService = PaytmPGService.getProductionService();
            Map<String, String> paramMap = new HashMap<>();
            AppConfig appConfig = AppConfig.getInstance();
            // The order id is appended as a query parameter, so a base value B and order "42" give
            // "B?ORDER_ID=42".
            paramMap.put("CALLBACK_URL", mViewModel.getConfigValue(7) + "?ORDER_ID=" + getPaytmAddMoneyParam().getOrderId());
            paramMap.put("CHANNEL_ID", mViewModel.getConfigValue(4));
            paramMap.put("CHECKSUMHASH", checksumHash == null ? "" : checksumHash);
            String custId = getPaytmAddMoneyParam().getCustId();
            paramMap.put("CUST_ID", custId == null ? "" : custId);
            paramMap.put("INDUSTRY_TYPE_ID", mViewModel.getConfigValue(5));
            paramMap.put("MID", mViewModel.getConfigValue(3));
            String orderId = getPaytmAddMoneyParam().getOrderId();
            paramMap.put("ORDER_ID", orderId == null ? "" : orderId);
            // Text typed in the amount field wins; for example "250" is sent as-is, while an empty
            // field falls back to the amount from the intent params.
            String amount = !TextUtils.isEmpty(mBinding.amountText.getText()) ? mBinding.amountText.getText().toString() : String.valueOf(getPaytmAddMoneyParam().getAmount());
            paramMap.put("TXN_AMOUNT", amount);
            paramMap.put("WEBSITE", mViewModel.getConfigValue(6));
            paramMap.put("REQUEST_TYPE", appConfig.getString("Paytm_Link_Addmoney_Requesttype"));
            String ssoToken = getPaytmAddMoneyParam().getSsoToken();
            paramMap.put("SSO_TOKEN", ssoToken == null ? "" : ssoToken);
            // The map's text form is stored in the view model before the SDK starts, so the
            // request is recorded even if the SDK fails later.
            mViewModel.setRequestData(paramMap.toString());
            PaytmOrder paytmParams = new PaytmOrder(paramMap);

            // If no service is returned, nothing is launched and no callback ever fires.
            if (paytmService != null) {
                paytmService.initialize(paytmParams, null);
                paytmService.startPaymentTransaction(this, true, true,
                        new PaytmPaymentTransactionCallback() {
                            // Every SDK outcome, success included, takes the same closeScreen
                            // path; none of these callbacks reads the response bundle.
                            @Override
                            public void onBackPressedCancelTransaction() {
                                closeScreen();
                            }

                            @Override
                            public void someUIErrorOccurred(String inErrorMessage) {
                                closeScreen();
                            }

                            @Override
                            public void networkNotAvailable() {
                                closeScreen();
                            }

                            @Override
                            public void onErrorLoadingWebPage(int iL, String inErrorMessage, String inFailingUrl) {
                                closeScreen();
                            }

                            @Override
                            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                                closeScreen();
                            }

                            @Override
                            public void clientAuthenticationFailed(String inErrorMessage) {
                                closeScreen();
                            }

                            @Override
                            public void onTransactionResponse(Bundle inResponse) {
                                closeScreen();
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.getInstance().e("PaytmAddMoneyActivity_initTransaction", e.getMessage(), e);
        }
    }

    @Override
    public void onPageLoaded() {
        dismissProgress();
    }

    @Override
    public void onPaymentCancelled() {
        // Only shows the progress indicator; it does not close the screen or set a result.
        showProgress(this);
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.showSnackbar(mBinding.rootLayout, this, (message == null ? "" : message));
    }

    /**
     * Does not call super: it always sets RESULT_CANCELED. An empty request or response is
     * replaced by "Cancelled By User", so the caller never sees an empty value.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("PAYMENT_REQUEST", TextUtils.isEmpty(mViewModel.getPaymentRequest()) ? "Cancelled By User" : mViewModel.getPaymentRequest());
        intent.putExtra("PAYMENT_RESPONSE", !TextUtils.isEmpty(mViewModel.getPaymentResponse()) ? mViewModel.getPaymentResponse() : "Cancelled By User");
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before createViewModel runs, because startPayment passes mBinding
        // to the view model.
        mBinding = (ActivityPaytmAddMoneyBinding) DataBindingUtil.setContentView(this, R.layout.activity_paytm_add_money);
        setupToolbar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
        mBinding.setViewModel(createViewModel());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through onBackPressed, so it yields the same cancelled
        // result as the back key.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Besides creating and attaching the view model, this starts the payment, so it must run only
     * once per onCreate.
     */
    protected PayTmAddMoneyViewModel createViewModel() {
        ViewModelProvider provider = new ViewModelProvider(this);
        mViewModel = provider.get(PayTmAddMoneyViewModel.class);
        attachViewModel(mViewModel);
        startPayment();
        return mViewModel;
    }

    private void startPayment() {
        mViewModel.startPaytmTransaction(getPaytmAddMoneyParam(), getCartId(), mBinding, this, AppPreferences.getInstance(this));
    }
}
