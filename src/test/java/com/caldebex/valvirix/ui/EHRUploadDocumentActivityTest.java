package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.obretia.valvirix.base.model.EHRUploadDocumentModel;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import utils.UploadedDocuments;

/** Picking files for the health record's document upload. */
@RunWith(RobolectricTestRunner.class)
public class EHRUploadDocumentActivityTest {

    @After
    public void clearDocuments() {
        UploadedDocuments.getDocuments().clear();
    }

    @Test
    public void aPdfFromTheDocumentPickerJoinsTheFilesToUpload() throws Exception {
        File first = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan.jpg");
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.pdf");
        Files.write(first.toPath(), new byte[]{1});
        Files.write(pdf.toPath(), new byte[]{37, 80, 68, 70});
        UploadedDocuments.getDocuments().add(new EHRUploadDocumentModel(first.getPath(), false));
        EHRUploadDocumentActivity activity = Robolectric.buildActivity(EHRUploadDocumentActivity.class).setup().get();

        activity.pickPdf(true);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals(2, UploadedDocuments.getDocuments().size());
        EHRUploadDocumentModel picked = UploadedDocuments.getDocuments().get(1);
        assertEquals(pdf.getPath(), picked.getUploadDocumentPath());
        assertTrue(picked.isPdf());
    }
}
