/*
 * Finds the cancel-appointment layout's confirm and close buttons by their snake_case ids under
 * the given root. No listeners are set here, so both taps are wired outside this class.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/cancel_appoinment, written by hand: its two buttons. */
public class CancelAppointmentBinding extends LayoutBinding {
    public final Button confirmButton;
    public final Button closeButton;

    public CancelAppointmentBinding(DataBindingComponent component, View root) {
        super(component, root);
        confirmButton = root.findViewById(R.id.confirm_button);
        closeButton = root.findViewById(R.id.close_button);
    }
}
