/*
 * Opens the upload screen with the intent the home card builds and checks its title. Choosing a
 * file must start a content picker, and the file name row must answer both a picked document and a
 * cancelled one.
 */
package com.obretia.valvirix.consultation.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.consultation.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The upload screen as the home card opens it; picking a file shows it, a cancelled pick shows nothing. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationUploadActivityTest {

    @Test
    public void opensFromHomeAndShowsThePickedFile() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // newInstance builds the intent from the calling activity and the two Constants values
        // that the home card passes.
        Intent intent = ConsultationUploadActivity.newInstance(home, Constants.CURRENT, Constants.HOME);
        ConsultationUploadActivity activity = Robolectric.buildActivity(ConsultationUploadActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.text_consultation_upload), activity.getSupportActionBar().getTitle().toString());

        activity.findViewById(R.id.choose_file_button).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        TextView fileName = activity.findViewById(R.id.file_name);
        // A null URI is what a cancelled pick gives, and the name row stays hidden.
        activity.onDocumentPicked(null);
        assertEquals(View.GONE, fileName.getVisibility());
        activity.onDocumentPicked(Uri.parse("content://docs/report.pdf"));
        assertEquals(View.VISIBLE, fileName.getVisibility());
        // The name shown is the last segment of the content URI.
        assertEquals("report.pdf", fileName.getText().toString());
    }
}
