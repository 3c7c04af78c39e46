// Stand-in for the Branch deep-link and attribution SDK (io.branch.referral; not served by any
// registry here). The program starts a session under the SDK's names: sessionBuilder makes the session builder,
// init() starts a session and reInit() starts it again. There is no attribution server,
// so every session ends at once with no referring link: empty parameters and no error.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONObject;

public class Branch {

    /** Told when a session has started. */
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    /** The session builder for an activity. */
    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        /** Starts the session. */
        public void init() {
            if (callback != null) {
                callback.onInitFinished(new JSONObject(), null);
            }
        }

        /** Starts the session again, for a new intent. */
        public void reInit() {
            init();
        }
    }
}
