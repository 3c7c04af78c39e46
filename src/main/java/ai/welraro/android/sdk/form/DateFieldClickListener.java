/*
 * Opens a date picker when a date row is tapped, after hiding the messaging keyboard. The picker
 * starts at the field's stored year, month and day. Its earliest selectable day is today, and when
 * the form has an "enddate" field with a value, its latest is that end date. A chosen date is
 * handled by DateSetListener. The negative button reads Clear when the field has a value and
 * Cancel otherwise, and either label resets the field.
 */
package ai.welraro.android.sdk.form;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.data.local.models.FormField;
import ai.welraro.android.sdk.internal.DateFormatUtils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

class DateFieldClickListener implements View.OnClickListener {
    /**
     * The form that owns the row; the picker reads its presenter, resources and cache through it.
     */
    final FormLayout formLayout;
    final int position;
    final FormField field;
    final TextView view;

    DateFieldClickListener(FormLayout formLayout, int position, FormField field, TextView view) {
        this.formLayout = formLayout;
        this.position = position;
        this.field = field;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        formLayout.messagingView.onTextEntryFocusChanged(false);
        formLayout.messagingView.hideMessagingKeyboard();
        Context context = formLayout.getContext();

        //if end date exists.
        int endDatePosition = formLayout.presenter.getFieldPosition("enddate");
        // Stays null when the form has no "enddate" field, and then no upper limit is set on the
        // picker.
        String endDate = null;
        if(endDatePosition != -1) {
            endDate = formLayout.presenter.getFieldValue(endDatePosition + 2);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DateSetListener(this), field.getYear(), field.getMonth(),
                field.getDateOfMonth());
        String title;
        DialogInterface.OnClickListener listener;
        if (field.getValue() != null) {
            title = formLayout.getResources().getString(R.string.clear);
            listener = new ClearDateListener(this);
        } else {
            title = formLayout.getResources().getString(R.string.cancel);
            listener = new CancelDateListener(this);
        }
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, title, listener);
        // Today's date, formatted and read back with the same pattern, is the earliest day the
        // picker allows.
        datePickerDialog.getDatePicker()
                .setMinDate(DateFormatUtils.getDateMillis(new Date(System.currentTimeMillis()),
                        "MMMM d, yyyy"));

        // The end-date value must be in the "MMMM d, yyyy" pattern (month name, day, year) for it
        // to become the latest selectable day.
        if(endDate != null) {
            datePickerDialog.getDatePicker().setMaxDate(DateFormatUtils.parseMillis(endDate, "MMMM d, yyyy"));
        }

        datePickerDialog.show();
        formLayout.logFormFieldTapped(field);
    }
}
