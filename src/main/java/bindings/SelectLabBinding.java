/*
 * Looks up each view of the lab selection layout once, in the constructor, and keeps it in a
 * public final field, so screens read views from this object instead of searching the view tree
 * again. The superclass receives the data-binding component and root before any lookup; this
 * binding sets no listeners and holds no view model.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_select_labv2, written by hand: its views by id. */
public class SelectLabBinding extends LayoutBinding {
    public final LinearLayout llToolbar;
    public final View backButton;
    public final View pincodeLayout;
    public final TextView pincodeText;
    public final ProgressBar selectProgressBar;
    public final View selectLabNetworkErrorView;
    public final View selectLabApiErrorView;
    public final TextView noLabsView;
    public final RecyclerView labsRecyclerView;

    /**
     * findViewById searches root and its descendants and returns null for an id it does not find,
     * so a field whose id is absent from the layout is left null.
     */
    public SelectLabBinding(DataBindingComponent component, View root) {
        super(component, root);
        llToolbar = root.findViewById(R.id.ll_toolbar);
        backButton = root.findViewById(R.id.back_button);
        pincodeLayout = root.findViewById(R.id.pincode_layout);
        pincodeText = root.findViewById(R.id.pincode_text);
        selectProgressBar = root.findViewById(R.id.select_progress_bar);
        selectLabNetworkErrorView = root.findViewById(R.id.select_lab_network_error_view);
        selectLabApiErrorView = root.findViewById(R.id.select_lab_api_error_view);
        noLabsView = root.findViewById(R.id.no_labs_view);
        labsRecyclerView = root.findViewById(R.id.labs_recycler_view);
    }
}
