package com.obretia.valvirix.m3subscription.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.SubscriptionApi;
import com.obretia.valvirix.base.model.BaseResponse;

import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks a new delivery date for the refill the screen shows (its issueId extra), from tomorrow on;
 * once the server has moved it the screen is told. A failure is said in the dialog.
 */
public class ReschedulePopUpDialog extends DialogFragment {

    public interface Listener {
        void onBackRequested();
    }

    private Listener listener;
    private DatePicker datePicker;

    public ReschedulePopUpDialog() {
    }

    public ReschedulePopUpDialog(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        datePicker = new DatePicker(requireContext());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        datePicker.setMinDate(tomorrow.getTimeInMillis());
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.text_reschedule_refill)
                .setView(datePicker)
                .setPositiveButton(R.string.text_confirm, null)
                .setNegativeButton(R.string.text_cancel, (d, which) -> dismissAllowingStateLoss())
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> confirm(dialog)));
        return dialog;
    }

    /** The picked date as the server takes it, yyyy-MM-dd. */
    String pickedDate() {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
    }

    private void confirm(AlertDialog dialog) {
        String issueId = requireActivity().getIntent().getStringExtra("issueId");
        ApiClient.create(SubscriptionApi.class).rescheduleRefill(issueId, pickedDate()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onBackRequested();
                    }
                } else if (isAdded()) {
                    dialog.setTitle(getString(R.string.text_something_went_wrong));
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                if (isAdded()) {
                    dialog.setTitle(getString(R.string.text_something_went_wrong));
                }
            }
        });
    }
}
