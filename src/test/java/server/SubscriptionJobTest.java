package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.HealthRecordJobsTest.waitFor;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.caldebex.valvirix.ui.MStarCartActivity;
import com.caldebex.valvirix.ui.OrderConfirmationActivity;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.PaymentApi;
import com.obretia.valvirix.base.api.SubscriptionApi;
import com.obretia.valvirix.base.view.SubscriptionDialogFragment;
import com.obretia.valvirix.m3subscription.fragment.SubscriptionTabFragment;
import com.obretia.valvirix.m3subscription.ui.M3DeliveryDateIntervalActivity;
import com.obretia.valvirix.m3subscription.ui.SubscriptionHomeActivity;
import com.obretia.valvirix.m3subscription.ui.SubscriptionManageActivity;
import com.obretia.valvirix.payment.ui.OrderPlacedSuccessfullyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;

import bindings.ActivitySubscriptionBinding;
import databinding.ActivityM3DeliveryDateIntervalBinding;
import databinding.SubscriptionHeaderBinding;
import state.AnalyticsTracker;

/**
 * Subscribing a placed order from the sheet its confirmation offers (once: a second subscribe is
 * refused), then the subscription home: the months of its deliveries as tabs, this month's
 * products (added to the subscription cart again, their order managed), and each plan's savings,
 * priced by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobTest {

    /** The subscription flow's state and the address picked outlive the screens; the next test must not find them. */
    @After
    public void leaveTheSubscriptionFlow() {
        AnalyticsTracker.setInstance(new AnalyticsTracker());
        config.AppConfig.setDeliveryAddress(null);
    }

    private static ServerState server;

    /** The customer's cash-on-delivery order: two strips of Glucomet 500 (40.80) and one Nuvita C (127.50). */
    private static String placedOrder() throws Exception {
        server = StoreServer.startForTests(RuntimeEnvironment.getApplication());
        HealthRecordJobsTest.connect();
        AnalyticsTracker.setInstance(new AnalyticsTracker());
        RuntimeEnvironment.getApplication().getSharedPreferences("valvirix_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("guest_user", false).commit();
        server.cart.put(1008, 2);
        server.cart.put(1005, 1);
        return server.placeOrder("Confirmed", "COD").get("orderId").getAsString();
    }

    private static SubscriptionTabFragment thisMonthsTab(SubscriptionHomeActivity home) {
        SubscriptionTabFragment tab = null;
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            tab = tab == null && fragment instanceof SubscriptionTabFragment ? (SubscriptionTabFragment) fragment : tab;
        }
        return tab;
    }

    /**
     * A month's product, added again from its row, is in the subscription cart that the home's cart
     * icon opens; its Proceed shows the plans priced on it (6 deliveries by default) on the delivery
     * schedule, whose Proceed goes on to the order's review with the interval chosen. Another
     * number's deliveries and subscription cart show on neither; signing back in as that number
     * brings its deliveries back.
     */
    @Test
    public void aMonthsProductGoesThroughTheSubscriptionCartToTheDeliverySchedule() throws Exception {
        String orderId = placedOrder();
        SubscriptionApi subscriptions = ApiClient.create(SubscriptionApi.class);
        ServerTests.signIn(server, "9876500001");
        subscriptions.setDeliveries(orderId, 6).execute();
        // Another number's subscribed order and subscription cart.
        ServerTests.signIn(server, "9876500003");
        server.cart.put(1011, 1);
        subscriptions.setDeliveries(server.placeOrder("Confirmed", "COD").get("orderId").getAsString(), 3).execute();
        subscriptions.setCartItem(subscriptions.createSubscriptionCart().execute().body().getResult(), 1008, 1).execute();
        ServerTests.signIn(server, "9876500001");
        SubscriptionHomeActivity home = Robolectric.buildActivity(SubscriptionHomeActivity.class).setup().get();
        ActivitySubscriptionBinding binding = SubscriptionHomeActivity.getBinding(home);
        SubscriptionHeaderBinding month = thisMonth(home);
        assertTrue(binding.tabLayout.getTabCount() >= 2);
        assertEquals(2, month.productList.getAdapter().getItemCount());
        month.productList.measure(0, 0);
        month.productList.layout(0, 0, 1080, 1920);
        ((ViewGroup) month.productList.getChildAt(1)).getChildAt(2).performClick();
        waitFor(() -> AnalyticsTracker.getInstance().getCartItems().size() == 1);

        binding.cartIcon.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        MStarCartActivity cart = Robolectric.buildActivity(MStarCartActivity.class, opened).setup().get();
        waitFor(() -> cart.findViewById(R.id.cart_proceed).getVisibility() == android.view.View.VISIBLE);
        assertEquals(cart.getString(R.string.subscription_cart_title), String.valueOf(cart.getSupportActionBar().getTitle()));
        assertEquals(java.util.Arrays.asList(cart.getString(R.string.mstar_cart_item, "Nuvita C 500 Chewable Tablet", 1)),
                ServerTests.texts(cart.findViewById(R.id.cart_items)));
        cart.findViewById(R.id.cart_proceed).performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);

        ActivityM3DeliveryDateIntervalBinding schedule = Robolectric.buildActivity(M3DeliveryDateIntervalActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup().get().getDataBinding();
        assertEquals("3 deliveries", schedule.firstDeliveryLabel.getText().toString());
        assertEquals("6 deliveries", schedule.selectedDeliveryLabel.getText().toString());
        waitFor(() -> "Every 60 days".contentEquals(schedule.secondOptionText.getText()));
        schedule.secondOptionRadio.performClick();
        schedule.proceedButton.performClick();
        Intent review = shadowOf((android.app.Activity) schedule.getRoot().getContext()).getNextStartedActivity();
        assertEquals("com.caldebex.valvirix.ui.OrderConfirmationActivity", review.getComponent().getClassName());
        assertEquals("6 deliveries, every 60 days", review.getStringExtra("SUBSCRIPTION_DESCRIPTION"));
        assertTrue(AnalyticsTracker.getInstance().isSubscriptionOrder());

        // The address is chosen on the review: the address step opens the review anew, with the plan and interval.
        com.google.gson.JsonObject address = new com.google.gson.JsonObject();
        address.addProperty("firstname", "Ravi");
        address.addProperty("street", "4 Palm Grove, Link Road");
        address.addProperty("pin", "400053");
        ApiClient.create(com.obretia.valvirix.base.api.AddressApi.class).saveAddress(ServerTests.signIn(server, "9876500001"), address).execute();
        OrderConfirmationActivity first = Robolectric.buildActivity(OrderConfirmationActivity.class, review).setup().get();
        first.findViewById(R.id.changeAddressText).performClick();
        android.app.Activity addresses = Robolectric.buildActivity(com.caldebex.valvirix.ui.AddressActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        ViewGroup list = addresses.findViewById(R.id.addressList);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        addresses.findViewById(R.id.continueButton).performClick();
        // The review totals the subscription cart: one Nuvita C at 127.50 and 49.00 delivery; placing
        // it places a cash-on-delivery order that the server subscribes.
        OrderConfirmationActivity reviewed = Robolectric.buildActivity(OrderConfirmationActivity.class,
                shadowOf(addresses).getNextStartedActivity()).setup().get();
        waitFor(() -> "\u20B9176.50".contentEquals(((TextView) reviewed.findViewById(R.id.totalAmount)).getText())
                && reviewed.findViewById(R.id.placeOrderButton).isEnabled());
        reviewed.findViewById(R.id.placeOrderButton).performClick();
        waitFor(() -> shadowOf(reviewed).peekNextStartedActivity() != null);
        Intent placed = shadowOf(reviewed).getNextStartedActivity();
        assertEquals(OrderPlacedSuccessfullyActivity.class.getName(), placed.getComponent().getClassName());
        assertTrue(placed.getStringExtra("COMPLETE_ORDER_RESPONSE").contains("to pay on delivery"));

        ServerTests.signIn(server, "9876500003");
        assertEquals(1, thisMonth(Robolectric.buildActivity(SubscriptionHomeActivity.class).setup().get()).productList.getAdapter().getItemCount());
    }

    /** This month's tab of the home, once it lists its products. */
    private static SubscriptionHeaderBinding thisMonth(SubscriptionHomeActivity home) throws InterruptedException {
        waitFor(() -> thisMonthsTab(home) != null);
        SubscriptionHeaderBinding month = SubscriptionTabFragment.bindingOf(thisMonthsTab(home));
        waitFor(() -> month.productList.getAdapter() != null && month.productList.getAdapter().getItemCount() > 0);
        return month;
    }

    /** A later refill's Order now opens the review of its products, whose Place order places them as an order. */
    @Test
    public void aRefillOrderedNowIsReviewedAndPlaced() throws Exception {
        String orderId = placedOrder();
        ApiClient.create(SubscriptionApi.class).setDeliveries(orderId, 3).execute();
        com.google.gson.JsonObject address = new com.google.gson.JsonObject();
        address.addProperty("firstname", "Ravi");
        address.addProperty("lastname", "Rao");
        address.addProperty("street", "4 Palm Grove");
        address.addProperty("pin", "400053");
        ApiClient.create(com.obretia.valvirix.base.api.AddressApi.class).saveAddress(ServerTests.signIn(server, "9876500001"), address).execute();
        // The address picked on the home's pincode sheet.
        com.caldebex.valvirix.ui.NavigationActivity home = Robolectric.buildActivity(com.caldebex.valvirix.ui.NavigationActivity.class).setup().get();
        String tag = home.getString(R.string.text_pin_code_selection_popup_dialog);
        home.findViewById(R.id.pincode_layout).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ViewGroup addresses = home.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.address_recycler_view);
        waitFor(() -> addresses.getChildCount() == 1);
        addresses.getChildAt(0).performClick();
        com.google.gson.JsonObject refill = server.health.refills.get(1);
        SubscriptionManageActivity manage = Robolectric.buildActivity(SubscriptionManageActivity.class, new Intent()
                .putExtra("issueId", refill.get("issueId").getAsString()).putExtra("primaryOrderId", orderId)).setup().get();
        waitFor(() -> manage.findViewById(R.id.order_button).isShown());
        // The refill at the subscription's 5% off: 2 x 38.76 + 121.12.
        assertEquals("\u20B9198.64", ((TextView) manage.findViewById(R.id.total_amount_text)).getText().toString());
        manage.findViewById(R.id.order_button).performClick();
        waitFor(() -> shadowOf(manage).peekNextStartedActivity() != null);
        // The review totals the refill at the same prices, and 49.00 delivery.
        OrderConfirmationActivity review = Robolectric.buildActivity(OrderConfirmationActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        waitFor(() -> "\u20B9247.64".contentEquals(((TextView) review.findViewById(R.id.totalAmount)).getText())
                && review.findViewById(R.id.placeOrderButton).isEnabled());
        assertEquals("\u20B9198.64", ((TextView) review.findViewById(R.id.merchValueTotal)).getText().toString());
        // It lists the refill's products and shows the address it goes to.
        ViewGroup products = review.findViewById(R.id.productList);
        products.measure(0, 0);
        products.layout(0, 0, 1080, 1920);
        assertEquals(java.util.Arrays.asList(review.getString(R.string.mstar_cart_item, "Glucomet 500 Tablet", 2),
                review.getString(R.string.mstar_cart_item, "Nuvita C 500 Chewable Tablet", 1)), ServerTests.texts(products));
        assertEquals("Ravi Rao", ((TextView) review.findViewById(R.id.customerName)).getText().toString());
        assertEquals("4 Palm Grove, 400053", ((TextView) review.findViewById(R.id.addressText)).getText().toString());
        review.findViewById(R.id.placeOrderButton).performClick();
        waitFor(() -> shadowOf(review).peekNextStartedActivity() != null);
        Intent placed = shadowOf(review).getNextStartedActivity();
        assertEquals(OrderPlacedSuccessfullyActivity.class.getName(), placed.getComponent().getClassName());
        assertEquals(placed.getStringExtra("ORDER_ID"), refill.get("orderId").getAsString());
        assertEquals(refill.get("lines"), server.order(placed.getStringExtra("ORDER_ID")).get("lines"));
        assertEquals("247.64", server.order(placed.getStringExtra("ORDER_ID")).get("orderAmount").getAsString());
    }

    @Test
    public void aSubscribedOrderShowsItsMonthsAndThePlansSavings() throws Exception {
        String orderId = placedOrder();

        // The placed order's answer, as the payment page hands it on, offers the sheet.
        String placed = new Gson().toJson(ApiClient.create(PaymentApi.class).getOrderDetails(orderId).execute().body());
        OrderPlacedSuccessfullyActivity confirmation = Robolectric.buildActivity(OrderPlacedSuccessfullyActivity.class, new Intent().putExtra("ORDER_ID", orderId)
                .putExtra("PLACED_SUCCESSFUL_FROM_FLAG", "PLACED_SUCCESSFUL_FROM_M1").putExtra("COMPLETE_ORDER_RESPONSE", placed)).setup().get();
        SubscriptionDialogFragment sheet = (SubscriptionDialogFragment) confirmation.getSupportFragmentManager().findFragmentByTag("SINGLE_CLICK_SUBSCRIPTION_DIALOG_FLAG");
        Spinner plans = sheet.getView().findViewById(R.id.single_click_deliveries_spinner);
        waitFor(() -> plans.getAdapter() != null);
        assertEquals("3 deliveries", plans.getSelectedItem());
        sheet.getView().findViewById(R.id.single_click_confirm).performClick();
        waitFor(() -> !sheet.isAdded());
        // Subscribed again, the order is refused with the server's reason.
        SubscriptionDialogFragment again = new SubscriptionDialogFragment(confirmation, "", orderId);
        confirmation.getSupportFragmentManager().beginTransaction().add(again, "again").commitNow();
        waitFor(() -> ((Spinner) again.getView().findViewById(R.id.single_click_deliveries_spinner)).getAdapter() != null);
        again.getView().findViewById(R.id.single_click_confirm).performClick();
        waitFor(() -> "This order is already subscribed".equals(ShadowToast.getTextOfLatestToast()));

        SubscriptionHomeActivity home = Robolectric.buildActivity(SubscriptionHomeActivity.class).setup().get();
        ActivitySubscriptionBinding binding = SubscriptionHomeActivity.getBinding(home);
        waitFor(() -> binding.tabLayout.getTabCount() >= 2);
        Calendar now = Calendar.getInstance();
        String thisMonth = now.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()).substring(0, 3).toUpperCase(Locale.ROOT) + " "
                + String.valueOf(now.get(Calendar.YEAR)).substring(2);
        assertEquals(thisMonth, String.valueOf(binding.tabLayout.getTabAt(0).getText()));
        // This month's tab lists the order's two products.
        SubscriptionHeaderBinding month = thisMonth(home);
        waitFor(() -> month.productList.getAdapter() != null && month.productList.getAdapter().getItemCount() == 2);
        // A product of the month goes into the subscription cart again; its order is managed from its row.
        month.productList.measure(0, 0);
        month.productList.layout(0, 0, 1080, 1920);
        ViewGroup row = (ViewGroup) month.productList.getChildAt(0);
        row.getChildAt(2).performClick();
        waitFor(() -> AnalyticsTracker.getInstance().getCartItems().size() == 1);
        row.getChildAt(3).performClick();
        Intent manage = shadowOf(home).getNextStartedActivity();
        assertEquals(SubscriptionManageActivity.class.getName(), manage.getComponent().getClassName());
        assertTrue(manage.getStringExtra("issueId").startsWith("ISS-"));
        // The default plan, 6 deliveries at 10% off a 209.10 delivery, saves 125.46; 12 at 15% save 376.38.
        waitFor(() -> binding.savingsText.getText().toString().contains("125.46"));
        binding.deliverySeekBar.setProgress(2);
        assertTrue(binding.savingsText.getText().toString().contains("376.38"));
    }
}
