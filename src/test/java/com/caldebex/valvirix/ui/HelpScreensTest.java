/*
 * Robolectric tests start each help, wallet, orders and payment screen with an explicit intent and
 * check the views it settles on. For screens that fetch data, waitFor polls the main looper for up
 * to about five seconds until their failure or empty view shows. Screens fed their data through
 * extras are checked right after setup. The FAQ test decodes a category list with Gson, passes it
 * as a Serializable extra and follows its clicks to the next screens.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.model.FAQCategoryModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The help screens, the wallet history, the orders tab and the payment methods: what they show with no server, and where they lead. */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {

    /**
     * Runs up to 100 rounds, each a 50 ms sleep then a main-looper idle, about 5 s in all; the
     * condition is checked before each round, and a timeout returns quietly, leaving the caller's
     * assertion to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * An explicit intent naming the screen class, bound to the test application as its context.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void needHelpShowsItsEmptyStateWhenNoServerAnswers() throws InterruptedException {
        NeedHelpActivity screen = Robolectric.buildActivity(NeedHelpActivity.class, intent(NeedHelpActivity.class)).setup().get();
        View empty = screen.findViewById(R.id.empty_text);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty view carries its own text, so the screen has fallen back to it and is not just
        // blank.
        assertEquals("No help topics to show right now.", ((TextView) empty).getText().toString());
    }

    @Test
    public void handedCategoriesOpenTheNextLevelOrTheAnswer() {
        // The JSON gives Orders one subcategory and Payments none; the TypeToken keeps the list's
        // element type for Gson.
        ArrayList<FAQCategoryModel> categories = new Gson().fromJson(
                "[{\"id\":1,\"name\":\"Orders\",\"subCategories\":[{\"id\":11,\"name\":\"Returns\"}]},{\"id\":2,\"name\":\"Payments\"}]",
                new TypeToken<ArrayList<FAQCategoryModel>>() { }.getType());
        // The cast picks the Serializable overload of putExtra; the list travels as one extra.
        Intent start = intent(NeedHelpActivity.class).putExtra("FAQ_CATEGORY_LIST", (Serializable) categories);
        NeedHelpActivity screen = Robolectric.buildActivity(NeedHelpActivity.class, start).setup().get();
        LinearLayout list = screen.findViewById(R.id.category_list);
        assertEquals(2, list.getChildCount());

        // A category with subcategories opens another NeedHelpActivity for the next level.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NeedHelpActivity.class.getName(), next.getComponent().getClassName());

        // A category without subcategories opens the answer screen and hands the category on as
        // JSON under FAQ_CONTENT_DATA.
        list.getChildAt(1).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FAQMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Payments", new Gson().fromJson(next.getStringExtra("FAQ_CONTENT_DATA"), FAQCategoryModel.class).getName());
    }

    @Test
    public void answerScreenShowsItsErrorWhenNoServerAnswers() throws InterruptedException {
        // The answer screen takes its category as JSON and titles its bar with the category name,
        // even when loading fails.
        Intent start = intent(FAQMessageActivity.class).putExtra("FAQ_CONTENT_DATA", "{\"id\":2,\"name\":\"Payments\"}");
        FAQMessageActivity screen = Robolectric.buildActivity(FAQMessageActivity.class, start).setup().get();
        View error = screen.findViewById(R.id.error_text);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The title shows although the load failed, so it comes from the extra and not from the
        // server.
        assertEquals("Payments", screen.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void walletHistoryListsEachTransactionOrSaysThereAreNone() {
        // Two history entries, a credit and a debit; the debit's 20.5 shows with two decimals as
        // ₹20.50, after its description and two spaces.
        Intent start = intent(AllTransactionActivity.class).putExtra("TRANSACTION_RESULT",
                "{\"result\":{\"walletHistoryList\":[{\"description\":\"Refund\",\"amount\":50,\"type\":\"credit\"},"
                        + "{\"description\":\"Order 12\",\"amount\":20.5,\"type\":\"debit\"}]}}");
        AllTransactionActivity screen = Robolectric.buildActivity(AllTransactionActivity.class, start).setup().get();
        LinearLayout rows = screen.findViewById(R.id.transaction_list);
        assertEquals(2, rows.getChildCount());
        assertEquals("Order 12  - ₹20.50", ((TextView) rows.getChildAt(1)).getText().toString());
        // With transactions listed, the empty text stays GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.empty_text).getVisibility());

        // An empty result object, with no history list at all, brings up the empty text.
        start = intent(AllTransactionActivity.class).putExtra("TRANSACTION_RESULT", "{\"result\":{}}");
        screen = Robolectric.buildActivity(AllTransactionActivity.class, start).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_text).getVisibility());
    }

    @Test
    public void ordersTabShowsItsErrorWithNoConnection() {
        // A plain AppCompatActivity hosts the tab; commitNow attaches it synchronously, so its
        // view exists at once.
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        AllOrdersFragment tab = AllOrdersFragment.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View view = tab.requireView();
        // With no connection set up, the error shows as soon as the tab's view exists, with no
        // waiting, while the empty and progress layouts stay GONE.
        assertEquals(View.VISIBLE, view.findViewById(R.id.error_layout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.empty_order_layout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.progress_layout).getVisibility());
    }

    @Test
    public void paymentMethodsShowTheEmptyStateWhenNoServerAnswers() throws InterruptedException {
        PaymentHistoryActivity screen = Robolectric.buildActivity(PaymentHistoryActivity.class, intent(PaymentHistoryActivity.class)).setup().get();
        View empty = screen.findViewById(R.id.empty_state);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Once the empty state shows, the loading bar is hidden, so the two never show together at
        // the end.
        assertEquals(View.GONE, screen.findViewById(R.id.loading_bar).getVisibility());
        assertEquals("Payment methods", screen.getSupportActionBar().getTitle().toString());
    }
}
