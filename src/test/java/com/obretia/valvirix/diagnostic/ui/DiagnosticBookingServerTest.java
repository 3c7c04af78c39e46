/*
 * Drives the diagnostic booking flow end to end under Robolectric against the local server that
 * ServerTests.start brings up. ServerState lets a test read the last OTP that server sent and mark
 * an order paid. Each test sets the diagnostic pin code in AppPreferences (and signs in where an
 * order needs a user), then opens screens with Robolectric.buildActivity or follows the activity
 * the previous screen started with ServerTests.next. Server answers arrive off the main thread, so
 * every check that depends on them polls with ServerTests.until instead of asserting at once.
 * Shared helpers build an order review straight from a bundle, place it to reach the payment page,
 * and read the booking that page hands to the confirmation screen; the static DiagnosticCart is
 * the only state carried between tests and is emptied after each.
 */
package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ui.AddressActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obretia.valvirix.base.api.AddressApi;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarAddressModel;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.PatientDetail;
import com.obretia.valvirix.diagnostic.model.SlotTime;
import com.obretia.valvirix.payment.ui.LinkWalletActivity;
import com.obretia.valvirix.payment.ui.PayTmAddMoneyActivity;
import com.obretia.valvirix.payment.ui.PaymentActivity;

import org.junit.After;
import com.obretia.valvirix.diagnostics_v2.ui.bookingConfirmation.BookingConfirmationActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cart.DiagnosticCart;

import java.util.ArrayList;

import server.ServerState;
import server.ServerTests;
import utils.AppPreferences;
import viewmodel.SelectLabViewModel;

