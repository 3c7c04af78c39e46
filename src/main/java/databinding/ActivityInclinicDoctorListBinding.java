/*
 * Binds the in-clinic doctor list: a search field with a clear button, and a pincode banner with a
 * location icon. It also covers a results list framed by a header and footer inside a nested
 * scroll view, plus loading, no-data and error views. The constructor finds each view once.
 * setViewModel then routes pincode, location and error taps to the view model, with the error tap
 * calling fetchDoctors.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.InClinicDoctorViewModel;

/**
 * Binding of layout/activity_inclinic_doctor_list, written by hand: the search, the pincode
 * banner, the doctors, and the loading, empty and error views.
 */
public class ActivityInclinicDoctorListBinding extends LayoutBinding {

    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final View pincodeBar;
    public final TextView pincodeText;
    public final View locationIcon;
    public final EditText searchEditText;
    public final View clearButton;
    public final View contentLayout;
    public final View loadingView;
    public final NestedScrollView nsvParentLayout;
    public final View resultHeader;
    public final RecyclerView recyclerView;
    public final View resultFooter;
    public final View noDataView;
    public final View errorView;
    private InClinicDoctorViewModel viewModel;

    /**
     * Each id is looked up once from the root. The search field and clear button get no listener
     * from this class.
     */
    public ActivityInclinicDoctorListBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        progressBar = root.findViewById(R.id.progressBar);
        pincodeBar = root.findViewById(R.id.pincodeBar);
        pincodeText = root.findViewById(R.id.pincodeText);
        locationIcon = root.findViewById(R.id.locationIcon);
        searchEditText = root.findViewById(R.id.searchEditText);
        clearButton = root.findViewById(R.id.clearButton);
        contentLayout = root.findViewById(R.id.contentLayout);
        loadingView = root.findViewById(R.id.loadingView);
        nsvParentLayout = root.findViewById(R.id.nsvParentLayout);
        resultHeader = root.findViewById(R.id.resultHeader);
        recyclerView = root.findViewById(R.id.recyclerView);
        resultFooter = root.findViewById(R.id.resultFooter);
        noDataView = root.findViewById(R.id.noDataView);
        errorView = root.findViewById(R.id.errorView);
    }

    /**
     * A null argument only clears the stored reference. Listeners set by an earlier call stay on
     * the views and keep calling that earlier view model, because each lambda captures its own
     * argument.
     */
    public void setViewModel(InClinicDoctorViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel != null) {
            // Each view holds one click listener, so a later non-null call replaces these three
            // listeners rather than adding to them.
            pincodeText.setOnClickListener(v -> viewModel.onPincodeClick());
            locationIcon.setOnClickListener(v -> viewModel.onLocationClick());
            errorView.setOnClickListener(v -> viewModel.fetchDoctors());
        }
    }

    public InClinicDoctorViewModel getViewModel() {
        return viewModel;
    }
}
