package server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerTests.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.payment.ui.OrderPlacedSuccessfullyActivity;
import com.obretia.valvirix.payment.ui.PaymentActivity;

/** Steps on screens that several job tests take: the payment page's voucher and cash-on-delivery OTP, the address form. */
public final class ScreenSteps {

    private ScreenSteps() {
    }

    /** The voucher sheet of the page, given a code and applied. */
    public static void applyVoucher(PaymentActivity payment, String code) throws InterruptedException {
        payment.findViewById(R.id.offers_button).performClick();
        ServerTests.until(() -> payment.getSupportFragmentManager().findFragmentByTag("VoucherFragment") != null);
        View sheet = ((DialogFragment) payment.getSupportFragmentManager().findFragmentByTag("VoucherFragment")).requireView();
        ((EditText) sheet.findViewById(R.id.voucher_code_edit)).setText(code);
        sheet.findViewById(R.id.apply_button).performClick();
        ServerTests.until(() -> payment.getSupportFragmentManager().findFragmentByTag("VoucherFragment") == null);
    }

    /** The cash-on-delivery OTP sheet, given the OTP the server sent. */
    public static void enterCodOtp(PaymentActivity payment, ServerState server) throws InterruptedException {
        ServerTests.until(() -> server.lastOtp != null
                && payment.getSupportFragmentManager().findFragmentByTag("cashOnDeliveryOtpAuthFragment") != null);
        View dialog = ((DialogFragment) payment.getSupportFragmentManager().findFragmentByTag("cashOnDeliveryOtpAuthFragment"))
                .requireDialog().getWindow().getDecorView();
        find(dialog, EditText.class, null).setText(server.lastOtp);
        find(dialog, Button.class, payment.getString(R.string.payment_cod_verify)).performClick();
    }

    /** The cash-on-delivery OTP entered: answers the order-placed screen's intent. */
    public static Intent verifyCod(PaymentActivity payment, ServerState server) throws InterruptedException {
        enterCodOtp(payment, server);
        ServerTests.until(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent placed = shadowOf(payment).getNextStartedActivity();
        assertEquals(OrderPlacedSuccessfullyActivity.class.getName(), placed.getComponent().getClassName());
        return placed;
    }

    /** Fills the address form (its pincode first: it brings the city from the server) and saves it; answers the form. */
    public static Activity newAddress(Activity form, String mobile) throws InterruptedException {
        ((EditText) form.findViewById(R.id.pinCodeInput)).setText("400053");
        ServerTests.until(() -> ((EditText) form.findViewById(R.id.detectedLocationInput)).getText().toString().contains("Mumbai"));
        ((EditText) form.findViewById(R.id.firstNameInput)).setText("Asha");
        ((EditText) form.findViewById(R.id.lastNameInput)).setText("Rao");
        ((EditText) form.findViewById(R.id.houseNumberInput)).setText("4 Palm Grove, Link Road");
        ((EditText) form.findViewById(R.id.landmarkInput)).setText("near the park");
        ((EditText) form.findViewById(R.id.mobileNumberInput)).setText(mobile);
        form.findViewById(R.id.saveButton).performClick();
        return form;
    }
}
