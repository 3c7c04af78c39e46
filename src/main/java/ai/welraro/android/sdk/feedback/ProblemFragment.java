package ai.welraro.android.sdk.feedback;

import ai.welraro.android.sdk.R;

/** After a middling rating (3): what could have been better. */
public class ProblemFragment extends CommentFragment {
    @Override
    String title() {
        return getString(R.string.welraro_feedback_problem);
    }
}
