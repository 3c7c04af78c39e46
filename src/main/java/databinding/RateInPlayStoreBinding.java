/*
 * Holds the rate-now and later buttons of the rate dialog, each found once by id and kept in a
 * final field. It attaches no listeners itself.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/dialog_rate_in_playstore, written by hand: rate now and later. */
public class RateInPlayStoreBinding extends LayoutBinding {
    public final View rateButton;
    public final View laterButton;

    /**
     * Both lookups search the given root. A missing id leaves its field null.
     */
    public RateInPlayStoreBinding(DataBindingComponent component, View root) {
        super(component, root);
        rateButton = root.findViewById(R.id.rateButton);
        laterButton = root.findViewById(R.id.laterButton);
    }
}
