/*
 * Drives BiometricPaymentFragment inside a Robolectric-built DrabedorSDKActivity to check how a
 * payment ends when it cannot go on, and checks that biometric key names alternate across
 * rotations. Each payment test builds a PaymentRequest and passes it with its session ids as
 * intent extras. It then builds the activity and swaps the fragment into the placeholder with
 * commitNow before running the main looper. The assertions read the activity's onMessage reply,
 * the latest AlertDialog and whether the activity is finishing.
 */
package app.drabedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.caldebex.valvirix.R;
import com.drabedor.android.twofa.sdk.DrabedorSDKActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BiometricPaymentFragmentTest {

    @Test
    public void withoutBiometricsTheAuthScreenSaysSoAndEndsThePayment() {
        PaymentRequest request = new PaymentRequest();
        request.paymentMode = PaymentMode.DEBIT;
        // values()[0] takes the first declared bank code, so the test depends on no particular
        // constant name.
        request.bankCode = BankCode.values()[0];
        request.amount = 5000;
        request.bankTxnId = "txn-1";
        request.sessionInfo = new SessionInfo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrabedorSDKActivity.class)
                .putExtra("CONFIG", request).putExtra("global_session_id", "gs-2").putExtra("session_id", "s-2");
        // setup() takes the activity through create, start and resume, so it is live before the
        // fragment is added.
        DrabedorSDKActivity activity = Robolectric.buildActivity(DrabedorSDKActivity.class, intent).setup().get();

        // commitNow runs the transaction synchronously under the tag authpay, so the fragment's
        // view exists before the looper is run.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_placeholder, BiometricPaymentFragment.newInstance(request, "gs-2", "s-2"), "authpay")
                .commitNow();
        // Advances the paused main looper's clock by 200 ms, so work posted with a delay up to
        // that long also runs, not only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // With the fragment in place, onMessage(1261, TRUE) is expected to reply AUTH_SCREEN.
        assertEquals("AUTH_SCREEN", activity.onMessage(1261, Boolean.TRUE));
        // No biometric support is set on the shadow BiometricManager here, unlike the disable
        // test, and the fragment is expected to show the unavailable message in a dialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.mk_2fa_bm_unavailable), shadowOf(dialog).getMessage().toString());
        // Pressing the positive button ends the payment; the idle() that follows runs the posted
        // work so isFinishing can turn true.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRequestWithoutItsBankTransactionEndsThePaymentWithoutACrash() {
        // Built like the first test's request except that bankTxnId is never set.
        PaymentRequest request = new PaymentRequest();
        request.paymentMode = PaymentMode.DEBIT;
        request.bankCode = BankCode.values()[0];
        request.amount = 5000;
        request.sessionInfo = new SessionInfo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrabedorSDKActivity.class)
                .putExtra("CONFIG", request).putExtra("global_session_id", "gs-4").putExtra("session_id", "s-4");
        DrabedorSDKActivity activity = Robolectric.buildActivity(DrabedorSDKActivity.class, intent).setup().get();

        // The fragment ends the payment in onViewCreated and then resumes without its icon.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_placeholder, BiometricPaymentFragment.newInstance(request, "gs-4", "s-4"), "authpay")
                .commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // Reaching this line shows that adding and resuming the fragment threw nothing; the
        // payment ends by finishing the activity.
        assertTrue(activity.isFinishing());
    }

    /** Once a rotation is committed, the next one stages the other key name, not the one in use. */
    @Test
    public void aSecondBiometricKeyRotationStagesTheOtherName() {
        // The rotation helpers below all read and write this one prefs store, so each call sees
        // what the one before it wrote.
        SecurePrefs prefs = SecurePrefs.getInstance2(RuntimeEnvironment.getApplication());
        PaymentRequest request = new PaymentRequest();
        request.rotateBiometricKey = true;
        // Returns the staged name; after the commit below, getBiometricKeyName reports it as the
        // one in use.
        String first = PaymentUtils.rotateBiometricKeyName(prefs);
        PaymentUtils.commitBiometricKeyRotation(prefs, request);
        assertEquals(first, PaymentUtils.getBiometricKeyName(prefs));
        assertNotEquals(first, PaymentUtils.rotateBiometricKeyName(prefs));
    }
}
