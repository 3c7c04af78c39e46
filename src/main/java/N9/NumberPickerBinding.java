package N9;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/number_picker, written by hand: its views by id and its variables. */
public class NumberPickerBinding extends LayoutBinding {

    public NumberPickerBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
