/*
 * Handles the date picker's Clear button, which is offered only when the field already has a
 * value; it resets the field exactly as Cancel does.
 */
package ai.welraro.android.sdk.form;

import android.content.DialogInterface;

class ClearDateListener implements DialogInterface.OnClickListener {
    final DateFieldClickListener clickListener;

    ClearDateListener(DateFieldClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        clickListener.formLayout.resetFormField(clickListener.position, clickListener.view, clickListener.field);
    }
}