/**
 * Booking lab tests through the program's screens and the server stand-in: search, the test, its
 * lab, the patient, the address step, a collection slot, the review with a coupon and the order,
 * placed by cash on collection on the payment page, opened from the history and tracked; a package up to the slot step;
 * a booking paid by wallet (once marked paid) and one a coupon makes free, placed from the payment page; and the rules the
 * booking rests on (a coupon under its minimum, a slot booked meanwhile, a pin code no lab serves).
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticBookingServerTest {

    /**
     * Runs after every test because DiagnosticCart is static: the test that searches adds its test
     * to the cart, and without this the next test's cart checks would see it.
     */
    @After
    public void emptyTheCart() {
        DiagnosticCart.clear();
    }

    /**
     * The cast is unchecked, so the id must name a TextView or a subclass of it, such as an
     * EditText or a Button.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The list must be a LinearLayout that gets one child per row; a child count above zero is
     * taken as the sign that the server's answer has been drawn.
     */
    private static void waitForRows(Activity activity, int list) throws InterruptedException {
        ServerTests.until(() -> ((LinearLayout) activity.findViewById(list)).getChildCount() > 0);
    }

    /** The first view of this type (with this text, when one is given) under the view. */
    private static <T extends View> T viewWith(View view, Class<T> type, String text) {
        // When text is given, any view of the type is cast to TextView, so a text may only be
        // passed with TextView or a subclass of it; with text null the first view of the type
        // matches.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        // The search is depth first and checks a view before its children, which are tried in
        // index order; a view that is not a ViewGroup skips the loop and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = viewWith(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The search's one result once the server answered the name typed. */
    private static View searched(Activity search, String name) throws InterruptedException {
        LinearLayout results = search.findViewById(R.id.result_list);
        // Waiting for exactly one row that holds the name means the list shows the server's answer
        // to the typed query, not an empty or earlier list.
        ServerTests.until(() -> results.getChildCount() == 1 && ServerTests.texts(results).contains(name));
        return results.getChildAt(0);
    }

    /** The payment page that placing the reviewed order opens, once it lists its options. */
    private static PaymentActivity payment(Activity review) throws InterruptedException {
        review.findViewById(R.id.place_order).performClick();
        // Placing the order goes to the server first, so the started intent is polled with peek,
        // which leaves it queued until getNextStartedActivity takes it.
        ServerTests.until(() -> shadowOf(review).peekNextStartedActivity() != null);
        Intent payment = shadowOf(review).getNextStartedActivity();
        // The review names the payment page by a class name kept in string resources, so this
        // check holds only while that route string matches PaymentActivity.
        assertEquals(review.getString(R.string.route_payment_activity), payment.getComponent().getClassName());
        PaymentActivity page = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        RecyclerView options = page.findViewById(R.id.payment_list);
        // Payment options come from the server; the page is returned only once the adapter has at
        // least one item, so callers can look options up right away.
        ServerTests.until(() -> options.getAdapter() != null && options.getAdapter().getItemCount() > 0);
        return page;
    }

    /** The link screen the page opens once choosing the wallet had the server send its OTP, with that OTP typed (a code links once). */
    private static LinkWalletActivity linkScreen(PaymentActivity page, ServerState server) throws InterruptedException {
        // Clearing the last OTP first means the code typed below can only be one sent after this
        // click, never a code left over from an earlier send.
        server.lastOtp = null;
        // The wallet option is found by its shown text, so the caller must wait until the list has
        // drawn it, as the wallet test does before calling this.
        viewWith(page.getWindow().getDecorView(), TextView.class, "Paytm wallet").performClick();
        ServerTests.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        LinkWalletActivity wallet = Robolectric.buildActivity(LinkWalletActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        wallet.getBinding().otpInput.setText(server.lastOtp);
        return wallet;
    }

    /** The placed booking as the payment page hands it to the booking confirmation. */
    private static JsonObject booked(PaymentActivity page) throws InterruptedException {
        ServerTests.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        // The confirmation extra carries the booking as a JSON string; only its result object,
        // with order_id and description, is returned.
        return JsonParser.parseString(shadowOf(page).getNextStartedActivity().getStringExtra("BOOKING_CONFIRMATION"))
                .getAsJsonObject().getAsJsonObject("result");
    }

    @org.junit.Test
    public void aTestBookedThroughTheScreensIsOrderedAndShowsInTheOrderHistory() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876543210");
        // The pin code is stored before the first screen opens, so every later screen finds it in
        // AppPreferences.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setDiagnosticPinCode("400053");

        Activity search = Robolectric.buildActivity(DiagnosticSearchTestActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("x-ray");
        searched(search, "Chest X-Ray").performClick();

        Activity description = ServerTests.next(search);
        // The description screen fills its lab list from the server; its first lab row is then
        // clicked to move on to the lab choice.
        waitForRows(description, R.id.lab_list);
        assertEquals("Chest X-Ray", text(description, R.id.test_name));
        ((LinearLayout) description.findViewById(R.id.lab_list)).getChildAt(0).performClick();

        Activity labs = ServerTests.next(description);
        waitForRows(labs, R.id.lab_list);
        ((LinearLayout) labs.findViewById(R.id.lab_list)).getChildAt(0).performClick();
        // A lab row must be selected before proceed, which is why the first row is clicked just
        // before.
        labs.findViewById(R.id.proceed_button).performClick();

        Activity patient = ServerTests.next(labs);
        ((EditText) patient.findViewById(R.id.name_edit)).setText("Asha Rao");
        ((EditText) patient.findViewById(R.id.age_edit)).setText("34");
        patient.findViewById(R.id.gender_female).performClick();
        // The patient screen loads its slots into its view model from the server; continue is
        // clicked only once they are set.
        ServerTests.until(() -> new ViewModelProvider((androidx.fragment.app.FragmentActivity) patient)
                .get(viewmodels.DiagnosticPatientDetailViewModel.class).getSelectedSlots() != null);
        patient.findViewById(R.id.continue_button).performClick();

        Activity address = ServerTests.next(patient);
        // No address is picked in this flow: the slot screen is taken as the next activity the
        // address step started.
        Activity slots = ServerTests.next(address);
        waitForRows(slots, R.id.slot_list);
        ((LinearLayout) slots.findViewById(R.id.slot_list)).getChildAt(0).performClick();
        slots.findViewById(R.id.proceed_button).performClick();

        Activity review = ServerTests.next(slots);
        // Metro Path Labs' price, 350, and the collection charge of an order under 1000, 50.
        ServerTests.until(() -> text(review, R.id.total_amount).equals("400.00"));
        ((EditText) review.findViewById(R.id.coupon_code)).setText("HEALTH10");
        review.findViewById(R.id.apply_coupon).performClick();
        // The coupon takes 35 off the 400 total, leaving 365.00, which is also the amount the
        // payment page receives below.
        ServerTests.until(() -> text(review, R.id.total_amount).equals("365.00"));
        PaymentActivity page = payment(review);
        Bundle paid = page.getIntent().getBundleExtra("ORDER_CREATION_DETAIL");
        String orderId = paid.getString("ORDER_ID");
        // The payment page gets the total as a double in the order bundle, so it is compared with
        // a small tolerance rather than as text.
        assertEquals(365, paid.getDouble("DIAGNOSTIC_TOTAL_AMOUNT"), 0.001);

        // Cash on collection on the payment page places this booking (after the OTP), not the store's cart.
        RecyclerView options = page.findViewById(R.id.payment_list);
        // A RecyclerView draws views only for rows on screen, so the last option is scrolled to
        // before its text is searched for.
        options.scrollToPosition(options.getAdapter().getItemCount() - 1);
        ServerTests.until(() -> viewWith(page.getWindow().getDecorView(), TextView.class, "Cash on delivery") != null);
        // The OTP is cleared so the wait below only passes on the code that choosing cash on
        // collection sends, together with its dialog.
        server.lastOtp = null;
        viewWith(page.getWindow().getDecorView(), TextView.class, "Cash on delivery").performClick();
        ServerTests.until(() -> server.lastOtp != null && page.getSupportFragmentManager().findFragmentByTag("cashOnDeliveryOtpAuthFragment") != null);
        View otp = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("cashOnDeliveryOtpAuthFragment"))
                .requireDialog().getWindow().getDecorView();
        viewWith(otp, EditText.class, null).setText(server.lastOtp);
        // The cart still holds the test at the moment of verifying, which sets up the check below
        // that the confirmation empties it.
        assertEquals("Chest X-Ray", DiagnosticCart.getSelectedTests().get(0).getTestName());
        viewWith(otp, Button.class, page.getString(R.string.payment_cod_verify)).performClick();
        // The booking that was placed carries the same order id the review created when it opened
        // the payment page.
        assertEquals(orderId, booked(page).get("order_id").getAsString());
        // The placed booking's confirmation leaves the cart empty.
        Robolectric.buildActivity(BookingConfirmationActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        assertTrue(DiagnosticCart.getSelectedTests().isEmpty());

        // The history helper waits until the new order id appears, so the lab name and status
        // checks below read a loaded list.
        Activity history = history(orderId);
        assertTrue(ServerTests.texts(history.findViewById(android.R.id.content)).contains("Metro Path Labs"));
        assertTrue(ServerTests.texts(history.findViewById(android.R.id.content)).contains("Placed"));
        ((LinearLayout) history.findViewById(R.id.order_list)).getChildAt(0).performClick();
        // The first row opens the order's detail screen, whose patient name and amount come from
        // the server.
        Activity detail = ServerTests.next(history);
        ServerTests.until(() -> text(detail, R.id.patient_name).equals("Asha Rao"));
        assertEquals("365.00", text(detail, R.id.amount));
        detail.findViewById(R.id.track_order).performClick();
        Activity track = ServerTests.next(detail);
        // Tracking loads the status from the server, so it is polled before the order id shown
        // there is compared.
        ServerTests.until(() -> text(track, R.id.order_status).equals("Placed"));
        assertEquals(orderId, text(track, R.id.order_id));
    }

    @org.junit.Test
    public void aPackageFoundIsBookedAtItsLabWithThePatientsDetails() throws Exception {
        ServerState server = ServerTests.start();
        String session = ServerTests.signIn(server, "9876543210");
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setDiagnosticPinCode("400053");
        JsonObject home = new JsonObject();
        home.addProperty("firstname", "Ravi");
        home.addProperty("street", "4 Palm Grove, Link Road");
        home.addProperty("pin", "400053");
        // The address is saved through the API with the session from sign-in, so the address
        // screen below has one address to list; the call runs synchronously and its answer is not
        // read.
        ApiClient.create(AddressApi.class).saveAddress(session, home).execute();

        Activity search = Robolectric.buildActivity(DiagnosticSearchTestActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("checkup");
        searched(search, "Full Body Checkup").performClick();

        Activity page = ServerTests.next(search);
        waitForRows(page, R.id.lab_list);
        ((LinearLayout) page.findViewById(R.id.lab_list)).getChildAt(0).performClick();

        Activity patient = ServerTests.next(page);
        // The sheet over the package counts what it lists (a package booked from its page is not in the cart).
        assertEquals("1 test selected", text(patient, R.id.test_count));
        patient.findViewById(R.id.test_count).performClick();
        // Clicking the count opens a bottom sheet fragment; idling the main looper lets that
        // commit run before the fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup sheet = (ViewGroup) ((androidx.fragment.app.FragmentActivity) patient).getSupportFragmentManager()
                .findFragmentByTag("Bottom_fragment").requireView();
        assertEquals("1 Test", ((TextView) sheet.getChildAt(0)).getText().toString());
        ((EditText) patient.findViewById(R.id.name_edit)).setText("Ravi Rao");
        ((EditText) patient.findViewById(R.id.age_edit)).setText("61");
        patient.findViewById(R.id.gender_male).performClick();
        ServerTests.until(() -> new ViewModelProvider((androidx.fragment.app.FragmentActivity) patient)
                .get(viewmodels.DiagnosticPatientDetailViewModel.class).getSelectedSlots() != null);
        patient.findViewById(R.id.continue_button).performClick();

        // The address step is read from the intent instead of ServerTests.next so its bundle can
        // be checked before AddressActivity is built from it.
        Intent address = shadowOf(patient).getNextStartedActivity();
        assertEquals(patient.getString(R.string.route_address_activity), address.getComponent().getClassName());
        Bundle detail = address.getBundleExtra("ORDER_CREATION_DETAIL");
        AvailableLab lab = (AvailableLab) detail.getSerializable("SELECTED_LAB");
        assertEquals("Metro Path Labs", lab.getLabDescription().getLabName());
        // The lab's final price is kept as text in the model, hence the string compare.
        assertEquals("999.00", lab.getPriceDescription().getFinalPrice());
        assertEquals("Ravi Rao", ((PatientDetail) detail.getSerializable("PATIENT_DETAIL")).getName());
        // Only the presence of the slots key is checked, not the slots it holds.
        assertTrue(detail.containsKey("INTENT_KEY_DIA_SELECTED_SLOTS"));

        // A package is collected at home: the address chosen goes on to the slot step with the order's details.
        Activity addresses = Robolectric.buildActivity(AddressActivity.class, address).setup().get();
        RecyclerView list = addresses.findViewById(R.id.addressList);
        // Saved addresses load from the server; picking the first sends the order bundle on to the
        // slot step.
        ServerTests.until(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Activity slots = ServerTests.next(addresses);
        assertTrue(slots instanceof DiagnosticSelectTimeSlotActivity);
        waitForRows(slots, R.id.slot_list);
        Bundle chosen = slots.getIntent().getBundleExtra("ORDER_CREATION_DETAIL");
        assertEquals("Ravi Rao", ((PatientDetail) chosen.getSerializable("PATIENT_DETAIL")).getName());
        // The chosen address travels in the same bundle as the patient, so the slot step receives
        // both.
        assertEquals("400053", ((MStarAddressModel) chosen.getSerializable("CUSTOMER_ADDRESS")).getPin());
    }

    /** The order review as the slot step opens it, for a blood count at Metro Path Labs in this slot. */
    private static Activity review(String slotId) throws InterruptedException {
        // Defaults to one test at 299; the expected 349.00 is that price plus the 50 collection
        // charge of an order under 1000.
        return review(slotId, "{\"testId\":\"501\",\"testName\":\"Complete Blood Count\"}", 299, "349.00");
    }

    /** The order review for these tests at Metro Path Labs, at their price, once it shows its total. */
    private static Activity review(String slotId, String tests, double price, String total) throws InterruptedException {
        Bundle detail = new Bundle();
        // The bundle holds what the slot step would send: a lab with id 31 whose final price is
        // the double written into the JSON, so 299 appears there as 299.0.
        detail.putSerializable("SELECTED_LAB", new Gson().fromJson("{\"labDescription\":{\"id\":31,\"labName\":\"Metro Path Labs\"},"
                + "\"priceDescription\":{\"final_price\":\"" + price + "\"},\"tests\":[" + tests + "]}", AvailableLab.class));
        // The slot carries only its id, so two reviews built with the same id ask for the same
        // slot.
        detail.putSerializable("SELECTED_TIME_SLOT", new Gson().fromJson("{\"slotId\":\"" + slotId + "\"}", SlotTime.class));
        detail.putDouble("DIAGNOSTIC_TOTAL_AMOUNT", price);
        Activity review = Robolectric.buildActivity(DiagnosticOrderReviewActivity.class,
                new Intent().putExtra("ORDER_CREATION_DETAIL", detail)).setup().get();
        // The review works out its total with the server, so it is returned only once the expected
        // total text is shown.
        ServerTests.until(() -> text(review, R.id.total_amount).equals(total));
        return review;
    }

    @org.junit.Test
    public void aCouponUnderItsMinimumIsRefusedAndASlotBookedMeanwhileRefusesTheOrder() throws Exception {
        ServerTests.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setDiagnosticPinCode("400053");
        // On a 349.00 order this coupon is refused with the server's message and the total stays
        // unchanged.
        Activity first = review("31-2030-01-07-07:00-08:00");
        ((EditText) first.findViewById(R.id.coupon_code)).setText("LAB50");
        first.findViewById(R.id.apply_coupon).performClick();
        ServerTests.until(() -> text(first, R.id.coupon_message).equals("Coupon LAB50 needs an order of at least 400"));
        assertEquals("349.00", text(first, R.id.total_amount));
        // Placing the first review books its slot; the started payment intent is taken off the
        // queue so it is not read later.
        first.findViewById(R.id.place_order).performClick();
        ServerTests.until(() -> shadowOf(first).peekNextStartedActivity() != null);
        shadowOf(first).getNextStartedActivity();

        Activity second = review("31-2030-01-07-07:00-08:00");
        // The second review asks for the same slot id, so the server refuses it; the message shows
        // in the coupon message view and no screen starts.
        second.findViewById(R.id.place_order).performClick();
        ServerTests.until(() -> text(second, R.id.coupon_message).equals("This slot was just booked: choose another"));
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    /** A second number's booking history lists none of the first number's bookings; signing back in as the first brings them back. */
    @org.junit.Test
    public void aSecondNumbersHistoryListsNoneOfTheFirstNumbersBookings() throws Exception {
        ServerState server = ServerTests.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setDiagnosticPinCode("400053");
        ServerTests.signIn(server, "9876500003");
        // Each order id is read from the bundle the payment page receives, after placing a review
        // as the number signed in at that moment.
        String first = payment(review("31-2030-01-10-07:00-08:00")).getIntent().getBundleExtra("ORDER_CREATION_DETAIL").getString("ORDER_ID");
        ServerTests.signIn(server, "9876543210");
        String second = payment(review("31-2030-01-11-07:00-08:00")).getIntent().getBundleExtra("ORDER_CREATION_DETAIL").getString("ORDER_ID");
        // The history helper waits until the current number's order is listed, so the absence of
        // the other number's order is checked on a loaded list.
        assertFalse(ServerTests.texts(history(second).findViewById(android.R.id.content)).contains(first));
        ServerTests.signIn(server, "9876500003");
        assertFalse(ServerTests.texts(history(first).findViewById(android.R.id.content)).contains(second));
    }

    /** The booking history once it lists the booking. */
    private static Activity history(String orderId) throws InterruptedException {
        Activity history = Robolectric.buildActivity(DiagnosticOrderHistory.class).setup().get();
        // Polls all texts under the content view until the order id shows, which proves the
        // history has loaded.
        ServerTests.until(() -> ServerTests.texts(history.findViewById(android.R.id.content)).contains(orderId));
        return history;
    }

    @org.junit.Test
    public void aBookingPaidByWalletIsPlacedOnlyOnceItsPaymentIsMarkedPaid() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876543210");
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setDiagnosticPinCode("400053");
        // The review places the order and the payment page opens; its order id is the one the
        // server must later mark paid.
        PaymentActivity page = payment(review("31-2030-01-08-07:00-08:00"));
        String orderId = page.getIntent().getBundleExtra("ORDER_CREATION_DETAIL").getString("ORDER_ID");
        // The wallet option must be drawn before linkScreen clicks it by text.
        ServerTests.until(() -> viewWith(page.getWindow().getDecorView(), TextView.class, "Paytm wallet") != null);
        LinkWalletActivity first = linkScreen(page, server);
        assertEquals("Enter the OTP sent to 9876543210 to link your wallet", first.getBinding().otpInfo.getText().toString());

        // Billing: the wallet is not debited until the test marks this booking's payment paid.
        first.getBinding().verifyButton.performClick();
        // The empty wallet goes on to adding money.
        ServerTests.until(() -> shadowOf(first).peekNextStartedActivity() != null);
        // Verifying with an empty wallet opens the add-money screen, and the link screen stays
        // open.
        assertEquals(PayTmAddMoneyActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertFalse(first.isFinishing());
        // Only after the order is marked paid on the server does a second link and verify finish
        // the link screen.
        server.markPaid(orderId);
        LinkWalletActivity wallet = linkScreen(page, server); // the wallet chosen again sends a new OTP
        wallet.getBinding().verifyButton.performClick();
        ServerTests.until(wallet::isFinishing);
        // Robolectric does not hand a finished screen's result back by itself, so receiveResult
        // passes the link screen's result code and intent to the payment page.
        shadowOf(page).receiveResult(wallet.getIntent(), shadowOf(wallet).getResultCode(), shadowOf(wallet).getResultIntent());

        JsonObject booked = booked(page);
        assertEquals(orderId, booked.get("order_id").getAsString());
        // The description returned names the amount and that it was paid.
        assertEquals("Amount Rs 349.00, paid", booked.get("description").getAsString());
    }

    @org.junit.Test
    public void aCouponCoveringTheWholeOrderCompletesItWithoutAPaymentOption() throws Exception {
        ServerTests.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setDiagnosticPinCode("400053");
        // 299 + 450 + 499 at Metro Path Labs: collected free from 1000 on.
        Activity review = review("31-2030-01-09-07:00-08:00", "{\"testId\":\"501\"},{\"testId\":\"502\"},{\"testId\":\"503\"}", 1248, "1248.00");
        ((EditText) review.findViewById(R.id.coupon_code)).setText("FULLCARE");
        review.findViewById(R.id.apply_coupon).performClick();
        // The coupon takes the whole order to zero before it is placed.
        ServerTests.until(() -> text(review, R.id.total_amount).equals("0.00"));

        PaymentActivity page = payment(review);
        // With nothing to pay, the payment page places the booking itself; no payment option is
        // chosen.
        JsonObject booked = booked(page);
        assertEquals(page.getIntent().getBundleExtra("ORDER_CREATION_DETAIL").getString("ORDER_ID"), booked.get("order_id").getAsString());
        assertEquals("Amount Rs 0.00, paid", booked.get("description").getAsString());
    }

    @org.junit.Test
    public void aPinCodeNoLabServesOffersNoLab() throws Exception {
        ServerTests.start();
        // A pin code that no lab serves, with no sign-in, since only the lab list is asked for.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setDiagnosticPinCode("110001");
        Test test = new Test();
        test.setTestId("501");
        test.setTestName("Complete Blood Count");
        ArrayList<Test> tests = new ArrayList<>();
        tests.add(test);
        // The test list is passed straight in as the activity's extra, skipping search and
        // description.
        DiagnosticSelectLabActivity labs = Robolectric.buildActivity(DiagnosticSelectLabActivity.class,
                new Intent().putExtra("SELECTED_TEST_LIST", tests)).setup().get();
        SelectLabViewModel labModel = new ViewModelProvider(labs).get(SelectLabViewModel.class);

        // Both the labs and the pin code must have reached the view model; idling the looper then
        // lets their observers draw the screen.
        ServerTests.until(() -> labModel.getSelectLabLiveData().getValue() != null && labModel.getPinCodeLiveData().getValue() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayout) labs.findViewById(R.id.lab_list)).getChildCount());
        // With no lab to choose, the bottom bar is hidden and a message is shown instead.
        assertEquals(View.GONE, labs.findViewById(R.id.bottom_container).getVisibility());
        assertTrue(text(labs, R.id.message_text).length() > 0);
    }
}
