/*
 * Watches the cash-back amount field of a MahaCbPopUp and keeps it in step with the rest of the
 * sheet. While the text changes, it copies the field's text into the redeem amount label,
 * formatted by AppUtils, using "0" when the field is empty. After each change it passes the text
 * through the pop-up's limitDecimalPlaces. If that changes the text, it writes the result back and
 * moves the cursor to the end.
 */
package com.obretia.valvirix.payment.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import databinding.MahaCbPopUpBinding;

import common.AppUtils;

public final class AmountTextWatcher implements TextWatcher {
    final EditText editText;
    final MahaCbPopUp popUp;
    final int decimalPlaces;

    AmountTextWatcher(EditText editText1, MahaCbPopUp popUp1, int decimalPlaces1){
        editText = editText1;
        popUp = popUp1;
        decimalPlaces =decimalPlaces1;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        /*do nothing*/
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String amount ;
        // The text is read from the pop-up's binding rather than from editText; setupListeners
        // attaches this watcher to that same field.
        MahaCbPopUpBinding amountView = MahaCbPopUp.getBinding(popUp);
        String text = String.valueOf(MahaCbPopUp.getBinding(popUp).mahaCashBackAmount.getText());
        if(text.length()>0){
            amount = String.valueOf(MahaCbPopUp.getBinding(popUp).mahaCashBackAmount.getText());
        }else {
            amount = "0";
        }
        amountView.redeemAmount.setText(AppUtils.formatAmountText(amount));
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String valueText = editText.getText().toString();
        String valueText1 = valueText;

        if(valueText1.length()==0){
            return;
        }else {
            // Only non-empty text gets here, which limitDecimalPlaces needs because it reads the
            // first character.
            String value = popUp.limitDecimalPlaces(valueText, decimalPlaces);

            // Writing the field fires this watcher again, but the trimmed text then passes through
            // unchanged, so the rewrite happens only once.
            if(!value.equals(valueText1)){
                editText.setText((CharSequence) value);
                    int endPos = editText.getText().length();
                // setText resets the selection, so the cursor is put back at the end to let typing
                // carry on.
                editText.setSelection(endPos);
            }
        }
    }
}
