/*
 * Shows a dialog with one text box for a comment on a chat answer. Send hands the listener the
 * trimmed comment with one tag, "helpful" when positive is true and "not_helpful" otherwise.
 */
package ai.welraro.android.sdk.widget;

import ai.welraro.android.sdk.R;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;

/** Asks for a comment on a chat answer; tagged "helpful" or "not_helpful" by the vote given. */
public class FeedbackDialog {

    public interface FeedbackListener {
        void submitComment(JsonArray feedbackTags, String comment);
    }

    public static void show(Context context, final boolean positive, final FeedbackListener listener) {
        // A new box for each dialog, so no earlier text carries over.
        final EditText input = new EditText(context);
        input.setHint(R.string.welraro_feedback_hint);
        new AlertDialog.Builder(context)
                .setTitle(R.string.welraro_feedback_title)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.welraro_send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String comment = input.getText().toString().trim();
                        // A blank or all-space comment closes the dialog without calling the
                        // listener.
                        if (comment.isEmpty()) {
                            return;
                        }
                        JsonArray tags = new JsonArray();
                        // The array always holds exactly one tag.
                        tags.add(positive ? "helpful" : "not_helpful");
                        listener.submitComment(tags, comment);
                    }
                })
                .show();
    }
}
