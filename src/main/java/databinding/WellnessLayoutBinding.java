/*
 * Binds either of two page layouts with one set of fields. The constructor looks up the ids of
 * both layouts, so whichever layout is inflated, the other layout's fields come out null from
 * findViewById. The collapsible toolbar is wrapped once and exposed under two names.
 * WellnessActivityBinding extends this and renames the activity layout's fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import N9.CustomCollapsibleToolbarBinding;

/**
 * Binding of layout/wellness_layout, written by hand: the wellness tab's list, error views and toolbar;
 * and of layout/activity_wellness, the same kind of page as a screen (offers, shop by category): its
 * list, loading and empty views under the same toolbar.
 */
public class WellnessLayoutBinding extends LayoutBinding {
    public final CustomCollapsibleToolbarBinding toolBarCustomLayout;
    public final FrameLayout contentLayout;
    public final RecyclerView wellnessList;
    public final LinearLayout networkErrorLayout;
    public final LinearLayout apiErrorLayout;
    public final CustomCollapsibleToolbarBinding toolbarLayout;
    public final RecyclerView recyclerView;
    public final View headerView;
    public final View placeholderView;
    public final View emptyStateView;

    public WellnessLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolBarCustomLayout = new CustomCollapsibleToolbarBinding(component, root.findViewById(R.id.tool_bar_custom_layout));
        contentLayout = root.findViewById(R.id.content_layout);
        wellnessList = root.findViewById(R.id.wellness_list);
        networkErrorLayout = root.findViewById(R.id.network_error_layout);
        apiErrorLayout = root.findViewById(R.id.api_error_layout);
        // Same instance as toolBarCustomLayout, not a second binding, so whatever is done through
        // one name shows through the other.
        toolbarLayout = toolBarCustomLayout;
        recyclerView = root.findViewById(R.id.recyclerView);
        headerView = root.findViewById(R.id.headerView);
        placeholderView = root.findViewById(R.id.placeholderView);
        emptyStateView = root.findViewById(R.id.emptyStateView);
    }

    public static WellnessLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates wellness_layout, never activity_wellness, and passes no
        // DataBindingComponent. With attachToParent true, LayoutInflater returns the parent, so
        // the lookups run over the parent's whole tree.
        return new WellnessLayoutBinding(null, inflater.inflate(R.layout.wellness_layout, parent, attachToParent));
    }
}
