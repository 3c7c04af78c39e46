package dialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import pincode.PincodeDialogConfig;

/**
 * The pincode dialog (PincodeDialogConfig) in the form the medicine page makes it: Kotlin's
 * default-arguments constructor, where each set bit of mask (bit 5: cartEmpty, 6: savedPincode,
 * 7: source) leaves that argument at its default.
 */
public class PincodeDialog extends PincodeDialogConfig {

    public PincodeDialog(boolean showAddress, boolean fromCart, Function1<Boolean, ?> onPincodeConfirmed,
                         Function2<String, String, ?> onAddressPicked, Function2<?, ?, ?> onEstimate, boolean cartEmpty,
                         String savedPincode, String source, int mask, Object marker) {
        super(showAddress, fromCart, onPincodeConfirmed, onAddressPicked, onEstimate, (mask & 32) == 0 && cartEmpty,
                (mask & 64) != 0 ? null : savedPincode, (mask & 128) != 0 ? null : source);
    }
}
