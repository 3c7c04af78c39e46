/*
 * Feedback step offering to share the app as plain text through the system chooser; both Share and
 * Cancel finish the feedback screen.
 */
package ai.welraro.android.sdk.feedback;

import ai.welraro.android.sdk.R;

import android.content.Intent;
import android.view.View;

/** After a high rating from a user who rated the app already: asks to share it. */
public class ShareFragment extends FeedbackStepFragment {
    @Override
    String title() {
        return getString(R.string.welraro_share_app);
    }

    @Override
    void addChoices() {
        addButton(getString(R.string.welraro_share), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.welraro_share_text));
                // The chooser lets the user pick any app that handles ACTION_SEND for text/plain.
                startActivity(Intent.createChooser(share, getString(R.string.welraro_share)));
                // Finishing the host right after starting the chooser does not close the chooser,
                // which runs as its own activity.
                host().finish();
            }
        });
        addButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host().finish();
            }
        });
    }
}
