/*
 * Runs the payment screen's voucher sheet: init wires the sheet's close and apply buttons and
 * hands the vouchers it was given to the callback for display. Apply trims the typed code, shows
 * loading and passes it to applyVoucher, which sends it together with the order's grand total and
 * M2 flag. The answer goes back through the callback: the applied vouchers on success, or a
 * message on any refusal or network failure.
 */
package viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.PaymentApi;
import com.obretia.valvirix.base.model.AppliedVoucher;
import com.obretia.valvirix.base.model.MStarCartDetails;

import java.util.List;

import common.BaseViewModel;
import databinding.FragmentVoucherBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * The voucher sheet of the payment screen: lists the user's vouchers and applies one, or a typed
 * code, to the order through the payment server, which answers with the vouchers now applied.
 */
public class VoucherViewModel extends BaseViewModel {

    /**
     * Created lazily by api() on first use and then reused for every apply.
     */
    private PaymentApi api;
    /**
     * Inside this class the name Callback means the nested interface declared below, not the
     * imported retrofit2.Callback, which is why the request callback is written out in full.
     */
    private Callback callback;
    private String voucherCode = "";
    private boolean loading;
    private double grandTotal;
    private boolean m2Order;

    public VoucherViewModel(@NonNull Application application) {
        super(application);
    }

    PaymentApi api() {
        if (api == null) {
            api = ApiClient.create(PaymentApi.class);
        }
        return api;
    }

    public void init(FragmentVoucherBinding binding, AppPreferences preferences, Callback callback,
                     List<? extends AppliedVoucher> vouchers, double grandTotal, boolean m2Order, MStarCartDetails cartDetails) {
        this.callback = callback;
        this.grandTotal = grandTotal;
        this.m2Order = m2Order;
        binding.closeButton.setOnClickListener(v -> callback.onCancel());
        binding.applyButton.setOnClickListener(v -> {
            // A null or blank field is rejected before any request; "  AB12 " is sent as "AB12".
            String code = binding.voucherCodeEdit.getText() == null ? "" : binding.voucherCodeEdit.getText().toString().trim();
            if (code.isEmpty()) {
                binding.voucherCodeEdit.setError(getApplication().getString(R.string.text_enter_voucher_code));
                return;
            }
            // The loading flag and the sheet's loader both go on here; applyVoucher turns both off
            // on every outcome.
            setLoading(true);
            callback.showLoading();
            setVoucherCode(code);
            applyVoucher(50036, code);
        });
        callback.showVouchers(vouchers);
    }

    /** requestCode tells the server which screen asks (50036: the payment screen). */
    public void applyVoucher(int requestCode, String code) {
        // grandTotal and m2Order come from init, so applyVoucher must not run before it.
        api().applyVoucher(code, grandTotal, m2Order, requestCode).enqueue(new retrofit2.Callback<PaymentApi.VoucherResponse>() {
            @Override
            public void onResponse(@NonNull Call<PaymentApi.VoucherResponse> call, @NonNull Response<PaymentApi.VoucherResponse> response) {
                setLoading(false);
                callback.hideLoading();
                PaymentApi.VoucherResponse body = response.body();
                // An empty list of applied vouchers counts as a refusal, not a success.
                if (response.isSuccessful() && body != null && body.getResult() != null && !body.getResult().isEmpty()) {
                    callback.onApplySuccess(body.getResult());
                } else {
                    // A refusal shows the server's reason when present; a missing body, a null
                    // reason or "" falls back to the standard not-applied text.
                    String reason = body == null ? null : body.getReason();
                    callback.onError(TextUtils.isEmpty(reason) ? getApplication().getString(R.string.text_voucher_not_applied) : reason);
                }
            }

            @Override
            public void onFailure(@NonNull Call<PaymentApi.VoucherResponse> call, @NonNull Throwable t) {
                // A network failure always gets the generic message, since no server reason
                // exists.
                setLoading(false);
                callback.hideLoading();
                callback.onError(getApplication().getString(R.string.text_something_went_wrong));
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public interface Callback {
        void onCancel();

        void onApplySuccess(List<? extends AppliedVoucher> appliedVouchers);

        void onError(String message);

        void showLoading();

        void hideLoading();

        void showVouchers(List<? extends AppliedVoucher> appliedVouchers);
    }
}
