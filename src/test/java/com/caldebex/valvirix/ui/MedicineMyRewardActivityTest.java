/*
 * Tests the rewards screen opened through its account route. The tests cover loading cards from
 * ServerTests, scratching a card so the server marks it and the header counts the cashback, a
 * scratch that fails once the server is gone, and the failure layout when no server runs. Every
 * screen test opens the activity through openFromRoute, and waitUntilShown or ServerTests.until
 * waits out its asynchronous loading. The last test builds a details screen straight from a
 * Gson-parsed card and checks its instructions and the coupon copy to the clipboard.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.ScratchCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import router.AppRouter;
import server.ServerState;
import server.ServerTests;
import viewmodel.MyRewardViewModel;

/** The rewards screen as the account page's route opens it: its cards from the server, and no server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the scratch dialog's reward animation plays under native graphics
public class MedicineMyRewardActivityTest {

    /**
     * This polls for up to 10 seconds, sleeping 50 ms and then idling the main looper each round.
     * On timeout it returns quietly, so callers assert the visibility themselves.
     */
    private static void waitUntilShown(View view) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (view.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * This starts the route from a plain AppCompatActivity, checks that the recorded intent names
     * the rewards activity, and builds that activity from the same intent so any extras the router
     * adds reach it.
     */
    private static MedicineMyRewardActivity openFromRoute() {
        AppCompatActivity account = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppRouter.navigate(account.getString(R.string.route_medicine_my_reward), account);
        Intent started = shadowOf(account).getNextStartedActivity();
        assertEquals(MedicineMyRewardActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MedicineMyRewardActivity.class, started).setup().get();
    }

    /**
     * The signed-in customer's cards from the server: the welcome card, scratched on the screen,
     * is marked at the server, whose header then counts its cashback; the scratched card opens its
     * details with its coupon.
     */
    @Test
    public void theCardsShowAndAScratchedCardIsMarkedAndOpensItsDetails() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876543210");
        MedicineMyRewardActivity activity = openFromRoute();
        MyRewardViewModel viewModel = new ViewModelProvider(activity).get(MyRewardViewModel.class);
        RecyclerView list = activity.findViewById(R.id.scratchCardList);
        // The one card is the signed-in customer's only card. The header still reads Rs 0 because
        // nothing is scratched yet.
        ServerTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("You have won Rs 0", viewModel.getScratchCardHeader());
        ScratchCard card = viewModel.getScratchCardLiveData().getValue().getResult().getScratchList().get(0);
        assertFalse(card.isScratched());

        // Tapped, the card opens its scratch dialog; scratched over most of its cover, it is revealed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        ServerTests.until(() -> activity.getSupportFragmentManager().findFragmentByTag("SCRATCH_CARD_FRAGMENT") != null);
        View cover = activity.getSupportFragmentManager().findFragmentByTag("SCRATCH_CARD_FRAGMENT").requireView().findViewById(R.id.scratch_card_layout);
        // Touch coordinates below are fractions of the cover's size, so the test waits until the
        // dialog's layout gives it a width.
        ServerTests.until(() -> cover.getWidth() > 0);
        // The 100 move events step over a 10 by 10 grid and touch each cell's centre once. For
        // example, i = 37 gives column 7 and row 3, so x is 0.75 of the width and y is 0.35 of the
        // height.
        for (int i = 0; i < 100; i++) {
            cover.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, (i % 10 + 0.5f) * cover.getWidth() / 10,
                    (i / 10 + 0.5f) * cover.getHeight() / 10, 0));
        }
        // The header changes only after the scratch reaches the server and the cards reload,
        // moving from Rs 0 to Rs 25.
        ServerTests.until(() -> "You have won Rs 25".equals(viewModel.getScratchCardHeader()));
        // The list is laid out again so its row is rebound with the reloaded, scratched card
        // before its text is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView row = (TextView) list.getChildAt(0);
        assertEquals("Welcome reward", row.getText().toString());
        row.performClick();
        // Tapping the scratched row starts the details screen. The whole ScratchCard travels as a
        // Serializable extra, so its coupon code can be read straight from the intent.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MedicineMyRewardDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("FIRST20", ((ScratchCard) details.getSerializableExtra("SCRATCH_CARD_REWARD_DETAIL")).getCouponCode());
    }

    /** Once the cards show, the loading indicator is gone and the screen takes taps again. */
    @Test
    public void theLoadingIndicatorGoesOnceTheCardsShow() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876543210");
        MedicineMyRewardActivity activity = openFromRoute();
        RecyclerView list = activity.findViewById(R.id.scratchCardList);
        ServerTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The progress bar is hidden, and the NOT_TOUCHABLE bit is clear in the window flags, so
        // the screen accepts touches again.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /** A scratch the server never hears of leaves the cards on the screen, the card shown scratched. */
    @Test
    public void aScratchThatFailsKeepsTheCards() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876543210");
        MedicineMyRewardActivity activity = openFromRoute();
        MyRewardViewModel viewModel = new ViewModelProvider(activity).get(MyRewardViewModel.class);
        RecyclerView list = activity.findViewById(R.id.scratchCardList);
        ServerTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        ScratchCard card = viewModel.getScratchCardLiveData().getValue().getResult().getScratchList().get(0);

        // The server is removed only after the cards have loaded, so only the scratch request
        // fails.
        ServerTests.noServer();
        activity.onScratchCardClosed(card, true);
        // Twenty rounds advance the looper clock by 100 ms each, 2 seconds in all, with real
        // sleeps between them so the failing request can finish.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.failureLayout).getVisibility());
        // The card object is still marked scratched even though the server never recorded it.
        assertTrue(card.isScratched());
    }

    @Test
    public void withNoServerTheRewardsAreNotLoaded() throws Exception {
        // The network is reported online but no server is started, so the rewards request fails
        // instead of being skipped.
        StoreUiAccountScreensTest.goOnline();
        MedicineMyRewardActivity activity = openFromRoute();
        View failure = activity.findViewById(R.id.failureLayout);
        waitUntilShown(failure);
        assertEquals(View.VISIBLE, failure.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.scratchCardList).getVisibility());
    }

    @Test
    public void aRewardShowsItsStepsAndItsCouponIsShownThenCopied() {
        // Gson builds the card from JSON with two instruction entries. That count is the number of
        // child views expected in the instruction container.
        ScratchCard card = new Gson().fromJson("{\"id\":\"c1\",\"title\":\"Rs 20 cashback\",\"isScratched\":true,\"showCoverImage\":true,"
                + "\"couponCode\":\"REW20\",\"instructions\":[{\"Add items\":\"Add medicines to the cart\"},{\"Apply\":\"Apply the code\"}]}", ScratchCard.class);
        Intent intent = new Intent().putExtra("SCRATCH_CARD_REWARD_DETAIL", card);
        MedicineMyRewardDetailsActivity activity = Robolectric.buildActivity(MedicineMyRewardDetailsActivity.class, intent).setup().get();

        assertEquals("Rs 20 cashback", ((TextView) activity.findViewById(R.id.rewardTitle)).getText().toString());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.instructionContainer)).getChildCount());

        Button action = activity.findViewById(R.id.actionButton);
        // The first tap turns the button to the copy label. The second tap copies the coupon and
        // switches it to the copied label.
        action.performClick();
        assertEquals(activity.getString(R.string.txt_copy), action.getText().toString());
        action.performClick();
        assertEquals(activity.getString(R.string.txt_copied), action.getText().toString());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("REW20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
