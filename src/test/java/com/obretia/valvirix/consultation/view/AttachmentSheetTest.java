package com.obretia.valvirix.consultation.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The attachment sheet hands each choice to the screen that shows it, and closes. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentSheetTest {

    public static class Host extends AppCompatActivity implements AttachmentFragment.AttachmentListener {
        String chosen = "";

        @Override
        public void onAttached() {
            chosen += "document ";
        }

        @Override
        public void onDismissed() {
            chosen += "closed ";
        }

        @Override
        public void onFirstOption() {
            chosen += "camera ";
        }

        @Override
        public void onSecondOption() {
            chosen += "gallery ";
        }
    }

    @Test
    public void eachChoiceReachesTheHost() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        int[] buttons = {R.id.firstOption, R.id.secondOption, R.id.attachButton, R.id.dismissButton};
        for (int button : buttons) {
            AttachmentFragment sheet = new AttachmentFragment();
            sheet.show(host.getSupportFragmentManager(), "attachment");
            shadowOf(Looper.getMainLooper()).idle();
            sheet.requireView().findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, host.getSupportFragmentManager().findFragmentByTag("attachment"));
        }
        assertEquals("camera gallery document closed ", host.chosen);
    }
}
