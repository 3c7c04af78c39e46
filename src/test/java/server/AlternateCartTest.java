/*
 * These Robolectric tests drive AlternateCartActivity against a started server. Each test signs a
 * number in and fills server.cart, a map from product id to quantity. It then opens the screen and
 * checks what the screen shows and what it leaves in that map. The first test follows the
 * alternatives, the savings line and the Update button, which rewrites the cart and finishes with
 * RESULT_OK and the cart's JSON. The second checks that the info sheet outlives a recreate. The
 * third checks that a missing cart id shows the error view and leaves the cart alone.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ui.AlternateCartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/**
 * The alternate cart, opened as Android would with the cart's id (no screen of the program starts
 * it): the server's cheaper products of the same salt beside the cart, and the switch to them.
 */
@RunWith(RobolectricTestRunner.class)
public class AlternateCartTest {

    /**
     * setup() takes the activity through create, start and resume, so the returned screen is
     * already showing and has begun asking the server for its alternatives.
     */
    private static AlternateCartActivity open(int cartId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlternateCartActivity.class).putExtra("CART_ID", cartId);
        return Robolectric.buildActivity(AlternateCartActivity.class, intent).setup().get();
    }

    /** Paracip gives way to Feverex and Metfin to Glucomet; the vitamin has no cheaper salt-mate and stays. */
    @Test
    public void theCartSwitchesToTheServersCheaperAlternatives() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500011");
        server.cart.put(1001, 2);
        server.cart.put(1009, 1);
        server.cart.put(1005, 1);

        // The cart id the screen sends is the signed-in customer's id, taken from the server
        // state.
        AlternateCartActivity activity = open(server.customerId());
        RecyclerView list = activity.findViewById(R.id.alternate_cart_product_list);
        // There are three rows, one for each cart entry (1001, 1009, 1005), including the one with
        // no cheaper alternative.
        ServerTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // A RecyclerView binds no rows until it is measured and laid out, so it is sized to an
        // exact 1080 by 1920 before the row texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> lines = ServerTests.texts(list);
        // Passing lines.toString() as the message prints every row's text if this first check
        // fails.
        assertTrue(lines.toString(), lines.contains("Feverex 500 Tablet"));
        assertTrue(lines.contains("Instead of Paracip 500 Tablet"));
        assertTrue(lines.contains("Glucomet 500 Tablet"));
        assertTrue(lines.contains("Nuvita C 500 Chewable Tablet"));
        // The savings label is the rupee sign, U+20B9, followed by the amount saved.
        assertEquals("Save \u20B920.95", ((TextView) activity.findViewById(R.id.alternate_cart_savings)).getText().toString());

        activity.findViewById(R.id.alternate_cart_update).performClick();
        ServerTests.until(activity::isFinishing);
        // Map equality ignores order: 1001 becomes 1002 with its quantity 2 kept, 1009 becomes
        // 1008 with quantity 1, and 1005 stays as it was.
        assertEquals(Map.of(1002, 2, 1008, 1, 1005, 1), server.cart);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the server's cart answer under CART_DETAILS, and its JSON must
        // hold a success status.
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("CART_DETAILS").contains("\"status\":\"success\""));
    }

    /** The generic-versus-branded sheet, open when the screen is recreated (a rotation), still tells the server's text. */
    @Test
    public void theGenericVsBrandedSheetKeepsItsTextAfterARotation() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500013");
        server.cart.put(1001, 2);
        // The intent is built here instead of through open() because this test needs the
        // ActivityController to call recreate later.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlternateCartActivity.class).putExtra("CART_ID", server.customerId());
        ActivityController<AlternateCartActivity> controller = Robolectric.buildActivity(AlternateCartActivity.class, intent).setup();
        View info = controller.get().findViewById(R.id.alternate_cart_generic_vs_branded_info);
        // The test waits until the info view has a click listener, so the click below reaches a
        // handler.
        ServerTests.until(info::hasOnClickListeners);
        info.performClick();
        // Idling the main looper lets the sheet's fragment transaction commit before the screen is
        // recreated.
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() destroys the activity and builds a new one, as on a configuration change, and
        // the fragment manager restores the sheet under its tag.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // controller.get() is called again because recreate gives a new activity, and the old
        // reference points at the destroyed one.
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("genericVsBrandPopup");
        // requireView() throws if the restored sheet has no view, so a sheet that comes back empty
        // fails here.
        assertTrue(ServerTests.texts(sheet.requireView()).contains("What is a generic medicine?"));
    }

    /** Without the cart's id (it reaches the screen as 0) the server knows no such cart: the error shows, the cart stays. */
    @Test
    public void anotherCartsIdIsRefusedAndTheErrorShows() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500012");
        server.cart.put(1001, 2);

        // No intent is given, so the CART_ID extra is absent and the screen reads it as 0.
        AlternateCartActivity activity = Robolectric.buildActivity(AlternateCartActivity.class).setup().get();
        View error = activity.findViewById(R.id.alternate_cart_error);
        ServerTests.until(() -> error.getVisibility() == View.VISIBLE);
        // The content stays hidden while the error shows.
        assertEquals(View.GONE, activity.findViewById(R.id.alternate_cart_content).getVisibility());
        assertFalse(activity.isFinishing());
        // The cart is unchanged: the failed load switched nothing.
        assertEquals(Map.of(1001, 2), server.cart);
    }
}
