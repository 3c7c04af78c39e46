/*
 * Builds and shows the support dialog on each show call and routes the user's choice to the
 * screen's listener. The one shared instance also keeps the application context from the last
 * show, which copyToClipboard needs.
 */
package dialogs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ui.OrderIssueDialogs;

/**
 * The contact-support dialog of the order-issues screen: with email, a ticket-id field whose send
 * button mails that ticket; otherwise call, copy the details, or open the help screen.
 */
public final class ContactSupportDialog {

    public static final ContactSupportDialog INSTANCE = new ContactSupportDialog();

    private Context context;

    private ContactSupportDialog() {
    }

    public void show(Activity activity, boolean email, OrderIssueDialogs.Listener listener) {
        // The application context is kept, not the activity, so holding it after the screen closes
        // does not hold the screen.
        context = activity.getApplicationContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.text_contact_support);
        if (email) {
            EditText ticketInput = new EditText(activity);
            ticketInput.setHint(R.string.text_ticket_id);
            // Send passes the field's text as typed, even when empty; cancel only closes the
            // dialog.
            builder.setView(ticketInput)
                    .setPositiveButton(R.string.text_send, (dialog, which) -> listener.onEmailTicketRequested(ticketInput.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, null);
        } else {
            builder.setItems(new CharSequence[]{activity.getString(R.string.text_call_us), activity.getString(R.string.text_copy_details),
                    activity.getString(R.string.text_need_help_menu)}, (dialog, which) -> {
                // Positions follow the array: 0 calls, 1 copies the details, and anything else
                // opens the help screen.
                if (which == 0) {
                    listener.onCallClicked();
                } else if (which == 1) {
                    listener.onCopyClicked();
                } else {
                    listener.openNeedHelp();
                }
            });
        }
        builder.show();
    }

    /** Puts the text on the clipboard (after show has given the dialog its context). */
    public void copyToClipboard(String text) {
        // Before any show there is no context, so the copy does nothing.
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("support", text));
        }
    }
}
