/*
 * Opens DrabedorSDKActivity with an action extra and checks what the activity does with it. A
 * known disable action shows DisableOperationFragment, whose button stays disabled until a confirm
 * box is ticked. Clicking the button then clears the stored biometric settings and shows a
 * confirmation dialog. An unknown action adds no fragment and finishes the activity. The helper
 * open builds and sets up the activity, then idles the main looper so posted fragment work has run
 * before the test looks the fragment up.
 */
package app.drabedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;

import com.caldebex.valvirix.R;
import com.drabedor.android.twofa.sdk.DrabedorSDKActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DisableOperationFragmentTest {

    /**
     * Both tests pass the same merchant customer id; only the action extra differs between them.
     */
    private DrabedorSDKActivity open(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrabedorSDKActivity.class)
                .putExtra("action", action).putExtra("merchant_customer_id", "mc-1");
        DrabedorSDKActivity activity = Robolectric.buildActivity(DrabedorSDKActivity.class, intent).setup().get();
        // setup() can leave posted work queued; idle() runs it so findFragmentByTag sees any
        // fragment the activity committed.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void disableActionOpensTheOperationScreenAndConfirmedItTurnsBiometricsOff() {
        Application app = RuntimeEnvironment.getApplication();
        // Shadow.extract reaches the Robolectric shadow behind the system BiometricManager, so the
        // test can report a strong biometric as available.
        ShadowBiometricManager biometrics = Shadow.extract(app.getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        SecurePrefs prefs = SecurePrefs.getInstance2(app);
        // These prefs are written before the activity starts, so the fragment finds a customer
        // with fingerprint use on and marked verified.
        prefs.putString("drabedor2fa_customer_id", "cust-1");
        prefs.putBoolean("drabedor2fa_use_fingerprint", true);
        prefs.putBoolean("drabedor2fa_isVerified", true);

        DrabedorSDKActivity activity = open("disable_biometric");
        DisableOperationFragment screen = (DisableOperationFragment)
                activity.getSupportFragmentManager().findFragmentByTag("operation");
        assertEquals("OPERATION_SCREEN", activity.onMessage(1261, Boolean.TRUE));
        Button disable = screen.requireView().findViewById(R.id.btnOperation);
        // The disable button starts off and turns on only once the opConfirmDisableFP box is
        // ticked.
        assertFalse(disable.isEnabled());
        ((CheckBox) screen.requireView().findViewById(R.id.opConfirmDisableFP)).setChecked(true);
        assertTrue(disable.isEnabled());
        disable.performClick();

        // After the click the fingerprint flag reads false, and the verified key is removed
        // outright rather than set to false.
        assertFalse(prefs.getBoolean("drabedor2fa_use_fingerprint", false));
        assertFalse(prefs.contains("drabedor2fa_isVerified"));
        assertEquals(activity.getString(R.string.mk_2fa_confirm_disable),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void unknownActionOpensNothingAndCloses() {
        DrabedorSDKActivity activity = open("enable_everything");
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("operation"));
        assertTrue(activity.isFinishing());
    }
}
