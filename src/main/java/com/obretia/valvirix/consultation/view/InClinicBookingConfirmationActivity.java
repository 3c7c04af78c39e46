/*
 * Has no layout of its own. It only shows the booking dialog for an appointment that arrives as a
 * serializable intent extra.
 */
package com.obretia.valvirix.consultation.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

import model.BookingResponse;

/**
 * The in-clinic booking's confirmation page (route_inClinic_booking_confirmation_page_activity):
 * it shows the booked appointment (INTENT_KEY_APPOINTMENT_BOOKING_MODEL) in the booking dialog.
 */
public class InClinicBookingConfirmationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable booking = getIntent().getSerializableExtra("INTENT_KEY_APPOINTMENT_BOOKING_MODEL");
        // The dialog is shown only on a fresh start, because after recreation the fragment manager
        // restores it, and showing it again would stack a second copy. A missing extra, or one of
        // another type, shows nothing.
        if (savedInstanceState == null && booking instanceof BookingResponse) {
            new BookAppointmentDialog((BookingResponse) booking).show(getSupportFragmentManager(), BookAppointmentDialog.getTAG());
        }
    }
}
