/*
 * Gathers the views of the document upload screen and routes taps on the two document-kind options
 * to an upload view model. The three toolbar views are grouped in a nested holder. The constructor
 * passes component and root to the base class, then looks up every view from that same root.
 * setViewModel has to come afterwards, since it attaches listeners to the option views found
 * there. The view model is the only state kept beyond the views; nothing here fills the list, the
 * name input or the submit button.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.android.material.textfield.TextInputLayout;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_ehr_upload_documents, written by hand: the files, the name, the kind, submit. */
public class EhrUploadDocumentsBinding extends LayoutBinding {

    /** The toolbar part of the layout. */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final TextView toolbarTitle;
        public final ProgressBar toolbarLoader;

        /**
         * Searches the whole screen root passed by the outer constructor, not a separate toolbar
         * view, so these ids must be unique across the layout; toolbarLoader is read from the
         * toolbarProgress id.
         */
        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            toolbarTitle = root.findViewById(R.id.toolbarTitle);
            toolbarLoader = root.findViewById(R.id.toolbarProgress);
        }
    }

    public final ToolbarLayout toolbarLayout;
    public final View contentLayout;
    public final View progressLayout;
    public final View placeholderLayout;
    public final RecyclerView documentList;
    public final EditText documentNameInput;
    public final TextInputLayout documentNameLayout;
    public final CompoundButton prescriptionOption;
    public final CompoundButton otherDocumentOption;
    public final TextView prescriptionLabel;
    public final TextView otherDocumentLabel;
    public final Button submitButton;
    /**
     * Null until setViewModel runs; getViewModel returns whatever was last set.
     */
    private viewmodel.EhrUploadViewModel viewModel;

    public EhrUploadDocumentsBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarLayout(root);
        contentLayout = root.findViewById(R.id.contentLayout);
        progressLayout = root.findViewById(R.id.progressLayout);
        placeholderLayout = root.findViewById(R.id.placeholderLayout);
        documentList = root.findViewById(R.id.documentList);
        documentNameInput = root.findViewById(R.id.documentNameInput);
        documentNameLayout = root.findViewById(R.id.documentNameLayout);
        prescriptionOption = root.findViewById(R.id.prescriptionOption);
        otherDocumentOption = root.findViewById(R.id.otherDocumentOption);
        prescriptionLabel = root.findViewById(R.id.prescriptionLabel);
        otherDocumentLabel = root.findViewById(R.id.otherDocumentLabel);
        submitButton = root.findViewById(R.id.submitButton);
    }

    /** Choosing a kind goes to the view model. */
    public void setViewModel(viewmodel.EhrUploadViewModel viewModel) {
        this.viewModel = viewModel;
        // Each lambda captures the argument rather than the field, and setOnClickListener replaces
        // any earlier listener. After a second setViewModel call, taps therefore reach only the
        // newest model.
        prescriptionOption.setOnClickListener(v -> viewModel.selectType(true));
        otherDocumentOption.setOnClickListener(v -> viewModel.selectType(false));
    }

    public viewmodel.EhrUploadViewModel getViewModel() {
        return viewModel;
    }
}
