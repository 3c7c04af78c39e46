package consultation;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * An information sheet (arguments messageTitle, messageText; isHtml when the text is HTML, as the
 * settings' know-more texts are): the title, the message and a button that closes it.
 */
public class FreeConsultationFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        String title = arguments.getString("messageTitle", "");
        String text = arguments.getString("messageText", "");
        CharSequence message = arguments.getBoolean("isHtml", false) && text != null
                ? Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT) : text;
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss())
                .create();
    }
}
