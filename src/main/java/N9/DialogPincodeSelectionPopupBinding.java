package N9;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/dialog_pincode_selection_popup, written by hand: its views by id and its variables. */
public class DialogPincodeSelectionPopupBinding extends LayoutBinding {

    public DialogPincodeSelectionPopupBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
