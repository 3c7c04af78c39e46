/*
 * Looks up the health-package search screen's views by id in the constructor and exposes them as
 * final fields. It has no view model and installs no listeners. The screen that holds it wires the
 * search box, the clear icon, the results recycler and the error views itself.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_health_package_search, written by hand: its views by id. */
public class ActivityHealthPackageSearchBinding extends LayoutBinding {
    public final LinearLayout layoutRoot;
    public final Toolbar toolbar;
    public final LinearLayout layoutParent;
    /**
     * No text watcher is attached here, so the caller reacts to typing in the search box and
     * clears it when imgClear is tapped.
     */
    public final EditText editSearch;
    public final ImageView imgClear;
    public final TextView txtSearchTerm;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerSearch;
    /**
     * Network and API failures get separate error views. This binding neither shows nor hides
     * either one.
     */
    public final View homeNetworkErrorView;
    public final View homeApiErrorView;

    public ActivityHealthPackageSearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        layoutRoot = root.findViewById(R.id.layout_root);
        toolbar = root.findViewById(R.id.toolbar);
        layoutParent = root.findViewById(R.id.layout_parent);
        editSearch = root.findViewById(R.id.edit_search);
        imgClear = root.findViewById(R.id.img_clear);
        txtSearchTerm = root.findViewById(R.id.txt_search_term);
        progressBar = root.findViewById(R.id.progress_bar);
        recyclerSearch = root.findViewById(R.id.recycler_search);
        homeNetworkErrorView = root.findViewById(R.id.home_network_error_view);
        homeApiErrorView = root.findViewById(R.id.home_api_error_view);
    }
}
