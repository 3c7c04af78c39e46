/*
 * Robolectric tests that drive the diagnostics booking screens against the server that
 * ServerTests.start brings up at the beginning of each test, from the cart through lab choice,
 * patient, slot, review, payment, tracking and cancellation. Each step's screen is built from the
 * Intent the previous screen started, read back through shadowOf(...).getNextStartedActivity(), so
 * the tests follow the same hand-offs the app makes. Server answers arrive asynchronously, so each
 * check on loaded data first waits on ServerTests.until. The helpers labNames, laidOut and slots
 * lay lists out so their rows exist, and bookedUpToTheSlot and review build the shared start of a
 * booking for the later tests. Shared state sits in the Koin-provided DiagnosticsCartHelper, in
 * AppConfig and in the ServerState, where signIn decides whose cart and orders the following calls
 * reach.
 */
package com.obretia.valvirix.diagnostics_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.AppUriSchemeHandler;
import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.view.InfoDialogFragment;
import com.obretia.valvirix.diagnostics_v2.ui.bookingConfirmation.BookingConfirmationActivity;
import com.obretia.valvirix.diagnostics_v2.ui.diagnosticPackage.packageDetailsPage.PackageDetailsPage;
import com.obretia.valvirix.diagnostics_v2.ui.labDetails.LabDetailsActivity;
import com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestListPage.LabTestListPage;
import com.obretia.valvirix.diagnostics_v2.ui.order.history.BookingHistory;
import com.obretia.valvirix.diagnostics_v2.ui.order.orderdetails.OrderDetailsActivity;
import com.obretia.valvirix.diagnostics_v2.ui.order.trackorder.TrackOrderActivity;
import com.obretia.valvirix.diagnostics_v2.ui.orderReview.OrderReviewActivity;
import com.obretia.valvirix.diagnostics_v2.ui.sampleCollectionSlot.SampleCollectionActivity;
import com.obretia.valvirix.diagnostics_v2.ui.selectLab.SelectLabActivity;
import com.obretia.valvirix.diagnostics_v2.ui.selectPatient.SelectPatientActivity;
import com.obretia.valvirix.payment.ui.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cart.DiagnosticsCartHelper;
import config.AppConfig;
import server.ServerState;
import server.ServerTests;

