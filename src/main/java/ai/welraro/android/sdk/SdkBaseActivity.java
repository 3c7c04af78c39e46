package ai.welraro.android.sdk;

import ai.welraro.android.sdk.internal.WelraroUtils;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the SDK's screens: the SDK is started, and the action bar's up arrow closes the screen. */
public class SdkBaseActivity extends AppCompatActivity {
    /**
     * A screen opened before the SDK was started (from a notification, after the process was
     * restarted) starts it first; if that fails the screen closes and onCreate stops.
     */
    protected boolean shouldReturnFromOnCreate() {
        if (WelraroLib.isInitialized() || WelraroUtils.initWelraroSDK(getApplication())) {
            return false;
        }
        finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
