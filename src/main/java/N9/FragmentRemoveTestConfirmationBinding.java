package N9;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_remove_test_confirmation, written by hand: its views by id and its variables. */
public class FragmentRemoveTestConfirmationBinding extends LayoutBinding {

    public FragmentRemoveTestConfirmationBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
