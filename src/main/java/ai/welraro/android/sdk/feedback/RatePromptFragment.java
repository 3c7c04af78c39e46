/*
 * Feedback step offering to rate the app. Rate now records the rating in preferences, opens the
 * store link and closes the screen; Cancel only closes it.
 */
package ai.welraro.android.sdk.feedback;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.internal.PrefUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** After a high rating: asks to rate the app in the store. */
public class RatePromptFragment extends FeedbackStepFragment {
    @Override
    String title() {
        return getString(R.string.welraro_rate_app);
    }

    @Override
    void addChoices() {
        addButton(getString(R.string.welraro_rate_now), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marked before the launch, so the rating is recorded even when no app can open
                // the link.
                PrefUtils.setRated(requireContext());
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.welraro_playstore_link))));
                } catch (ActivityNotFoundException ignored) {
                    // No store app on the device.
                }
                // The screen closes whether or not the store opened.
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
