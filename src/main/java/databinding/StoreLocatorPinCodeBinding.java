/*
 * Looks up the pincode screen's five views by id once, at construction, and exposes them as final
 * fields. It holds no view model and sets no text, visibility or listener, so the caller wires
 * every button and shows errors through errorText. The three buttons are typed as plain View, so
 * any view type under those ids fits.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/**
 * Binding of layout/fragment_store_locator_pincode, written by hand: the pincode field, its error
 * line, and the cancel, submit and use-my-location buttons.
 */
public class StoreLocatorPinCodeBinding extends LayoutBinding {
    public final EditText pinCodeEditText;
    public final TextView errorText;
    public final View cancelButton;
    public final View submitButton;
    public final View useLocationButton;

    public StoreLocatorPinCodeBinding(DataBindingComponent component, View root) {
        super(component, root);
        pinCodeEditText = root.findViewById(R.id.pin_code_edit_text);
        errorText = root.findViewById(R.id.error_text);
        cancelButton = root.findViewById(R.id.cancel_button);
        submitButton = root.findViewById(R.id.submit_button);
        useLocationButton = root.findViewById(R.id.use_location_button);
    }
}
