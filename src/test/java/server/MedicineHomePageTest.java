/*
 * Drives the medicine home screen against a freshly started server. One test signs in, places an
 * order and checks the section list, the category header and the ordered list, then re-adds a
 * product from that list. The other test saves no session and checks that the ordered block stays
 * hidden and that buy again starts sign-in. Server state is set up before the activity is built,
 * so the order already exists when the screen asks the server.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ui.MedicineHomePageActivity;
import com.caldebex.valvirix.ui.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import utils.AppPreferences;

/**
 * The order-medicine page, opened as Android would (no screen of the program starts it): the
 * store's sections from the server, the signed-in customer's products ordered before, and one of
 * them put in the cart again.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicineHomePageTest {

    @Test
    public void thePageShowsTheSectionsAndAnOrderedProductGoesToTheCartAgain() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876543210");
        server.cart.put(1005, 1);
        // placeOrder records a delivered cash order from the server's state. That order is what
        // the ordered list below is expected to show.
        server.placeOrder("Delivered", "COD");

        MedicineHomePageActivity activity = Robolectric.buildActivity(MedicineHomePageActivity.class).setup().get();
        RecyclerView products = activity.findViewById(R.id.medicine_wellness_product_list);
        // The texts are checked with contains, so the row's other texts and their order don't
        // matter.
        List<String> row = com.caldebex.valvirix.ui.NewOffersActivityTest.firstRowTexts(products, 3);
        assertTrue(row.contains("Nuvita C 500 Chewable Tablet"));
        assertEquals("Pain Relief", ((TextView) activity.findViewById(R.id.medicine_wellness_category_header)).getText().toString());

        RecyclerView ordered = activity.findViewById(R.id.medicine_ordered_product_list);
        assertTrue(com.caldebex.valvirix.ui.NewOffersActivityTest.firstRowTexts(ordered, 1).contains("Nuvita C 500 Chewable Tablet"));
        // getChildAt(0) is the first bound row of the ordered list. It would be null without a
        // row, but the check above has already found the product's text there.
        ordered.getChildAt(0).findViewById(R.id.medicine_product_add).performClick();
        AppPreferences preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // The click's request answers on another thread. The test waits on the app's own cart
        // count in the preferences before it reads the server's cart.
        ServerTests.until(() -> preferences.getCartCount() == 1);
        assertEquals(Integer.valueOf(1), server.cart.get(1005));
    }

    /** Signed out, the page has no ordered products to show, and buy again asks for sign-in first. */
    @Test
    public void signedOutTheOrderedProductsStayHiddenAndBuyAgainAsksForSignIn() throws Exception {
        ServerState server = ServerTests.start();
        server.cart.put(1005, 1);
        server.placeOrder("Delivered", "COD");

        MedicineHomePageActivity activity = Robolectric.buildActivity(MedicineHomePageActivity.class).setup().get();
        // The answer is dropped. The call only sits before the visibility check, so that check
        // comes after the section list is read.
        com.caldebex.valvirix.ui.NewOffersActivityTest.firstRowTexts(activity.findViewById(R.id.medicine_wellness_product_list), 3);
        // No session was saved, so the ordered block is GONE even though the server holds an
        // order.
        assertEquals(View.GONE, activity.findViewById(R.id.medicine_ordered_products_layout).getVisibility());

        activity.findViewById(R.id.medicine_buy_again).performClick();
        // getNextStartedActivity only takes the intent Robolectric queued; the sign-in screen
        // itself is never built.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
    }
}
