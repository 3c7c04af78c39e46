/*
 * Holds the views of the online consultation home screen. Each view is looked up once by id in the
 * constructor and kept in a final field, and the toolbar's three views are grouped in a nested
 * holder. Setting a view model wires three taps to it: the view-all link, the pincode text and the
 * location icon. Until a non-null view model is set, those views have no click listeners from this
 * class.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.OnlineConsultationViewModel;

/**
 * Binding of layout/activity_online_consultation_home, written by hand: the three speciality
 * grids, the view-all link and the pincode banner, whose taps go to the view model.
 */
public class OnlineConsultationHomeBinding extends LayoutBinding {

    /** The toolbar, its title view and its progress view. */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final TextView toolbarTitle;
        public final ProgressBar progressBar;

        /**
         * Searches the whole screen root rather than a separate toolbar view, so these ids must be
         * unique across the layout. An id that isn't found leaves its field null.
         */
        public ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            toolbarTitle = root.findViewById(R.id.toolbarTitle);
            progressBar = root.findViewById(R.id.progressBar);
        }
    }

    public final ToolbarLayout toolbarLayout;
    public final View shimmerLayout;
    public final View contentLayout;
    public final View pincodeBar;
    public final TextView pincodeText;
    public final View locationIcon;
    public final View viewAllSpecialities;
    public final RecyclerView firstSpecialityList;
    public final RecyclerView secondSpecialityList;
    public final RecyclerView thirdSpecialityList;
    private OnlineConsultationViewModel viewModel;

    /**
     * The toolbar holder is built from the same root as every other field, so all lookups happen
     * once, here, and never again.
     */
    public OnlineConsultationHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarLayout(root);
        shimmerLayout = root.findViewById(R.id.shimmerLayout);
        contentLayout = root.findViewById(R.id.contentLayout);
        pincodeBar = root.findViewById(R.id.pincodeBar);
        pincodeText = root.findViewById(R.id.pincodeText);
        locationIcon = root.findViewById(R.id.locationIcon);
        viewAllSpecialities = root.findViewById(R.id.viewAllSpecialities);
        firstSpecialityList = root.findViewById(R.id.firstSpecialityList);
        secondSpecialityList = root.findViewById(R.id.secondSpecialityList);
        thirdSpecialityList = root.findViewById(R.id.thirdSpecialityList);
    }

    /**
     * Stores the view model and attaches the click listeners only when it is not null. Each lambda
     * calls the argument it was given rather than reading the field back.
     */
    public void setViewModel(OnlineConsultationViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewAllSpecialities.setOnClickListener(v -> viewModel.onViewAllClick());
            // The pincode text and the location icon go to different view model methods, so a tap
            // on the text is handled apart from a tap on the icon.
            pincodeText.setOnClickListener(v -> viewModel.onLocationDropdownClick());
            locationIcon.setOnClickListener(v -> viewModel.onLocationClick());
        }
    }

    /**
     * Returns what the last setViewModel call stored, null included, or null if it was never
     * called.
     */
    public OnlineConsultationViewModel getViewModel() {
        return viewModel;
    }
}
