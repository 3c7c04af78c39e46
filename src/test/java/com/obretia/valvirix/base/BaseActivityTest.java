/*
 * Checks what LinkWalletActivity gets from BaseActivity. A session-expired event logs the user out
 * and sends them to sign-in, and the progress calls share one dialog until it is dismissed.
 */
package com.obretia.valvirix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.obretia.valvirix.payment.ui.LinkWalletActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import utils.AccountManager;

/** BaseActivity's shared behaviour, on a screen built on it. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private ActivityController<LinkWalletActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the activity each test built through pause, stop and destroy, so it does not
            // live on past its test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void unauthorizedEventLogsOutToSignIn() {
        controller = Robolectric.buildActivity(LinkWalletActivity.class).setup();
        LinkWalletActivity activity = controller.get();
        // A token is stored first so that the logout the event causes can be seen in the session.
        AccountManager.getInstance().getUserSession().setToken("token");

        // The event is a plain string posted on the default EventBus. The results are checked
        // right after posting, with no looper idle in between.
        EventBus.getDefault().post("Your session has expired");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.caldebex.valvirix.ui.SignInActivity", next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is checked by masking the flags, so other flags may also be
        // set.
        assertNotEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(activity.isFinishing());
        assertFalse(AccountManager.getInstance().getUserSession().isLoggedIn());
    }

    @Test
    public void onlyOneProgressDialogShowsAtATime() {
        controller = Robolectric.buildActivity(LinkWalletActivity.class).setup();
        LinkWalletActivity activity = controller.get();

        activity.showProgress(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        // Calling showCardProgress while a progress dialog is showing reuses that dialog: the
        // latest dialog is still the first one.
        activity.showCardProgress(activity);
        assertSame(first, ShadowDialog.getLatestDialog());
        assertTrue(first.isShowing());

        activity.dismissProgress();
        assertFalse(first.isShowing());
        // After dismissal, a new showProgress builds a fresh dialog rather than showing the old
        // one again.
        activity.showProgress(activity);
        assertTrue(ShadowDialog.getLatestDialog() != first);
    }
}
