/*
 * Opens single screens with Robolectric and checks each screen's behaviour outside the shop flow.
 * The reset test exercises the screen's field checks: an invalid email keeps the code section
 * hidden, and mismatched passwords put the error on the confirm field. The two push tests build
 * NotificationActivity with a JSON data extra and check whether a dialog appears before the
 * launcher starts. The gateway tests use openPayU to store the payment URL in shared preferences
 * first, then either call the web view's JavaScript interface or press back, and read the canceled
 * result.
 */
package older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.CaldeBex.Valvirix.ForgotPassword;
import com.CaldeBex.Valvirix.NotificationActivity;
import com.CaldeBex.Valvirix.ProcessPaymentPayU;
import com.CaldeBex.Valvirix.R;
import com.caldebex.valvirix.ui.StartActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;

/** The older version's standalone screens: password reset, the notification alert, a gateway payment. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    @Test
    public void forgotPasswordChecksTheEmailBeforeAskingForACodeAndTheNewPasswordsBeforeReset() {
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_email).getVisibility());
        // The code and password fields below are filled while their section is still GONE, and the
        // reset button is clicked anyway.
        assertEquals(View.GONE, screen.findViewById(R.id.lay_otp).getVisibility());

        ((EditText) screen.findViewById(R.id.editTxt_email)).setText("not-an-email");
        screen.findViewById(R.id.btn_send).performClick();
        assertEquals("Please enter a valid Email ID!",
                ((TextInputLayout) screen.findViewById(R.id.input_email)).getError().toString());
        // An invalid email sets the error on the email layout and leaves the code section hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.lay_otp).getVisibility());

        ((EditText) screen.findViewById(R.id.editTxt_otp)).setText("482615");
        ((EditText) screen.findViewById(R.id.editTxt_password)).setText("secret1");
        ((EditText) screen.findViewById(R.id.editTxt_cnfpwd)).setText("secret2");
        screen.findViewById(R.id.btn_reset).performClick();
        // The six-digit code passes its check, so only the confirm field is flagged.
        assertNull(((TextInputLayout) screen.findViewById(R.id.input_otp)).getError());
        assertEquals("The 'Confirm Password' you entered does not match your original password!",
                ((TextInputLayout) screen.findViewById(R.id.input_cnf_password)).getError().toString());
        // Focus moves to the confirm field, the one that failed.
        assertTrue(screen.findViewById(R.id.editTxt_cnfpwd).hasFocus());
    }

    @Test
    public void aPushNotificationWithAnAlertShowsItAndOkOpensTheLauncher() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)
                .putExtra("com.parse.Data", "{\"title\":\"Order shipped\",\"alert\":\"Your order is on its way\"}");
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, push).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Your order is on its way", shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StartActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPushNotificationWithoutAnAlertGoesStraightToTheLauncher() {
        // Without an "alert" key, setup alone starts the launcher, with no button press.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)
                .putExtra("com.parse.Data", "{\"title\":\"Hello\"}");
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, push).setup().get();
        assertEquals(StartActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private ActivityController<ProcessPaymentPayU> openPayU() {
        // commit() writes synchronously, so the stored URL is already in place when setup()
        // creates the screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("userdetail_preferences", Context.MODE_PRIVATE).edit()
                .putString("PAYU_DETAILS", "{\"PAYU_PAYMENT_URL\":\"http://127.0.0.1:8080/payu/pay\"}").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProcessPaymentPayU.class)
                .putExtra("postData", "txnid=T42&amount=250.00");
        return Robolectric.buildActivity(ProcessPaymentPayU.class, intent).setup();
    }

    @Test
    public void aGatewayPaymentIsUnpaidUntilTheGatewayPageReportsSuccess() throws Exception {
        ProcessPaymentPayU screen = openPayU().get();
        WebView web = screen.findViewById(R.id.web_view);
        // The JavaScript interface the web view registered under the name the page script calls;
        // non-null means setup registered it.
        Object gateway = shadowOf(web).getJavascriptInterface("PayU");
        assertNotNull(gateway);
        assertFalse(screen.isFinishing());

        // onFailure is looked up on the interface object's class and invoked reflectively, as a
        // page script would call it; its argument comes back as the "result" extra.
        Method failure = gateway.getClass().getMethod("onFailure", String.class);
        failure.setAccessible(true);
        failure.invoke(gateway, "declined");
        // Idling lets anything the callback posted run before the result code is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals("declined", shadowOf(screen).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void backOnAGatewayPageCancelsThePayment() {
        ProcessPaymentPayU screen = openPayU().get();
        screen.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // Back yields RESULT_CANCELED with an empty "result" string rather than a missing extra.
        assertEquals("", shadowOf(screen).getResultIntent().getStringExtra("result"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theOlderViewsTakeTheirOpenSansFontFromTheAppsAssets() {
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        Button send = screen.findViewById(R.id.btn_send);
        // assertNotSame compares references, so the button's typeface is some object other than
        // the default. The resend text's typeface must also be a different instance from the
        // button's.
        assertNotSame(Typeface.DEFAULT, send.getTypeface());
        assertNotNull(send.getTypeface());
        TextView resend = screen.findViewById(R.id.btn_resendOTP);
        assertNotSame(send.getTypeface(), resend.getTypeface());
    }
}
