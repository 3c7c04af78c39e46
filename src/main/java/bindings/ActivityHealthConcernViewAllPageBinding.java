/*
 * Looks up five views of the health-concern view-all screen once, in the constructor: the toolbar,
 * the progress bar, the API and network error views and the recycler. It exposes them as final
 * fields. With no view model and no listener, the screen that holds it toggles and fills each view
 * itself.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_health_concern_view_all_page, written by hand: its views by id. */
public class ActivityHealthConcernViewAllPageBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final View apiErrorView;
    public final View networkErrorView;
    public final RecyclerView recyclerView;

    public ActivityHealthConcernViewAllPageBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        progressBar = root.findViewById(R.id.progress_bar);
        apiErrorView = root.findViewById(R.id.api_error_view);
        networkErrorView = root.findViewById(R.id.network_error_view);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
