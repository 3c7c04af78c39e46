/*
 * Binds the patient-details form. The constructor looks up its views by id, and setViewModel
 * copies the model's test count and error into the count label and the error text. The name and
 * age inputs, the gender group and the continue button get no listeners here. Reading the form and
 * moving on are done by the caller.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodels.DiagnosticPatientDetailViewModel;

/**
 * Binding of layout/activity_patient_details, written by hand: the patient form, the tests' count
 * and the form's error.
 */
public class ActivityPatientDetailsBinding extends LayoutBinding {

    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView testCount;
    public final EditText nameEdit;
    public final EditText ageEdit;
    public final RadioGroup genderGroup;
    public final TextView errorText;
    public final Button continueButton;
    private DiagnosticPatientDetailViewModel viewModel;

    public ActivityPatientDetailsBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
        testCount = root.findViewById(R.id.test_count);
        nameEdit = root.findViewById(R.id.name_edit);
        ageEdit = root.findViewById(R.id.age_edit);
        genderGroup = root.findViewById(R.id.gender_group);
        errorText = root.findViewById(R.id.error_text);
        continueButton = root.findViewById(R.id.continue_button);
    }

    public DiagnosticPatientDetailViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(DiagnosticPatientDetailViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        int tests = viewModel.getTestCount();
        // getQuantityString picks the plural form that matches tests and passes tests again as the
        // format argument. A count of 3, for example, selects the form for three items and fills
        // in 3.
        testCount.setText(testCount.getResources().getQuantityString(R.plurals.text_diagnostic_test_count, tests, tests));
        errorText.setText(viewModel.getError());
        // A null error hides the error view and clears its text. Any non-null error shows the view
        // with that text.
        errorText.setVisibility(viewModel.getError() != null ? View.VISIBLE : View.GONE);
    }
}
