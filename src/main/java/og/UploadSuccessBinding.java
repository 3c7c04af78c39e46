/*
 * Finds the views of the prescription-upload success screen once, when the binding is built from
 * the inflated root, and keeps them in final fields for the screen to use. The two toolbar views
 * are grouped in a nested holder. Each lookup gives null if the root has no view with that id.
 */
package og;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_diagnostics_attach_prescription_success, written by hand. */
public class UploadSuccessBinding extends LayoutBinding {

    /**
     * Holds both toolbar views, found from the same root as the outer binding.
     */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final CollapsingToolbarLayout collapsingToolbar;

        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
        }
    }

    public final ToolbarLayout toolbarLayout;
    public final TextView messageText;
    public final TextView subText;
    public final Button doneButton;

    public UploadSuccessBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarLayout(root);
        messageText = root.findViewById(R.id.message_text);
        subText = root.findViewById(R.id.sub_text);
        doneButton = root.findViewById(R.id.done_button);
    }
}
