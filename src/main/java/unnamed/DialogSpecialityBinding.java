/*
 * Binds the speciality dialog: the recycler view found by id is exposed for the caller to give an
 * adapter, and the close button's tap goes to the bottom-sheet view model.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodels.SpecialityBottomSheetViewModel;

/** Binding of layout/dialog_speciality, written by hand: the list, and the close button for the view model. */
public class DialogSpecialityBinding extends LayoutBinding {
    public final RecyclerView recyclerView;
    public final View closeButton;
    private SpecialityBottomSheetViewModel viewModel;

    public DialogSpecialityBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recycler_view);
        closeButton = root.findViewById(R.id.close_button);
    }

    public SpecialityBottomSheetViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(SpecialityBottomSheetViewModel viewModel) {
        this.viewModel = viewModel;
        // The listener calls the view model passed here, so this must be called with a non-null
        // view model before the close button can be tapped.
        closeButton.setOnClickListener(v -> viewModel.onCloseClicked());
    }
}
