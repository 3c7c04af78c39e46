package ai.welraro.android.sdk.feedback;

import ai.welraro.android.sdk.R;

import android.view.View;
import android.widget.EditText;

/** Asks what went wrong, then thanks the user and sends the rating with the comment. */
abstract class CommentFragment extends FeedbackStepFragment {
    @Override
    void addChoices() {
        final EditText comment = new EditText(requireContext());
        comment.setHint(R.string.welraro_feedback_hint);
        choices.addView(comment);
        addButton(getString(R.string.welraro_send), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host().showThanksAndSubmit(comment.getText().toString().trim());
            }
        });
    }
}
