/*
 * Collects the location sheet's views by id and carries a location view model that the caller sets
 * and reads back. The constructor hands the component and root to the base class before the
 * lookups. setViewModel and getViewModel only store and return the reference. Wiring the buttons,
 * the pin code box and the progress bar to that model is left to whoever holds the binding.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.obretia.valvirix.base.LayoutBinding;

import com.caldebex.valvirix.R;

import viewmodels.LocationViewModel;

/**
 * Binding of layout dialogx_location: the diagnostics location sheet's pin code box, its
 * current-location row, the add-address and close buttons and the progress bar.
 */
public class DialogxLocationBinding extends LayoutBinding {

    @NonNull
    public final View rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View currentLocationButton;
    @NonNull
    public final View currentLocationIcon;
    @NonNull
    public final View currentLocationLabel;
    @NonNull
    public final EditText pinCodeEditText;
    @NonNull
    public final Button applyButton;
    @NonNull
    public final Button addAddressButton;
    @NonNull
    public final Button closeButton;
    /**
     * Starts null and stays so until setViewModel is called, so getViewModel returns null before
     * then.
     */
    @Nullable
    private LocationViewModel viewModel;

    public DialogxLocationBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootLayout = root.findViewById(R.id.rootLayout);
        progressBar = root.findViewById(R.id.progressBar);
        currentLocationButton = root.findViewById(R.id.currentLocationButton);
        currentLocationIcon = root.findViewById(R.id.currentLocationIcon);
        currentLocationLabel = root.findViewById(R.id.currentLocationLabel);
        pinCodeEditText = root.findViewById(R.id.pinCodeEditText);
        applyButton = root.findViewById(R.id.applyButton);
        addAddressButton = root.findViewById(R.id.addAddressButton);
        closeButton = root.findViewById(R.id.closeButton);
    }

    /**
     * Null is accepted and just clears the stored model; no view is touched and no listener
     * attached here.
     */
    public void setViewModel(@Nullable LocationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public LocationViewModel getViewModel() {
        return viewModel;
    }
}
