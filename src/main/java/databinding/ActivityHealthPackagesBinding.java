/*
 * Resolves the views of the health packages screen into typed fields. These are the toolbar and
 * title, the network and API error views, and the progress bar. They also include the location
 * text, search and filter controls with a filter dot, a sections list, a packages list, and the
 * header and empty texts. No listener or view model is set here, so showing, hiding and filling
 * these views is left to the code that owns the binding.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_health_packages, written by hand: its views by id. */
public class ActivityHealthPackagesBinding extends LayoutBinding {
    public final Toolbar packagesToolbar;
    public final TextView packagesTitle;
    public final View packagesRoot;
    public final View packagesContent;
    public final View packagesNetworkErrorView;
    public final View packagesApiErrorView;
    public final ProgressBar packagesProgressBar;
    public final TextView packagesLocation;
    public final View packagesSearch;
    public final View packagesFilter;
    public final View packagesFilterDot;
    public final View packagesSectionsLayout;
    public final RecyclerView packagesSections;
    public final View packagesHeader;
    public final TextView packagesHeaderText;
    public final View packagesEmptyLayout;
    public final TextView packagesEmptyText;
    public final RecyclerView packagesList;

    /**
     * Field names are camelCase forms of the snake_case ids; for example, packages_filter_dot
     * becomes packagesFilterDot. A renamed id must be changed here too, because a missing id gives
     * null instead of an error.
     */
    public ActivityHealthPackagesBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById is generic, so if the view under an id is not of the field's declared
        // class, the assignment throws ClassCastException during construction.
        packagesToolbar = root.findViewById(R.id.packages_toolbar);
        packagesTitle = root.findViewById(R.id.packages_title);
        packagesRoot = root.findViewById(R.id.packages_root);
        packagesContent = root.findViewById(R.id.packages_content);
        packagesNetworkErrorView = root.findViewById(R.id.packages_network_error_view);
        packagesApiErrorView = root.findViewById(R.id.packages_api_error_view);
        packagesProgressBar = root.findViewById(R.id.packages_progress_bar);
        packagesLocation = root.findViewById(R.id.packages_location);
        packagesSearch = root.findViewById(R.id.packages_search);
        packagesFilter = root.findViewById(R.id.packages_filter);
        packagesFilterDot = root.findViewById(R.id.packages_filter_dot);
        packagesSectionsLayout = root.findViewById(R.id.packages_sections_layout);
        packagesSections = root.findViewById(R.id.packages_sections);
        packagesHeader = root.findViewById(R.id.packages_header);
        packagesHeaderText = root.findViewById(R.id.packages_header_text);
        packagesEmptyLayout = root.findViewById(R.id.packages_empty_layout);
        packagesEmptyText = root.findViewById(R.id.packages_empty_text);
        packagesList = root.findViewById(R.id.packages_list);
    }
}
