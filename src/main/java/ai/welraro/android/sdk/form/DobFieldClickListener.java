/*
 * Opens a date-of-birth picker when the row is tapped, after hiding the messaging keyboard. The
 * dialog starts at the field's stored day and is capped at today, so no future day can be chosen.
 * There is no lower limit. The picked day goes to DobDateSetListener. The negative button is Clear
 * when a value exists and Cancel otherwise, and both reset the field.
 */
package ai.welraro.android.sdk.form;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.data.local.models.FormField;
import ai.welraro.android.sdk.internal.DateFormatUtils;
import ai.welraro.android.sdk.widget.DatePickerDialogWrapper;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

class DobFieldClickListener implements View.OnClickListener {
    final FormLayout formLayout;
    final int position;
    final FormField field;
    final TextView view;

    DobFieldClickListener(FormLayout formLayout, int position, FormField field, TextView view) {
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
        DatePickerDialogWrapper datePickerDialog =
                new DatePickerDialogWrapper(context,
                        new DobDateSetListener(this), field.getYear(), field.getMonth(),
                        field.getDateOfMonth());
        String title;
        DialogInterface.OnClickListener listener;
        // A field with a value offers Clear, an empty one offers Cancel; the two listeners behave
        // the same.
        if (field.getValue() != null) {
            title = formLayout.getResources().getString(R.string.clear);
            listener = new ClearDobListener(this);
        } else {
            title = formLayout.getResources().getString(R.string.cancel);
            listener = new CancelDobListener(this);
        }
        datePickerDialog.setDialogButton(DialogInterface.BUTTON_NEGATIVE, title, listener);

        // Today's date, formatted and parsed with the same pattern, becomes the latest day the
        // picker allows.
        datePickerDialog.getDatePicker()
                .setMaxDate(DateFormatUtils.getDateMillis(new Date(System.currentTimeMillis()),
                        "MMMM d, yyyy"));
        datePickerDialog.show();
        formLayout.logFormFieldTapped(field);
    }
}
