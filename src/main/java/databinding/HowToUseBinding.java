/*
 * Binds the how-to-use dialog's title and close control and holds a view model. setViewModel only
 * stores it; no text is set and the close control gets no listener here, so the caller handles it.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/dialog_how_to_use, written by hand: the help's title and the close button. */
public class HowToUseBinding extends LayoutBinding {
    public final TextView title;
    public final View closeButton;
    private viewmodel.HowToUseViewModel viewModel;

    public HowToUseBinding(DataBindingComponent component, View root) {
        super(component, root);
        title = root.findViewById(R.id.how_to_use_title);
        closeButton = root.findViewById(R.id.how_to_use_close);
    }

    /**
     * Stores the view model only; the title and close control are left unchanged.
     */
    public void setViewModel(viewmodel.HowToUseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public viewmodel.HowToUseViewModel getViewModel() {
        return viewModel;
    }
}