/**
 * A booking through the server: tests put into the cart (as the test and package pages do) are
 * kept by the server, so the lab choice lists the labs doing them all at the pincode, again after
 * the screen is opened anew; the lab picked asks a guest to sign in, and leads one signed in to
 * the patient step.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsBookingTest {

    /**
     * Returns the first text of each laid-out row of the lab list, in display order. It waits
     * until the list is visible with a non-empty adapter, then measures and lays it out at 1080 by
     * 1920 pixels, because a RecyclerView only creates child views during layout; without that
     * getChildCount would stay 0. Only rows that fit in that height are read, so a longer list
     * would come back cut short.
     */
    private static List<String> labNames(SelectLabActivity activity) throws InterruptedException {
        RecyclerView labs = activity.findViewById(R.id.labs_recycler_view);
        // The three conditions together make sure the server's lab answer has been bound to the
        // list, not just that the view exists.
        ServerTests.until(() -> labs.getVisibility() == View.VISIBLE && labs.getAdapter() != null && labs.getAdapter().getItemCount() > 0);
        labs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        labs.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < labs.getChildCount(); i++) {
            // The first text of a row is taken as the lab name; the assertions compare these
            // strings as an ordered list.
            names.add(ServerTests.texts(labs.getChildAt(i)).get(0));
        }
        return names;
    }

    @Test
    public void theCartsTestsAreBookedAtALabForThePatientAGuestSignsInFor() throws Exception {
        // The server is started before anything else, since the cart calls below go to it.
        ServerTests.start();
        // The cart helper comes from Koin, so it is the same instance the screens resolve.
        DiagnosticsCartHelper cart = KoinJavaComponent.get(DiagnosticsCartHelper.class);
        cart.addToCart("T101", 0);
        // One add at a time, as a user's taps come: two answers in flight may arrive in either order.
        ServerTests.until(() -> !cart.getLoadingLiveData().getValue());
        // The static overload adds the second test; the wait then holds until the cart state lists
        // two tests, which shows both adds were kept.
        DiagnosticsCartHelper.addToCart(cart, "T102", 0, 2, null);
        ServerTests.until(() -> cart.getCartStateLiveData().getValue() != null
                && cart.getCartStateLiveData().getValue().getCartDetails().getCartTests().size() == 2);

        // setup() runs the activity through create, start and resume, and visible() attaches its
        // window so its views can be laid out and clicked.
        ActivityController<SelectLabActivity> first = Robolectric.buildActivity(SelectLabActivity.class).setup().visible();
        // The expected list is compared in order, so both the labs and their sequence are checked.
        assertEquals(List.of("Carewell Diagnostics", "Metro Path Labs"), labNames(first.get()));
        // Destroying the first screen before building the second means the second cannot reuse its
        // views or adapter, so its list has to come from a fresh load.
        first.pause().stop().destroy();

        // The cart is the server's: a screen opened anew finds the same tests and labs.
        SelectLabActivity lab = Robolectric.buildActivity(SelectLabActivity.class).setup().visible().get();
        assertEquals(List.of("Carewell Diagnostics", "Metro Path Labs"), labNames(lab));
        RecyclerView labs = lab.findViewById(R.id.labs_recycler_view);
        // Clicks the select control on the first row, the first lab listed.
        labs.getChildAt(0).findViewById(R.id.select_lab).performClick();

        // A guest signs in first and comes back to the patient step for that lab.
        Intent signIn = shadowOf(lab).getNextStartedActivity();
        // No one is signed in here, so the lab click starts the sign-in screen instead of the
        // patient step.
        assertEquals("com.caldebex.valvirix.ui.SignInActivity", signIn.getComponent().getClassName());
        // AppConfig keeps where to go after sign-in and which lab was picked; 7 is the id of that
        // first listed lab, the same lab the slot step later passes on as the string "7".
        assertEquals("diagnostic_select_patient", AppConfig.redirectPath);
        assertEquals(7, AppConfig.labId);
    }

    /**
     * A second number's cart holds none of the first number's tests: the lab choice lists the labs
     * doing its own test alone; signing back in as the first brings that number's test back.
     */
    @Test
    public void aSecondNumbersCartHoldsNoneOfTheFirstNumbersTests() throws Exception {
        // The ServerState is kept so the test can switch the signed-in number between steps.
        ServerState server = ServerTests.start();
        DiagnosticsCartHelper cart = KoinJavaComponent.get(DiagnosticsCartHelper.class);
        // Signs in as one number and adds a test for it; the wait lets that add finish before the
        // next sign-in changes whose cart the calls reach.
        ServerTests.signIn(server, "9876500003");
        cart.addToCart("T103", 0);
        ServerTests.until(() -> !cart.getLoadingLiveData().getValue());
        // Switching the number switches carts, so the following add goes to a second cart.
        ServerTests.signIn(server, "9876543210");
        cart.addToCart("T101", 0);
        ServerTests.until(() -> !cart.getLoadingLiveData().getValue());
        // The second cart's single test is offered by these two labs; no lab tied only to the
        // other cart's test shows up.
        assertEquals(List.of("Carewell Diagnostics", "Metro Path Labs"), labNames(Robolectric.buildActivity(SelectLabActivity.class).setup().visible().get()));
        // Signing back in as the first number brings its cart back; the list now shows a different
        // pair, so the lists follow whichever cart is current and the first test was not lost.
        ServerTests.signIn(server, "9876500003");
        assertEquals(List.of("Metro Path Labs", "Sunrise Labs"), labNames(Robolectric.buildActivity(SelectLabActivity.class).setup().visible().get()));
    }

    @Test
    public void aPackageAddedOnItsPageGoesToTheCartPricedAtItsLab() throws Exception {
        ServerTests.start();
        // The package page is opened by name through its intent extra.
        PackageDetailsPage page = Robolectric.buildActivity(PackageDetailsPage.class,
                new Intent().putExtra("package_name", "Full Body Checkup Essential")).setup().visible().get();
        View add = page.findViewById(R.id.btn_add_to_cart);
        // The add button is usable only once it is visible and has a listener, which comes after
        // the package has loaded.
        ServerTests.until(() -> add.getVisibility() == View.VISIBLE && add.hasOnClickListeners());
        add.performClick();
        // The go-to-cart button appears only after the add has been answered, so clicking earlier
        // would find it hidden.
        ServerTests.until(() -> page.findViewById(R.id.btn_go_to_cart).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.btn_go_to_cart).performClick();

        // The cart button leads to the lab choice, which is then built from that same intent so
        // any extras it carries reach the new screen.
        Intent cart = shadowOf(page).getNextStartedActivity();
        assertEquals(SelectLabActivity.class.getName(), cart.getComponent().getClassName());
        SelectLabActivity lab = Robolectric.buildActivity(SelectLabActivity.class, cart).setup().visible().get();
        // One lab offers this package, and its price label reads 1499 with no currency sign.
        assertEquals(List.of("Apex Diagnostics"), labNames(lab));
        assertEquals("1499", text(lab, R.id.lab_price));
    }

    @Test
    public void aLabsViewAllListsTheLabsTestsFromTheServer() throws Exception {
        ServerTests.start();
        // The lab details screen takes the lab id here as an int extra.
        LabDetailsActivity lab = Robolectric.buildActivity(LabDetailsActivity.class, new Intent().putExtra("LAB_ID", 41)).setup().visible().get();
        // Waits for the lab name, which shows the lab has loaded before view-all is clicked.
        ServerTests.until(() -> "Apex Diagnostics".contentEquals(((TextView) lab.findViewById(R.id.txt_lab_name)).getText()));
        lab.findViewById(R.id.txt_tests_offered_view_all).performClick();

        Intent started = shadowOf(lab).getNextStartedActivity();
        // The test list is built from the intent view-all started, so it sees the lab it was
        // handed.
        LabTestListPage tests = Robolectric.buildActivity(LabTestListPage.class, started).setup().visible().get();
        RecyclerView list = tests.findViewById(R.id.recycler_view);
        // Three tests are expected for this lab; the title then names the lab and the empty-result
        // layout stays hidden.
        ServerTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("Showing all lab tests by Apex Diagnostics", ((TextView) tests.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, tests.findViewById(R.id.layout_empty_result).getVisibility());
    }

    /**
     * Measures and lays out a list at a fixed 1080 by 1920 so its rows are created, and returns
     * the same list so calls can chain on it. Rows past that height are not created.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Reads a view's text by id; the id must belong to a TextView, or the cast fails.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The booking up to the patient step as its screens make it: the cart's tests at Carewell, for Asha Rao; answers the slot screen's intent. */
    private static Intent bookedUpToTheSlot(ServerState server, String number) throws Exception {
        // Signs in first, so the cart adds and the patient list belong to this number; each caller
        // passes its own number.
        ServerTests.signIn(server, number);
        DiagnosticsCartHelper cart = KoinJavaComponent.get(DiagnosticsCartHelper.class);
        cart.addToCart("T101", 0);
        // One add at a time, as a user's taps come: two answers in flight may arrive in either order.
        ServerTests.until(() -> !cart.getLoadingLiveData().getValue());
        cart.addToCart("T102", 0);
        ServerTests.until(() -> cart.getCartStateLiveData().getValue() != null
                && cart.getCartStateLiveData().getValue().getCartDetails().getCartTests().size() == 2);
        // A fresh lab choice; the user is signed in, so clicking a lab now starts the patient step
        // instead of sign-in.
        SelectLabActivity lab = Robolectric.buildActivity(SelectLabActivity.class).setup().visible().get();
        // Called for its wait and layout, so the first row exists to click; the names it returns
        // are not used.
        labNames(lab);
        ((RecyclerView) lab.findViewById(R.id.labs_recycler_view)).getChildAt(0).findViewById(R.id.select_lab).performClick();
        Intent patientIntent = shadowOf(lab).getNextStartedActivity();
        assertEquals(SelectPatientActivity.class.getName(), patientIntent.getComponent().getClassName());
        // The patient step is built from the intent the lab click started, so it gets the lab the
        // click chose.
        SelectPatientActivity patient = Robolectric.buildActivity(SelectPatientActivity.class, patientIntent).setup().visible().get();
        RecyclerView members = patient.findViewById(R.id.rv_family_members);
        // Waits until the family members have loaded before laying the list out.
        ServerTests.until(() -> members.getAdapter() != null && members.getAdapter().getItemCount() > 0);
        laidOut(members);
        // Each row whose first text starts with the patient's name gets its radio clicked; if no
        // row matches, no member is clicked.
        for (int i = 0; i < members.getChildCount(); i++) {
            if (ServerTests.texts(members.getChildAt(i)).get(0).startsWith("Asha Rao")) {
                members.getChildAt(i).findViewById(R.id.rb_member).performClick();
            }
        }
        patient.findViewById(R.id.btn_continue).performClick();
        // The patient step starts the address screen; its intent carries the member data and the
        // lab id as string extras.
        Intent address = shadowOf(patient).getNextStartedActivity();
        // The collection address screen hands these two on to the slot step (AddressActivity.completeSelection).
        return new Intent(RuntimeEnvironment.getApplication(), SampleCollectionActivity.class)
                .putExtra("FAMILY_MEMBER_DATA", address.getStringExtra("FAMILY_MEMBER_DATA"))
                .putExtra("LAB_ID", address.getStringExtra("LAB_ID"));
    }

    /**
     * Waits until the slot screen's content layout is visible and the slot list has items, then
     * lays the list out so its rows can be clicked.
     */
    private static RecyclerView slots(SampleCollectionActivity activity) throws InterruptedException {
        RecyclerView slots = activity.findViewById(R.id.slot_recycler);
        ServerTests.until(() -> activity.findViewById(R.id.parent_layout).getVisibility() == View.VISIBLE
                && slots.getAdapter().getItemCount() > 0);
        return laidOut(slots);
    }

    @Test
    public void aSlotPickedLeadsToTheReviewPricedAtTheLabAndOnToPayment() throws Exception {
        ServerState server = ServerTests.start();
        // Each test passes its own number, so its booking, orders and slot picks stay apart from
        // those of the other tests.
        Intent slotIntent = bookedUpToTheSlot(server, "9876500021");
        SampleCollectionActivity slot = Robolectric.buildActivity(SampleCollectionActivity.class, slotIntent).setup().visible().get();
        RecyclerView slots = slots(slot);
        // Three slots are offered before any is taken.
        assertEquals(3, slots.getAdapter().getItemCount());
        View proceed = slot.findViewById(R.id.cv_btn_continue);
        // Continue stays disabled until a slot is picked; clicking the first slot row enables it.
        assertFalse(proceed.isEnabled());
        slots.getChildAt(0).performClick();
        assertTrue(proceed.isEnabled());
        proceed.performClick();

        Intent reviewIntent = shadowOf(slot).getNextStartedActivity();
        assertEquals(OrderReviewActivity.class.getName(), reviewIntent.getComponent().getClassName());
        // The slot step passes the lab id on as the string "7", the lab picked at the lab choice.
        assertEquals("7", reviewIntent.getStringExtra("LAB_ID"));
        OrderReviewActivity review = Robolectric.buildActivity(OrderReviewActivity.class, reviewIntent).setup().visible().get();
        // The lab name showing is the sign the review has loaded; the other labels are read only
        // after it.
        ServerTests.until(() -> "Carewell Diagnostics".equals(text(review, R.id.tv_lab_name)));
        assertEquals("Carewell Diagnostics", text(review, R.id.tv_lab_name));
        assertEquals("Asha Rao", text(review, R.id.tv_patient_name));
        // Only the end of the slot text is checked, the first slot's time range; whatever precedes
        // it is not pinned.
        assertTrue(text(review, R.id.tv_slot).endsWith("07:00 - 08:00"));
        // 299 + 499 at Carewell; from 500 on the collection is free.
        assertEquals("₹798", text(review, R.id.tv_total_amount));
        // Extra charges are ₹0 because the 798 total is past the 500 mark, so the payable amount
        // equals the total.
        assertEquals("₹0", text(review, R.id.tv_extra_charges));
        assertEquals("₹798", text(review, R.id.tv_payable_amount));

        // The reward card's code (50% off bookings above 499) is taken under its rules.
        review.findViewById(R.id.coupon_layout).performClick();
        // The coupon sheet is a dialog fragment, found by its tag once the click has added it.
        ServerTests.until(() -> review.getSupportFragmentManager().findFragmentByTag("DiagnosticsPromoCodeDialog") != null);
        // requireView gives the sheet's content, where the code field and the apply button live.
        View promo = ((androidx.fragment.app.DialogFragment) review.getSupportFragmentManager()
                .findFragmentByTag("DiagnosticsPromoCodeDialog")).requireView();
        ((android.widget.EditText) promo.findViewById(R.id.et_coupon_code)).setText("LAB50");
        promo.findViewById(R.id.btn_apply_coupon).performClick();
        // 798 is above 499, so half of it, 399, becomes payable; the wait ends only once the
        // server has applied the code.
        ServerTests.until(() -> "₹399".equals(text(review, R.id.tv_payable_amount)));

        // Paying starts the payment screen with a bundle; an order id starting with "DG" shows the
        // order was made on the server.
        review.findViewById(R.id.btn_pay).performClick();
        Intent pay = shadowOf(review).getNextStartedActivity();
        assertEquals("com.obretia.valvirix.payment.ui.PaymentActivity", pay.getComponent().getClassName());
        android.os.Bundle bundle = pay.getBundleExtra("DIAGNOSTIC_PAYMENT_BUNDLE");
        assertTrue(bundle.getString("ORDER_ID").startsWith("DG"));
    }

    /** The report's message, asked for on an order's details, still shows once a rotation recreates the screen. */
    @Test
    public void theReportsMessageStillShowsAfterARotation() throws Exception {
        ServerState server = ServerTests.start();
        // The booking helper takes this number up to the slot step, and the slot screen is built
        // from its intent.
        SampleCollectionActivity slot = Robolectric.buildActivity(SampleCollectionActivity.class, bookedUpToTheSlot(server, "9876500026")).setup().visible().get();
        slots(slot).getChildAt(0).performClick();
        slot.findViewById(R.id.cv_btn_continue).performClick();
        OrderReviewActivity review = Robolectric.buildActivity(OrderReviewActivity.class, shadowOf(slot).getNextStartedActivity()).setup().visible().get();
        ServerTests.until(() -> "Carewell Diagnostics".equals(text(review, R.id.tv_lab_name)));
        review.findViewById(R.id.btn_pay).performClick();
        // Clicking pay creates the order; its id is read from the payment bundle without opening
        // the payment screen.
        String orderId = shadowOf(review).getNextStartedActivity().getBundleExtra("DIAGNOSTIC_PAYMENT_BUNDLE").getString("ORDER_ID");

        // The ActivityController is kept so the screen can be recreated later.
        ActivityController<OrderDetailsActivity> details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("ORDER_ID", orderId)).setup().visible();
        // The download button gets its listener once the order details have loaded, so clicking
        // earlier would do nothing.
        ServerTests.until(() -> details.get().findViewById(R.id.btn_download_report).hasOnClickListeners());
        details.get().findViewById(R.id.btn_download_report).performClick();
        // Idling the main looper lets the dialog the click posts be shown before the recreate;
        // idling again after it lets the restored fragments attach.
        shadowOf(Looper.getMainLooper()).idle();
        details.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Looks in the recreated screen's fragment manager for an InfoDialogFragment; get() fails
        // the test if none came back.
        DialogFragment info = (DialogFragment) details.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof InfoDialogFragment).findFirst().get();
        // The message view is read from the dialog itself and must match the report-not-ready
        // string.
        assertEquals(details.get().getString(R.string.text_report_not_ready), ((TextView) info.requireDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aSlotTakenByAnotherOrderIsNoLongerOfferedAndCanNotBePaidFor() throws Exception {
        ServerState server = ServerTests.start();
        Intent slotIntent = bookedUpToTheSlot(server, "9876500022");
        SampleCollectionActivity slot = Robolectric.buildActivity(SampleCollectionActivity.class, slotIntent).setup().visible().get();
        // Picks the first slot and continues; the review built next is the order that holds it.
        slots(slot).getChildAt(0).performClick();
        slot.findViewById(R.id.cv_btn_continue).performClick();
        Intent reviewIntent = shadowOf(slot).getNextStartedActivity();
        OrderReviewActivity first = Robolectric.buildActivity(OrderReviewActivity.class, reviewIntent).setup().visible().get();
        // Waiting for the loaded review makes sure the first order holds the slot before the
        // second number looks.
        ServerTests.until(() -> "Carewell Diagnostics".equals(text(first, R.id.tv_lab_name)));

        // Another customer, booking at the same time, no longer sees the slot, and the review of the slot already picked refuses it.
        ServerTests.signIn(server, "9876500023");
        // The same slot intent, opened under another number, loads 2 slots where there were 3: the
        // first one is no longer offered.
        SampleCollectionActivity later = Robolectric.buildActivity(SampleCollectionActivity.class, slotIntent).setup().visible().get();
        assertEquals(2, slots(later).getAdapter().getItemCount());
        // The first review's intent opened again under the second number; once loaded, pay is not
        // clickable, so the taken slot can not be paid for.
        OrderReviewActivity second = Robolectric.buildActivity(OrderReviewActivity.class, reviewIntent).setup().visible().get();
        ServerTests.until(() -> "Carewell Diagnostics".equals(text(second, R.id.tv_lab_name)));
        assertFalse(second.findViewById(R.id.btn_pay).isClickable());
    }

    @Test
    public void theSlotsWithoutAConnectionShowTheNetworkState() throws Exception {
        ServerState server = ServerTests.start();
        Intent slotIntent = bookedUpToTheSlot(server, "9876500024");
        // Saves the configured base URL so it can be put back afterwards.
        String address = AppConfig.getInstance().getString("Mstar_base_url");
        // Points the base URL at a local port so the slot request can not reach the test server.
        AppConfig.getInstance().set("Mstar_base_url", "http://127.0.0.1:1/");
        try {
            // The booking before this ran with the real address; only the slot screen meets the
            // failed connection.
            SampleCollectionActivity slot = Robolectric.buildActivity(SampleCollectionActivity.class, slotIntent).setup().visible().get();
            // On a failed load the network error view shows and the main content layout stays
            // gone.
            ServerTests.until(() -> slot.findViewById(R.id.confirmation_network_error_view).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, slot.findViewById(R.id.parent_layout).getVisibility());
        } finally {
            // Restored in finally because AppConfig.getInstance() is shared, so the changed URL
            // would otherwise stay for whatever runs next.
            AppConfig.getInstance().set("Mstar_base_url", address);
        }
    }

    /** The first view of this type (with this text, when one is given) under the view. */
    private static <T extends View> T viewWith(View view, Class<T> type, String text) {
        // Depth-first search in pre-order: the view itself is tested before its children, and the
        // first match in child order wins. The text is compared only when given, and the match is
        // cast to TextView to read it, so a text may be passed only with a TextView type.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        // The loop condition also checks for a ViewGroup, so a leaf has nothing to visit and the
        // search falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = viewWith(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        // null means no view at or under this one matched.
        return null;
    }

    @Test
    public void anOrderPaidByCashOnCollectionIsTrackedAndOnceCancelledFreesItsSlotAndIsBookedAgain() throws Exception {
        ServerState server = ServerTests.start();
        Intent slotIntent = bookedUpToTheSlot(server, "9876500025");
        SampleCollectionActivity slot = Robolectric.buildActivity(SampleCollectionActivity.class, slotIntent).setup().visible().get();
        slots(slot).getChildAt(0).performClick();
        slot.findViewById(R.id.cv_btn_continue).performClick();
        OrderReviewActivity review = Robolectric.buildActivity(OrderReviewActivity.class, shadowOf(slot).getNextStartedActivity()).setup().visible().get();
        ServerTests.until(() -> "Carewell Diagnostics".equals(text(review, R.id.tv_lab_name)));
        review.findViewById(R.id.btn_pay).performClick();
        // The pay click starts the payment screen; its bundle carries the order id later checked
        // on the confirmation, history and details.
        Intent payment = shadowOf(review).getNextStartedActivity();
        String orderId = payment.getBundleExtra("DIAGNOSTIC_PAYMENT_BUNDLE").getString("ORDER_ID");

        // Cash on collection on the payment page places the order (after the OTP).
        PaymentActivity page = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        // The payment options are a list whose rows exist only after its adapter has items.
        RecyclerView options = page.findViewById(R.id.payment_list);
        ServerTests.until(() -> options.getAdapter() != null && options.getAdapter().getItemCount() > 0);
        // Scrolls to the last option so its row is bound; the cash option is then looked for by
        // its label anywhere in the window.
        options.scrollToPosition(options.getAdapter().getItemCount() - 1);
        ServerTests.until(() -> viewWith(page.getWindow().getDecorView(), TextView.class, "Cash on delivery") != null);
        // Clears the last OTP so the wait below passes only on a code sent for this click, not one
        // left from earlier.
        server.lastOtp = null;
        viewWith(page.getWindow().getDecorView(), TextView.class, "Cash on delivery").performClick();
        // Waits for both the server to have issued a code and the OTP dialog fragment to be added.
        ServerTests.until(() -> server.lastOtp != null && page.getSupportFragmentManager().findFragmentByTag("cashOnDeliveryOtpAuthFragment") != null);
        View otp = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("cashOnDeliveryOtpAuthFragment"))
                .requireDialog().getWindow().getDecorView();
        // The first EditText in the dialog gets the server's code, and the button carrying the
        // verify label submits it.
        viewWith(otp, EditText.class, null).setText(server.lastOtp);
        viewWith(otp, Button.class, page.getString(R.string.payment_cod_verify)).performClick();
        // Verification is answered asynchronously, so the test waits until a next screen has been
        // started before taking it.
        ServerTests.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent confirmation = shadowOf(page).getNextStartedActivity();
        assertEquals(BookingConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        BookingConfirmationActivity confirmed = Robolectric.buildActivity(BookingConfirmationActivity.class, confirmation).setup().get();
        // The confirmation shows the same order id, formatted through the app's own string.
        assertEquals(page.getString(R.string.text_order_id_value, orderId), text(confirmed, R.id.booking_id));
        // Placed, it has left the cart, and the patient's booking history lists it.
        DiagnosticsCartHelper cart = KoinJavaComponent.get(DiagnosticsCartHelper.class);
        // Reloads the cart from the server; after the load it holds no tests, since the placed
        // order took them.
        cart.fetchCart(null);
        ServerTests.until(() -> !cart.getLoadingLiveData().getValue());
        assertTrue(cart.getCartStateLiveData().getValue().getCartDetails().getCartTests().isEmpty());
        BookingHistory history = Robolectric.buildActivity(BookingHistory.class).setup().visible().get();
        // The history screen's member switch appears after it has loaded.
        ServerTests.until(() -> history.findViewById(R.id.change_member).getVisibility() == View.VISIBLE);
        history.findViewById(R.id.change_member).performClick();
        // Waits for both the member dialog fragment and its dialog; the AlertDialog's list view
        // may come later still, hence the next wait.
        ServerTests.until(() -> history.getSupportFragmentManager().findFragmentByTag("EHRFamilyDialogue") != null
                && ((DialogFragment) history.getSupportFragmentManager().findFragmentByTag("EHRFamilyDialogue")).getDialog() != null);
        androidx.appcompat.app.AlertDialog members = (androidx.appcompat.app.AlertDialog)
                ((DialogFragment) history.getSupportFragmentManager().findFragmentByTag("EHRFamilyDialogue")).requireDialog();
        ServerTests.until(() -> members.getListView() != null);
        // Picks the item at position 1, the second entry in the member list, after which the
        // history lists one booking.
        members.getListView().performItemClick(null, 1, 1);
        RecyclerView bookings = history.findViewById(R.id.booking_list);
        ServerTests.until(() -> bookings.getAdapter() != null && bookings.getAdapter().getItemCount() == 1);
        // The one row's texts must include both the lab name and the placed status.
        List<String> row = ServerTests.texts(laidOut(bookings).getChildAt(0));
        assertTrue(row.contains("Carewell Diagnostics") && row.contains("Placed"));

        // Its details' tracking card opens the server's link through the app's link handler, on the order's tracking.
        Intent detailsIntent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("ORDER_ID", orderId);
        // The details screen is built straight from the order id.
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, detailsIntent).setup().visible().get();
        ServerTests.until(() -> details.findViewById(R.id.card_track_consult).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.card_track_consult_action).performClick();
        // The tracking action starts the app's link handler, which is built from that intent and
        // in turn starts the tracking screen.
        AppUriSchemeHandler handler = Robolectric.buildActivity(AppUriSchemeHandler.class, shadowOf(details).getNextStartedActivity()).setup().get();
        ServerTests.until(() -> shadowOf(handler).peekNextStartedActivity() != null);
        Intent tracking = shadowOf(handler).getNextStartedActivity();
        assertEquals(TrackOrderActivity.class.getName(), tracking.getComponent().getClassName());
        TrackOrderActivity track = Robolectric.buildActivity(TrackOrderActivity.class, tracking).setup().visible().get();
        // Tracking shows the placed status, the booked slot's time range and the lab.
        ServerTests.until(() -> "Placed".equals(text(track, R.id.tv_track_title)));
        assertTrue(text(track, R.id.tv_slot_time).endsWith("07:00 - 08:00"));
        assertEquals("Carewell Diagnostics", text(track, R.id.tv_lab_name));
        // The report's lab (here the booked one) shows its own address.
        assertEquals(text(track, R.id.tv_lab_address), text(track, R.id.tv_lab_info_address));

        // Cancelled from its details: the slot is offered again and the tracking shows it cancelled.
        ServerTests.until(() -> details.findViewById(R.id.btn_cancel_order).getVisibility() == View.VISIBLE);
        // Cancel asks for confirmation; the dialog's cancel button confirms it, and the details
        // screen then finishes.
        details.findViewById(R.id.btn_cancel_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        ServerTests.until(details::isFinishing);
        // After cancelling, the slot screen offers all 3 slots again, the freed one included.
        assertEquals(3, slots(Robolectric.buildActivity(SampleCollectionActivity.class, slotIntent).setup().visible().get()).getAdapter().getItemCount());
        // The same tracking intent, opened again, now shows the cancelled status.
        TrackOrderActivity cancelled = Robolectric.buildActivity(TrackOrderActivity.class, tracking).setup().visible().get();
        ServerTests.until(() -> "Cancelled".equals(text(cancelled, R.id.tv_track_title)));

        // Booked again: its tests, gone from the cart since it was placed, are back in it for a lab to be picked.
        OrderDetailsActivity again = Robolectric.buildActivity(OrderDetailsActivity.class, detailsIntent).setup().visible().get();
        // Reopened details show the cancelled status, with the cancel button and tracking card
        // hidden.
        ServerTests.until(() -> "Cancelled".equals(text(again, R.id.tv_order_status)));
        assertEquals(View.GONE, again.findViewById(R.id.btn_cancel_order).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.card_track_consult).getVisibility());
        // Book-again starts the lab choice; a fresh lab choice then lists the same two labs, which
        // shows both tests are back in the cart.
        again.findViewById(R.id.btn_book_again).performClick();
        ServerTests.until(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(SelectLabActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        SelectLabActivity lab = Robolectric.buildActivity(SelectLabActivity.class).setup().visible().get();
        assertEquals(List.of("Carewell Diagnostics", "Metro Path Labs"), labNames(lab));
    }

    /** The review of the booking bookedUpToTheSlot makes, at the first slot, as the slot step opens it. */
    private static ActivityController<OrderReviewActivity> review(ServerState server, String number) throws Exception {
        // Starts from bookedUpToTheSlot with the given number, picks the first slot and opens the
        // review from the started intent. It returns the controller, not the activity, so callers
        // can recreate the review. It waits until the payable amount shows ₹798, so callers start
        // on a loaded review with both tests and no coupon.
        SampleCollectionActivity slot = Robolectric.buildActivity(SampleCollectionActivity.class, bookedUpToTheSlot(server, number)).setup().visible().get();
        slots(slot).getChildAt(0).performClick();
        slot.findViewById(R.id.cv_btn_continue).performClick();
        ActivityController<OrderReviewActivity> review = Robolectric.buildActivity(OrderReviewActivity.class, shadowOf(slot).getNextStartedActivity()).setup().visible();
        ServerTests.until(() -> "₹798".equals(text(review.get(), R.id.tv_payable_amount)));
        return review;
    }

    /** The coupon sheet, open when the review is recreated (a rotation), still applies its code to the order. */
    @Test
    public void theCouponSheetStillAppliesItsCodeAfterARotation() throws Exception {
        // The server is started inside the argument, before review runs the booking.
        ActivityController<OrderReviewActivity> review = review(ServerTests.start(), "9876500026");
        review.get().findViewById(R.id.coupon_layout).performClick();
        ServerTests.until(() -> review.get().getSupportFragmentManager().findFragmentByTag("DiagnosticsPromoCodeDialog") != null);
        // Recreating with the sheet open stands in for a rotation; the sheet fragment is restored
        // along with the activity.
        review.recreate();
        // The recreated review loads again, so the test waits for the price before using the
        // restored sheet.
        ServerTests.until(() -> "₹798".equals(text(review.get(), R.id.tv_payable_amount)));
        // The sheet is looked up in the new activity's fragment manager, so this is the restored
        // instance, not the one opened before.
        View promo = ((DialogFragment) review.get().getSupportFragmentManager().findFragmentByTag("DiagnosticsPromoCodeDialog")).requireView();
        ((EditText) promo.findViewById(R.id.et_coupon_code)).setText("LAB50");
        promo.findViewById(R.id.btn_apply_coupon).performClick();
        ServerTests.until(() -> "₹399".equals(text(review.get(), R.id.tv_payable_amount)));
    }

    /** The remove question, open when the review is recreated, closes; asked again, it takes the test out. */
    @Test
    public void aTestsRemoveQuestionClosesOnARotationAndAskedAgainRemovesIt() throws Exception {
        ActivityController<OrderReviewActivity> review = review(ServerTests.start(), "9876500027");
        // Opens the remove question for the first test, then recreates the review with it open.
        laidOut(review.get().findViewById(R.id.rv_tests)).getChildAt(0).findViewById(R.id.tv_remove_test).performClick();
        review.recreate();
        RecyclerView tests = review.get().findViewById(R.id.rv_tests);
        // After the recreate the question is gone and both tests are still listed, so the earlier
        // click removed nothing.
        ServerTests.until(() -> review.get().getSupportFragmentManager().findFragmentByTag("RemoveTestFragment") == null
                && tests.getAdapter() != null && tests.getAdapter().getItemCount() == 2);
        // Asked again; the shown AlertDialog is the question, and its positive button confirms the
        // removal.
        laidOut(tests).getChildAt(0).findViewById(R.id.tv_remove_test).performClick();
        ServerTests.until(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // One of the two tests remains.
        ServerTests.until(() -> tests.getAdapter().getItemCount() == 1);
    }

    /** The sheet of a package's tests, open when its page is recreated (a rotation), shows them all again. */
    @Test
    public void aPackagesIncludedTestsSheetShowsThemAgainAfterARotation() throws Exception {
        ServerTests.start();
        ActivityController<PackageDetailsPage> page = Robolectric.buildActivity(PackageDetailsPage.class,
                new Intent().putExtra("package_name", "Full Body Checkup Essential")).setup().visible();
        // The summary becomes visible once the package has loaded.
        TextView summary = page.get().findViewById(R.id.tv_included_tests_summary);
        ServerTests.until(() -> summary.getVisibility() == View.VISIBLE);
        ((android.text.Spanned) summary.getText()).getSpans(0, summary.length(), android.text.style.ClickableSpan.class)[0].onClick(summary);
        page.recreate();
        // Waits for the sheet fragment to come back under the tag it was added with.
        ServerTests.until(() -> page.get().getSupportFragmentManager().findFragmentByTag("") != null);
        View sheet = ((DialogFragment) page.get().getSupportFragmentManager().findFragmentByTag("")).requireView();
        // The heading gives the package name and its test count, 3, matching the 3 rows of the
        // sheet's list.
        assertEquals("Full Body Checkup Essential (3 tests)", ServerTests.texts(sheet).get(0));
        assertEquals(3, ServerTests.find(sheet, RecyclerView.class, null).getAdapter().getItemCount());
    }

    /** The offers' view-all sheet, open on a rotation, comes back with all the offers. */
    @Test
    public void aPackagesOffersSheetShowsThemAgainAfterARotation() throws Exception {
        ServerTests.start();
        ActivityController<PackageDetailsPage> page = Robolectric.buildActivity(PackageDetailsPage.class,
                new Intent().putExtra("package_name", "Full Body Checkup Essential")).setup().visible();
        // The view-all link appears once the offers have loaded.
        View viewAll = page.get().findViewById(R.id.tv_offer_view_all);
        ServerTests.until(() -> viewAll.getVisibility() == View.VISIBLE);
        viewAll.performClick();
        page.recreate();
        ServerTests.until(() -> page.get().getSupportFragmentManager().findFragmentByTag("OffersViewAllFragment") != null);
        View sheet = ((DialogFragment) page.get().getSupportFragmentManager().findFragmentByTag("OffersViewAllFragment")).requireView();
        // The sheet's root view is itself the list; 3 offers are expected in it.
        assertEquals(3, ((RecyclerView) sheet).getAdapter().getItemCount());
    }
}
