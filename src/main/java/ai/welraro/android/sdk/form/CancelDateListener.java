/*
 * Resets a date field when its picker's Cancel button is pressed: the presenter value becomes
 * null, the cached entry is removed and the hint is shown again.
 */
package ai.welraro.android.sdk.form;

import android.content.DialogInterface;

class CancelDateListener implements DialogInterface.OnClickListener {
    final DateFieldClickListener clickListener;

    CancelDateListener(DateFieldClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        clickListener.formLayout.resetFormField(clickListener.position, clickListener.view, clickListener.field);
    }
}
