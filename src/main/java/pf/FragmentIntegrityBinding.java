package pf;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_integrity, written by hand: its views by id and its variables. */
public class FragmentIntegrityBinding extends LayoutBinding {
    public final android.widget.TextView errorText;
    public final android.widget.Button agreeButton;

    public FragmentIntegrityBinding(DataBindingComponent component, View root) {
        super(component, root);
        errorText = root.findViewById(com.caldebex.valvirix.R.id.integrity_error_text);
        agreeButton = root.findViewById(com.caldebex.valvirix.R.id.integrity_agree_button);
    }
}
