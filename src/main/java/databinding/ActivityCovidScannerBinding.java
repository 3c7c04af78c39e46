/*
 * Finds the COVID scanner screen's views once by id, with the included toolbar's three views
 * grouped in ToolbarLayout, and stores the view model without wiring any view to it.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.CovidScannerViewModel;

/** Binding of layout/activity_covid_scanner, written by hand: the scanner's questions, its error and buttons. */
public class ActivityCovidScannerBinding extends LayoutBinding {

    /** The included toolbar: its title and loader. */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final TextView title;
        public final ProgressBar progressBar;

        /**
         * Searches the whole root, not a separate include view, so the ids toolbar, toolbarTitle
         * and progressBar must each appear once in the layout, or the first match in the tree is
         * taken.
         */
        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            title = root.findViewById(R.id.toolbarTitle);
            progressBar = root.findViewById(R.id.progressBar);
        }
    }

    public final ToolbarLayout toolbarLayout;
    public final LinearLayout questionContainer;
    public final TextView errorText;
    public final Button submitButton;
    public final Button closeButton;
    private CovidScannerViewModel viewModel;

    public ActivityCovidScannerBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarLayout(root);
        questionContainer = root.findViewById(R.id.questionContainer);
        errorText = root.findViewById(R.id.errorText);
        submitButton = root.findViewById(R.id.submitButton);
        closeButton = root.findViewById(R.id.closeButton);
    }

    /**
     * Only stores the model: this method sets no click listener on submitButton or closeButton.
     */
    public void setViewModel(CovidScannerViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
