/*
 * Finds the cash-on-delivery dialog's close icon, title, message and the cancel and confirm
 * buttons by id, keeping them as final fields. No text or listener is set here; the caller
 * supplies both.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_cash_on_delivery, written by hand: its views by id and its variables. */
public class FragmentCashOnDeliveryBinding extends LayoutBinding {
    /**
     * The close control is an ImageView, not a Button, so callers attach its click handling the
     * same way but cannot set button text on it.
     */
    public final android.widget.ImageView closeButton;
    public final android.widget.TextView title;
    public final android.widget.TextView message;
    public final android.widget.Button cancelButton;
    public final android.widget.Button confirmButton;

    public FragmentCashOnDeliveryBinding(DataBindingComponent component, View root) {
        super(component, root);
        closeButton = root.findViewById(com.caldebex.valvirix.R.id.close_button);
        title = root.findViewById(com.caldebex.valvirix.R.id.title);
        message = root.findViewById(com.caldebex.valvirix.R.id.message);
        cancelButton = root.findViewById(com.caldebex.valvirix.R.id.cancel_button);
        confirmButton = root.findViewById(com.caldebex.valvirix.R.id.confirm_button);
    }
}
