/*
 * Opens a date picker for an end date when its row is tapped. The earliest selectable day is the
 * start date's value, when a start-date position was given. Otherwise it is the current moment
 * minus one second. The chosen day is passed to EndDateSetListener. As with the other date rows,
 * the negative button reads Clear or Cancel depending on whether the field has a value, and both
 * reset it.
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

class EndDateFieldClickListener implements View.OnClickListener {
    final FormLayout formLayout;
    /**
     * Position of the start-date field in the presenter, or -1 when the form has none.
     */
    final int startDatePosition;
    final int position;
    final TextView view;
    final FormField field;

    EndDateFieldClickListener(FormLayout formLayout, int startDatePosition, int position, TextView view, FormField field) {
        this.formLayout = formLayout;
        this.startDatePosition = startDatePosition;
        this.position = position;
        this.view = view;
        this.field = field;
    }

    @Override
    public void onClick(View v) {
        formLayout.messagingView.onTextEntryFocusChanged(false);
        formLayout.messagingView.hideMessagingKeyboard();
        Context context = formLayout.getContext();

        //if start date exists
        String startDate = null;
        // With -1 no start value is read, and the minimum falls back to the current time below.
        if(startDatePosition != -1) {
            startDate = formLayout.presenter.getFieldValue(startDatePosition);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new EndDateSetListener(this), field.getYear(), field.getMonth(),
                field.getDateOfMonth());
        String title;
        DialogInterface.OnClickListener listener;
        if (field.getValue() != null) {
            title = formLayout.getResources().getString(R.string.clear);
            listener = new ClearEndDateListener(this);
        } else {
            title = formLayout.getResources().getString(R.string.cancel);
            listener = new CancelEndDateListener(this);
        }
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, title, listener);

        // A start value must be in the "MMMM d, yyyy" pattern to parse as the minimum; the picker
        // then cannot go before the start date.
        if(startDate == null) {
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        } else {
            datePickerDialog.getDatePicker().setMinDate(DateFormatUtils.parseMillis(startDate, "MMMM d, yyyy"));
        }

        datePickerDialog.show();
        formLayout.logFormFieldTapped(field);
    }
}
