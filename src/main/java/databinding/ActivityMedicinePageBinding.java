/*
 * Finds the medicine home screen's views by id and routes five shortcut taps to a
 * MedicineHomeViewModel. The shortcuts are not kept as fields: setViewModel looks them up again
 * under the root each time it runs. No view model is stored, so there is no getter. The lists and
 * the progress bar are left for the caller to fill and show.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.MedicineHomeViewModel;

/** Binding of layout/activity_medicine_page, written by hand: its views by id, and its shortcuts' clicks to the view model. */
public class ActivityMedicinePageBinding extends LayoutBinding {
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.ProgressBar progressBar;
    public final android.view.View orderedProductsLayout;
    public final androidx.recyclerview.widget.RecyclerView orderedProductList;
    public final android.view.View wellnessCategoryLayout;
    public final android.widget.TextView wellnessCategoryHeader;
    public final androidx.recyclerview.widget.RecyclerView wellnessCategoryList;
    public final androidx.recyclerview.widget.RecyclerView wellnessProductList;

    public ActivityMedicinePageBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Ids carry a medicine_ prefix the field names lack; for example rootLayout comes from
        // medicine_root_layout.
        rootLayout = root.findViewById(R.id.medicine_root_layout);
        collapsingToolbar = root.findViewById(R.id.medicine_collapsing_toolbar);
        toolbar = root.findViewById(R.id.medicine_toolbar);
        progressBar = root.findViewById(R.id.medicine_progress_bar);
        orderedProductsLayout = root.findViewById(R.id.medicine_ordered_products_layout);
        orderedProductList = root.findViewById(R.id.medicine_ordered_product_list);
        wellnessCategoryLayout = root.findViewById(R.id.medicine_wellness_category_layout);
        wellnessCategoryHeader = root.findViewById(R.id.medicine_wellness_category_header);
        wellnessCategoryList = root.findViewById(R.id.medicine_wellness_category_list);
        wellnessProductList = root.findViewById(R.id.medicine_wellness_product_list);
    }

    /**
     * Each call replaces the five click listeners with ones bound to the given model, which must
     * be non-null; all five ids must exist under the root, since each lookup result is used
     * directly.
     */
    public void setViewModel(MedicineHomeViewModel viewModel) {
        // Uses the base class's root, because the shortcut views have no fields of their own.
        View root = getRoot();
        root.findViewById(R.id.medicine_search).setOnClickListener(v -> viewModel.onSearchClicked());
        root.findViewById(R.id.medicine_upload_prescription).setOnClickListener(v -> viewModel.onUploadPrescriptionClicked());
        root.findViewById(R.id.medicine_buy_again).setOnClickListener(v -> viewModel.onBuyAgainClicked());
        root.findViewById(R.id.medicine_generics).setOnClickListener(v -> viewModel.onGenericsClicked());
        root.findViewById(R.id.medicine_wellness_view_all).setOnClickListener(v -> viewModel.onViewAllClicked());
    }
}
