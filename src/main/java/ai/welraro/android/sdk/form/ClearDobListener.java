/*
 * Handles the date-of-birth picker's Clear button, offered only when the field has a value; it
 * resets the field just as Cancel does.
 */
package ai.welraro.android.sdk.form;

import android.content.DialogInterface;

class ClearDobListener implements DialogInterface.OnClickListener {
  final DobFieldClickListener clickListener;

  ClearDobListener(DobFieldClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    clickListener.formLayout.resetFormField(clickListener.position, clickListener.view, clickListener.field);
  }
}
