/*
 * Holds the add/update address form's views, found by id under one root, and ties the save button
 * to an AddressViewModel. The constructor fills every field once, and the nested ToolbarLayout
 * reads the included toolbar's three views from that same root. setViewModel stores the model and
 * swaps the save button's click listener. getViewModel hands back whatever was last stored, which
 * may be null.
 */
package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.AddressViewModel;

/** Binding of layout/activity_add_update_address, written by hand: its views by id and its view model. */
public class AddAddressBinding extends LayoutBinding {
    public final android.widget.LinearLayout rootLayout;
    public final ToolbarLayout toolbarLayout;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.LinearLayout formLayout;
    public final android.widget.LinearLayout extraLayout;
    public final android.widget.Button detectLocationButton;
    /**
     * Each input comes paired with its TextInputLayout, the wrapper that can carry that field's
     * hint and error text, while the edit field itself holds the typed value.
     */
    public final TextInputEditText detectedLocationInput;
    public final TextInputLayout detectedLocationLayout;
    public final TextInputEditText pinCodeInput;
    public final TextInputLayout pinCodeLayout;
    public final TextInputEditText firstNameInput;
    public final TextInputLayout firstNameLayout;
    public final TextInputEditText lastNameInput;
    public final TextInputLayout lastNameLayout;
    public final TextInputEditText houseNumberInput;
    public final TextInputLayout houseNumberLayout;
    public final TextInputEditText landmarkInput;
    public final TextInputLayout landmarkLayout;
    public final TextInputEditText mobileNumberInput;
    public final TextInputLayout mobileNumberLayout;
    public final android.widget.Button saveButton;
    private AddressViewModel viewModel;

    /**
     * findViewById searches every view under root. If an id occurs twice, the first match found is
     * used, and an id that is absent leaves its field null.
     */
    public AddAddressBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootLayout = root.findViewById(R.id.rootLayout);
        // The toolbar's views are read from root itself rather than from a container view. Their
        // ids therefore share one lookup space with the form's ids.
        toolbarLayout = new ToolbarLayout(root);
        contentLayout = root.findViewById(R.id.contentLayout);
        formLayout = root.findViewById(R.id.formLayout);
        extraLayout = root.findViewById(R.id.extraLayout);
        detectLocationButton = root.findViewById(R.id.detectLocationButton);
        detectedLocationInput = root.findViewById(R.id.detectedLocationInput);
        detectedLocationLayout = root.findViewById(R.id.detectedLocationLayout);
        pinCodeInput = root.findViewById(R.id.pinCodeInput);
        pinCodeLayout = root.findViewById(R.id.pinCodeLayout);
        firstNameInput = root.findViewById(R.id.firstNameInput);
        firstNameLayout = root.findViewById(R.id.firstNameLayout);
        lastNameInput = root.findViewById(R.id.lastNameInput);
        lastNameLayout = root.findViewById(R.id.lastNameLayout);
        houseNumberInput = root.findViewById(R.id.houseNumberInput);
        houseNumberLayout = root.findViewById(R.id.houseNumberLayout);
        landmarkInput = root.findViewById(R.id.landmarkInput);
        landmarkLayout = root.findViewById(R.id.landmarkLayout);
        mobileNumberInput = root.findViewById(R.id.mobileNumberInput);
        mobileNumberLayout = root.findViewById(R.id.mobileNumberLayout);
        saveButton = root.findViewById(R.id.saveButton);
    }

    /**
     * Passing null stores null and removes the save button's listener. A non-null model gets a
     * listener that calls onSaveClick on the model passed in this call, so each call replaces the
     * previous binding.
     */
    public void setViewModel(@Nullable AddressViewModel viewModel) {
        this.viewModel = viewModel;
        saveButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onSaveClick());
    }

    @Nullable
    public AddressViewModel getViewModel() {
        return viewModel;
    }

    /** The included toolbar: its bar, title and progress view. */
    public static class ToolbarLayout {
        public final androidx.appcompat.widget.Toolbar toolbar;
        public final android.widget.TextView toolbarTitle;
        public final android.widget.ProgressBar progressView;

        /**
         * Package-private, so it is built only from within the databinding package, as the outer
         * constructor does with the same root it uses for its own lookups.
         */
        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            toolbarTitle = root.findViewById(R.id.toolbar_title);
            progressView = root.findViewById(R.id.progressView);
        }
    }
}
