package N9;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/adapter_order_item_list, written by hand: its views by id and its variables. */
public class AdapterOrderItemListBinding extends LayoutBinding {

    public AdapterOrderItemListBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
