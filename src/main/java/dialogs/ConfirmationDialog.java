package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;

import kotlin.jvm.functions.Function2;

/**
 * A confirmation of the given type; its answer goes to the callback with the type: 1 for yes, 0 for
 * no, -1 for a notice's OK.
 */
public class ConfirmationDialog extends DialogFragment {

    private final ConfirmationType type;
    private final Function2<ConfirmationType, Integer, ?> callback;

    public ConfirmationDialog(ConfirmationType type, Function2<ConfirmationType, Integer, ?> callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setMessage(type.message);
        if (type.question) {
            builder.setPositiveButton(R.string.text_confirm_yes, (dialog, which) -> callback.invoke(type, 1))
                    .setNegativeButton(R.string.text_confirm_no, (dialog, which) -> callback.invoke(type, 0));
        } else {
            builder.setPositiveButton(R.string.text_confirm_ok, (dialog, which) -> callback.invoke(type, -1));
        }
        return builder.create();
    }
}
