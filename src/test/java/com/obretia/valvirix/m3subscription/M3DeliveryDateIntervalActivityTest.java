/*
 * Checks the delivery schedule screen against a subscription held in the AnalyticsTracker
 * singleton: before each test it stores a response with three plans of 3, 6 and 12 deliveries, the
 * middle one the default, and resets the chosen count to zero. Each test opens the activity with
 * Robolectric, then either reads its data binding or feeds intervals straight into its view model
 * through onIntervals, and checks the labels, seek bar, radio options, the tracker's chosen count
 * and the intent the proceed button starts. tearDown clears the stored response and destroys the
 * activity, so no test sees another test's subscription or screen.
 */
package com.obretia.valvirix.m3subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obretia.valvirix.base.model.SubscriptionDeliver;
import com.obretia.valvirix.m3subscription.ui.M3DeliveryDateIntervalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import databinding.ActivityM3DeliveryDateIntervalBinding;
import com.obretia.valvirix.base.model.SubscriptionDetailsResponse;
import state.AnalyticsTracker;

/** The delivery schedule screen: the plans of the subscription, the intervals, and the choice. */
@RunWith(RobolectricTestRunner.class)
public class M3DeliveryDateIntervalActivityTest {

    /**
     * Set by open so tearDown can finish the activity; it stays null in a test that never opens
     * one.
     */
    private ActivityController<M3DeliveryDateIntervalActivity> controller;

    /**
     * Builds one plan: plan(6, true) gives 6 deliveries, the label "6 deliveries" and the default
     * flag.
     */
    private static SubscriptionDeliver plan(int deliveries, boolean isDefault) {
        SubscriptionDeliver deliver = new SubscriptionDeliver();
        deliver.setNoOfDelivers(deliveries);
        deliver.setDeliveriesLabel(deliveries + " deliveries");
        deliver.setIsDefault(isDefault);
        return deliver;
    }

    @Before
    public void holdSubscription() {
        SubscriptionDetailsResponse.Savings savings = new SubscriptionDetailsResponse.Savings();
        // The plans are listed in rising order, so seek bar position 1 is the default six-delivery
        // plan.
        savings.setDelivers(Arrays.asList(plan(3, false), plan(6, true), plan(12, false)));
        SubscriptionDetailsResponse.SubscriptionDetails details = new SubscriptionDetailsResponse.SubscriptionDetails();
        details.setSavings(savings);
        SubscriptionDetailsResponse.Result result = new SubscriptionDetailsResponse.Result();
        result.setSubscriptiondetails(details);
        SubscriptionDetailsResponse response = new SubscriptionDetailsResponse();
        // The response is nested as Savings in SubscriptionDetails in Result in the response, the
        // path the screen reads the plans from.
        response.setResult(result);
        AnalyticsTracker.getInstance().setSubscriptionResponse(response);
        // Zero is not among the plans, so a count read later must have been set by the screen.
        AnalyticsTracker.getInstance().setSelectedDeliveryCount(0);
    }

    @After
    public void tearDown() {
        // The tracker is a singleton shared by all tests, so its response is cleared even when a
        // test fails.
        AnalyticsTracker.getInstance().setSubscriptionResponse(null);
        if (controller != null) {
            // Takes the activity through pause, stop and destroy in lifecycle order.
            controller.pause().stop().destroy();
        }
    }

    private ActivityM3DeliveryDateIntervalBinding open() {
        // setup takes the activity through create, start and resume before the binding is read.
        controller = Robolectric.buildActivity(M3DeliveryDateIntervalActivity.class).setup();
        return controller.get().getDataBinding();
    }

    @Test
    public void showsThePlansWithTheDefaultChosenAndTakesAnotherChoice() {
        ActivityM3DeliveryDateIntervalBinding binding = open();

        assertEquals("3 deliveries", binding.firstDeliveryLabel.getText().toString());
        assertEquals("12 deliveries", binding.thirdDeliveryLabel.getText().toString());
        // The seek bar's position is the index of the chosen plan, so the default plan at index 1
        // sets the label and stores 6 in the tracker.
        assertEquals(1, binding.deliverySeekBar.getProgress());
        assertEquals("6 deliveries", binding.selectedDeliveryLabel.getText().toString());
        assertEquals(6, AnalyticsTracker.getInstance().getSelectedDeliveryCount());

        // Moving to index 2 picks the twelve-delivery plan, and both the label and the tracker's
        // count follow it.
        binding.deliverySeekBar.setProgress(2);
        assertEquals("12 deliveries", binding.selectedDeliveryLabel.getText().toString());
        assertEquals(12, AnalyticsTracker.getInstance().getSelectedDeliveryCount());
    }

    @Test
    public void chosenIntervalGoesOnToTheOrderConfirmation() {
        ActivityM3DeliveryDateIntervalBinding binding = open();
        // The intervals are fed directly, with no network, so the three options read 30, 45 and 60
        // days.
        binding.getViewModel().onIntervals(Arrays.asList(30, 45, 60));

        assertEquals(View.VISIBLE, binding.contentLayout.getVisibility());
        assertEquals("Every 45 days", binding.secondOptionText.getText().toString());
        assertTrue(binding.firstOptionRadio.isChecked());

        // Choosing the second option unchecks the first, so the options act as one group.
        binding.secondOptionRadio.performClick();
        assertFalse(binding.firstOptionRadio.isChecked());
        assertTrue(binding.secondOptionRadio.isChecked());

        binding.proceedButton.performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        // The proceed intent carries the chosen 45 days, and a description joining the default
        // six-delivery plan with that interval.
        assertEquals("com.caldebex.valvirix.ui.OrderConfirmationActivity", next.getComponent().getClassName());
        assertEquals(45, next.getIntExtra("TIME_DURATION", 0));
        assertEquals("6 deliveries, every 45 days", next.getStringExtra("SUBSCRIPTION_DESCRIPTION"));
    }

    @Test
    public void optionWithoutAnIntervalCannotBeChosen() {
        ActivityM3DeliveryDateIntervalBinding binding = open();
        // With one interval, only the first option has a value, so a click on the third leaves the
        // first still chosen.
        binding.getViewModel().onIntervals(Collections.singletonList(30));

        binding.thirdOptionRadio.performClick();
        assertTrue(binding.firstOptionRadio.isChecked());
        assertFalse(binding.thirdOptionRadio.isChecked());
    }

    @Test
    public void noIntervalsShowTheNotFoundView() {
        ActivityM3DeliveryDateIntervalBinding binding = open();
        // An empty list shows the not-found view in place of the content, and proceed then starts
        // nothing.
        binding.getViewModel().onIntervals(Collections.emptyList());

        assertEquals(View.VISIBLE, binding.emptyView.getVisibility());
        assertEquals(View.GONE, binding.contentLayout.getVisibility());
        binding.proceedButton.performClick();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void serverOutOfReachShowsTheErrorState() throws InterruptedException {
        ActivityM3DeliveryDateIntervalBinding binding = open();
        // Nothing is fed in, so the test waits up to ten seconds of real time for the screen's own
        // load to fail, sleeping 50 ms and running the main looper's queued work on each pass.
        long end = System.currentTimeMillis() + 10000;
        while (binding.errorView.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, binding.errorView.getVisibility());
        assertEquals(View.GONE, binding.contentLayout.getVisibility());
        assertEquals(View.GONE, binding.loaderView.getVisibility());
    }
}
