/*
 * Holds the clear-cart dialog's title, message, cancel button and confirm button, found by id in
 * the inflated root once, at construction. The screen then sets texts and click handlers through
 * these fields.
 */
package N9;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_clear_cart, written by hand: its views by id and its variables. */
public class FragmentClearCartBinding extends LayoutBinding {
    public final TextView title;
    public final TextView message;
    public final Button cancel;
    public final Button confirm;

    public FragmentClearCartBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The ids carry a clear_cart prefix that the field names drop; a field stays null when the
        // root has no view with that id.
        title = root.findViewById(R.id.clear_cart_title);
        message = root.findViewById(R.id.clear_cart_message);
        cancel = root.findViewById(R.id.clear_cart_cancel);
        confirm = root.findViewById(R.id.clear_cart_confirm);
    }
}
