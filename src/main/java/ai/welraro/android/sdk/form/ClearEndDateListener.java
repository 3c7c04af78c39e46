/*
 * Handles the end-date picker's Clear button, offered only when the field already has a value; it
 * resets the field through resetFormField, just as Cancel does.
 */
package ai.welraro.android.sdk.form;

import android.content.DialogInterface;

class ClearEndDateListener implements DialogInterface.OnClickListener {
    final EndDateFieldClickListener clickListener;

    ClearEndDateListener(EndDateFieldClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        clickListener.formLayout.resetFormField(clickListener.position, clickListener.view, clickListener.field);
    }
}
