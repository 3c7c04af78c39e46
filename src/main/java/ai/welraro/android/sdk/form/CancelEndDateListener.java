/*
 * Resets an end-date field when its picker's Cancel button is pressed: resetFormField nulls the
 * presenter value, drops the cached entry and shows the hint again.
 */
package ai.welraro.android.sdk.form;

import android.content.DialogInterface;

class CancelEndDateListener implements DialogInterface.OnClickListener {
    final EndDateFieldClickListener clickListener;

    CancelEndDateListener(EndDateFieldClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        clickListener.formLayout.resetFormField(clickListener.position, clickListener.view, clickListener.field);
    }
}
