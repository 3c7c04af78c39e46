/*
 * Handles the time picker's Clear button, offered only when the field has a value; it resets the
 * field just as Cancel does.
 */
package ai.welraro.android.sdk.form;

import android.content.DialogInterface;

class ClearTimeListener implements DialogInterface.OnClickListener {
  final TimeFieldClickListener clickListener;

  ClearTimeListener(TimeFieldClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    clickListener.formLayout.resetFormField(clickListener.position, clickListener.view, clickListener.field);
  }
}
