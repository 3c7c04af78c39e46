package cod;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import api.OrderApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Cash on delivery for a placed order: an OTP is sent for the order, and the typed OTP goes to
 * the callback, which confirms the order with it.
 */
public class CodOtpAuthDialog extends DialogFragment {

    /** Where the typed OTP goes. */
    public interface Callback {
        void onOtpEntered(String otp);

        void onOtpCancelled();
    }

    private final String orderId;
    private final Context hostContext;
    private final Callback callback;

    public CodOtpAuthDialog(String orderId, Context hostContext, AppPreferences preferences, Callback callback) {
        this.orderId = orderId;
        this.hostContext = hostContext;
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText otp = new EditText(hostContext);
        otp.setInputType(InputType.TYPE_CLASS_NUMBER);
        otp.setHint(R.string.text_enter_otp);
        ApiClient.create(OrderApi.class).sendCodOtp(orderId).enqueue(new retrofit2.Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                if (!response.isSuccessful()) {
                    otp.setError(hostContext.getString(R.string.oops_something_went_wrong_msg));
                }
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                otp.setError(hostContext.getString(R.string.text_no_network));
            }
        });
        return new AlertDialog.Builder(hostContext)
                .setTitle(R.string.text_cod_otp_title)
                .setView(otp)
                .setPositiveButton(R.string.text_submit, (dialog, which) -> callback.onOtpEntered(otp.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onOtpCancelled())
                .create();
    }
}
