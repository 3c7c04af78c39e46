package server;

import static server.ScreenSteps.applyVoucher;
import static server.ServerTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.ConsultationEvent;
import com.obretia.valvirix.consultation.view.ChatActivityV2;
import com.obretia.valvirix.consultation.view.ConsultationFeeDialog;
import com.obretia.valvirix.consultation.view.HistoryDetailRevampActivity;
import com.obretia.valvirix.consultation.view.HistoryRevampActivity;
import com.obretia.valvirix.payment.ui.NetBankingActivity;
import com.obretia.valvirix.payment.ui.PaymentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import utils.AppPreferences;

/** A consultation's payment page through the server stand-in: the health side's options and coupons, a card payment and a bank picked left unpaid, cash on delivery after its OTP, kept at the server so that the reopened chat lets the member write. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationPaymentJobTest {

    private final List<ConsultationEvent> events = new ArrayList<>();

    @Subscribe
    public void onConsultationEvent(ConsultationEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void consultationPaidByCashOnDeliveryAfterItsOtp() throws Exception {
        ServerState server = ServerTests.start();
        EventBus.getDefault().register(this);
        // The signed-in customer's details, as sign-in keeps them: the COD OTP goes to this number.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setCustomerDetailsJson("{\"mobile_no\":\"9876500002\"}");

        // A line in the store's cart, which the consultation's payment leaves alone.
        server.cart.put(1001, 1);
        // A consultation of Rs 399 booked in its chat, whose fee opens the payment page.
        HealthRecordJobsTest.connect();
        ChatActivityV2 chat = Robolectric.buildActivity(ChatActivityV2.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivityV2.class)
                .putExtra("INTENT_FROM", "ONLINE_CONSULTATION").putExtra("SELECTED_SPECIALITY_MODEL", "{\"id\":\"2\",\"name\":\"Dermatology\"}")
                .putExtra("SELECTED_SYMPTOMS", "Itchy rash")).setup().get();
        ServerTests.until(() -> chat.getSupportFragmentManager().findFragmentByTag(ConsultationFeeDialog.TAG) != null);
        ((AlertDialog) ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag(ConsultationFeeDialog.TAG)).requireDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerTests.until(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        View page = payment.getWindow().getDecorView();
        RecyclerView options = payment.findViewById(R.id.payment_list);
        // The health side's options for the amount: saved cards, net banking, pay after the consultation.
        ServerTests.until(() -> options.getAdapter() != null && options.getAdapter().getItemCount() == 3);
        ServerTests.until(() -> ServerTests.texts(page).contains("HDFC Bank Visa card ending 4242"));

        // A coupon for Rs 500 or more is refused; one for Rs 299 or more takes Rs 100 off.
        applyVoucher(payment, "HEALTH15");
        ServerTests.until(() -> ServerTests.texts(page).contains("HEALTH15 is valid on orders above ₹500"));
        assertTrue(ServerTests.texts(page).contains("Total: ₹399.00"));
        applyVoucher(payment, "CONSULT100");
        ServerTests.until(() -> ServerTests.texts(page).contains("Total: ₹299.00"));
        // Applied again, the coupon still takes its Rs 100 off the fee, not off the lowered total.
        applyVoucher(payment, "CONSULT100");
        ShadowLooper.idleMainLooper();
        assertTrue(ServerTests.texts(page).contains("Total: ₹299.00"));

        // A saved card goes to the payment gateway, which leaves the payment unpaid: the failure sheet shows.
        find(page, TextView.class, "HDFC Bank Visa card ending 4242").performClick();
        ServerTests.until(() -> payment.getSupportFragmentManager().findFragmentByTag("Payment_failure_fragment") != null);
        assertTrue(events.isEmpty());
        assertTrue(server.orders.isEmpty());
        assertEquals(1, server.cart.size());

        // Net banking: a bank picked is no payment, and the server's status says unpaid.
        ((DialogFragment) payment.getSupportFragmentManager().findFragmentByTag("Payment_failure_fragment")).dismissNow();
        options.scrollToPosition(1);
        ServerTests.until(() -> options.getLayoutManager().findViewByPosition(1) != null);
        ((ViewGroup) options.getLayoutManager().findViewByPosition(1)).getChildAt(1).performClick();
        ServerTests.until(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent banks = shadowOf(payment).getNextStartedActivity();
        assertEquals(NetBankingActivity.class.getName(), banks.getComponent().getClassName());
        shadowOf(payment).receiveResult(banks, Activity.RESULT_OK, new Intent().putExtra("SELECTED_BANK_NAME", "HDFC Bank"));
        ServerTests.until(() -> payment.getSupportFragmentManager().findFragmentByTag("Payment_failure_fragment") != null);
        assertTrue(events.isEmpty());

        // The failure reloads the options: scroll to the last once the list stands.
        ServerTests.until(() -> {
            options.scrollToPosition(options.getAdapter().getItemCount() - 1);
            return find(page, TextView.class, "Cash on delivery") != null;
        });
        server.lastOtp = null;
        find(page, TextView.class, "Cash on delivery").performClick();
        ScreenSteps.enterCodOtp(payment, server);

        // The consultation hears that it is paid, and the page closes.
        ServerTests.until(() -> !events.isEmpty());
        assertTrue(events.get(0).getStatus());
        assertTrue(payment.isFinishing());
        assertEquals(1, events.size());
        assertEquals(1, server.cart.size());

        // Reopened from the history, the chat paid on delivery asks no fee and lets the member write.
        HistoryRevampActivity history = Robolectric.buildActivity(HistoryRevampActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.historyList);
        ServerTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        HistoryDetailRevampActivity detail = Robolectric.buildActivity(HistoryDetailRevampActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.appointmentChat).performClick();
        ChatActivityV2 reopened = Robolectric.buildActivity(ChatActivityV2.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ServerTests.until(() -> ConsultationChatJobTest.chatHas("will consult you"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.lytWriteMessage).getVisibility());
        assertNull(reopened.getSupportFragmentManager().findFragmentByTag(ConsultationFeeDialog.TAG));
    }
}
