/*
 * Robolectric tests show each help or confirmation dialog on a fresh Host activity through show(),
 * then read its texts and click its buttons. The email, help and subscription dialogs report to
 * listeners given in their constructors, which the tests record into lists. The delete
 * confirmation reports to its host activity instead, through the DeleteCardConfirmListener
 * interface, and Host records the choice in confirmed. show() sets the host field on each call, so
 * a test reads it only after showing its dialog.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The store's help and confirmation dialogs: what they show, and what each answer hands on. */
@RunWith(RobolectricTestRunner.class)
public class HelpDialogsTest {

    /** A host screen that takes the delete confirmation, as the payment screens do. */
    public static class Host extends AppCompatActivity implements DeleteCardConfirmDialog.DeleteCardConfirmListener {
        /**
         * Each confirmation is stored as clickFrom:obj, so a single string shows both values
         * handed on.
         */
        final List<String> confirmed = new ArrayList<>();

        @Override
        public void onDeleteConfirmed(String clickFrom, Object obj) {
            confirmed.add(clickFrom + ":" + obj);
        }
    }

    private Host host;

    /**
     * Each call builds a new Host, replacing the one in the host field.
     */
    private View show(DialogFragment dialog) {
        host = Robolectric.buildActivity(Host.class).setup().get();
        dialog.show(host.getSupportFragmentManager(), "dialog");
        // Idling lets the fragment transaction commit, so the dialog's view exists before
        // requireView, which throws when there is no view.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.requireView();
    }

    @Test
    public void emailSheetRefusesAnEmptyDescriptionAndSendsAWrittenOne() {
        List<String> sent = new ArrayList<>();
        NeedHelpThroughEmailDialog dialog = new NeedHelpThroughEmailDialog(new NeedHelpThroughEmailDialog.NeedHelpEmailListener() {
            @Override
            public void onSubjectSelected(String subject) {
                sent.add(subject);
            }

            @Override
            public void onCancelled() {
            }
        }, "Orders - Returns");
        View view = show(dialog);
        assertEquals("Orders - Returns", ((TextView) view.findViewById(R.id.subject_text)).getText().toString());

        // The first click comes with no description typed, so the dialog refuses with a toast and
        // calls no listener.
        view.findViewById(R.id.submit_button).performClick();
        assertEquals("Please describe your issue", ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());

        ((EditText) view.findViewById(R.id.description_edit_text)).setText("  parcel came damaged ");
        // onSubjectSelected receives the written description, trimmed of its outer spaces, and not
        // the subject shown at the top.
        view.findViewById(R.id.submit_button).performClick();
        assertEquals(List.of("parcel came damaged"), sent);
    }

    @Test
    public void helpSheetHidesChatWithoutConfigurationAndOffersEmail() {
        List<String> asked = new ArrayList<>();
        StillNeedHelpDialog dialog = new StillNeedHelpDialog(new StillNeedHelpDialog.HelpOptionListener() {
            @Override
            public void onCallRequested() {
                asked.add("call");
            }

            @Override
            public void onChatRequested() {
                asked.add("chat");
            }

            @Override
            public void onEmailRequested() {
                asked.add("email");
            }
        });
        View view = show(dialog);
        // The chat button is GONE from the start, while call and email stay offered.
        assertEquals(View.GONE, view.findViewById(R.id.chat_button).getVisibility());

        view.findViewById(R.id.email_button).performClick();
        // Only the email callback ran for the email button.
        assertEquals(List.of("email"), asked);
    }

    @Test
    public void deleteConfirmationNamesTheCardAndHandsTheChoiceToTheHost() {
        // The card label goes into the message, while CARD and token-1 come back unchanged as
        // clickFrom and obj.
        DeleteCardConfirmDialog dialog = new DeleteCardConfirmDialog("Visa 4242", "CARD", "token-1");
        View view = show(dialog);
        assertEquals("Do you want to remove Visa 4242?", ((TextView) view.findViewById(R.id.message_text)).getText().toString());

        view.findViewById(R.id.confirm_button).performClick();
        // Idling after the click lets any posted dismissal or callback run before the host's list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("CARD:token-1"), host.confirmed);
    }

    @Test
    public void subscriptionPopUpAsksAboutCancellingAndReportsClose() {
        List<String> results = new ArrayList<>();
        SubscriptionPopUpDialog dialog = new SubscriptionPopUpDialog(new SubscriptionPopUpDialog.SubscriptionListener() {
            @Override
            public void onDismissedWithResult(String prescriptionId) {
                results.add("closed:" + prescriptionId);
            }

            @Override
            public void onPositiveClick() {
                results.add("yes");
            }

            @Override
            public void onNegativeClick() {
                results.add("no");
            }
        }, true);
        View view = show(dialog);
        // With true passed to the constructor, the message asks about cancelling the subscription.
        assertEquals("Do you want to cancel this subscription?", ((TextView) view.findViewById(R.id.message_text)).getText().toString());

        view.findViewById(R.id.close_button).performClick();
        // Closing calls onDismissedWithResult with an empty prescription id, which gives closed:
        // and nothing after it; neither yes nor no is recorded.
        assertEquals(List.of("closed:"), results);
    }
}
