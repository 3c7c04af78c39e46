package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import N9.CustomCollapsibleToolbarBinding;

/**
 * Binding of layout/activity_wellness under the names the marketing offers landing page uses: its
 * toolbar, the sections' list, the scrolling parent and the no-connection and error views.
 */
public class WellnessActivityBinding extends WellnessLayoutBinding {
    public final CustomCollapsibleToolbarBinding toolbar;
    public final RecyclerView wellnessActivityRecyclerView;
    public final ViewGroup wellnessParent;
    public final View wellnessNetworkErrorView;
    public final View wellnessApiErrorView;

    public WellnessActivityBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = toolBarCustomLayout;
        wellnessActivityRecyclerView = recyclerView;
        wellnessParent = (ViewGroup) headerView;
        wellnessNetworkErrorView = placeholderView;
        wellnessApiErrorView = emptyStateView;
    }
}
