/*
 * Time picker dialog for form time fields that passes its arguments straight to TimePickerDialog.
 */
package ai.welraro.android.sdk.widget;

import android.app.TimePickerDialog;
import android.content.Context;

/** The time picker of form time fields. */
public class TimePickerDialogWrapper extends TimePickerDialog {
    public TimePickerDialogWrapper(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        // is24HourView picks a 24-hour clock over AM/PM.
        super(context, listener, hourOfDay, minute, is24HourView);
    }
}
