/*
 * Applies a day chosen in the date-of-birth picker. The presenter formats it, and the result is
 * cached under the field's key, shown on the row and colored as entered. An IllegalStateException
 * from the presenter shows a "please try again" toast instead, and the row is not touched.
 */
package ai.welraro.android.sdk.form;

import ai.welraro.android.sdk.R;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

class DobDateSetListener implements DatePickerDialog.OnDateSetListener {

  final DobFieldClickListener clickListener;

  DobDateSetListener(DobFieldClickListener clickListener) {
    this.clickListener = clickListener;

  }

  @Override
  public void onDateSet(DatePicker datePicker, int year, int month, int day) {
    try {
      // Caching under the field's key lets setFieldText restore this text when the form is
      // rebuilt.
      String dob = clickListener.formLayout.presenter.setDate(clickListener.position, year, month, day);
      clickListener.formLayout.cacheFormFieldKeyValue.put(clickListener.field.getModel()
          .getKey(), dob);
      clickListener.view.setText(dob);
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
