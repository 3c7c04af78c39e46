/*
 * Resets a time field when its picker's Cancel button is pressed, by passing the field's row,
 * position and model to FormLayout.resetFormField.
 */
package ai.welraro.android.sdk.form;

import android.content.DialogInterface;

class CancelTimeListener implements DialogInterface.OnClickListener {

  final TimeFieldClickListener clickListener;

  CancelTimeListener(TimeFieldClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    clickListener.formLayout.resetFormField(clickListener.position, clickListener.view, clickListener.field);
  }
}
