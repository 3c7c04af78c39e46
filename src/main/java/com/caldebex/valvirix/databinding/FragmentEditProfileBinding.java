/*
 * Connects the sign-up form's views to an EditProfileViewModel and two verification flags. Setting
 * the view model subscribes the name and email fields and the mobile number text to its LiveData
 * under the binding's lifecycle owner. A value only reaches an input when it differs from what is
 * typed there. The flag setters show or hide the matching Verified text at once.
 */
package com.caldebex.valvirix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.galsavik.ds.button.Button;
import com.galsavik.ds.input.InputText;
import com.obretia.valvirix.base.LayoutBinding;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.grimlock.viewmodel.EditProfileViewModel;

/**
 * Binding of layout fragment_edit_profile: the sign-up form. Its fields show the form's values
 * (set lifecycleOwner first), the mobile number beside them, and each "Verified" mark follows its
 * flag.
 */
public class FragmentEditProfileBinding extends LayoutBinding {

    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final InputText inputFirstName;
    @NonNull
    public final InputText inputLastName;
    @NonNull
    public final InputText inputEmail;
    @NonNull
    public final TextView textEmailVerified;
    @NonNull
    public final TextView textMobileNumber;
    @NonNull
    public final TextView textMobileVerified;
    @NonNull
    public final Button buttonSave;

    /**
     * Stored for getProfileViewModel; the observers do not read this field again.
     */
    @Nullable
    private EditProfileViewModel profileViewModel;
    @Nullable
    private Boolean isMobileVerified;
    @Nullable
    private Boolean isEmailVerified;

    public FragmentEditProfileBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnBack = root.findViewById(R.id.btn_back);
        inputFirstName = root.findViewById(R.id.input_first_name);
        inputLastName = root.findViewById(R.id.input_last_name);
        inputEmail = root.findViewById(R.id.input_email);
        textEmailVerified = root.findViewById(R.id.text_email_verified);
        textMobileNumber = root.findViewById(R.id.text_mobile_number);
        textMobileVerified = root.findViewById(R.id.text_mobile_verified);
        buttonSave = root.findViewById(R.id.button_save);
    }

    public void setProfileViewModel(@Nullable EditProfileViewModel viewModel) {
        profileViewModel = viewModel;
        LifecycleOwner owner = getLifecycleOwner();
        // With no view model or no owner, only the field is set and no observer is added.
        if (viewModel == null || owner == null) {
            return;
        }
        show(owner, viewModel.getFirstName(), inputFirstName);
        show(owner, viewModel.getLastName(), inputLastName);
        show(owner, viewModel.getEmail(), inputEmail);
        // The mobile number goes straight to its text view, with no comparison.
        viewModel.getMobileNumber().observe(owner, textMobileNumber::setText);
    }

    @Nullable
    public EditProfileViewModel getProfileViewModel() {
        return profileViewModel;
    }

    public void setIsMobileVerified(@Nullable Boolean verified) {
        isMobileVerified = verified;
        // Only Boolean.TRUE shows the mark; false and null both hide it with GONE, which also
        // frees its space.
        textMobileVerified.setVisibility(Boolean.TRUE.equals(verified) ? View.VISIBLE : View.GONE);
    }

    @Nullable
    public Boolean getIsMobileVerified() {
        return isMobileVerified;
    }

    public void setIsEmailVerified(@Nullable Boolean verified) {
        isEmailVerified = verified;
        textEmailVerified.setVisibility(Boolean.TRUE.equals(verified) ? View.VISIBLE : View.GONE);
    }

    @Nullable
    public Boolean getIsEmailVerified() {
        return isEmailVerified;
    }

    /** A value that differs from what the field holds (spaces around it aside) replaces its text. */
    private static void show(LifecycleOwner owner, LiveData<String> value, InputText field) {
        value.observe(owner, text -> {
            // An input without an EditText counts as empty, so any non-null value is written into
            // it.
            CharSequence current = field.getModel().editText() != null ? field.getModel().editText().getText() : null;
            // Example: the field shows "Ana " and the value is "Ana", so the trimmed text matches
            // and the field is left alone; a value of "Anna" replaces the text. A null value never
            // clears the field.
            if (text != null && (current == null || !text.equals(current.toString().trim()))) {
                field.setText(text);
            }
        });
    }
}
