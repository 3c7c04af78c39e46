package ai.welraro.android.sdk.feedback;

import ai.welraro.android.sdk.R;

/** After a low rating (1 or 2): what went wrong. */
public class RatingFragment extends CommentFragment {
    @Override
    String title() {
        return getString(R.string.welraro_feedback_low);
    }
}
