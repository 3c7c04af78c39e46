package pincode;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import utils.DiagnosticsCommonUtil;

/**
 * Asks for the pincode that samples are collected at. A six-digit pincode is saved and
 * onPincodeConfirmed runs with false (the booking stays on this screen); anything else keeps the
 * dialog's old pincode.
 */
public class PincodeDialogConfig extends DialogFragment {

    private final boolean showAddress;
    private final boolean fromCart;
    private final Function1<Boolean, ?> onPincodeConfirmed;
    private final Function2<String, String, ?> onAddressPicked;
    private final Function2<?, ?, ?> onEstimate;
    private final boolean cartEmpty;
    private final String savedPincode;
    private final String source;

    public PincodeDialogConfig(boolean showAddress, boolean fromCart, Function1<Boolean, ?> onPincodeConfirmed,
                               Function2<String, String, ?> onAddressPicked, Function2<?, ?, ?> onEstimate, boolean cartEmpty,
                               String savedPincode, String source) {
        this.showAddress = showAddress;
        this.fromCart = fromCart;
        this.onPincodeConfirmed = onPincodeConfirmed;
        this.onAddressPicked = onAddressPicked;
        this.onEstimate = onEstimate;
        this.cartEmpty = cartEmpty;
        this.savedPincode = savedPincode;
        this.source = source;
    }

    /** A screen that a pincode picked here reloads (isNetworkConnected: the flag the dialog answers with). */
    public interface Listener {
        void onPincodeChanged(boolean isNetworkConnected);
    }

    /** True for six digits, the form of an Indian pincode. */
    public static boolean isValidPincode(String pincode) {
        return pincode != null && pincode.matches("[1-9][0-9]{5}");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(savedPincode);
        input.setHint(R.string.text_enter_pincode);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.text_pin_code_selection_popup_dialog)
                .setView(input)
                .setPositiveButton(R.string.text_apply, (dialog, which) -> {
                    String pincode = input.getText().toString().trim();
                    if (isValidPincode(pincode)) {
                        new DiagnosticsCommonUtil(requireContext()).savePincode(pincode);
                        onPincodeConfirmed.invoke(false);
                    }
                })
                .create();
    }
}
