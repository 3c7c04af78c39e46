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

    private ConfirmationType type;
    private Function2<ConfirmationType, Integer, ?> callback;

    /** The system's recreation: the host's callback is gone, so the dialog closes and the host asks again. */
    public ConfirmationDialog() {
    }

    public ConfirmationDialog(ConfirmationType type, Function2<ConfirmationType, Integer, ?> callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            setShowsDialog(false);
            dismiss();
        }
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
