/*
 * These Robolectric tests cover ChatActivityV2 against a started server. They read the chat's rows
 * from ChatStore.INSTANCE, the store that the chat screens fill. In the first test, cancelling the
 * fee dialog leaves the Make Payment bar, and that bar reopens the dialog. Confirming the fee
 * starts PaymentActivity with the consultation id and the total. The server marks the consultation
 * paid, the card click finishes the payment screen, and the message bar shows again. A sent
 * message then gets a noted reply, and the booking row is counted so that no duplicate slips in.
 * The other two tests open a dialog through a callback, recreate the screen, and check that a
 * choice made in the rebuilt dialog reaches the chat.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.consultation.view.ChatActivityV2;
import com.obretia.valvirix.consultation.view.ConsultationFeeDialog;
import com.obretia.valvirix.payment.ui.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import consultchat.ChatStore;
import consultmodel.ChatMessage;
import consultmodel.ProblemOption;

import java.util.Arrays;
import java.util.function.Consumer;

/**
 * A consultation booked in its chat asks for its fee (again from the chat's Make Payment bar after a
 * Cancel); the payment page gets the fee, and a card
 * payment that the server says is paid (a test's own call) reopens the chat's message bar, where the
 * member writes to the doctor.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationChatJobTest {

    /**
     * It returns true at the first stored message whose text contains the given text. Messages
     * with null text are skipped, and an empty store gives false.
     */
    static boolean chatHas(String text) {
        for (ChatMessage message : ChatStore.INSTANCE.getMessages()) {
            if (message.getMessage() != null && message.getMessage().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * It counts every stored message containing the text, which catches a row added twice: for
     * example, a booking row appended again on resume would give 2 instead of 1.
     */
    static int rows(String text) {
        int rows = 0;
        for (ChatMessage message : ChatStore.INSTANCE.getMessages()) {
            rows += message.getMessage() != null && message.getMessage().contains(text) ? 1 : 0;
        }
        return rows;
    }

    /**
     * The test waits for the fee fragment under its tag, then takes its dialog as an AlertDialog
     * so its buttons can be clicked. requireDialog() throws if the fragment holds no dialog.
     */
    private static AlertDialog feeDialog(ChatActivityV2 chat) throws InterruptedException {
        ServerTests.until(() -> chat.getSupportFragmentManager().findFragmentByTag(ConsultationFeeDialog.TAG) != null);
        return (AlertDialog) ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag(ConsultationFeeDialog.TAG)).requireDialog();
    }

    @Test
    public void theFeePaidAtTheServerLetsTheMemberWrite() throws Exception {
        ServerState server = ServerTests.start();
        ActivityController<ChatActivityV2> screen = Robolectric.buildActivity(ChatActivityV2.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivityV2.class)
                .putExtra("INTENT_FROM", "ONLINE_CONSULTATION").putExtra("SELECTED_SPECIALITY_MODEL", "{\"id\":\"2\",\"name\":\"Dermatology\"}")
                .putExtra("SELECTED_SYMPTOMS", "Itchy rash")).setup();
        ChatActivityV2 chat = screen.get();
        View bar = chat.findViewById(R.id.lytWriteMessage);
        // Cancel on the fee leaves the chat's Make Payment bar, which asks for the fee again.
        feeDialog(chat).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The test waits for the fee fragment to be removed, so that the bar's state is read after
        // the dialog has gone.
        ServerTests.until(() -> chat.getSupportFragmentManager().findFragmentByTag(ConsultationFeeDialog.TAG) == null);
        // The message bar stays hidden while the fee is unpaid.
        assertEquals(View.GONE, bar.getVisibility());
        TextView action = chat.findViewById(R.id.txtAction);
        assertEquals("Make Payment", action.getText().toString());
        action.performClick();
        feeDialog(chat).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // peekNextStartedActivity() leaves the intent in place; getNextStartedActivity() on the
        // next line takes it.
        ServerTests.until(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent pay = shadowOf(chat).getNextStartedActivity();
        String consultation = ChatStore.INSTANCE.getConsultationId();
        assertEquals(consultation, pay.getStringExtra("CONSULTATION_ID"));
        // A delta of 0 demands exactly 399.0, and the default of 0 makes a missing extra fail.
        assertEquals(399.0, pay.getDoubleExtra("TOTAL_AMOUNT", 0), 0);
        // The server is told the consultation is paid before the payment screen is built, so its
        // status already says paid when the card is chosen.
        server.markPaid(consultation);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        View page = payment.getWindow().getDecorView();
        // The test waits for the saved card's row to appear on the payment page before clicking
        // it.
        ServerTests.until(() -> ServerTests.find(page, TextView.class, "HDFC Bank Visa card ending 4242") != null);
        // The gateway's own answer is unpaid; the server's status says paid.
        ServerTests.find(page, TextView.class, "HDFC Bank Visa card ending 4242").performClick();
        ServerTests.until(payment::isFinishing);

        // The chat shows its message bar again once the payment screen has finished.
        ServerTests.until(() -> bar.getVisibility() == View.VISIBLE);
        // Back on the chat, each row shows once.
        screen.pause().resume();
        // Idling runs whatever resume posted, so the row count below sees any rows that resume
        // added.
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows("will consult you"));
        ((EditText) chat.findViewById(R.id.edtMessage)).setText("It itches at night");
        chat.findViewById(R.id.imgSend).performClick();
        // The reply appears once the server has answered the sent message, and it quotes the
        // member's text.
        ServerTests.until(() -> chatHas("has noted: It itches at night"));
        assertEquals(1, rows("will consult you"));
    }

    /** The chat's dialog that ask opens, rebuilt with the screen (a rotation). */
    private static DialogFragment afterARotation(Consumer<ChatActivityV2> ask, String tag) throws Exception {
        // The server is started, but its state is not needed here; the chat gets an intent with no
        // extras.
        ServerTests.start();
        ActivityController<ChatActivityV2> screen = Robolectric.buildActivity(ChatActivityV2.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivityV2.class)).setup();
        // ask runs on the first activity, and idling commits its dialog before the recreate.
        ask.accept(screen.get());
        ShadowLooper.idleMainLooper();
        screen.recreate();
        ShadowLooper.idleMainLooper();
        // The tag is looked up on the rebuilt activity. If no dialog was restored this returns
        // null, and the caller's requireDialog() call fails with a NullPointerException.
        return (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void aDatePickedAfterARotationGoesToTheChat() throws Exception {
        DatePickerDialog picker = (DatePickerDialog) afterARotation(ChatActivityV2::onDateRequested, "Date_Picker").requireDialog();
        // DatePicker months start at 0, so this is 5 January 2024, which the chat writes as
        // 05-01-2024.
        picker.updateDate(2024, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(chatHas("05-01-2024"));
    }

    @Test
    public void anAnswerPickedAfterARotationGoesToTheChat() throws Exception {
        ProblemOption fever = new ProblemOption();
        fever.setName("Fever");
        ProblemOption cough = new ProblemOption();
        cough.setName("Cough");
        AlertDialog answers = (AlertDialog) afterARotation(chat -> chat.onProblemListReceived(Arrays.asList(fever, cough)), "DropDownDialog").requireDialog();
        // Position 1 is the second option, Cough; Fever is at 0. The clicked view is null and the
        // row id is 1.
        answers.getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(chatHas("Cough"));
    }
}
