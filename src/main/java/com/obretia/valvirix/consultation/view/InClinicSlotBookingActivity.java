/*
 * Lists a doctor's free in-clinic slots as two rows of tappable text items: days, then the chosen
 * day's times. onResume clears both rows, reads the doctor stored as JSON in preferences and asks
 * the consultation API for slots. The response fills the day row and clicks its first item.
 * showSlots marks that day and rebuilds the time row, and tapping a time starts the booking
 * activity with that day and slot. The message view shows a status text until a day is picked,
 * then that day's date.
 */
package com.obretia.valvirix.consultation.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.InClinicDoctorListData;

import api.ConsultationApi;
import model.DaySlotModel;
import model.SlotsV2Model;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import utils.NetworkUtils;

/**
 * The in-clinic slot booking (route_inClinic_slot_booking_activity), which sign-in also returns to
 * when it was started from an in-clinic consultation: the free slots of the doctor chosen for the
 * booking (kept by the doctor list), day by day. A slot tapped opens the booking with its day and
 * slot (INTENT_KEY_DAY_SLOT_MODEL, INTENT_KEY_SLOTSV2_MODEL). Without a doctor, a connection or a
 * free slot it says so.
 */
public class InClinicSlotBookingActivity extends AppCompatActivity {

    private TextView message;
    private LinearLayout days;
    private LinearLayout slots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_clinic_slot_booking);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.title_in_clinic_slot_booking);
        message = findViewById(R.id.screen_message);
        days = findViewById(R.id.days);
        slots = findViewById(R.id.slots);
    }

    /** Loaded on every return, so a slot booked meanwhile is gone. */
    @Override
    protected void onResume() {
        super.onResume();
        // Both rows are rebuilt on every resume. Without this clearing, each return would append a
        // second copy of every day.
        days.removeAllViews();
        slots.removeAllViews();
        message.setText(R.string.text_screen_unavailable);
        InClinicDoctorListData doctor = new Gson().fromJson(AppPreferences.getInstance(this).getDoctorListJson(), InClinicDoctorListData.class);
        // Gson returns null when no doctor JSON is stored, and the screen then keeps the
        // unavailable text.
        if (doctor == null) {
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            message.setText(R.string.text_no_network);
            return;
        }
        ApiClient.createFor("Consultation_base_url", ConsultationApi.class).getInClinicSlots(doctor.getDoctorId())
                .enqueue(new Callback<ConsultationApi.InClinicSlotsResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ConsultationApi.InClinicSlotsResponse> call, @NonNull Response<ConsultationApi.InClinicSlotsResponse> response) {
                        // A missing body or result counts as failure; Retrofit gives a null body
                        // for an HTTP error.
                        if (response.body() == null || response.body().result == null) {
                            message.setText(R.string.text_something_went_wrong);
                            return;
                        }
                        for (DaySlotModel day : response.body().result) {
                            // Days with a null or empty slot list get no item, so every day shown
                            // has at least one time.
                            if (day.getSlots() != null && !day.getSlots().isEmpty()) {
                                days.addView(item(day.getDate(), v -> showSlots(day, (TextView) v)));
                            }
                        }
                        // The no-slots text is set first. If any day was added, the click below
                        // replaces it with that day's date through showSlots.
                        message.setText(R.string.text_no_clinic_slots);
                        if (days.getChildCount() > 0) {
                            // performClick runs the first day's listener, so that day opens
                            // already selected and listed without a tap.
                            days.getChildAt(0).performClick();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ConsultationApi.InClinicSlotsResponse> call, @NonNull Throwable t) {
                        message.setText(R.string.text_something_went_wrong);
                    }
                });
    }

    /** The day tapped is marked and its slots listed. */
    private void showSlots(DaySlotModel day, TextView dayView) {
        // Views are compared by identity, so only the tapped day is marked and every other day is
        // unmarked, leaving exactly one highlighted.
        for (int i = 0; i < days.getChildCount(); i++) {
            mark((TextView) days.getChildAt(i), days.getChildAt(i) == dayView);
        }
        message.setText(day.getDate());
        slots.removeAllViews();
        for (SlotsV2Model slot : day.getSlots()) {
            // Each item captures its own day and slot, so every tap sends the pair that belongs to
            // it.
            slots.addView(item(slot.getTime(), v -> startActivity(new Intent(this, InClinicBookAppointmentActivity.class)
                    .putExtra("INTENT_KEY_DAY_SLOT_MODEL", day).putExtra("INTENT_KEY_SLOTSV2_MODEL", slot))));
        }
    }

    /**
     * Builds one unmarked, clickable text item, used for both the day row and the time row.
     */
    private TextView item(String text, android.view.View.OnClickListener onClick) {
        TextView view = new TextView(this);
        view.setPadding(24, 16, 24, 16);
        view.setText(text);
        mark(view, false);
        view.setOnClickListener(onClick);
        return view;
    }

    /**
     * Sets both the selected state and the colours directly, so the highlight does not depend on a
     * state-list drawable.
     */
    private static void mark(TextView view, boolean selected) {
        view.setSelected(selected);
        view.setBackgroundColor(selected ? Color.rgb(0, 150, 136) : Color.TRANSPARENT);
        view.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
    }
}
