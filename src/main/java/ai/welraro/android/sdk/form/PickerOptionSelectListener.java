/*
 * Applies a choice from a picker's option list. The option at the tapped index becomes the field's
 * value and its cached value. When the stored value is exactly "Other" or "Others", the row
 * switches to a free-text box. Any other choice is shown as the row's label in the filled-in
 * color.
 */
package ai.welraro.android.sdk.form;

import ai.welraro.android.sdk.R;

import android.content.DialogInterface;
import android.view.View;

import androidx.core.content.ContextCompat;

class PickerOptionSelectListener implements DialogInterface.OnClickListener {
    final PickerFieldClickListener clickListener;

    PickerOptionSelectListener(PickerFieldClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        di.cancel();
        // which indexes the same options array the list was built from.
        clickListener.formLayout.presenter.setFieldValue(clickListener.position, clickListener.field.getOptions()[which]);
        clickListener.formLayout.cacheFormFieldKeyValue.put(clickListener.field.getModel().getKey(),
                clickListener.field.getOptions()[which]);
        // The value is read back from the presenter, so the check below sees what the presenter
        // stored.
        String selectedOption = clickListener.formLayout.presenter.getFieldValue(clickListener.position);
        // matches needs the whole string to equal the literal, case included, so "other" or "Other
        // reason" shows as a normal choice.
        if(selectedOption.matches("Others") || selectedOption.matches("Other")) {
            clickListener.formLayout.setUpPickerToAcceptText(clickListener.text, clickListener.view, clickListener.field,
                    selectedOption, null, clickListener.position);
        }else {
            clickListener.text.setVisibility(View.GONE);
            clickListener.view.setVisibility(View.VISIBLE);
            clickListener.view.setText(selectedOption);
            clickListener.view.setTextColor(
                    ContextCompat.getColor(clickListener.formLayout.getContext(), R.color.welraro_form_text_color));
        }
    }
}
