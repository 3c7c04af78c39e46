/*
 * Date picker dialog whose buttons a caller can replace, passing through to the protected
 * setButton.
 */
package ai.welraro.android.sdk.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A DatePickerDialog whose buttons can be set before it shows. */
public class DatePickerDialogWrapper extends DatePickerDialog {
    public DatePickerDialogWrapper(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }

    /**
     * whichButton is a DialogInterface BUTTON_ constant. Setting one replaces that button's text
     * and click action.
     */
    public void setDialogButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(whichButton, text, listener);
    }
}
