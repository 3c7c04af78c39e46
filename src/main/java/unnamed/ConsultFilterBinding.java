/*
 * Holds the consult filter layout's filter container and its apply and close buttons, all found by
 * id when built, and sends the two button taps to the filter view model. Filling filterList is
 * left to the caller; this binding only wires the buttons.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import lg.PremiumDoctorFilterViewModel;

/** Binding of layout/inflator_consult_filter, written by hand: the filters' boxes, apply and close. */
public class ConsultFilterBinding extends LayoutBinding {

    public final LinearLayout filterList;
    public final View btnApply;
    public final View btnClose;
    private PremiumDoctorFilterViewModel viewModel;

    public ConsultFilterBinding(DataBindingComponent component, View root) {
        super(component, root);
        filterList = root.findViewById(R.id.filterList);
        btnApply = root.findViewById(R.id.btnApply);
        btnClose = root.findViewById(R.id.btnClose);
    }

    /**
     * Listeners are set only for a non-null view model. Passing null therefore keeps the listeners
     * of an earlier call, still bound to the earlier view model.
     */
    public void setViewModel(PremiumDoctorFilterViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel != null) {
            btnApply.setOnClickListener(v -> viewModel.onApplyClick());
            btnClose.setOnClickListener(v -> viewModel.onCloseClick());
        }
    }

    public PremiumDoctorFilterViewModel getViewModel() {
        return viewModel;
    }
}
