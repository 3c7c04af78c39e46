/*
 * Drives the lab test screens through the ServerTests helper: each test calls ServerTests.start,
 * opens a screen with Robolectric and an intent built as the app would, then hands
 * ServerTests.until a condition over the views and asserts only once that condition holds. The
 * first test follows one path from a lab's tests list, by a tapped row and the intent it starts,
 * to the product page and its add-to-cart button, and then reads the cart helper from Koin. The
 * other two open the product page by test name, or the list with no lab, and check only the
 * resulting view state.
 */
package com.obretia.valvirix.diagnostics_v2.ui.labTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestListPage.LabTestListPage;
import com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestProductPage.LabTestProductPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cart.DiagnosticsCartHelper;
import models.CartTest;
import server.ServerTests;

/**
 * A lab test's page through the server stand-in: opened from a lab's tests list, it shows the test
 * as the lab collecting at the pincode does it, the labs doing it there, other tests for its
 * concerns and the packages holding it, and puts the test into the server's cart; a test the
 * server does not know shows the error state.
 */
@RunWith(RobolectricTestRunner.class)
public class LabTestProductPageTest {

    /**
     * Reads a TextView's current text as a String; the cast throws if the id names a view of
     * another kind.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Hands the view found by id to ServerTests.texts, so the product page's lists can be compared
     * as plain strings.
     */
    private static List<String> texts(Activity activity, int id) {
        return ServerTests.texts(activity.findViewById(id));
    }

    @Test
    public void aTestTappedInALabsListShowsItsPageAndGoesIntoTheCart() throws Exception {
        ServerTests.start();
        // The list screen is opened for one lab by the LAB_ID extra, and the wait below expects
        // that lab's list to hold two tests.
        LabTestListPage tests = Robolectric.buildActivity(LabTestListPage.class, new Intent().putExtra("LAB_ID", 43)).setup().visible().get();
        RecyclerView list = tests.findViewById(R.id.recycler_view);
        ServerTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // RecyclerView makes its row views only during layout, so without this measure at 800 wide
        // and up to 2000 tall, and the layout call after it, getChildCount would be zero and no
        // row could be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, 2000);
        View row = null;
        // Each row is cast to TextView and matched by the start of its text; the last match is
        // kept, and if nothing matches, row stays null and the click throws, failing the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().startsWith("Vitamin D")) {
                row = list.getChildAt(i);
            }
        }
        row.performClick();
        // The click only records the intent; the product page is then built from that same intent,
        // so it sees exactly the extras the list put in.
        Intent started = shadowOf(tests).getNextStartedActivity();
        assertEquals(LabTestProductPageActivity.class.getName(), started.getComponent().getClassName());

        LabTestProductPageActivity page = Robolectric.buildActivity(LabTestProductPageActivity.class, started).setup().visible().get();
        // Both the name and the visible book-now button are awaited, so the later assertions do
        // not race the page's load.
        ServerTests.until(() -> "Vitamin D".equals(text(page, R.id.tv_test_name)) && page.findViewById(R.id.tv_book_now).getVisibility() == View.VISIBLE);
        assertEquals("Type: Test", text(page, R.id.tv_test_type));
        assertEquals("Filters: Sunrise Labs", text(page, R.id.txt_applied_filters));
        assertEquals("₹799", text(page, R.id.tv_price));
        assertEquals("33% off", text(page, R.id.tv_discout));
        // The test's notes come as one text, each line opened by a bullet and joined by a newline.
        assertEquals("• No fasting needed\n• Tell the lab of vitamin supplements taken", text(page, R.id.tv_test_included));
        // At 110016 only Sunrise Labs collects it (Lotus Labs does it in Mumbai).
        ServerTests.until(() -> texts(page, R.id.rv_lab_list).contains("Sunrise Labs  ₹799"));
        // Exactly one lab row is expected, so a lab from another city leaking into the list fails
        // here.
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rv_lab_list)).getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.tv_no_labs_available).getVisibility());
        assertTrue(texts(page, R.id.ll_popular_test).contains("Calcium  ₹199"));
        assertTrue(texts(page, R.id.ll_popular_packages).containsAll(List.of("Packages with Vitamin D", "Bone Health Package  ₹1099")));
        // The added button starts hidden, so its showing after the book-now click proves the click
        // changed it.
        assertEquals(View.GONE, page.findViewById(R.id.btn_added).getVisibility());

        page.findViewById(R.id.tv_book_now).performClick();
        ServerTests.until(() -> page.findViewById(R.id.btn_added).getVisibility() == View.VISIBLE);
        // The cart helper is taken from Koin, and the test ids of its current cart state are
        // gathered in order, so the check also catches duplicates or extra tests.
        DiagnosticsCartHelper cart = KoinJavaComponent.get(DiagnosticsCartHelper.class);
        List<String> inCart = new ArrayList<>();
        for (CartTest test : cart.getCartState().getValue().getCartDetails().getCartTests()) {
            inCart.add(test.getTestId());
        }
        assertEquals(List.of("T103"), inCart);
    }

    @Test
    public void aTestTheServerDoesNotKnowShowsTheErrorState() throws Exception {
        ServerTests.start();
        // Only a TEST_NAME extra is given, and the name is one the server answers no test for.
        LabTestProductPageActivity page = Robolectric.buildActivity(LabTestProductPageActivity.class,
                new Intent().putExtra("TEST_NAME", "Unobtainium")).setup().visible().get();
        ServerTests.until(() -> page.findViewById(R.id.confirmation_api_error_view).getVisibility() == View.VISIBLE);
        // Along with the error view, the empty result layout shows and the scrolling content stays
        // hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_empty_result).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.nsv_parent_layout).getVisibility());
    }

    @Test
    public void aLinkToTheTestsListNamingNoLabOpensTheList() throws Exception {
        ServerTests.start();
        // As the link handler's navigation opens a screen named by a link with no path parameter.
        Intent link = new Intent().putStringArrayListExtra("extraPathParams", new ArrayList<>());
        // With no lab named, the list loads unfiltered and is awaited until it holds seven tests.
        LabTestListPage tests = Robolectric.buildActivity(LabTestListPage.class, link).setup().visible().get();
        RecyclerView list = tests.findViewById(R.id.recycler_view);
        ServerTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
    }
}
