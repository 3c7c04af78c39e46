/*
 * Shows a profile form filled in from the customer details JSON kept in AppPreferences. Save sends
 * the trimmed first name, last name and e-mail, with the stored access token, through
 * AccountApi.updateProfile. Every outcome goes to the listener with a message and a failure flag,
 * and only a "success" status closes the dialog. The listener and context come from the
 * constructor, or from the parent fragment in onAttach when the framework recreates the dialog.
 */
package com.caldebex.valvirix.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.api.AccountApi;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarCustomerDetails;

import databinding.EditProfileBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * The account tab's profile editor: name and e-mail, sent to the store's server. The listener
 * hears of a save with its message; Cancel closes the dialog with nothing sent.
 */
public class EditProfileDialog extends DialogFragment {

    /** What the account tab does once the profile was saved. */
    public interface EditProfileListener {
        /**
         * Called after each save attempt. The first argument carries the result message text, the
         * flag is true when the save failed, and the binding hands the form over.
         */
        void onEditProfileBound(String imageUrl, boolean isSkipDialog, EditProfileBinding editProfileBinding);
    }

    private EditProfileListener listener;
    private Context context;
    /**
     * Set in onCreateView; save and both network callbacks read the form through it.
     */
    private EditProfileBinding binding;

    /** The system's recreation: the listener is the account tab that holds the dialog. */
    public EditProfileDialog() {
    }

    public EditProfileDialog(EditProfileListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A null listener means the no-argument constructor was used. The parent fragment then
        // becomes the listener, and the cast requires it to implement EditProfileListener.
        if (listener == null) {
            listener = (EditProfileListener) getParentFragment();
            this.context = context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.edit_profile, container, false);
        AppPreferences preferences = AppPreferences.getInstance(context);
        String json = preferences.getCustomerDetailsJson();
        // With no stored JSON (null or empty), details stays null and the fields are left blank.
        MStarCustomerDetails details = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, MStarCustomerDetails.class);
        if (details != null) {
            binding.firstNameInput.setText(details.getFirstName());
            binding.lastNameInput.setText(details.getLastName());
            binding.emailInput.setText(details.getEmail());
        }
        binding.cancelButton.setOnClickListener(v -> dismiss());
        binding.saveButton.setOnClickListener(v -> save(preferences));
        return binding.getRoot();
    }

    private void save(AppPreferences preferences) {
        // Disabled while the request runs so a second tap can't send a second update. Both
        // callbacks enable it again.
        binding.saveButton.setEnabled(false);
        ApiClient.create(AccountApi.class).updateProfile(preferences.getAccessToken(), binding.firstNameInput.getText().toString().trim(),
                binding.lastNameInput.getText().toString().trim(), binding.emailInput.getText().toString().trim())
                .enqueue(new Callback<MStarBasicResponseTemplateModel>() {
                    @Override
                    public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                        // A null body, as with an unsuccessful HTTP response, counts as not saved;
                        // otherwise the status must equal "success", ignoring case.
                        boolean saved = response.body() != null && "success".equalsIgnoreCase(response.body().getStatus());
                        binding.saveButton.setEnabled(true);
                        // For example, a "SUCCESS" status passes text_profile_updated with the
                        // flag false and closes the dialog. Any other status passes
                        // text_profile_not_updated with the flag true and leaves the form open for
                        // another try.
                        listener.onEditProfileBound(context.getString(saved ? R.string.text_profile_updated : R.string.text_profile_not_updated),
                                !saved, binding);
                        if (saved) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                        // A network failure is reported like a failed save: the not-updated
                        // message, the flag true, and the dialog stays open.
                        binding.saveButton.setEnabled(true);
                        listener.onEditProfileBound(context.getString(R.string.text_profile_not_updated), true, binding);
                    }
                });
    }
}
