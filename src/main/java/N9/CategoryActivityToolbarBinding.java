/*
 * Finds the category screen's toolbar, its title text and its progress bar in the inflated root
 * once, at construction. Callers then reach the three views through final fields instead of
 * searching by id again.
 */
package N9;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/category_activity_toolbar, written by hand: its views by id and its variables. */
public class CategoryActivityToolbarBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final ProgressBar progressBar;

    public CategoryActivityToolbarBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each lookup searches the whole root, so a field stays null when the layout has no view
        // with that id.
        toolbar = root.findViewById(R.id.toolbar);
        toolbarTitle = root.findViewById(R.id.toolbar_title);
        progressBar = root.findViewById(R.id.progress_bar);
    }
}
