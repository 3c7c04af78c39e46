/*
 * Shows linked payment methods through PaymentHistoryViewModel and routes payment actions to the
 * Dortarix HyperServices SDK. onCreate sets the binding first, then the view model observes
 * linked-payment data and rebinds the layout on each update, and finally the SDK is prefetched and
 * initiated with the view model's payloads. SDK events come back through hyperSdkCallBack, which
 * hides the loader and hands process results to the view model. Card deletion confirmed in
 * DeleteCardConfirmDialog returns through onDeleteConfirmed.
 */
package com.caldebex.valvirix.ui;

import base.BaseActivity3;
import databinding.ActivityPaymentHistoryBinding;
import com.caldebex.valvirix.R;

import org.koin.java.KoinJavaComponent;

import utils.AppLogger;
import utils.GoogleAnalyticsHelper;
import viewmodel.PaymentHistoryViewModel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.obretia.valvirix.base.model.LinkedWallet;
import com.obretia.valvirix.base.model.MStarLinkedPaymentResponse;
import com.obretia.valvirix.base.view.SnackbarUtils;

import in.dortarix.hypersdk.data.DortarixResponseHandler;
import in.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter;
import in.dortarix.services.HyperServices;

import org.json.JSONObject;

/**
 * Lists linked payment methods. Payment actions run through Dortarix HyperServices, and card removal
 * is confirmed with DeleteCardConfirmDialog.
 */
public class PaymentHistoryActivity extends BaseActivity3<PaymentHistoryViewModel> implements PaymentHistoryViewModel.Listener,
        DeleteCardConfirmDialog.DeleteCardConfirmListener {
    /**
     * Resolved from the global Koin context as soon as the activity object is constructed, before
     * onCreate runs.
     */
    private final GoogleAnalyticsHelper googleAnalyticsHelper = KoinJavaComponent.get(GoogleAnalyticsHelper.class);
    private PaymentHistoryViewModel viewModel;
    private HyperServices mHyperServices;
    private ActivityPaymentHistoryBinding binding;
    /**
     * Handed to HyperServices at every initiate call; each event arrives as a JSON object carrying
     * an event key.
     */
    private final HyperPaymentsCallbackAdapter hyperSdkCallBack = new HyperPaymentsCallbackAdapter() {
        @Override
        public void onEvent(JSONObject jsonObject, DortarixResponseHandler dortarixResponseHandler) {
            try {
                // A missing event key makes getString throw a JSONException, which the catch turns
                // into hiding the loader and logging; an empty value falls to the default case.
                String event = !TextUtils.isEmpty(jsonObject.getString("event")) ? jsonObject.getString("event") : "";
                switch (event) {
                    case "hide_loader":
                        hideLoader();
                        break;
                    // The whole event JSON, not only a nested payload, goes to the view model as a
                    // string.
                    case "process_result":
                        hideLoader();
                        viewModel.processResult(jsonObject.toString());
                        break;
                    default:
                        // Do nothing
                }
            } catch (Exception e) {
                // Any failure, including one thrown inside viewModel.processResult, still hides
                // the loader so the screen is not left blocked.
                hideLoader();
                AppLogger.getInstance().logError("DortaRixHyperSdkCallBack", e.getMessage(), e);
            }
        }
    };

    @Override
    public void setLoadingVisible(boolean state) {
        binding.loadingBar.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyViewVisible(boolean show) {
        // paymentMethods and paymentMethodsNote take opposite states.
        binding.paymentMethods.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.paymentMethodsNote.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showEmptyState(boolean show) {
        // Here paymentMethods is inverted relative to setEmptyViewVisible: true hides it and shows emptyState.
        binding.paymentMethods.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.emptyState.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setContentVisible(boolean content) {
        // Touches only paymentMethods, so whichever of setEmptyViewVisible, showEmptyState and
        // setContentVisible runs last decides that view.
        binding.paymentMethods.setVisibility(content ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeleteCardConfirmDialog(String title, String message, Object instruments) {
        DeleteCardConfirmDialog fragment = new DeleteCardConfirmDialog(title, message, instruments);
        // The dialog is added without a container, under this tag, and commit schedules the
        // transaction to run later, not at once.
        getSupportFragmentManager().beginTransaction().add(fragment, "DELETE_CARD_CONFIRM_DILAOG").commit();
    }

    @Override
    public void deleteWallet(LinkedWallet linkedWallet) {
        viewModel.removeWallet(linkedWallet);
    }

    @Override
    public void closeScreen() {
        closeScreen(this);
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.showSnackbar(binding.paymentMethods, this, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding must be set before initViewModel, which hands it to the view model, and before
        // initHyperServices, which hosts the SDK in binding.paymentServiceContainer.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_history);
        initViewModel();

        initToolBar(binding.toolbar);

        // The title is set only if an action bar exists at this point, so this must follow
        // initToolBar.
        setupToolbar();
        initHyperServices();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Home calls finish, yet the item still goes to the base handler and its result is
            // returned.
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen tracks this screen again.
        googleAnalyticsHelper.trackScreen("Payment Methods", getClass().getSimpleName());
    }

    private void initHyperServices() {
        mHyperServices = new HyperServices(this, binding.paymentServiceContainer);
        // preFetch is static and takes the view model's prefetch payload, which is separate from
        // the payload passed to initiate.
        HyperServices.preFetch(this, viewModel.getPreFetchPayload());
        mHyperServices.initiate(viewModel.getPayload(), hyperSdkCallBack);
    }

    private void setupToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.text_payments_history_title));
        }
    }

    protected PaymentHistoryViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(PaymentHistoryViewModel.class);
        viewModel.initialize(binding, this);
        viewModel.getLinkedPaymentLiveData().observe(this, new LinkedPaymentObserver());
        bindBaseViewModel(viewModel);
        return viewModel;
    }

    @Override
    public void processPayment(JSONObject jsonObject) {
        // When the SDK is not yet initialised this call only initiates it; the given JSON is
        // neither processed nor kept.
        if (mHyperServices.isInitialised()) {
            mHyperServices.process(jsonObject);
        } else {
            mHyperServices.initiate(viewModel.getPayload(), hyperSdkCallBack);
        }
    }

    @Override
    public void dismissLoader() {
        hideLoader();
    }

    /**
     * Each emission updates the view model and sets it on the binding again so layout expressions
     * read the new data.
     */
    class LinkedPaymentObserver implements Observer<MStarLinkedPaymentResponse> {
        @Override
        public void onChanged(MStarLinkedPaymentResponse mStarLinkedPaymentResponse) {
            viewModel.updateLinkedPayments(mStarLinkedPaymentResponse);
            binding.setViewModel(viewModel);
        }
    }

    @Override
    public void onDeleteConfirmed(String tag, Object object) {
        // Note the argument order: the view model takes the object first, then the tag.
        viewModel.deleteCard(object, tag);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
