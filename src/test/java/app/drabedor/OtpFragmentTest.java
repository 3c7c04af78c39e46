/*
 * Checks OtpFragment in two ways of entry: a credit card payment shown through
 * PaymentUtils.showOtpFragment, and a net banking login fragment added directly. The first test
 * watches the verify button as the OTP field's text changes. The second feeds maps to
 * onBalanceLoaded and asks validateBalance whether the amount fits, reading the formatted
 * balanceView and the latest alert dialog. Amounts are whole numbers in hundredths, as 150000
 * shown as 1,500.00 bears out.
 */
package app.drabedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.caldebex.valvirix.R;
import com.drabedor.android.twofa.sdk.DrabedorSDKActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtpFragmentTest {

    @Test
    public void cardPaymentOpensTheOtpScreenAndASixDigitOtpEnablesVerify() {
        PaymentRequest request = new PaymentRequest();
        request.paymentMode = PaymentMode.CREDIT;
        request.bankCode = BankCode.values()[0];
        request.amount = 12345;
        request.sessionInfo = new SessionInfo();
        request.sessionInfo.setName("Test Bank");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrabedorSDKActivity.class)
                .putExtra("CONFIG", request).putExtra("global_session_id", "gs-1").putExtra("session_id", "s-1");
        DrabedorSDKActivity activity = Robolectric.buildActivity(DrabedorSDKActivity.class, intent).setup().get();

        // showOtpFragment returns true when it has put up the screen; idle() then runs the posted
        // work before the fragment is looked up by the tag verifyotp.
        assertTrue(PaymentUtils.showOtpFragment(activity, request, "gs-1"));
        shadowOf(Looper.getMainLooper()).idle();

        OtpFragment otp = (OtpFragment) activity.getSupportFragmentManager().findFragmentByTag("verifyotp");
        EditText field = otp.requireView().findViewById(R.id.txtOtp);
        Button verify = otp.requireView().findViewById(R.id.btnVerifyOTP);
        assertEquals("OTP_SCREEN", activity.onMessage(1261, Boolean.TRUE));
        assertFalse(verify.isEnabled());
        // A four-digit entry leaves verify off; the six-digit entry below turns it on.
        field.setText("4829");
        assertFalse(verify.isEnabled());
        field.setText("482913");
        assertTrue(verify.isEnabled());
    }

    @Test
    public void netBankingLoginStopsAPaymentAboveTheLoadedBalance() {
        PaymentRequest request = new PaymentRequest();
        request.paymentMode = PaymentMode.NET_BANKING;
        // The login flow under net banking is the case whose balance this test checks.
        request.netBankingFlow = "login";
        request.bankCode = BankCode.values()[0];
        request.amount = 250000;
        request.sessionInfo = new SessionInfo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrabedorSDKActivity.class)
                .putExtra("CONFIG", request).putExtra("global_session_id", "gs-3").putExtra("session_id", "s-3");
        DrabedorSDKActivity activity = Robolectric.buildActivity(DrabedorSDKActivity.class, intent).setup().get();
        // Added with commitNow rather than through showOtpFragment, so its view and balanceView
        // exist before onBalanceLoaded is called.
        OtpFragment otp = OtpFragment.newInstance(request, "gs-3", "s-3");
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_placeholder, otp, "verifyotp").commitNow();

        Map<String, String> balance = new HashMap<>();
        balance.put("balance_amount", "300000");
        // A balance of 300000 against the amount of 250000 covers the payment, so validateBalance
        // returns true.
        otp.onBalanceLoaded(balance);
        assertTrue(otp.validateBalance());

        // The same map is changed and passed again, so onBalanceLoaded runs a second time with the
        // new values.
        balance.put("balance_amount", "150000");
        balance.put("currency_code", "356");
        otp.onBalanceLoaded(balance);
        // With currency code 356 given, 150000 is shown as ₹1,500.00, the last two digits read as
        // the fractional part.
        assertEquals("\u20b91,500.00", otp.balanceView.getText().toString());
        // 150000 is now below the 250000 amount, so validation fails and an alert asks the user to
        // change account.
        assertFalse(otp.validateBalance());
        assertEquals(activity.getString(R.string.mk_2fa_less_bal_change_account),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
