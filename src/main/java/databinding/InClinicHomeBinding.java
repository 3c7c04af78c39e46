/*
 * Finds the in-clinic consultation home's views under one root in the constructor and reuses the
 * toolbar holder type of OnlineConsultationHomeBinding. It keeps three separate speciality lists,
 * which the caller fills. Setting a non-null view model sends clicks on the view-all link, the
 * pincode text and the location icon to that view model. The content, empty and loading views are
 * only exposed, so showing and hiding them is left to the caller.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.InClinicConsultationViewModel;

/**
 * Binding of layout/activity_inclinic_consultation_home, written by hand: the three speciality
 * grids, the view-all link, the pincode banner, the loading and empty views.
 */
public class InClinicHomeBinding extends LayoutBinding {

    public final OnlineConsultationHomeBinding.ToolbarLayout toolbarLayout;
    public final View contentView;
    public final View emptyView;
    public final View loadingView;
    public final View pincodeBar;
    public final TextView pincodeText;
    public final View locationIcon;
    public final View viewAllSpecialities;
    public final RecyclerView firstSpecialityList;
    public final RecyclerView secondSpecialityList;
    public final RecyclerView thirdSpecialityList;
    private InClinicConsultationViewModel viewModel;

    public InClinicHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The toolbar holder is given the same root as every other lookup here.
        toolbarLayout = new OnlineConsultationHomeBinding.ToolbarLayout(root);
        contentView = root.findViewById(R.id.contentView);
        emptyView = root.findViewById(R.id.emptyView);
        loadingView = root.findViewById(R.id.loadingView);
        pincodeBar = root.findViewById(R.id.pincodeBar);
        pincodeText = root.findViewById(R.id.pincodeText);
        locationIcon = root.findViewById(R.id.locationIcon);
        viewAllSpecialities = root.findViewById(R.id.viewAllSpecialities);
        firstSpecialityList = root.findViewById(R.id.firstSpecialityList);
        secondSpecialityList = root.findViewById(R.id.secondSpecialityList);
        thirdSpecialityList = root.findViewById(R.id.thirdSpecialityList);
    }

    public void setViewModel(InClinicConsultationViewModel viewModel) {
        this.viewModel = viewModel;
        // With null, the field is cleared, but the three listeners from an earlier call stay
        // attached and keep calling that earlier view model.
        if (viewModel != null) {
            viewAllSpecialities.setOnClickListener(v -> viewModel.onViewAllClick());
            pincodeText.setOnClickListener(v -> viewModel.onPincodeClick());
            locationIcon.setOnClickListener(v -> viewModel.onLocationClick());
        }
    }

    public InClinicConsultationViewModel getViewModel() {
        return viewModel;
    }
}
