/*
 * Shows a test, the labs that do it and the error state from its view model. Each setViewModel
 * call sets the test name, sets the error panel and picks which retry button fits it, clears the
 * lab container, then inflates one row per lab when there is no error and the model reports labs.
 * The back button, loader, pin code text and search button are looked up but not set here.
 */
package og;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.diagnostic.model.LabResult;

import java.util.List;

import viewmodels.TestDescriptionViewModel;

/**
 * Binding of layout/activity_diagnostic_test_description, written by hand: setting the view model
 * shows the test, the labs that do it at the pin code (a tap on a lab chooses it) or the error.
 */
public class TestDescriptionBinding extends LayoutBinding {

    public final View backButton;
    public final ProgressBar loader;
    public final TextView testName;
    public final TextView pinCodeText;
    public final Button searchButton;
    public final LinearLayout labList;
    public final View errorView;
    public final TextView errorText;
    public final Button btnApiRetry;
    public final Button btnNetworkReload;
    private TestDescriptionViewModel viewModel;

    public TestDescriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        backButton = root.findViewById(R.id.back_button);
        loader = root.findViewById(R.id.loader);
        testName = root.findViewById(R.id.test_name);
        pinCodeText = root.findViewById(R.id.pin_code_text);
        searchButton = root.findViewById(R.id.search_button);
        labList = root.findViewById(R.id.lab_list);
        errorView = root.findViewById(R.id.error_view);
        errorText = root.findViewById(R.id.error_text);
        btnApiRetry = root.findViewById(R.id.btn_api_retry);
        btnNetworkReload = root.findViewById(R.id.btn_network_reload);
    }

    public TestDescriptionViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(TestDescriptionViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        // A null test clears the name.
        testName.setText(viewModel.getTest() != null ? viewModel.getTest().getTestName() : null);
        String error = viewModel.getErrorMessage();
        // Unlike the order history binding, both buttons are hidden when there is no error.
        // Otherwise isNetworkError picks reload over retry.
        errorView.setVisibility(error != null ? View.VISIBLE : View.GONE);
        errorText.setText(error);
        btnNetworkReload.setVisibility(error != null && viewModel.isNetworkError() ? View.VISIBLE : View.GONE);
        btnApiRetry.setVisibility(error != null && !viewModel.isNetworkError() ? View.VISIBLE : View.GONE);
        // Cleared before the early return, so an error or an empty lab list removes earlier rows.
        labList.removeAllViews();
        if (error != null || !viewModel.hasLabs()) {
            return;
        }
        // Reached only when hasLabs() returned true. The list is read straight from the model's
        // response field.
        List<LabResult> labs = viewModel.testDetailResponse.getResult().getLabs();
        LayoutInflater inflater = LayoutInflater.from(labList.getContext());
        for (int i = 0; i < labs.size(); i++) {
            LabResult lab = labs.get(i);
            View row = inflater.inflate(R.layout.diagnostic_test_lab_item, labList, false);
            ((TextView) row.findViewById(R.id.lab_name)).setText(lab.getLabDescription() != null ? lab.getLabDescription().getLabName() : null);
            ((TextView) row.findViewById(R.id.lab_price)).setText(lab.getPriceDescription() != null ? lab.getPriceDescription().getFinalPrice() : null);
            // Copied into a local for the lambda. The index matches the list, so the third row
            // reports 2.
            int position = i;
            row.setOnClickListener(v -> viewModel.onLabClicked(position));
            labList.addView(row);
        }
    }
}
