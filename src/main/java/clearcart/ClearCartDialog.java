package clearcart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.CartErrors;

import N9.FragmentClearCartBinding;
import kotlin.jvm.functions.Function0;

/**
 * Asks whether to clear the diagnostics cart. A null or empty title or message shows the text for
 * the error type. Confirming runs onConfirm and closes; cancelling only closes.
 */
public class ClearCartDialog extends DialogFragment {

    private final CartErrors errorType;
    private final String title;
    private final String message;
    private final Function0<?> onConfirm;

    public ClearCartDialog(CartErrors errorType, String title, String message, Function0<?> onConfirm) {
        this.errorType = errorType;
        this.title = title;
        this.message = message;
        this.onConfirm = onConfirm;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentClearCartBinding binding = new FragmentClearCartBinding(null, inflater.inflate(R.layout.fragment_clear_cart, container, false));
        binding.title.setText(!TextUtils.isEmpty(title) ? title : getString(R.string.clear_cart_title));
        binding.message.setText(!TextUtils.isEmpty(message) ? message : getString(defaultMessage(errorType)));
        binding.cancel.setOnClickListener(v -> dismiss());
        binding.confirm.setOnClickListener(v -> {
            if (onConfirm != null) {
                onConfirm.invoke();
            }
            dismiss();
        });
        return binding.getRoot();
    }

    static int defaultMessage(CartErrors errorType) {
        if (errorType == CartErrors.COVID_TEST) {
            return R.string.clear_cart_covid_test;
        } else if (errorType == CartErrors.PIN_CODE_CHANGED) {
            return R.string.clear_cart_pin_code_changed;
        }
        return R.string.clear_cart_different_pin_code;
    }
}
