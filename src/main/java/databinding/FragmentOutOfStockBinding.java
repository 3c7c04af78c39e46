/*
 * Finds the out-of-stock dialog's message text and its confirm, close and cancel controls by id.
 * The controls are typed as plain View, so callers can attach clicks but get no button-specific
 * API.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_out_of_stock, written by hand: the message, confirm, close and cancel. */
public class FragmentOutOfStockBinding extends LayoutBinding {
    public final TextView message;
    public final View confirmButton;
    public final View closeButton;
    public final View cancelButton;

    /**
     * The ids are camelCase here; they must match the layout's ids exactly or the fields stay
     * null.
     */
    public FragmentOutOfStockBinding(DataBindingComponent component, View root) {
        super(component, root);
        message = root.findViewById(R.id.message);
        confirmButton = root.findViewById(R.id.confirmButton);
        closeButton = root.findViewById(R.id.closeButton);
        cancelButton = root.findViewById(R.id.cancelButton);
    }
}
