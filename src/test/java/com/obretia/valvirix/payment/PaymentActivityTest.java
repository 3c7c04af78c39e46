/*
 * Robolectric tests for PaymentActivity, opened either with the intent a real
 * OrderConfirmationActivity starts or with the extras a consultation passes. setUp stores a
 * configuration with the page header, subscribes this instance to the default EventBus and marks
 * the active network as having internet, so the page tries its server, fails and shows its
 * no-network layout. giveGateways then feeds a parsed gateway list straight to the view model and
 * lays the list out. The tests check the listed options, the events posted on leaving or
 * completing a consultation, the error snackbars, dialogs that survive recreation, and how
 * PaymentProcessViewModel reads gateway SDK results.
 */
package com.obretia.valvirix.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obretia.valvirix.base.api.PaymentApi;
import com.caldebex.valvirix.ui.OrderConfirmationActivity;
import com.obretia.valvirix.base.model.ConsultationEvent;
import com.obretia.valvirix.payment.ui.PaymentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

import common.AppUtils;
import config.AppConfig;
import consultation.CouponItem;
import databinding.ActivityPaymentBinding;
import paymentprocess.PaymentProcessViewModel;
import server.ServerTests;
import utils.AppPreferences;
import viewmodel.PaymentViewModel;

/** The payment page, as the order confirmation (store) and a consultation open it. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    /**
     * Three categories, the last with an empty subCategory array; theOptionsGivenAreListed expects
     * two rows from this, and option(binding, 0) and option(binding, 1) read the State Bank and
     * Paytm rows.
     */
    private static final String GATEWAYS = "{\"status\":\"success\",\"result\":["
            + "{\"id\":4,\"displayName\":\"Net banking\",\"subCategory\":[{\"id\":41,\"parentId\":4,\"displayName\":\"State Bank\",\"key\":\"SBI\"}]},"
            + "{\"id\":2,\"displayName\":\"Wallets\",\"subCategory\":[{\"id\":21,\"parentId\":2,\"displayName\":\"Paytm\",\"key\":\"PAYTM\"}]},"
            + "{\"id\":9,\"displayName\":\"Empty\",\"subCategory\":[]}]}";

    /**
     * Kept in a field so tearDown can destroy the page; it stays null in tests that never call
     * open, such as the SDK result test.
     */
    private ActivityController<PaymentActivity> controller;
    /**
     * Filled by onConsultationEvent; JUnit makes a new instance per test, so each test starts with
     * an empty list.
     */
    private final List<ConsultationEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        // The start screen stores the server's configuration before any payment page opens.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setConfigJson(
                "{\"result\":{\"configDetails\":{\"pageHeader\":{\"payment\":{\"header\":\"Pay for your order\"}}}}}");
        // The default bus outlives this test object, so the registration is undone in tearDown;
        // otherwise earlier instances would keep collecting events.
        EventBus.getDefault().register(this);
        // A device online (the server itself is absent: its calls fail).
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The capability is attached to whatever getActiveNetwork returns, so a check of the
        // active network's capabilities reports internet.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            // The page is stopped in lifecycle order (pause, stop, destroy) so its observers and
            // pending work are released before the next test.
            controller.pause().stop().destroy();
        }
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread; here that is the main
     * looper the test idles, so the list needs no locking.
     */
    @Subscribe
    public void onConsultationEvent(ConsultationEvent event) {
        events.add(event);
    }

    /** The intent the order review starts when payment is asked for (no gateway chosen yet). */
    private static Intent fromOrderConfirmation() {
        // Driving the real review screen makes the extras exactly what production passes; if it
        // started nothing for a result, the null returned here makes the intent read throw.
        OrderConfirmationActivity review = Robolectric.buildActivity(OrderConfirmationActivity.class).setup().get();
        review.onPaymentRequested();
        return shadowOf(review).getNextStartedActivityForResult().intent;
    }

    /** ChatActivity.openPaymentActivity's extras for a consultation's plan. */
    private static Intent fromConsultation(double amount) {
        // The amount goes in as a double and the coupon as a JSON string; the back-press test
        // later looks for FIRST50 in the coupon the event carries.
        return new Intent().setClassName("com.caldebex.valvirix", PaymentActivity.class.getName())
                .putExtra("USER_ID", "77")
                .putExtra("CONSULTATION_ID", "C-1")
                .putExtra("TOTAL_AMOUNT", amount)
                .putExtra("APPLIED_COUPON", "{\"couponCode\":\"FIRST50\",\"discount\":50}");
    }

    private ActivityPaymentBinding open(Intent intent) {
        // setup() runs create, start, resume and makes the window visible, so the binding below
        // exists.
        controller = Robolectric.buildActivity(PaymentActivity.class, intent).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The content view's first child is the root the activity inflated through data binding,
        // and getBinding returns its binding.
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /**
     * Polls for up to ten seconds, idling the main looper every 50 ms so posted callbacks run; a
     * change posted after 120 ms is seen on the third pass. It returns silently on timeout, so
     * callers assert the visibility afterwards.
     */
    private static void waitFor(View view, int visibility) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (view.getVisibility() != visibility && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The page's own load fails (no server); then the options arrive as the server would give them. */
    private static void giveGateways(ActivityPaymentBinding binding) throws InterruptedException {
        // Waiting for the error state first lets the page's own failed load finish, so the
        // injected response is the last one the view model gets.
        waitFor(binding.noNetworkLayout, View.VISIBLE);
        // Gson turns GATEWAYS into the response type, which is then passed to the same handler a
        // server reply would reach.
        binding.getViewModel().onPaymentGatewayResponse(new Gson().fromJson(GATEWAYS, PaymentApi.PaymentGatewayResponse.class));
        RecyclerView list = binding.paymentList;
        // A RecyclerView creates row views only once it is measured and laid out; the exact 1080
        // by 1920 size leaves room for every row, so getChildAt finds them all.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView option(ActivityPaymentBinding binding, int category) {
        // Child indexes match adapter positions only while every row is on screen and the list is
        // unscrolled, which the layout in giveGateways provides.
        ViewGroup row = (ViewGroup) binding.paymentList.getChildAt(category);
        // The row's second child holds the option's name, for category 0 the text "State Bank".
        return (TextView) row.getChildAt(1);
    }

    @Test
    public void withNoServerThePageShowsItsErrorStateUnderTheConfiguredHeader() throws InterruptedException {
        ActivityPaymentBinding binding = open(fromOrderConfirmation());
        waitFor(binding.noNetworkLayout, View.VISIBLE);
        assertEquals(View.VISIBLE, binding.noNetworkLayout.getVisibility());
        assertEquals(View.GONE, binding.paymentLayout.getVisibility());
        // The title comes from the header stored in setUp, so it shows even though the server call
        // failed.
        assertEquals("Pay for your order", String.valueOf(controller.get().getSupportActionBar().getTitle()));
    }

    @Test
    public void theOptionsGivenAreListed() throws InterruptedException {
        ActivityPaymentBinding binding = open(fromOrderConfirmation());
        // A non-zero total of 499 is put on the process view model before the options arrive.
        binding.getViewModel().getPaymentProcessViewModel().setGrandTotal(499);
        giveGateways(binding);
        assertEquals(View.VISIBLE, binding.paymentLayout.getVisibility());
        assertEquals(View.GONE, binding.noNetworkLayout.getVisibility());
        // Categories without options are left out.
        assertEquals(2, binding.paymentList.getAdapter().getItemCount());
        assertEquals("State Bank", option(binding, 0).getText().toString());
    }

    @Test
    public void leavingAnUnpaidConsultationReportsItUnpaidWithItsCoupon() {
        open(fromConsultation(299));
        // Leaving an unpaid consultation must post exactly one event, marked unpaid, still
        // carrying the coupon from the APPLIED_COUPON extra, and finish the page.
        controller.get().onBackPressed();
        assertEquals(1, events.size());
        assertFalse(events.get(0).getStatus());
        assertTrue(events.get(0).getCoupon().contains("FIRST50"));
        assertTrue(controller.get().isFinishing());
    }

    /**
     * Under the French locale the decimal separator is a comma, so 299.5 is read back exactly
     * (delta 0) only if the amount is not parsed through a locale-dependent format.
     */
    @Test
    @Config(qualifiers = "fr")
    public void aConsultationsAmountInPaiseIsTakenWhereDecimalsAreWrittenWithAComma() {
        ActivityPaymentBinding binding = open(fromConsultation(299.5));
        assertEquals(299.5, binding.getViewModel().getPaymentProcessViewModel().getConsultationTotalAmount(), 0);
    }

    @Test
    public void aConsultationWithNothingToPayIsCompletedWithoutAnOption() throws InterruptedException {
        ActivityPaymentBinding binding = open(fromConsultation(0));
        giveGateways(binding);
        // Firing the global layout listeners by hand runs whatever the page does once the list is
        // laid out; with a total of 0 it posts one paid event.
        binding.paymentList.getViewTreeObserver().dispatchOnGlobalLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertTrue(events.get(0).getStatus());
    }

    @Test
    public void aWalletWhoseOtpCannotBeSentShowsThePagesErrorAndOpensNoLinkScreen() throws InterruptedException {
        // Points the API at a local address, so the wallet request cannot succeed and the page has
        // to show its error.
        AppConfig.getInstance().set("Mstar_base_url", "http://127.0.0.1:9/"); // whatever an earlier test started
        ActivityPaymentBinding binding = open(fromOrderConfirmation());
        binding.getViewModel().getPaymentProcessViewModel().setGrandTotal(499);
        giveGateways(binding);
        // Row 1 is the Paytm wallet from GATEWAYS.
        option(binding, 1).performClick();
        ServerTests.until(() -> controller.get().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView snackbar = controller.get().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("The payment server could not be reached. Please try again.", snackbar.getText().toString());
        // No activity was started for a result, so the wallet's link screen never opened.
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
    }

    @Test
    public void payingWithNoOptionChosenAsksForOne() throws InterruptedException {
        ActivityPaymentBinding binding = open(fromOrderConfirmation());
        binding.getViewModel().getPaymentProcessViewModel().setGrandTotal(499);
        giveGateways(binding);
        // Proceeding before an option is picked shows a snackbar and starts nothing.
        binding.proceedButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = controller.get().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Choose a payment option.", snackbar.getText().toString());
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
    }

    /** The page's dialog of that tag, after the screen was recreated (rotation, process restore). */
    private DialogFragment dialogAfterARotation(String tag) {
        // Idling first commits the dialog's pending show transaction, so the fragment is saved
        // when the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        // The second idle lets the rebuilt activity restore and show its fragments; the lookup
        // uses the new activity's manager and returns null if the dialog was not restored.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Collects the text of every TextView beneath the view, depth first, into the given list, and
     * returns that same list.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    @Test
    public void thePaymentDetailsStillShowTheirLinesAfterARotation() {
        ActivityPaymentBinding binding = open(fromConsultation(299));
        binding.paymentDetailsButton.performClick();
        DialogFragment details = dialogAfterARotation("paymentDetailsFragment");
        // The line must be rebuilt from the dialog's saved state, since the dialog was recreated
        // without a new click.
        assertTrue(texts(details.requireDialog().getWindow().getDecorView(), new ArrayList<>()).contains("Total payable: " + AppUtils.formatAmount(299)));
    }

    @Test
    public void theDeleteCardQuestionKeepsItsAmountAfterARotation() {
        open(fromConsultation(299));
        // The question is opened directly on the activity, not through a saved-card row, and is
        // found again after recreation under the tag DELETE_CARD_CONFIRM_DILAOG.
        controller.get().showDeleteCardConfirm();
        AlertDialog question = (AlertDialog) dialogAfterARotation("DELETE_CARD_CONFIRM_DILAOG").requireDialog();
        TextView message = question.findViewById(android.R.id.message);
        assertEquals("Remove the saved card and pay " + AppUtils.formatAmount(299) + " with another option?", message.getText().toString());
    }

    @Test
    public void theCouponSheetStillListsItsCouponsAfterARotation() {
        open(fromConsultation(299));
        // The selection callback does nothing; only the rows listed after recreation are checked.
        controller.get().showCouponFragment(List.of(new CouponItem("FIRST50", "Half off")), coupon -> { });
        AlertDialog sheet = (AlertDialog) dialogAfterARotation("CouponFragment").requireDialog();
        assertEquals("FIRST50 - Half off", sheet.getListView().getAdapter().getItem(0).toString());
    }

    @Test
    public void theGatewaySdkPaysOnlyWhenItsResultIsCharged() throws Exception {
        // The view model is built on its own, with no activity, so only its result handling is
        // tested.
        PaymentProcessViewModel process = new PaymentProcessViewModel();
        List<Boolean> results = new ArrayList<>();
        // The listener gets two flags; only the first, whether the order was paid, is recorded.
        process.setResultListener((paid, fromSdk) -> results.add(paid));
        // Only the first result, charged with no error, counts as paid; a pending status and an
        // error flag both give false, whatever the status. After the last result the stored order
        // status is ORDER_STATUS_FAILED.
        process.onDortaRixProcessResult(new JSONObject("{\"error\":false,\"payload\":{\"status\":\"charged\"}}"));
        process.onDortaRixProcessResult(new JSONObject("{\"error\":false,\"payload\":{\"status\":\"pending\"}}"));
        process.onDortaRixProcessResult(new JSONObject("{\"error\":true,\"payload\":{\"status\":\"charged\"}}"));
        assertEquals(List.of(true, false, false), results);
        assertEquals(PaymentProcessViewModel.ORDER_STATUS_FAILED, process.getDortaRixOrderStatus());
    }
}
