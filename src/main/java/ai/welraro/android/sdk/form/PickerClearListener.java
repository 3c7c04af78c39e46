/*
 * Marks a picker field as cleared when the Clear button of its choice list is pressed: the marker
 * is cached under the field's key, and the field is emptied and shows its hint.
 */
package ai.welraro.android.sdk.form;

import android.content.DialogInterface;

class PickerClearListener implements DialogInterface.OnClickListener {
    final PickerFieldClickListener clickListener;

    PickerClearListener(PickerFieldClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // This literal equals FORM_FIELD_CLEARED, so addPickerField keeps the field empty after a
        // rebuild.
        clickListener.formLayout.cacheFormFieldKeyValue.put(clickListener.field.getModel().getKey(),
                "form_field_cleared");
        clickListener.formLayout.setFormFieldAsCleared(clickListener.field, clickListener.view,
                clickListener.text, clickListener.position);
    }
}
