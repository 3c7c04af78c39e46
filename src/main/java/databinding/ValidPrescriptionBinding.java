/*
 * Finds the valid-prescription dialog's only close button by id at construction; the caller
 * attaches its click listener.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/dialog_valid_prescription, written by hand: its close button. */
public class ValidPrescriptionBinding extends LayoutBinding {
    public final android.widget.Button closeButton;

    public ValidPrescriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        closeButton = root.findViewById(com.caldebex.valvirix.R.id.close_button);
    }
}
