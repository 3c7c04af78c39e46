/*
 * Holds the views of the pincode selection dialog and forwards user input. A static inflate
 * creates the dialog's view and binding in one step. setListener sends every pincode edit to a
 * callback, and setViewModel routes the close button to the view model. The two setters are
 * independent, so either may be called first.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.PincodeSelectionViewModel;

/**
 * Binding of layout/dialog_pincode_selection, written by hand: saved addresses, current location,
 * the pincode field with its message, and the check and close buttons.
 */
public class PincodeSelectionBinding extends LayoutBinding {
    public final LinearLayout addressLayout;
    public final RecyclerView addressRecyclerView;
    public final LinearLayout locationLayout;
    public final View separatorView;
    public final TextView titleText;
    public final EditText pincodeInput;
    public final TextView pincodeMessage;
    public final ProgressBar progressBar;
    public final Button checkButton;
    public final Button closeButton;
    private PincodeSelectionViewModel viewModel;
    private PincodeSelectionViewModel.PincodeSelectionViewCallback listener;

    public PincodeSelectionBinding(DataBindingComponent component, View root) {
        super(component, root);
        addressLayout = root.findViewById(R.id.address_layout);
        addressRecyclerView = root.findViewById(R.id.address_recycler_view);
        locationLayout = root.findViewById(R.id.location_layout);
        separatorView = root.findViewById(R.id.separator_view);
        titleText = root.findViewById(R.id.title_text);
        pincodeInput = root.findViewById(R.id.pincode_input);
        pincodeMessage = root.findViewById(R.id.pincode_message);
        progressBar = root.findViewById(R.id.progress_bar);
        checkButton = root.findViewById(R.id.check_button);
        closeButton = root.findViewById(R.id.close_button);
    }

    /**
     * Passes no binding component. Because LayoutInflater returns the parent when attachToParent
     * is true, the binding's root is then the parent rather than the dialog's own top view. The
     * lookups still work, since the dialog's views sit inside it.
     */
    public static PincodeSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated first and only then searched, so every field refers to a view
        // inside the freshly inflated dialog.
        return new PincodeSelectionBinding(null, inflater.inflate(R.layout.dialog_pincode_selection, parent, attachToParent));
    }

    /** Each edit of the pincode goes to the listener. */
    public void setListener(PincodeSelectionViewModel.PincodeSelectionViewCallback listener) {
        // Stored in the field, but the watcher below calls the argument it captured.
        this.listener = listener;
        pincodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires after the text changes but before afterTextChanged, carrying the whole
                // current text. For example, typing a sixth digit into "11000" delivers "110001".
                listener.onPincodeTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Stores the view model and wires only the close button here.
     */
    public void setViewModel(PincodeSelectionViewModel viewModel) {
        this.viewModel = viewModel;
        // The lambda uses the argument, so a later call replaces the close listener with one bound
        // to the new view model.
        closeButton.setOnClickListener(v -> viewModel.onCloseClick());
    }

    /**
     * Returns the last stored view model, or null before setViewModel is called.
     */
    public PincodeSelectionViewModel getViewModel() {
        return viewModel;
    }
}
