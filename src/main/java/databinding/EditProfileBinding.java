/*
 * Gathers the edit-profile form's container, three text inputs and the cancel and save buttons
 * from the inflated root as final fields. Reading the inputs and handling the buttons is left to
 * the caller, as no listener is attached here.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/edit_profile, written by hand: its views by id. */
public class EditProfileBinding extends LayoutBinding {
    public final android.widget.LinearLayout editProfileLayout;
    public final android.widget.EditText firstNameInput;
    public final android.widget.EditText lastNameInput;
    public final android.widget.EditText emailInput;
    public final android.widget.Button cancelButton;
    public final android.widget.Button saveButton;

    /**
     * These ids are camelCase, unlike the snake_case ids of several sibling bindings, so a rename
     * in the layout must match them exactly.
     */
    public EditProfileBinding(DataBindingComponent component, View root) {
        super(component, root);
        editProfileLayout = root.findViewById(R.id.editProfileLayout);
        firstNameInput = root.findViewById(R.id.firstNameInput);
        lastNameInput = root.findViewById(R.id.lastNameInput);
        emailInput = root.findViewById(R.id.emailInput);
        cancelButton = root.findViewById(R.id.cancelButton);
        saveButton = root.findViewById(R.id.saveButton);
    }
}
