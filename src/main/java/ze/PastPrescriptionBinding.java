/*
 * Binds the past-prescription screen. The two recycler views are found but get no adapter or
 * layout manager here, and a RecyclerView draws nothing without them. setViewModel connects only
 * the submit and close buttons to the model.
 */
package ze;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_past_prescription, written by hand: the two grids and the buttons. */
public class PastPrescriptionBinding extends LayoutBinding {
    public final android.widget.LinearLayout rootView;
    public final androidx.recyclerview.widget.RecyclerView uploadedRecyclerView;
    public final androidx.recyclerview.widget.RecyclerView digitalizedRecyclerView;
    public final android.widget.Button submitButton;
    public final android.widget.Button closeButton;
    private ff.PastPrescriptionViewModel viewModel;

    public PastPrescriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootView = root.findViewById(com.caldebex.valvirix.R.id.root_view);
        uploadedRecyclerView = root.findViewById(com.caldebex.valvirix.R.id.uploaded_recycler_view);
        digitalizedRecyclerView = root.findViewById(com.caldebex.valvirix.R.id.digitalized_recycler_view);
        submitButton = root.findViewById(com.caldebex.valvirix.R.id.submit_button);
        closeButton = root.findViewById(com.caldebex.valvirix.R.id.close_button);
    }

    /**
     * The listeners close over this call's model, so calling again with a new model sends submit
     * and close taps to it.
     */
    public void setViewModel(ff.PastPrescriptionViewModel viewModel) {
        this.viewModel = viewModel;
        submitButton.setOnClickListener(v -> viewModel.onSubmit());
        closeButton.setOnClickListener(v -> viewModel.onClose());
    }

    public ff.PastPrescriptionViewModel getViewModel() {
        return viewModel;
    }
}
