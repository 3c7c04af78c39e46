/*
 * Resets a date-of-birth field when its picker's Cancel button is pressed, by handing the field's
 * row, position and model to FormLayout.resetFormField.
 */
package ai.welraro.android.sdk.form;

import android.content.DialogInterface;

class CancelDobListener implements DialogInterface.OnClickListener {

  final DobFieldClickListener clickListener;

  CancelDobListener(DobFieldClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    clickListener.formLayout.resetFormField(clickListener.position, clickListener.view, clickListener.field);
  }
}
