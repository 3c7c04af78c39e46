package N9;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_otp_auth_cod, written by hand: its views by id and its variables. */
public class FragmentOtpAuthCodBinding extends LayoutBinding {

    public FragmentOtpAuthCodBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
