/*
 * Drives the video call screen from an intent carrying a JSON session string: it checks the camera
 * is requested, answers the request as granted, expects a showing dialog, then presses the end
 * control. A second test starts the screen with no extras and expects it to finish at once.
 */
package com.obretia.valvirix.consultation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The consultation's video call, opened as the chat opens it (with the call's session): it asks
 * for the camera and microphone, joins the call once they are granted, and ends it; without a
 * session it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoConsultationTest {

    /**
     * Sent as a raw JSON string extra, the form the chat passes the session in.
     */
    private static final String SESSION = "{\"api_key\":\"k\",\"session_id\":\"s-1\",\"token\":\"t\"}";

    @Test
    public void callAsksForTheCameraJoinsOnceGrantedAndEnds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoConsultationActivity.class)
                .putExtra("INTENT_KEY_TOKBOX_SESSION", SESSION);
        VideoConsultationActivity activity = Robolectric.buildActivity(VideoConsultationActivity.class, intent).setup().get();
        // The permissions the screen asked for during setup; the camera must be among them.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.CAMERA));

        // Granting them on the application as well keeps later permission checks consistent with
        // the result below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Called directly with every entry granted, since no system dialog answers the request in
        // the test.
        activity.onRequestPermissionsResult(124, asked, granted);

        // Joining is only checked through the dialog the screen shows once permissions are
        // granted.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The end control alone must finish the screen.
        activity.findViewById(R.id.fifthCallControl).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutASessionTheScreenCloses() {
        VideoConsultationActivity activity = Robolectric.buildActivity(VideoConsultationActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        // The call controls cannot be found, so the screen finished before they were set up.
        assertEquals(null, activity.findViewById(R.id.fifthCallControl));
    }
}
