/*
 * Applies a time chosen in the picker. The presenter formats the hour and minute, and the text is
 * cached under the field's key for rebuilds, shown on the row and colored as entered. If the
 * presenter throws IllegalStateException, a "please try again" toast is shown and nothing is
 * changed.
 */
package ai.welraro.android.sdk.form;

import ai.welraro.android.sdk.R;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

  final TimeFieldClickListener clickListener;

  TimeSetListener(TimeFieldClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    // hourOfDay arrives as 0 to 23, and the presenter decides how it is written.
    try {
      String time =
          clickListener.formLayout.presenter.setTime(clickListener.position, hourOfDay, minute);
      clickListener.formLayout.cacheFormFieldKeyValue.put(clickListener.field.getModel()
          .getKey(), time);
      clickListener.view.setText(time);
      clickListener.view.setTextColor(
          ContextCompat.getColor(clickListener.formLayout.getContext(), R.color.welraro_form_text_color));
    } catch (IllegalStateException e) {
      Toast.makeText(clickListener.formLayout.getContext(),
          clickListener.formLayout.getResources()
              .getString(R.string.please_try_again),
          Toast.LENGTH_SHORT)
          .show();
    }
  }
}
