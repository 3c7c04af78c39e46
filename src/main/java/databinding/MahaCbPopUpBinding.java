/*
 * Looks up the cashback popup's views once under one root and exposes them as final fields. It
 * keeps no view model and sets no listeners. Reading the amount typed into the EditText, showing
 * the error text and handling apply and close are done by the caller.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/maha_cb_pop_up, written by hand: its views by id and its variables. */
public class MahaCbPopUpBinding extends LayoutBinding {
    public final android.widget.ImageView closeButton;
    public final android.widget.TextView displayName;
    public final android.widget.TextView totalBalance;
    public final android.widget.TextView usableAmount;
    /**
     * This is the only editable field. Its content arrives as text, so turning it into an amount
     * and rejecting bad input happen outside this class.
     */
    public final android.widget.EditText mahaCashBackAmount;
    public final android.widget.TextView redeemAmount;
    public final android.widget.TextView errorText;
    public final android.widget.Button applyButton;

    public MahaCbPopUpBinding(DataBindingComponent component, View root) {
        super(component, root);
        closeButton = root.findViewById(com.caldebex.valvirix.R.id.close_button);
        displayName = root.findViewById(com.caldebex.valvirix.R.id.display_name);
        totalBalance = root.findViewById(com.caldebex.valvirix.R.id.total_balance);
        usableAmount = root.findViewById(com.caldebex.valvirix.R.id.usable_amount);
        mahaCashBackAmount = root.findViewById(com.caldebex.valvirix.R.id.maha_cash_back_amount);
        redeemAmount = root.findViewById(com.caldebex.valvirix.R.id.redeem_amount);
        errorText = root.findViewById(com.caldebex.valvirix.R.id.error_text);
        applyButton = root.findViewById(com.caldebex.valvirix.R.id.apply_button);
    }
}
