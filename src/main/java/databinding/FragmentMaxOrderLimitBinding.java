/*
 * Resolves the order-limit popup's title, description and one action button by id once at
 * construction; the caller sets the texts and handles the button.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_max_order_limit, written by hand: its views by id and its variables. */
public class FragmentMaxOrderLimitBinding extends LayoutBinding {
    public final android.widget.TextView title;
    public final android.widget.TextView description;
    public final android.widget.Button ctaButton;

    public FragmentMaxOrderLimitBinding(DataBindingComponent component, View root) {
        super(component, root);
        title = root.findViewById(com.caldebex.valvirix.R.id.title);
        description = root.findViewById(com.caldebex.valvirix.R.id.description);
        ctaButton = root.findViewById(com.caldebex.valvirix.R.id.cta_button);
    }
}
