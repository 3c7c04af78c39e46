/*
 * Robolectric tests of the document upload screen, which reads and fills the list kept by
 * UploadedDocuments.getDocuments(). Each test seeds that list with a file in the app's cache
 * directory, builds the screen, and then drives a picker result or a rebuild. The list lives
 * outside the screen, so it stays across activity instances. Setup replaces the EventBus default
 * instance and teardown empties the list, so that neither reaches the next test.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import com.obretia.valvirix.base.model.EHRUploadDocumentModel;

import java.io.File;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import utils.UploadedDocuments;

/** Picking files for the health record's document upload. */
@RunWith(RobolectricTestRunner.class)
public class EHRUploadDocumentActivityTest {

    /** A new event bus: screens that an earlier test left resumed would otherwise hear the picks too. */
    @Before
    public void newEventBus() {
        // Nulling the static defaultInstance field makes the next EventBus.getDefault() create a
        // fresh bus, which drops every subscriber registered by earlier tests.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @After
    public void clearDocuments() {
        // The document list is static, so it is cleared after each test; otherwise the files
        // seeded here would count in the next test's sizes.
        UploadedDocuments.getDocuments().clear();
    }

    @Test
    public void aPdfFromTheDocumentPickerJoinsTheFilesToUpload() throws Exception {
        File first = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan.jpg");
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.pdf");
        Files.write(first.toPath(), new byte[]{1});
        // The PDF file is written with a few bytes, so it exists with content when the picker's
        // result points to it.
        Files.write(pdf.toPath(), new byte[]{37, 80, 68, 70});
        // One document is already listed, so the picked PDF is expected at index 1 and the list
        // size at 2.
        UploadedDocuments.getDocuments().add(new EHRUploadDocumentModel(first.getPath(), false));
        EHRUploadDocumentActivity activity = Robolectric.buildActivity(EHRUploadDocumentActivity.class).setup().get();

        // The picker launch is captured here as the next started activity for result, then
        // answered below.
        activity.pickPdf(true);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // receiveResult answers that same request with RESULT_OK and the file URI of the PDF, as
        // the system would after a pick.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // Idling runs any work the result handler posted before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals(2, UploadedDocuments.getDocuments().size());
        EHRUploadDocumentModel picked = UploadedDocuments.getDocuments().get(1);
        assertEquals(pdf.getPath(), picked.getUploadDocumentPath());
        assertTrue(picked.isPdf());
    }

    @Test
    public void aRotationKeepsTheFilesToUpload() throws Exception {
        File scan = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan.jpg");
        Files.write(scan.toPath(), new byte[]{1});
        UploadedDocuments.getDocuments().add(new EHRUploadDocumentModel(scan.getPath(), false));
        ActivityController<EHRUploadDocumentActivity> screen = Robolectric.buildActivity(EHRUploadDocumentActivity.class).setup();

        // recreate runs the full save, destroy and rebuild cycle on the same controller.
        screen.recreate();

        // The rebuild neither duplicates the listed document nor deletes its file.
        assertEquals(1, UploadedDocuments.getDocuments().size());
        assertTrue(scan.exists());
        // The adapter reports 2 items for 1 document, so the list shows one row besides the
        // documents.
        assertEquals(2, ((RecyclerView) screen.get().findViewById(R.id.documentList)).getAdapter().getItemCount());
    }

    /** The app was gone while the gallery was open: the picture it returns is listed on the screen made again. */
    @Test
    public void aPictureReturnedToARestoredScreenIsListed() throws Exception {
        File scan = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan.jpg");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Files.write(scan.toPath(), new byte[]{1});
        Files.write(photo.toPath(), new byte[]{1});
        UploadedDocuments.getDocuments().add(new EHRUploadDocumentModel(scan.getPath(), false));
        ActivityController<EHRUploadDocumentActivity> screen = Robolectric.buildActivity(EHRUploadDocumentActivity.class).setup();
        // Opening the gallery goes through the activity result registry; its request code is kept
        // to answer the restored screen.
        screen.get().onGalleryClicked();
        ShadowActivity.IntentForResult gallery = shadowOf(screen.get()).getNextStartedActivityForResult();
        Bundle saved = new Bundle();
        // Pausing and stopping before the save follows the order the system uses when it stops a
        // screen in the background.
        screen.pause().stop().saveInstanceState(saved);
        // Clearing the list here stands for a process that is gone, so the restored screen cannot
        // lean on the static list.
        UploadedDocuments.getDocuments().clear();
        // Creating from the saved bundle lets the activity result registry restore its pending
        // gallery request before the result arrives.
        ActivityController<EHRUploadDocumentActivity> restored = Robolectric.buildActivity(EHRUploadDocumentActivity.class)
                .create(saved).start().restoreInstanceState(saved).postCreate(saved);

        // The result is dispatched through the restored registry with the original request code,
        // before the screen resumes.
        restored.get().getActivityResultRegistry().dispatchResult(gallery.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        restored.resume().visible();
        shadowOf(Looper.getMainLooper()).idle();

        // The returned photo is now the only document, at index 0, and the adapter again shows one
        // row more than the documents.
        assertEquals(photo.getPath(), UploadedDocuments.getDocuments().get(0).getUploadDocumentPath());
        assertEquals(2, ((RecyclerView) restored.get().findViewById(R.id.documentList)).getAdapter().getItemCount());
    }
}
