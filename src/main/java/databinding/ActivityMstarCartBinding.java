/*
 * Looks up the cart screen's six views by id under the given root and keeps them in final fields.
 * It holds no view model and attaches no listeners. Filling the list, showing the progress or the
 * message, and handling the proceed tap fall to the caller.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_mstar_cart, written by hand: its views by id. */
public class ActivityMstarCartBinding extends LayoutBinding {
    public final androidx.appcompat.widget.Toolbar cartToolbar;
    public final android.widget.TextView cartNotice;
    public final android.widget.ProgressBar cartProgress;
    public final android.widget.TextView cartMessage;
    /**
     * A ListView, not a RecyclerView, so its items come through a ListAdapter that the caller
     * sets.
     */
    public final android.widget.ListView cartItems;
    public final android.widget.Button cartProceed;

    public ActivityMstarCartBinding(DataBindingComponent component, View root) {
        super(component, root);
        cartToolbar = root.findViewById(com.caldebex.valvirix.R.id.cart_toolbar);
        cartNotice = root.findViewById(com.caldebex.valvirix.R.id.cart_notice);
        cartProgress = root.findViewById(com.caldebex.valvirix.R.id.cart_progress);
        cartMessage = root.findViewById(com.caldebex.valvirix.R.id.cart_message);
        cartItems = root.findViewById(com.caldebex.valvirix.R.id.cart_items);
        cartProceed = root.findViewById(com.caldebex.valvirix.R.id.cart_proceed);
    }
}
