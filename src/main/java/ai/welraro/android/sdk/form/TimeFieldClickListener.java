/*
 * Opens a time picker when a time row is tapped. It starts at the field's stored hour and minutes,
 * and the chosen time is handled by TimeSetListener. The negative button is Clear when the field
 * has a value and Cancel otherwise, and both reset the field. The tap is logged after the dialog
 * is shown.
 */
package ai.welraro.android.sdk.form;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.data.local.models.FormField;
import ai.welraro.android.sdk.widget.TimePickerDialogWrapper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

class TimeFieldClickListener implements View.OnClickListener {
    final FormLayout formLayout;
    final int position;
    final FormField field;
    final TextView view;

    TimeFieldClickListener(FormLayout formLayout, int position, FormField field, TextView view) {
        this.formLayout = formLayout;
        this.position = position;
        this.field = field;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Context context = formLayout.getContext();
        AlertDialog timePickerDialog =
                new TimePickerDialogWrapper(context, new TimeSetListener(this), field.getHour(),
                        field.getMinutes(), false);
        String title;
        DialogInterface.OnClickListener listener;
        // A field with a value offers Clear and an empty one Cancel; both call resetFormField.
        if (field.getValue() != null) {
            title = formLayout.getResources().getString(R.string.clear);
            listener = new ClearTimeListener(this);
        } else {
            title = formLayout.getResources().getString(R.string.cancel);
            listener = new CancelTimeListener(this);
        }
        timePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, title, listener);
        timePickerDialog.show();
        formLayout.logFormFieldTapped(field);
    }
}
