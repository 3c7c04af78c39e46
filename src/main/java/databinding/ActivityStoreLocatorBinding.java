/*
 * Keeps the store locator screen's views, found once by id under the inflated root. No view model
 * is attached and no text, listener or visibility is set, so the screen's code must fill the city
 * and state, the store count and list, and switch among the main layout and the no-store,
 * no-network and empty views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/**
 * Binding of layout/activity_store_locator, written by hand: the toolbar, the place header with
 * its change buttons, the map and the store list, and the no-network, empty and no-store views.
 */
public class ActivityStoreLocatorBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final View mainLayout;
    public final View headerLayout;
    public final TextView cityText;
    public final TextView stateText;
    /**
     * The two change controls are plain Views; any click handling is attached by the caller.
     */
    public final View changeLocationMap;
    public final View changeLocationList;
    public final TextView storeCountText;
    public final RecyclerView storeList;
    public final View noStoreView;
    public final ImageView noStoreImage;
    public final View noNetworkView;
    public final View emptyView;
    public final ProgressBar progressBar;

    /**
     * All fields are final and set only here, so views later added to or removed from the layout
     * are not found again.
     */
    public ActivityStoreLocatorBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        mainLayout = root.findViewById(R.id.main_layout);
        headerLayout = root.findViewById(R.id.header_layout);
        cityText = root.findViewById(R.id.city_text);
        stateText = root.findViewById(R.id.state_text);
        changeLocationMap = root.findViewById(R.id.change_location_map);
        changeLocationList = root.findViewById(R.id.change_location_list);
        storeCountText = root.findViewById(R.id.store_count_text);
        storeList = root.findViewById(R.id.store_list);
        noStoreView = root.findViewById(R.id.no_store_view);
        noStoreImage = root.findViewById(R.id.no_store_image);
        noNetworkView = root.findViewById(R.id.no_network_view);
        emptyView = root.findViewById(R.id.empty_view);
        progressBar = root.findViewById(R.id.progress_bar);
    }
}
