/*
 * Checks the subscription home as the rest of the app opens it. setUp puts a fresh
 * AnalyticsTracker in the singleton, so the read-only flag, selected tab and product list start
 * clean in each test, and tearDown destroys the activity and clears the guest flag. Most tests
 * open the activity with the route intent, push a SubscriptionResponse into the view model through
 * onSubscriptionResponse, run the main looper's queued work, and then read the binding, the month
 * tab fragments and the tracker. Other tests cover the way in from NavigationActivity, the guest
 * redirect, back from a deep link, the error and empty states, and whether the tabs can be
 * collected once the screen is gone.
 */
package com.obretia.valvirix.m3subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ui.NavigationActivity;
import com.google.gson.Gson;
import com.obretia.valvirix.m3subscription.fragment.SubscriptionTabFragment;
import com.obretia.valvirix.m3subscription.ui.SubscriptionHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import bindings.ActivitySubscriptionBinding;
import databinding.SubscriptionHeaderBinding;
import model.SubscriptionResponse;
import state.AnalyticsTracker;
import utils.AppPreferences;
import viewmodel.SubscriptionViewModel;

/** The subscription home, as the home screen routes to it (route_subscription_home). */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionHomeActivityTest {

    /**
     * Held so tearDown can destroy whatever activity a test opened; it is set back to null when a
     * test destroys the activity itself.
     */
    private ActivityController<SubscriptionHomeActivity> controller;

    @Before
    public void setUp() {
        // Swapping in a new tracker stops month and plan state left by an earlier test from
        // changing these results.
        AnalyticsTracker.setInstance(new AnalyticsTracker());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Resets the guest flag so the guest test cannot send later tests to sign-in.
        guest(false);
    }

    private static void guest(boolean isGuest) {
        // commit writes at once, so the flag is in place before the activity reads it during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("valvirix_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("guest_user", isGuest).commit();
    }

    /** NavigationActivity's intent for the subscription route. */
    private SubscriptionHomeActivity open(boolean fromDeeplink) {
        // The component is named by the route string resource, and the deep-link extra carries the
        // caller's flag.
        Intent intent = new Intent().setClassName("com.caldebex.valvirix", RuntimeEnvironment.getApplication()
                .getString(R.string.route_subscription_home)).putExtra("IS_FROM_SUBSCRIPTION_DEEPLINK", fromDeeplink);
        controller = Robolectric.buildActivity(SubscriptionHomeActivity.class, intent).setup();
        return controller.get();
    }

    /** After a subscription order, NavigationActivity routes a signed-in customer here. */
    @Test
    public void navigationOpensThisScreenAfterASubscriptionOrder() {
        guest(false);
        // The signed-in customer and a config with subscriptionStatus true together let
        // NavigationActivity route on the order-placed flag.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())
                .setConfigJson("{\"result\":{\"configDetails\":{\"subscriptionStatus\":true}}}");
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class,
                new Intent().putExtra("HOME_FLAG_FROM_SUBSCRIPTION_ORDER_PLACED_SUCCESSFUL", true)).setup().get();

        Intent next = shadowOf(navigation).getNextStartedActivity();
        assertEquals(SubscriptionHomeActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built from the intent NavigationActivity started, and for a signed-in
        // customer it must not finish at once.
        controller = Robolectric.buildActivity(SubscriptionHomeActivity.class, next).setup();
        assertFalse(controller.get().isFinishing());
    }

    private static String thisMonth() {
        // Gives the full month name in the default locale, then a hyphen and the four-digit year,
        // the form the response's monthName uses.
        Calendar now = Calendar.getInstance();
        return now.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + "-" + now.get(Calendar.YEAR);
    }

    private static SubscriptionResponse months() {
        // Two months come back, the current one with issue ISS-1 and no products and one named
        // Nomonth-2099 with none, plus three plans with six deliveries the default saving 75.5.
        return new Gson().fromJson("{\"status\":\"success\",\"result\":["
                + "{\"monthName\":\"" + thisMonth() + "\",\"subscriptionDetails\":[{\"issueId\":\"ISS-1\",\"products\":[]}]},"
                + "{\"monthName\":\"Nomonth-2099\",\"subscriptionDetails\":[]}],"
                + "\"deliveryOptions\":[{\"deliveriesLabel\":\"3 deliveries\",\"noOfDelivers\":3,\"savingsAmount\":\"30\"},"
                + "{\"deliveriesLabel\":\"6 deliveries\",\"noOfDelivers\":6,\"isDefault\":true,\"savingsAmount\":\"75.5\"},"
                + "{\"deliveriesLabel\":\"12 deliveries\",\"noOfDelivers\":12,\"savingsAmount\":\"180\"}]}", SubscriptionResponse.class);
    }

    private static void idle() {
        // Runs the work queued on the main looper, so results the response posts reach the views
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withNoServerTheErrorStateShows() throws InterruptedException {
        ActivitySubscriptionBinding binding = SubscriptionHomeActivity.getBinding(open(false));
        // Polls for up to ten seconds of real time, since the failed load ends on another thread
        // and only shows once the main looper runs.
        long end = System.currentTimeMillis() + 10000;
        while (binding.errorView.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(View.VISIBLE, binding.errorView.getVisibility());
        assertEquals(View.GONE, binding.loadingView.getVisibility());
    }

    @Test
    public void showsTheMonthsAndPlansAndTakesAPlanChoice() {
        SubscriptionHomeActivity activity = open(false);
        ActivitySubscriptionBinding binding = SubscriptionHomeActivity.getBinding(activity);
        SubscriptionViewModel viewModel = SubscriptionHomeActivity.getSubscriptionFragmentViewModel(activity);
        viewModel.onSubscriptionResponse(months());
        idle();

        assertEquals(View.VISIBLE, binding.contentView.getVisibility());
        assertEquals(2, binding.tabLayout.getTabCount());
        // A tab title is the month's first three letters in upper case, a space, and the year's
        // last two digits, so Nomonth-2099 becomes NOM 99.
        String title = thisMonth().substring(0, 3).toUpperCase(Locale.ROOT) + " "
                + String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).substring(2);
        assertEquals(title, String.valueOf(binding.tabLayout.getTabAt(0).getText()));
        assertEquals("NOM 99", String.valueOf(binding.tabLayout.getTabAt(1).getText()));
        // The current month is the editable one.
        assertEquals(0, binding.viewPager.getCurrentItem());
        // Only the current month can be edited, so the first tab leaves the tracker writable.
        assertFalse(AnalyticsTracker.getInstance().isReadOnly());

        // The plans, with the default plan chosen and its savings shown.
        assertEquals("3 deliveries", binding.firstDeliveryLabel.getText().toString());
        assertEquals("12 deliveries", binding.thirdDeliveryLabel.getText().toString());
        assertEquals(1, binding.deliverySeekBar.getProgress());
        String defaultSavings = binding.savingsText.getText().toString();
        // The savings text is checked for the default plan's 75.5 only by containment, since text
        // around the amount is not fixed here.
        assertTrue(defaultSavings, defaultSavings.contains("75.5"));

        // Choosing the 12-delivery plan shows its savings.
        binding.deliverySeekBar.setProgress(2);
        assertTrue(binding.savingsText.getText().toString().contains("180"));
    }

    @Test
    public void aMonthTabListsItsSubscribedProducts() {
        SubscriptionHomeActivity activity = open(false);
        SubscriptionHomeActivity.getSubscriptionFragmentViewModel(activity).onSubscriptionResponse(months());
        idle();
        SubscriptionTabFragment tab = null;
        // The first SubscriptionTabFragment the fragment manager holds is taken as the current
        // month's tab.
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SubscriptionTabFragment) {
                tab = (SubscriptionTabFragment) fragment;
                break;
            }
        }
        // A product response for issue ISS-1 with one product of quantity 2 is fed straight to
        // that tab's view model.
        SubscriptionTabFragment.viewModelOf(tab).onResponse("{\"result\":[{\"issueId\":\"ISS-1\",\"products\":["
                + "{\"product\":{\"product_code\":11,\"display_name\":\"Metformin 500\"},\"quantity\":2}]}]}");
        idle();
        SubscriptionHeaderBinding tabBinding = SubscriptionTabFragment.bindingOf(tab);
        assertEquals(1, tabBinding.productList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tabBinding.productList.getVisibility());
        assertEquals(View.GONE, tabBinding.placeholderView.getVisibility());
        // The tab's products are also put into the tracker, so its list grows to one.
        assertEquals(1, AnalyticsTracker.getInstance().getProductList().size());
    }

    @Test
    public void anotherMonthsTabIsReadOnlyAndTheLastIsMarked() {
        SubscriptionHomeActivity activity = open(false);
        ActivitySubscriptionBinding binding = SubscriptionHomeActivity.getBinding(activity);
        SubscriptionHomeActivity.getSubscriptionFragmentViewModel(activity).onSubscriptionResponse(months());
        idle();
        // Moving to the second page selects the later month, which is also the last one.
        binding.viewPager.setCurrentItem(1);
        idle();
        assertTrue(AnalyticsTracker.getInstance().isReadOnly());
        assertTrue(AnalyticsTracker.getInstance().isLastMonthSelected());
        assertEquals(1, AnalyticsTracker.getInstance().getSelectedTabPosition());
    }

    @Test
    public void noSubscriptionsShowTheEmptyState() {
        SubscriptionHomeActivity activity = open(false);
        ActivitySubscriptionBinding binding = SubscriptionHomeActivity.getBinding(activity);
        SubscriptionHomeActivity.getSubscriptionFragmentViewModel(activity)
                .onSubscriptionResponse(new Gson().fromJson("{\"result\":[]}", SubscriptionResponse.class));
        idle();
        assertEquals(View.VISIBLE, binding.emptyImage.getVisibility());
        assertEquals(View.VISIBLE, binding.emptyText.getVisibility());
        assertEquals(View.GONE, binding.subscriptionContent.getVisibility());
    }

    @Test
    public void aGuestIsSentToSignIn() {
        guest(true);
        SubscriptionHomeActivity activity = open(false);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A guest is sent to the sign-in route with the login source set for the subscription
        // flow, and the home screen finishes.
        assertEquals(activity.getString(R.string.route_sign_in_activity), next.getComponent().getClassName());
        assertEquals("guestsubscription", config.AppConfig.loginSource);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingADeepLinkedHomeGoesToTheCart() {
        SubscriptionHomeActivity activity = open(true);
        // Opened from a deep link, back leads to the cart route, not the previous screen.
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.route_valvirix_mstar_cart), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Left, the screen lets its month tabs go: none stays held to show the tabs' messages. */
    @Test
    public void leavingTheScreenLetsItsMonthTabsGo() throws InterruptedException {
        SubscriptionHomeActivity activity = open(false);
        SubscriptionHomeActivity.getSubscriptionFragmentViewModel(activity).onSubscriptionResponse(months());
        idle();
        // Weak references let the test see whether the tabs can be collected without holding them
        // itself.
        List<WeakReference<androidx.fragment.app.Fragment>> tabs = new ArrayList<>();
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SubscriptionTabFragment) {
                tabs.add(new WeakReference<>(fragment));
            }
        }
        // One tab is made for each month in the response.
        assertEquals(2, tabs.size());

        activity.finish();
        controller.pause().stop().destroy();
        // Dropping the controller and the local activity removes the test's own strong references
        // to the screen.
        controller = null;
        activity = null;
        idle();
        // System.gc is only a request, so it is retried up to 50 times, 20 ms apart, with the
        // looper run each time, until both tabs are cleared.
        for (int i = 0; i < 50 && (tabs.get(0).get() != null || tabs.get(1).get() != null); i++) {
            System.gc();
            Thread.sleep(20);
            idle();
        }
        assertNull(tabs.get(0).get());
        assertNull(tabs.get(1).get());
    }
}
