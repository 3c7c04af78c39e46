package N9;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/adapter_pincode_address_item, written by hand: its views by id and its variables. */
public class AdapterPincodeAddressItemBinding extends LayoutBinding {

    public AdapterPincodeAddressItemBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
