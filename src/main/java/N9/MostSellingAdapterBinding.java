package N9;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/most_selling_adapter, written by hand: its views by id and its variables. */
public class MostSellingAdapterBinding extends LayoutBinding {

    public MostSellingAdapterBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
