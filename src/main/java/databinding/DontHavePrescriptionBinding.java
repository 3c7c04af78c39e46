/*
 * Finds the popup's five text views and two buttons by id in the inflated root and exposes them as
 * final fields. It sets no text and no listeners, so the caller fills the texts and wires both
 * buttons itself.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/dont_have_prescription, written by hand: the popup's texts and its two buttons. */
public class DontHavePrescriptionBinding extends LayoutBinding {
    public final TextView title;
    public final TextView header;
    public final TextView description;
    public final TextView secondTitle;
    public final TextView secondDescription;
    public final Button ctaButton;
    public final Button callToOrderButton;

    /**
     * Each lookup runs once; if the layout lacks an id, findViewById returns null and that field
     * stays null for the binding's life.
     */
    public DontHavePrescriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        title = root.findViewById(R.id.title);
        header = root.findViewById(R.id.header);
        description = root.findViewById(R.id.description);
        secondTitle = root.findViewById(R.id.second_title);
        secondDescription = root.findViewById(R.id.second_description);
        ctaButton = root.findViewById(R.id.cta_button);
        callToOrderButton = root.findViewById(R.id.call_to_order_button);
    }
}
