package N9;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/custom_collapsible_toolbar, written by hand: its views by id and its variables. */
public class CustomCollapsibleToolbarBinding extends LayoutBinding {

    public CustomCollapsibleToolbarBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
