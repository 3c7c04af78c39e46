package viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.PromoCodeList;

import java.util.ArrayList;
import java.util.List;

import common.AddressUtils;
import common.BaseViewModel;
import databinding.PromoCodeBinding;

/**
 * The promo code sheet: a code typed in, or one of the codes offered, is handed to the screen that
 * opened it, which applies it to the order. An empty code is refused with a message.
 */
public class PromoCodeViewModel extends BaseViewModel {

    /** What the sheet does for the view model. */
    public interface PromoCodeViewCallback {
        void onPromoSelected(String code);

        void onPromoApplied(String code);

        void onPromoCodeChanged(String newCode);

        void dismissLoading();

        void onPromoCodeEntered(String code);

        void onCloseRequested();
    }

    private Context context;
    private PromoCodeBinding binding;
    private PromoCodeViewCallback callback;
    private String promoCode;
    private List<PromoCodeList> promoCodeLists = new ArrayList<>();

    public PromoCodeViewModel(@NonNull Application application) {
        super(application);
    }

    public void initialize(Context context, PromoCodeBinding binding, PromoCodeViewCallback callback, String promoCode,
                           List<PromoCodeList> promoCodeLists) {
        this.context = context;
        this.binding = binding;
        this.callback = callback;
        this.promoCode = promoCode != null ? promoCode : "";
        if (promoCodeLists != null) {
            this.promoCodeLists = promoCodeLists;
        }
        AddressUtils.setPromoDialogVisible(true);
    }

    public String getPromoCode() {
        return promoCode;
    }

    public List<PromoCodeList> getPromoCodeLists() {
        return promoCodeLists;
    }

    public void onApplyClicked() {
        String code = binding.promoCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            binding.promoCodeError.setText(context.getString(R.string.text_error_enter_promo_code));
            binding.promoCodeError.setVisibility(View.VISIBLE);
            return;
        }
        callback.onPromoCodeEntered(code);
        callback.onPromoApplied(code);
    }

    public void onPromoCodeClicked(PromoCodeList offer) {
        callback.onPromoSelected(offer.getCouponCode());
    }

    /** A changed code clears the last error and is told to the screen. */
    public void onCodeChanged(String code) {
        binding.promoCodeError.setVisibility(View.GONE);
        if (!code.equals(promoCode)) {
            promoCode = code;
            callback.onPromoCodeChanged(code);
        }
    }

    public void onCloseClicked() {
        callback.dismissLoading();
        callback.onCloseRequested();
    }
}
