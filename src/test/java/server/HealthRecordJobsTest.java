/*
 * Exercises the health record screens against StoreServer, which is started for the application
 * before each test. connect gives the active network the internet capability and is also called
 * from other tests in this package. waitFor polls a condition while idling the main looper, and
 * shows searches a view tree for text, laying out unmeasured groups first. The upload test seeds
 * the static UploadedDocuments list, which is cleared after each test so that entries do not carry
 * over into later tests.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ui.EHRAddOrUpdateUserActivity;
import com.caldebex.valvirix.ui.EHRAssignPrescriptionActivity;
import com.caldebex.valvirix.ui.EHRHealthRecordActivity;
import com.caldebex.valvirix.ui.EHRUploadDocumentActivity;
import com.obretia.valvirix.base.model.EHRUploadDocumentModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.util.function.BooleanSupplier;

import utils.UploadedDocuments;

/** The health record's jobs through the server stand-in: a family member added, a document uploaded. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordJobsTest {

    @Before
    public void startServer() throws Exception {
        StoreServer.startForTests(RuntimeEnvironment.getApplication());
        connect();
    }

    /** The device reports an internet connection (Robolectric's network lacks the capability). */
    static void connect() {
        // ShadowNetworkCapabilities.newInstance starts with no capabilities. INTERNET is added and
        // attached to the active network, so code that checks the connection sees one.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    @After
    public void clearDocuments() {
        // The list is static and shared across tests, so without this step a document added in one
        // test would still be listed in the next.
        UploadedDocuments.getDocuments().clear();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 30 seconds from now. The condition is checked first, so one that already
        // holds returns without sleeping.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(30);
            // Idling runs tasks posted to the main thread, such as callbacks handed over from
            // background work, between polls.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final check after the loop lets a condition that became true on the last idle pass;
        // otherwise the assertion fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Whether a laid-out view under the root shows the text. */
    static boolean shows(View root, String text) {
        // A width of 0 means the group was never laid out. It is measured exactly at 1080x1920 and
        // laid out so that a RecyclerView creates its child views; children are then laid out by
        // their parent.
        if (root instanceof ViewGroup && root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        // The match uses contains, so "Asha" matches a view that shows "Asha Devi".
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        // Children are searched depth-first, and the search stops at the first match.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aMemberAddedIsListedInTheHealthRecord() throws InterruptedException {
        EHRAddOrUpdateUserActivity form = Robolectric.buildActivity(EHRAddOrUpdateUserActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.nameEditText)).setText("Asha Devi");
        ((EditText) form.findViewById(R.id.mobileEditText)).setText("9876543210");
        ((EditText) form.findViewById(R.id.ageEditText)).setText("54");
        ((Spinner) form.findViewById(R.id.genderSpinner)).setSelection(2);
        ((Spinner) form.findViewById(R.id.relativeSpinner)).setSelection(2);

        form.findViewById(R.id.saveButton).performClick();

        waitFor(form::isFinishing);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(EHRHealthRecordActivity.class.getName(), next.getComponent().getClassName());
        // The record screen is built from the intent the form started, so it receives whatever
        // extras the form put there.
        EHRHealthRecordActivity record = Robolectric.buildActivity(EHRHealthRecordActivity.class, next).setup().get();
        RecyclerView members = record.findViewById(R.id.memberList);
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 1);
        assertTrue(shows(members, "Asha"));
    }

    @Test
    public void anUploadedDocumentIsListedToBeAssigned() throws Exception {
        File scan = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blood_report.jpg");
        // An 8x8 JPEG is written with javax.imageio so that a real image file exists at the path
        // being uploaded.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", scan);
        // The document goes into the shared list before the activity is built, as a picked file
        // would, with false passed as its second argument.
        UploadedDocuments.getDocuments().add(new EHRUploadDocumentModel(scan.getPath(), false));
        EHRUploadDocumentActivity upload = Robolectric.buildActivity(EHRUploadDocumentActivity.class).setup().get();
        ((EditText) upload.findViewById(R.id.documentNameInput)).setText("Blood report March");
        upload.findViewById(R.id.prescriptionOption).performClick();

        upload.findViewById(R.id.submitButton).performClick();

        waitFor(upload::isFinishing);
        assertEquals(1621, shadowOf(upload).getResultCode());
        // A fresh assign screen is built with no intent, so the one order it lists comes from the
        // server after the upload.
        EHRAssignPrescriptionActivity assign = Robolectric.buildActivity(EHRAssignPrescriptionActivity.class).setup().get();
        RecyclerView orders = assign.findViewById(R.id.orderList);
        waitFor(() -> orders.getAdapter() != null);
        assertEquals(1, orders.getAdapter().getItemCount());
        assertTrue(shows(orders, "prescription"));
    }
}
