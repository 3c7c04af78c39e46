/*
 * Finds the generics slide window's picture, close view and action view by id, once, in the
 * constructor. It attaches no listeners and holds no view model, so whoever holds the binding
 * wires both views' clicks.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/generics_slide_window, written by hand: the picture, close and the action button. */
public class GenericsSlideWindowBinding extends LayoutBinding {
    public final ImageView ivGenerics;
    public final View closeView;
    public final View actionView;

    public GenericsSlideWindowBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivGenerics = root.findViewById(R.id.ivGenerics);
        closeView = root.findViewById(R.id.closeView);
        actionView = root.findViewById(R.id.actionView);
    }
}
