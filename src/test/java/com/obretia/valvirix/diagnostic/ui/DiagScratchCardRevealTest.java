/*
 * Opens the scratch card screen with a reward built from JSON, scratches the whole card with touch
 * moves, then checks what the screen shows once the server answers. The reward's id selects the
 * card: 7 is expected to reveal the code, 9 to show the scratch error. openAndScratch starts the
 * server itself, lays the card out by hand so the touches land inside it, and returns the screen
 * to wait on.
 */
package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.diagnostic.model.DealsBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServerTests;

/**
 * A reward's scratch card, opened as Android would with the reward it reads (no screen of the
 * program starts it): scratched, the reward's code shows once the server lists the card as
 * scratched by the server stand-in; a card the server does not know stays hidden with an error.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagScratchCardRevealTest {

    /**
     * Starts the server on each call, so each test has its own.
     */
    private static DiagScratchCardRevealActivity openAndScratch(int id) throws Exception {
        ServerTests.start();
        // The id is concatenated into the JSON, e.g. 7 gives {"id":7,...}, and Gson turns it into
        // the DealsBanner passed as an extra.
        DealsBanner banner = new Gson().fromJson("{\"id\":" + id + ",\"name\":\"Lab50\",\"code\":\"LAB50\",\"description\":\"50 off your next test\"}", DealsBanner.class);
        DiagScratchCardRevealActivity activity = Robolectric.buildActivity(DiagScratchCardRevealActivity.class,
                new Intent().putExtra("DIA_KEY_INTENT_REWARD", banner)).setup().visible().get();
        View card = activity.findViewById(R.id.scratch_layout);
        // Measured and laid out at 400 by 400 by hand so the touch coordinates below fall inside
        // it.
        card.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 400, 400);
        long now = SystemClock.uptimeMillis();
        // Steps of 40 from 20 to 380 give 10 by 10 points, one in the middle of each 40-pixel
        // cell, 100 moves covering the whole card.
        for (int x = 20; x < 400; x += 40) {
            for (int y = 20; y < 400; y += 40) {
                // Only ACTION_MOVE events with the same timestamps are sent, with no DOWN or UP.
                card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        return activity;
    }

    @Test
    public void aScratchedCardShowsItsRewardOnceTheServerListsIt() throws Exception {
        DiagScratchCardRevealActivity activity = openAndScratch(7);
        // The title changes as soon as the card is scratched, before the server has answered.
        assertEquals(activity.getString(R.string.txt_you_won), ((TextView) activity.findViewById(R.id.title_view)).getText().toString());

        ServerTests.until(() -> activity.findViewById(R.id.reward_code).getVisibility() == View.VISIBLE);
        TextView code = activity.findViewById(R.id.reward_code);
        assertEquals(View.VISIBLE, code.getVisibility());
        assertEquals("LAB50", code.getText().toString());
    }

    @Test
    public void aCardTheServerDoesNotKnowStaysHidden() throws Exception {
        DiagScratchCardRevealActivity activity = openAndScratch(9);

        // The wait ends once any error text is set; the exact text is checked below.
        ServerTests.until(() -> ((TextView) activity.findViewById(R.id.error_text)).getText().length() > 0);
        // The code never becomes visible for a card the server does not know.
        assertEquals(View.GONE, activity.findViewById(R.id.reward_code).getVisibility());
        assertEquals(activity.getString(R.string.text_diagnostic_scratch_error), ((TextView) activity.findViewById(R.id.error_text)).getText().toString());
    }
}
