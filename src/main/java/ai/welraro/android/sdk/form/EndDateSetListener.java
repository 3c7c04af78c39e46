/*
 * Applies a day chosen in the end-date picker. The presenter formats the day, and the text is
 * shown on the row, cached under the field's key for rebuilds and colored as entered. If the
 * presenter throws IllegalStateException, only a "please try again" toast appears.
 */
package ai.welraro.android.sdk.form;

import ai.welraro.android.sdk.R;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final EndDateFieldClickListener clickListener;

    EndDateSetListener(EndDateFieldClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        try {
            // If setDate throws, the row and the cache keep their earlier values.
            String dob = clickListener.formLayout.presenter.setDate(clickListener.position, year, month, day);
            clickListener.view.setText(dob);
            clickListener.formLayout.cacheFormFieldKeyValue.put(clickListener.field.getModel().getKey(), dob);
            clickListener.view.setTextColor(ContextCompat.getColor(clickListener.formLayout.getContext(),
                    R.color.welraro_form_text_color));
        } catch (IllegalStateException e) {
            Toast.makeText(clickListener.formLayout.getContext(),
                    clickListener.formLayout.getResources()
                            .getString(R.string.please_try_again),
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
