/*
 * Holds the views of the second form step and routes the save tap to a view model. These views are
 * the height, weight, blood pressure, pulse and temperature inputs with their wrapping layouts,
 * plus the loading, error and action views. The views are resolved once in the constructor, and
 * the save button does nothing until setViewModel runs.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.google.android.material.textfield.TextInputLayout;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.base.font.LatoEditText;

/** Binding of layout/activity_ehr_add_or_update_user_part_2, written by hand: the measure fields and save. */
public class ActivityEhrAddOrUpdateUserPart2Binding extends LayoutBinding {

    public final TitledToolbar toolbarLayout;
    public final View contentLayout;
    public final View loadingView;
    public final View errorView;
    public final View actionLayout;
    public final LatoEditText etHeight;
    public final LatoEditText etWeight;
    public final LatoEditText etBpSystolic;
    public final LatoEditText etBpDiastolic;
    public final LatoEditText etPulse;
    public final LatoEditText etTemperature;
    public final TextInputLayout tilHeight;
    public final TextInputLayout tilWeight;
    public final TextInputLayout tilBpSystolic;
    public final TextInputLayout tilBpDiastolic;
    public final TextInputLayout tilPulse;
    public final TextInputLayout tilTemperature;
    /**
     * Kept private, so its only behaviour is the listener that setViewModel installs.
     */
    private final View saveButton;
    private viewmodel.EHRAddOrUpdateUserPart2ViewModel viewModel;

    /**
     * The toolbar is built from the same root, so its ids are searched across the whole layout.
     * Each other field is a single id lookup and is null if its id is absent.
     */
    public ActivityEhrAddOrUpdateUserPart2Binding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new TitledToolbar(root);
        contentLayout = root.findViewById(R.id.contentLayout);
        loadingView = root.findViewById(R.id.loadingView);
        errorView = root.findViewById(R.id.errorView);
        actionLayout = root.findViewById(R.id.actionLayout);
        saveButton = root.findViewById(R.id.saveButton);
        etHeight = root.findViewById(R.id.etHeight);
        etWeight = root.findViewById(R.id.etWeight);
        etBpSystolic = root.findViewById(R.id.etBpSystolic);
        etBpDiastolic = root.findViewById(R.id.etBpDiastolic);
        etPulse = root.findViewById(R.id.etPulse);
        etTemperature = root.findViewById(R.id.etTemperature);
        tilHeight = root.findViewById(R.id.tilHeight);
        tilWeight = root.findViewById(R.id.tilWeight);
        tilBpSystolic = root.findViewById(R.id.tilBpSystolic);
        tilBpDiastolic = root.findViewById(R.id.tilBpDiastolic);
        tilPulse = root.findViewById(R.id.tilPulse);
        tilTemperature = root.findViewById(R.id.tilTemperature);
    }

    /**
     * The lambda captures the argument, and a later call replaces the listener. A null argument is
     * accepted here, but a save tap would then fail.
     */
    public void setViewModel(viewmodel.EHRAddOrUpdateUserPart2ViewModel viewModel) {
        this.viewModel = viewModel;
        saveButton.setOnClickListener(v -> viewModel.onSaveClick());
    }

    public viewmodel.EHRAddOrUpdateUserPart2ViewModel getViewModel() {
        return viewModel;
    }
}
