/*
 * Runs the COVID scanner end to end. The scanner loads its questions from the server, and the test
 * answers each one by finding its text. It then submits and follows either the result screen or
 * the refusal shown on the scanner. The result screen is built from the intent the scanner starts,
 * and the test checks its risk band, the answers echoed back and the guidance download queued with
 * the download manager.
 */
package com.obretia.valvirix.consultation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServerTests;

/**
 * The COVID scanner through the server stand-in: its questions answered, the server scores them and
 * the result page shows the risk band the score reaches, and downloads its guidance; a question left
 * unanswered is refused with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class CovidScannerTest {

    private static CovidScannerActivity openScanner() throws Exception {
        ServerTests.start();
        CovidScannerActivity scanner = Robolectric.buildActivity(CovidScannerActivity.class).setup().get();
        LinearLayout questions = scanner.findViewById(R.id.questionContainer);
        // The questions arrive from the server, so answering has to wait until the container holds
        // views.
        ServerTests.until(() -> questions.getChildCount() > 0);
        return scanner;
    }

    /** Answers the question shown under the header: a number typed, or the option of that text. */
    private static void answer(CovidScannerActivity scanner, String question, String answer) {
        LinearLayout questions = scanner.findViewById(R.id.questionContainer);
        for (int i = 0; i < questions.getChildCount(); i++) {
            View header = questions.getChildAt(i);
            // EditText extends TextView, so it is ruled out here; only a question's header, never
            // a typed answer, is matched against the question text.
            if (header instanceof TextView && !(header instanceof EditText) && question.equals(((TextView) header).getText().toString())) {
                // A question's field is the view right after its header: an EditText for a number,
                // or a RadioGroup of options.
                View field = questions.getChildAt(i + 1);
                if (field instanceof EditText) {
                    ((EditText) field).setText(answer);
                    return;
                }
                RadioGroup group = (RadioGroup) field;
                // The option whose label equals the answer is clicked as a member would tap it, so
                // the group's click handling runs.
                for (int j = 0; j < group.getChildCount(); j++) {
                    if (answer.equals(((RadioButton) group.getChildAt(j)).getText().toString())) {
                        group.getChildAt(j).performClick();
                        return;
                    }
                }
            }
        }
        // Reached when no header has that text or none of its options has that label, so a changed
        // question or option fails here rather than later.
        throw new AssertionError("no answer " + answer + " to " + question);
    }

    @Test
    public void answersScoredOpenTheResultWithItsGuidance() throws Exception {
        CovidScannerActivity scanner = openScanner();
        answer(scanner, "How old are you?", "64");
        answer(scanner, "Do you have a fever?", "100 F or more");
        answer(scanner, "Do you find it hard to breathe?", "No");
        answer(scanner, "Have you been near someone who tested positive in the last 14 days?", "Yes");
        answer(scanner, "Do you have diabetes, heart, lung or kidney disease?", "No");
        scanner.findViewById(R.id.submitButton).performClick();

        // Peeking leaves the intent queued, so the get that follows still returns it.
        ServerTests.until(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent intent = shadowOf(scanner).getNextStartedActivity();
        assertEquals(SymptomResultActivity.class.getName(), intent.getComponent().getClassName());
        SymptomResultActivity result = Robolectric.buildActivity(SymptomResultActivity.class, intent).setup().get();
        // 2 (aged 60 or more) + 2 (fever of 100 F) + 2 (a contact) reaches the high band, from 6
        assertEquals("High risk", ((TextView) result.findViewById(R.id.resultTitle)).getText().toString());
        assertEquals("Risk: High", ((TextView) result.findViewById(R.id.resultRisk)).getText().toString());
        // Each response row holds the question and the answer on two lines.
        assertTrue(ServerTests.texts(result.findViewById(R.id.responseList)).contains("How old are you?\n64"));

        result.findViewById(R.id.downloadButton).performClick();
        DownloadManager downloads = result.getSystemService(DownloadManager.class);
        // The single tap queued exactly one download request.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The band reached is the last segment of the guidance address, here high.
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("consultation/covid/guidance/high"));
    }

    @Test
    public void aQuestionLeftUnansweredIsRefused() throws Exception {
        CovidScannerActivity scanner = openScanner();
        answer(scanner, "How old are you?", "30");
        answer(scanner, "Do you have a fever?", "No");
        // Three of the five questions are left blank, and the server's message names the breathing
        // question.
        scanner.findViewById(R.id.submitButton).performClick();

        TextView error = scanner.findViewById(R.id.errorText);
        ServerTests.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Answer this question: Do you find it hard to breathe?", error.getText().toString());
        // The refusal keeps the member on the scanner, so no result screen starts.
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }
}
