/*
 * Builds incoming-SMS broadcasts by hand and drives the two handlers directly. pack and smsPdu
 * assemble a raw SMS-DELIVER PDU, and smsIntent wraps it under the "pdus" extra of an SMS_RECEIVED
 * intent. The first test feeds such intents to an OtpReceiver while the reset screen is waiting
 * for its code from the test server. The second test starts the instance-ID listener, takes the
 * service intent it started, and runs the registration service's handler on it by reflection. Both
 * tests touch process-wide state: the server from ServerTests and the static AppSession.gcmToken.
 */
package older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import android.view.View;
import android.widget.EditText;

import com.CaldeBex.Valvirix.ForgotPassword;
import com.CaldeBex.Valvirix.MyInstanceIDListenerService;
import com.CaldeBex.Valvirix.OtpReceiver;
import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.RegistrationIntentService;
import com.CaldeBex.Valvirix.utilities.AppSession;
import com.google.android.gms.iid.InstanceIDListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

import server.ServerState;
import server.ServerTests;

/** The older version's handlers: the OTP SMS receiver and the push token registration. */
@RunWith(RobolectricTestRunner.class)
public class OlderHandlersTest {

    /** GSM 7-bit packing of plain ASCII letters, digits, spaces and dashes. */
    private static byte[] pack(String text) {
        // Each character takes seven bits, rounded up to whole bytes, so a 9-character sender such
        // as "AD-SHOPRX" needs (63 + 7) / 8 = 8 bytes.
        byte[] out = new byte[(text.length() * 7 + 7) / 8];
        int bit = 0;
        for (char c : text.toCharArray()) {
            // bit keeps counting across characters, so one character's seven bits can straddle two
            // bytes. Bit i of the character lands in bit (bit % 8) of byte (bit / 8), least
            // significant first, and only the low seven bits of each char are copied.
            for (int i = 0; i < 7; i++, bit++) {
                if ((c >> i & 1) != 0) {
                    out[bit / 8] |= (byte) (1 << (bit % 8));
                }
            }
        }
        return out;
    }

    /** An SMS-DELIVER PDU from an alphanumeric sender. */
    private static byte[] smsPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                         // no SMSC
        pdu.write(0x04);                         // SMS-DELIVER
        byte[] address = pack(sender);
        // With the 8-byte packed sender above, this writes 16.
        pdu.write(address.length * 2);           // address length in semi-octets
        pdu.write(0xD0);                         // alphanumeric address
        pdu.write(address, 0, address.length);
        pdu.write(0x00);                         // protocol id
        pdu.write(0x00);                         // GSM 7-bit
        byte[] stamp = {0x62, 0x21, 0x51, 0x01, 0x00, 0x00, 0x00};
        pdu.write(stamp, 0, stamp.length);
        byte[] text = pack(body);
        // The length field counts characters rather than packed bytes, so it is body.length() and
        // not text.length.
        pdu.write(body.length());
        pdu.write(text, 0, text.length);
        return pdu.toByteArray();
    }

    private static Intent smsIntent(String sender, String body) {
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        Bundle extras = new Bundle();
        // The PDUs travel as a Serializable Object[] with one element per message part; here there
        // is a single part.
        extras.putSerializable("pdus", new Object[]{smsPdu(sender, body)});
        intent.putExtras(extras);
        return intent;
    }

    @Test
    public void theShopsSmsCodeFillsTheResetScreensCodeAndOtherSendersAreIgnored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServerState server = ServerTests.start();
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        ((EditText) screen.findViewById(R.id.editTxt_email)).setText("asha@example.org");
        screen.findViewById(R.id.btn_send).performClick();
        ServerTests.until(() -> screen.findViewById(R.id.lay_otp).getVisibility() == View.VISIBLE);
        EditText code = screen.findViewById(R.id.editTxt_otp);
        OtpReceiver receiver = new OtpReceiver();

        // A different sender carrying a seven-digit code must leave the code field empty, so the
        // receiver has to filter on the sender and not only on the text.
        receiver.onReceive(app, smsIntent("AD-OTHERS", "9999999 is your OTP"));
        assertEquals("", code.getText().toString());
        receiver.onReceive(app, smsIntent("AD-SHOPRX", server.lastOtp + " is your OTP"));

        assertEquals(server.lastOtp, code.getText().toString());
        // Besides handling the broadcast, the receiver must also be declared for SMS_RECEIVED,
        // which the package manager query checks by class name.
        assertTrue(app.getPackageManager().queryBroadcastReceivers(
                new Intent("android.provider.Telephony.SMS_RECEIVED"), 0).stream()
                .anyMatch(r -> r.activityInfo.name.equals(OtpReceiver.class.getName())));
    }

    @Test
    public void aTokenRefreshStartsTheRegistrationWhichKeepsTheOldTokenWithoutPlayServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyInstanceIDListenerService listener = Robolectric.setupService(MyInstanceIDListenerService.class);
        // Delivers the instance-ID action to the listener; the service it starts in response is
        // then read back from the shadow application.
        listener.onStartCommand(new Intent(InstanceIDListenerService.ACTION), 0, 1);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());

        // The token is set before the handler runs, so the final assertion shows that the handler
        // left it unchanged.
        AppSession.gcmToken = "earlier-token";
        RegistrationIntentService service = Robolectric.setupService(RegistrationIntentService.class);
        // onHandleIntent is protected, so it is reached by reflection with setAccessible and runs
        // on the test thread with the intent the listener started.
        java.lang.reflect.Method handle = RegistrationIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, started);
        assertEquals("earlier-token", AppSession.gcmToken);
    }
}
