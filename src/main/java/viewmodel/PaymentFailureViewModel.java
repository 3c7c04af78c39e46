package viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obretia.valvirix.base.model.PaymentGatewaySubCategory;

import common.AppUtils;
import common.BaseViewModel;
import utils.AppPreferences;

/**
 * The sheet shown when a payment did not go through: what happened and the amount, with retry,
 * pay on delivery (when the payment screen offers it) and cancel.
 */
public class PaymentFailureViewModel extends BaseViewModel {

    private ViewCallback callback;
    private int orderStatus;
    private double totalAmount;
    private boolean fromDiagnostics;
    private PaymentGatewaySubCategory codOption;

    public PaymentFailureViewModel(@NonNull Application application) {
        super(application);
    }

    public void initialize(Bundle arguments, AppPreferences preferences, ViewCallback callback) {
        this.callback = callback;
        Bundle args = arguments == null ? new Bundle() : arguments;
        orderStatus = args.getInt("dortarix_order_status", 0);
        totalAmount = args.getDouble("totalAmount", 0);
        fromDiagnostics = args.getBoolean("FROM_DIAGNOSTICS", false);
        try {
            codOption = new Gson().fromJson(args.getString("payment_cod_sub_category"), PaymentGatewaySubCategory.class);
        } catch (JsonSyntaxException e) {
            codOption = null;
        }
    }

    public String getMessage() {
        return getApplication().getString(R.string.text_payment_failed);
    }

    /** The gateway's status of the failed order, as the payment screen handed it over. */
    public int getOrderStatus() {
        return orderStatus;
    }

    public String getAmountText() {
        return AppUtils.formatAmount(totalAmount);
    }

    /** Paying on delivery is offered for store orders when the payment screen handed the option over. */
    public boolean isCodAvailable() {
        return !fromDiagnostics && codOption != null && codOption.getDisplayName() != null;
    }

    public void onRetryClicked() {
        callback.setProgressVisible(true);
        callback.onRetry();
    }

    public void onCodClicked() {
        callback.setProgressVisible(true);
        callback.onDone();
    }

    public void onCancelClicked() {
        callback.onCancelled();
    }

    public interface ViewCallback {
        void onCancelled();

        void onRetry();

        void onDone();

        Context getHostContext();

        void setProgressVisible(boolean isVisible);
    }
}
