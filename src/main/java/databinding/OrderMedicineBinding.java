/*
 * Holds the views of the order medicine page, each found once by id in the constructor and kept in
 * a final field. It has no view model and attaches no listeners. It only exposes the toolbar,
 * progress bar, pincode banner and text, search button, section container, list, and the two error
 * views to whatever uses the binding.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/**
 * Binding of layout/activity_order_medicine_page, written by hand: the medicine page's toolbar,
 * pincode bar, search button, sections and error states.
 */
public class OrderMedicineBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final View pincodeBanner;
    public final TextView pincodeText;
    public final View searchButton;
    public final ViewGroup orderMedicineParent;
    public final RecyclerView medicineRecyclerView;
    public final View medicineNetworkErrorView;
    public final View medicineApiErrorView;

    /**
     * Each lookup searches the whole root. An absent id leaves its field null rather than failing
     * here.
     */
    public OrderMedicineBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        progressBar = root.findViewById(R.id.progress_bar);
        pincodeBanner = root.findViewById(R.id.pincode_banner);
        pincodeText = root.findViewById(R.id.pincode_text);
        searchButton = root.findViewById(R.id.search_button);
        // Typed as ViewGroup, so callers can add or remove section views inside it.
        orderMedicineParent = root.findViewById(R.id.order_medicine_parent);
        medicineRecyclerView = root.findViewById(R.id.medicine_recycler_view);
        medicineNetworkErrorView = root.findViewById(R.id.medicine_network_error_view);
        medicineApiErrorView = root.findViewById(R.id.medicine_api_error_view);
    }
}
