/*
 * Connects the attach-prescription screen's three buttons to actions on its view model. The
 * constructor looks up each view once. setViewModel wires camera, PDF and submit clicks to the
 * matching view model methods. The list, header, loading and empty layouts are only exposed here,
 * never filled or toggled.
 */
package og;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obretia.valvirix.base.LayoutBinding;

import sg.DiagnosticsAttachPrescriptionViewModel;

/**
 * Binding of layout/activity_diagnostics_attach_prescription, written by hand: the pages attached,
 * the ways to add one (camera, PDF) and the submit button.
 */
public class DiagnosticsAttachPrescriptionBinding extends LayoutBinding {

    /**
     * The included toolbar's views, which here include a progress bar.
     */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final CollapsingToolbarLayout collapsingToolbar;
        public final ProgressBar progressBar;

        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
            progressBar = root.findViewById(R.id.progress_bar);
        }
    }

    public final ToolbarLayout toolbarLayout;
    public final ViewGroup mainLayout;
    public final View bottomLayout;
    public final View loadingLayout;
    public final View emptyLayout;
    public final TextView prescriptionHeader;
    public final RecyclerView prescriptionList;
    public final Button cameraButton;
    public final Button pdfButton;
    public final Button submitButton;
    /**
     * Stored for getViewModel. Listeners capture the model passed in, not this field.
     */
    private DiagnosticsAttachPrescriptionViewModel viewModel;

    public DiagnosticsAttachPrescriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarLayout(root);
        mainLayout = root.findViewById(R.id.main_layout);
        bottomLayout = root.findViewById(R.id.bottom_layout);
        loadingLayout = root.findViewById(R.id.loading_layout);
        emptyLayout = root.findViewById(R.id.empty_layout);
        prescriptionHeader = root.findViewById(R.id.prescription_header);
        prescriptionList = root.findViewById(R.id.prescription_list);
        cameraButton = root.findViewById(R.id.camera_button);
        pdfButton = root.findViewById(R.id.pdf_button);
        submitButton = root.findViewById(R.id.submit_button);
    }

    public DiagnosticsAttachPrescriptionViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(DiagnosticsAttachPrescriptionViewModel viewModel) {
        this.viewModel = viewModel;
        // Returns before touching listeners, so a null model leaves the listeners from an earlier
        // call attached.
        if (viewModel == null) {
            return;
        }
        // setOnClickListener replaces the previous listener, so repeated calls never stack
        // handlers.
        cameraButton.setOnClickListener(v -> viewModel.onCameraClicked());
        pdfButton.setOnClickListener(v -> viewModel.onPdfClicked());
        submitButton.setOnClickListener(v -> viewModel.onSubmit());
    }
}
