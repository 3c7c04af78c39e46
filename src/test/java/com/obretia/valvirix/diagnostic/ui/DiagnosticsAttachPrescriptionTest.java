package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.ActivityResultLauncherEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import server.ServerTests;

/**
 * Attaching a prescription, opened as Android would (no screen of the program starts it): a picture
 * picked joins the list and enables submitting; the server stand-in takes the upload, and its answer
 * shows on the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsAttachPrescriptionTest {

    @Test
    public void aPickedPageIsAttachedAndTheUploadsAnswerOpensTheSuccessScreen() throws Exception {
        ServerTests.start();
        DiagnosticsAttachPrescriptionActivity activity = Robolectric.buildActivity(DiagnosticsAttachPrescriptionActivity.class, new Intent()).setup().get();
        assertEquals(false, activity.findViewById(R.id.submit_button).isEnabled());

        File page = new File(activity.getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(page)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityResultLauncherEvent picked = new ActivityResultLauncherEvent();
        picked.setRequestCode(205);
        picked.setUri(Uri.fromFile(page));
        EventBus.getDefault().post(picked);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView pages = activity.findViewById(R.id.prescription_list);
        assertEquals(1, pages.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, pages.getVisibility());
        assertTrue(activity.findViewById(R.id.submit_button).isEnabled());

        activity.findViewById(R.id.submit_button).performClick();
        ServerTests.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiagnosticUploadPrescriptionSuccessActivity.class.getName(), next.getComponent().getClassName());
        DiagnosticUploadPrescriptionSuccessActivity success = Robolectric.buildActivity(DiagnosticUploadPrescriptionSuccessActivity.class, next).setup().get();
        assertEquals("Prescription 1 uploaded", ((TextView) success.findViewById(R.id.message_text)).getText().toString());
        assertTrue(activity.isFinishing());
    }
}
