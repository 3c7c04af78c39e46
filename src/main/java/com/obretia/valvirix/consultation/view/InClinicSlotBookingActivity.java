package com.obretia.valvirix.consultation.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caldebex.valvirix.R;

/**
 * The in-clinic slot booking screen that sign-in returns to when it was started from an in-clinic
 * consultation (INTENT_FROM GUEST_USER_LOGGED_IN). Shows its title and, with no slots to list,
 * its empty state.
 */
public class InClinicSlotBookingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_clinic_slot_booking);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.title_in_clinic_slot_booking);
        ((TextView) findViewById(R.id.screen_message)).setText(R.string.text_screen_unavailable);
    }
}
