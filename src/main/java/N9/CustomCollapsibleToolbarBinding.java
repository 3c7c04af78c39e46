/*
 * Finds the collapsing toolbar layout, the toolbar and a progress bar in the inflated root once,
 * at construction. Callers then reach all three views through final fields instead of searching by
 * id again.
 */
package N9;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/custom_collapsible_toolbar, written by hand: its views by id and its variables. */
public class CustomCollapsibleToolbarBinding extends LayoutBinding {
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar toolbar;
    public final ProgressBar progressBar;

    public CustomCollapsibleToolbarBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each lookup searches the whole root, so a field stays null when the layout has no view
        // with that id.
        collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
        toolbar = root.findViewById(R.id.toolbar);
        progressBar = root.findViewById(R.id.progress_bar);
    }
}
