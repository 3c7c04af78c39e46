package N9;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_clear_cart, written by hand: its views by id and its variables. */
public class FragmentClearCartBinding extends LayoutBinding {

    public FragmentClearCartBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
