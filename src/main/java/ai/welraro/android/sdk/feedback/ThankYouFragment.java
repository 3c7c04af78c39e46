/*
 * Last feedback step: a thank-you title and a single Done button that finishes the host activity.
 */
package ai.welraro.android.sdk.feedback;

import ai.welraro.android.sdk.R;

import android.view.View;

/** Thanks for the feedback; Done closes the screen. */
public class ThankYouFragment extends FeedbackStepFragment {
    @Override
    String title() {
        return getString(R.string.welraro_feedback_thanks);
    }

    @Override
    void addChoices() {
        addButton(getString(R.string.label_btn_done), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host().finish();
            }
        });
    }
}
