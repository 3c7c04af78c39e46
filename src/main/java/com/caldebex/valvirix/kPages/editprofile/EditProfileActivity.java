/*
 * Runs a profile-editing screen. It loads the user's profile from EditProfileViewModel into a
 * data-bound form, checks the input, runs an email one-time-code flow and sends changed fields
 * back through the view model. On load, data flows from the profile LiveData into the fields
 * through the observer. On save it flows back: collectFormData builds a ProfileForm, and
 * EditProfileUtils.changedFields compares it with the loaded profile. Verification, saving and
 * back navigation all end in a ConfirmationDialog, whose button value handleDialogResult turns
 * into finishing, saving again, verifying again or analytics updates. These paths share the
 * binding, userSelectedDob, the current dialog and the view model's emailVerified flag, which the
 * checks treat as unverified while it is null.
 */
package com.caldebex.valvirix.kPages.editprofile;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dialogs.ConfirmationDialog;
import dialogs.ConfirmationType;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.caldebex.valvirix.kViews.CustomOtpView;
import com.obretia.valvirix.base.font.LatoEditText;
import com.obretia.valvirix.base.font.LatoTextView;

import utils.ValidationUtils;
import util.WebEngageHelper;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.caldebex.valvirix.R;

import bindings.ActivityEditProfileBinding;

import androidx.lifecycle.LifecycleOwnerKt;
import utils.ViewCoroutines;
import kotlin.Function;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;
import kotlin.text.StringsKt;

import models.UserProfile;

import common.BaseActivity;
import base.ToolbarHelper;

import views.ViewExtensionsKt;


import common.ViewUtils;

/**
 * Almost every method reads this.binding and throws UninitializedPropertyAccessException naming
 * "binding" while it is still null, so no handler may run before onCreate assigns it.
 */
public final class EditProfileActivity extends BaseActivity {

    /**
     * Assigned once in onCreate from DataBindingUtil. The static nested classes reach it through
     * access$getBinding$p.
     */
    private ActivityEditProfileBinding binding;

    private String userSelectedDob;
    /**
     * Holds the dialog shown most recently. Each showConfirmationDialog call replaces it, and both
     * the dialog callback and handleDialogResult dismiss whatever it holds at that moment.
     */
    private ConfirmationDialog profileConfirmationDialog;

    /**
     * Resolved through Koin on first use. NONE mode adds no locking, so first reads from two
     * threads at once could each run the resolver.
     */
    private final Lazy viewModel$delegate =
            LazyKt.lazy(
                    LazyThreadSafetyMode.NONE,
                    new ViewModelResolver(this, null, null, null));

    /**
     * Built once, on the first getDatePicker call, from the date of birth the view model holds at
     * that moment. Later profile changes do not rebuild it.
     */
    private final Lazy datePicker$delegate;

    /**
     * A single OtpViewListener instance, created on first use and handed to covEmailOtp in
     * setupViews.
     */
    private final Lazy otpViewListener$delegate;

    /**
     * Only wires the lazy delegates. Nothing here touches views, because the binding does not
     * exist until onCreate.
     */
    public EditProfileActivity() {
        final class DatePickerProvider extends Lambda implements Function0 {
            DatePickerProvider() {
                super(0);
            }

            @Override
            public final MaterialDatePicker<Long> invoke() {
                // A null profile, or one without a date, passes null to the builder, so
                // EditProfileUtils decides the picker's starting selection.
                UserProfile userProfile = EditProfileActivity.this.getViewModel().getProfile().getValue();
                return EditProfileUtils.buildDatePicker(userProfile != null ? userProfile.getDateOfBirth() : null);
            }
        }
        datePicker$delegate = LazyKt.lazy(new DatePickerProvider());
        final class OtpViewListenerProvider extends Lambda implements Function0 {
            OtpViewListenerProvider() {
                super(0);
            }

            @Override
            public final OtpViewListener invoke() {
                return new OtpViewListener(EditProfileActivity.this);
            }
        }
        otpViewListener$delegate = LazyKt.lazy(new OtpViewListenerProvider());
    }

    // Accessors used by the listener classes in this package.
    public static final ActivityEditProfileBinding access$getBinding$p(EditProfileActivity activity) {
        return activity.binding;
    }

    /**
     * Static bridge to the private sendEmailOtp, used by ResendOtpAction.
     */
    public static final void access$sendEmailOtp(EditProfileActivity activity) {
        activity.sendEmailOtp();
    }

    /**
     * Static bridge to the private verifyEmailOtp, used by VerifyOtpAction with the code the user
     * typed.
     */
    public static final void access$verifyEmailOtp(EditProfileActivity activity, String otp) {
        activity.verifyEmailOtp(otp);
    }

    /**
     * The first call runs ViewModelResolver.invoke; later calls return the same cached instance.
     */
    private final EditProfileViewModel getViewModel() {
        return (EditProfileViewModel) this.viewModel$delegate.getValue();
    }

    private final OtpViewListener getOtpViewListener() {
        return (OtpViewListener) this.otpViewListener$delegate.getValue();
    }

    private final MaterialDatePicker<Long> getDatePicker() {
        return (MaterialDatePicker<Long>) this.datePicker$delegate.getValue();
    }

    /**
     * Shows either the profile card or the network error view, never both. hasError true hides
     * cvProfileDetails and reveals searchNetworkErrorView; false does the reverse.
     */
    @Override
    public void showNetworkError(boolean hasError) {
        ActivityEditProfileBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        CardView cvProfileDetails = binding.cvProfileDetails;
        Intrinsics.checkNotNullExpressionValue(cvProfileDetails, "cvProfileDetails");
        ViewUtils.setVisible(cvProfileDetails, !hasError);
        ActivityEditProfileBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        View searchNetworkErrorView = binding2.searchNetworkErrorView;
        Intrinsics.checkNotNullExpressionValue(searchNetworkErrorView, "searchNetworkErrorView");
        ViewUtils.setVisible(searchNetworkErrorView, hasError);
    }

    /**
     * Does the same swap as showNetworkError, but with searchApiErrorView. Each method toggles
     * only its own error view, so showApiError(false) leaves the network error view as it was.
     */
    @Override
    public void showApiError(boolean hasError) {
        ActivityEditProfileBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        CardView cvProfileDetails = binding.cvProfileDetails;
        Intrinsics.checkNotNullExpressionValue(cvProfileDetails, "cvProfileDetails");
        ViewUtils.setVisible(cvProfileDetails, !hasError);
        ActivityEditProfileBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        View searchApiErrorView = binding2.searchApiErrorView;
        Intrinsics.checkNotNullExpressionValue(searchApiErrorView, "searchApiErrorView");
        ViewUtils.setVisible(searchApiErrorView, hasError);
    }

    /**
     * Passes the view model, the progress bar and the page controller's network and API status to
     * BaseActivity.bindViewModel. The binding must already exist, so this works only after
     * onCreate has set it.
     */
    @Override
    protected void initViewModel() {
        EditProfileViewModel viewModel = getViewModel();
        ActivityEditProfileBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ProgressBar progressBar = binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        bindViewModel(viewModel, progressBar, getPageController().getNetworkStatus(), getPageController().getApiStatus());
    }

    /**
     * Order matters here: the binding is assigned before the toolbar setup and setupViews, both of
     * which read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_edit_profile and returns the generated binding, which is cast to
        // ActivityEditProfileBinding below.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(...)");
        this.binding = (ActivityEditProfileBinding) viewDataBinding;
        ActivityEditProfileBinding activityEditProfileBinding = this.binding;
        if (activityEditProfileBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityEditProfileBinding = null;
        }
        Toolbar toolbar = activityEditProfileBinding.toolbar;
        String title = getString(R.string.text_edit_profile);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        ToolbarHelper.setupToolbar(this, toolbar, title, null);
        setupViews();
    }

    /**
     * Wires every listener once. setupGenderDropdown must run before observeProfile, because the
     * profile handler reads acGender's adapter to choose the gender label. The date picker is
     * first built here, after the observer has been registered.
     */
    private final void setupViews() {
        ActivityEditProfileBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // The OTP view reports typed codes and resend taps to OtpViewListener, which forwards them
        // to verifyEmailOtp and sendEmailOtp.
        binding.covEmailOtp.setListener(getOtpViewListener());
        setupGenderDropdown();
        observeProfile();
        binding.etDob.setOnClickListener(view -> onDobClick(this, view));
        binding.btnSaveChanges.setOnClickListener(view -> onSaveClick(this, view));
        MaterialDatePicker<Long> datePicker = getDatePicker();
        final class DateSelectionHandler extends Lambda implements Function1 {
            DateSelectionHandler() {
                super(1);
            }

            public final void invoke(Long selection) {
                ActivityEditProfileBinding currentBinding = EditProfileActivity.this.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    currentBinding = null;
                }
                TextView etDob = currentBinding.etDob;
                EditProfileActivity.this.userSelectedDob = EditProfileUtils.toDobString(selection);
                etDob.setText(EditProfileUtils.formatDate(selection.longValue()));
                etDob.setError(null);
            }

            /**
             * Untyped entry point reached through Function1. It casts the selection to Long,
             * delegates, and returns Unit; the other local handlers below follow the same pattern.
             */
            @Override
            public Object invoke(Object selection) {
                invoke((Long) selection);
                return Unit.INSTANCE;
            }
        }
        Function1 dateConsumer = new DateSelectionHandler();
        // The picker passes a Long selection, which the handler unboxes with longValue before
        // formatting.
        datePicker.addOnPositiveButtonClickListener(selection -> dateConsumer.invoke(selection));
        binding.tvVerifyEmail.setOnClickListener(view -> onVerifyEmailClick(this, view));
        binding.tilMailId.setEndIconOnClickListener(view -> onEmailEditClick(this, view));
    }

    /**
     * The isAdded check ignores a second tap while the picker is already attached. The
     * FragmentManager throws if the same fragment instance is shown twice.
     */
    private static final void onDobClick(EditProfileActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.getDatePicker().isAdded()) {
            return;
        }
        this$0.getDatePicker().show(this$0.getSupportFragmentManager(), "edit_profile_date_picker");
    }

    /**
     * Short-circuits. If checkEmailVerified opens the email-not-verified dialog, validateInputs
     * never runs and no field errors appear; the form is collected and saved only when both checks
     * pass.
     */
    private static final void onSaveClick(EditProfileActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.checkEmailVerified() && this$0.validateInputs()) {
            this$0.saveChanges(this$0.collectFormData());
        }
    }

    private static final void onVerifyEmailClick(EditProfileActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.requestEmailVerification();
    }

    /**
     * Bound to tilMailId's end icon, which requestEmailVerification turns into a close icon once a
     * code has been sent. Tapping it hides the OTP view and the verified label and unlocks etEmail
     * for another address. The view model's emailVerified flag is left unchanged.
     */
    private static final void onEmailEditClick(EditProfileActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ActivityEditProfileBinding binding = this$0.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        CustomOtpView covEmailOtp = binding.covEmailOtp;
        Intrinsics.checkNotNullExpressionValue(covEmailOtp, "covEmailOtp");
        ViewUtils.setVisible(covEmailOtp, false);
        ActivityEditProfileBinding binding2 = this$0.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        LatoTextView tvEmailVerified = binding2.tvEmailVerified;
        Intrinsics.checkNotNullExpressionValue(tvEmailVerified, "tvEmailVerified");
        ViewUtils.setVisible(tvEmailVerified, false);
        ActivityEditProfileBinding binding3 = this$0.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.etEmail.setEnabled(true);
    }

    /**
     * Fills the gender dropdown from the text_gender_type string array. The profile handler uses
     * positions in this adapter to look up getSelectedGenderIndex.
     */
    private final void setupGenderDropdown() {
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.text_gender_type));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ActivityEditProfileBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        EditText editText = binding.tilGender.getEditText();
        // The adapter is attached only when tilGender wraps an AutoCompleteTextView. The profile
        // handler's getAdapter().getItem call relies on it being attached.
        AutoCompleteTextView genderView = editText instanceof AutoCompleteTextView ? (AutoCompleteTextView) editText : null;
        if (genderView != null) {
            genderView.setAdapter(adapter);
            // With a threshold of Integer.MAX_VALUE, typed text never reaches the length that
            // triggers filtering, so typing does not drive the suggestions.
            genderView.setThreshold(Integer.MAX_VALUE);
        }
    }

    /**
     * Registers a handler that copies each profile emission into the form. The handler runs for
     * null too: the fields are left as they are, but setupFieldWatchers still runs and disables
     * save.
     */
    private final void observeProfile() {
        final class ProfileHandler extends Lambda implements Function1 {
            ProfileHandler() {
                super(1);
            }

            /**
             * Null name, email and mobile values are written as empty text. userSelectedDob
             * becomes "" when the profile has no date, so collectFormData cannot throw once a
             * non-null profile has been handled.
             */
            public final void invoke(UserProfile profile) {
                if (profile != null) {
                    EditProfileActivity editProfileActivity = EditProfileActivity.this;
                    ActivityEditProfileBinding profileBinding = editProfileActivity.binding;
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        profileBinding = null;
                    }
                    String dob = profile.getDateOfBirth();
                    editProfileActivity.userSelectedDob = dob != null ? dob : "";
                    TextView firstNameField = profileBinding.etFirstName;
                    String firstName = profile.getFirstName();
                    if (firstName == null) {
                        firstName = "";
                    }
                    firstNameField.setText(firstName);
                    TextInputLayout tilFirstName = profileBinding.tilFirstName;
                    Intrinsics.checkNotNullExpressionValue(tilFirstName, "tilFirstName");
                    // This is the same message validateInputs sets when the trimmed first name is
                    // empty.
                    String firstNameError = editProfileActivity.getString(R.string.text_error_enter_first_name);
                    Intrinsics.checkNotNullExpressionValue(firstNameError, "getString(...)");
                    EditProfileUtils.setFieldError(tilFirstName, 3, firstNameError, R.color.alert_red);
                    TextView lastNameField = profileBinding.etLastName;
                    String lastName = profile.getLastName();
                    if (lastName == null) {
                        lastName = "";
                    }
                    lastNameField.setText(lastName);
                    TextInputLayout tilLastName = profileBinding.tilLastName;
                    Intrinsics.checkNotNullExpressionValue(tilLastName, "tilLastName");
                    String lastNameError = editProfileActivity.getString(R.string.text_error_enter_last_name);
                    Intrinsics.checkNotNullExpressionValue(lastNameError, "getString(...)");
                    EditProfileUtils.setFieldError(tilLastName, 2, lastNameError, R.color.alert_red);
                    AppCompatAutoCompleteTextView acGender = profileBinding.acGender;
                    // Shows the adapter entry at the view model's selected gender index. This
                    // needs the adapter from setupGenderDropdown and an index inside the
                    // text_gender_type array; otherwise getItem throws.
                    acGender.setText(acGender.getAdapter().getItem(editProfileActivity.getViewModel().getSelectedGenderIndex()).toString());
                    TextInputLayout tilGender = profileBinding.tilGender;
                    Intrinsics.checkNotNullExpressionValue(tilGender, "tilGender");
                    String genderError = editProfileActivity.getString(R.string.text_select_gender);
                    Intrinsics.checkNotNullExpressionValue(genderError, "getString(...)");
                    EditProfileUtils.setDropdownError(tilGender, 0, genderError, R.color.alert_red);
                    String dob2 = profile.getDateOfBirth();
                    // With no date of birth the etDob text is left untouched, so it keeps whatever
                    // it showed before.
                    if (dob2 != null) {
                        profileBinding.etDob.setText(EditProfileUtils.formatDob(dob2));
                    }
                    TextInputLayout tilAge = profileBinding.tilAge;
                    Intrinsics.checkNotNullExpressionValue(tilAge, "tilAge");
                    String ageError = editProfileActivity.getString(R.string.text_error_enter_age);
                    Intrinsics.checkNotNullExpressionValue(ageError, "getString(...)");
                    EditProfileUtils.setAgeError(tilAge, 18, ageError, R.color.alert_red);
                    TextView emailField = profileBinding.etEmail;
                    String emailText = profile.getEmail();
                    if (emailText == null) {
                        emailText = "";
                    }
                    emailField.setText(emailText);
                    LatoTextView tvVerifyEmail = profileBinding.tvVerifyEmail;
                    Intrinsics.checkNotNullExpressionValue(tvVerifyEmail, "tvVerifyEmail");
                    CharSequence email = profile.getEmail();
                    Boolean verified;
                    ViewUtils.setVisible(tvVerifyEmail, email != null && email.length() != 0 && (verified = profile.getEmailVerified()) != null && !verified.booleanValue());
                    LatoTextView tvEmailVerified = profileBinding.tvEmailVerified;
                    Intrinsics.checkNotNullExpressionValue(tvEmailVerified, "tvEmailVerified");
                    CharSequence email2 = profile.getEmail();
                    boolean showVerified = false;
                    // The verified label shows only for a non-empty email whose flag is TRUE; null
                    // and FALSE both hide it. So for a non-empty email at most one of the link and
                    // the label is visible, and with a null flag neither is.
                    if (email2 != null && email2.length() != 0) {
                        Boolean verified2 = profile.getEmailVerified();
                        showVerified = verified2 != null ? verified2.booleanValue() : false;
                    }
                    ViewUtils.setVisible(tvEmailVerified, showVerified);
                    TextInputLayout tilMail = profileBinding.tilMailId;
                    CharSequence email3 = profile.getEmail();
                    boolean endIconVisible = false;
                    // The end icon shows for a non-empty email unless it is already verified, so
                    // both null and FALSE show it; an empty email hides it. This differs from the
                    // verify link, which a null flag hides.
                    if (email3 != null && email3.length() != 0) {
                        Boolean verified3 = profile.getEmailVerified();
                        if (verified3 == null || !verified3.booleanValue()) {
                            endIconVisible = true;
                        }
                    }
                    tilMail.setEndIconVisible(endIconVisible);
                    TextInputLayout tilMailId = profileBinding.tilMailId;
                    Intrinsics.checkNotNullExpressionValue(tilMailId, "tilMailId");
                    String emailError = editProfileActivity.getString(R.string.txt_error_email);
                    Intrinsics.checkNotNullExpressionValue(emailError, "getString(...)");
                    LatoTextView tvVerifyEmail2 = profileBinding.tvVerifyEmail;
                    Intrinsics.checkNotNullExpressionValue(tvVerifyEmail2, "tvVerifyEmail");
                    LatoTextView tvEmailVerified2 = profileBinding.tvEmailVerified;
                    Intrinsics.checkNotNullExpressionValue(tvEmailVerified2, "tvEmailVerified");
                    EditProfileUtils.setEmailError(tilMailId, 4, emailError, R.color.alert_red, tvVerifyEmail2, tvEmailVerified2);
                    TextView mobileField = profileBinding.etMobile;
                    String mobile = profile.getMobile();
                    if (mobile == null) {
                        mobile = "";
                    }
                    mobileField.setText(mobile);
                }
                // Called on every emission, null ones included, and only after the fields are
                // filled. So the button ends up disabled after each load, and watchFields is
                // called again each time.
                EditProfileActivity.this.setupFieldWatchers();
            }

            @Override
            public Object invoke(Object profile) {
                invoke((UserProfile) profile);
                return Unit.INSTANCE;
            }
        }
        // FunctionObserver adapts the handler to LiveData's Observer. Passing this as the owner
        // ties delivery to the activity lifecycle: emissions arrive only while it is at least
        // started and stop at destroy.
        getViewModel().getProfile().observe(this, new FunctionObserver(new ProfileHandler()));
    }

    /**
     * Starts with the save button disabled. After that SaveButtonToggle, invoked by
     * EditProfileUtils.watchFields for the six layouts listed, sets its state.
     */
    private final void setupFieldWatchers() {
        ActivityEditProfileBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        Button btnSaveChanges = binding.btnSaveChanges;
        Intrinsics.checkNotNullExpressionValue(btnSaveChanges, "btnSaveChanges");
        ViewExtensionsKt.setEnabledWithAlpha(btnSaveChanges, false);
        SaveButtonToggle saveButtonToggle = new SaveButtonToggle(binding);
        EditProfileUtils.watchFields(CollectionsKt.listOf(new TextInputLayout[]{binding.tilFirstName, binding.tilLastName, binding.tilAge, binding.tilGender, binding.tilMailId, binding.tilMobile}), saveButtonToggle);
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, setting one error and
     * returning false; errors from earlier calls are not cleared here. Names are trimmed before
     * each check. Example: the first name "  Al " trims to "Al", passes the empty and double-space
     * checks, then fails 2 < 3 with text_minimum_char. Email is not checked here.
     */
    private final boolean validateInputs() {
        ActivityEditProfileBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        if (TextUtils.isEmpty(StringsKt.trim((CharSequence) String.valueOf(binding.etFirstName.getText())).toString())) {
            ActivityEditProfileBinding binding1 = this.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding1 = null;
            }
            binding1.tilFirstName.setError(getString(R.string.text_error_enter_first_name));
            return false;
        }
        ActivityEditProfileBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        // Rejects a double space inside the trimmed first name: "Ann  Lee" fails, while "Ann Lee"
        // passes. For the first name this check comes before the length check.
        if (StringsKt.contains(StringsKt.trim((CharSequence) String.valueOf(binding2.etFirstName.getText())).toString(), "  ", false)) {
            ActivityEditProfileBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding3 = null;
            }
            binding3.tilFirstName.setError(getResources().getString(R.string.text_continuous_whitespace_error));
            return false;
        }
        ActivityEditProfileBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        // The first name needs at least 3 characters after trimming.
        if (StringsKt.trim((CharSequence) String.valueOf(binding4.etFirstName.getText())).toString().length() < 3) {
            ActivityEditProfileBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding5 = null;
            }
            binding5.tilFirstName.setError(getResources().getString(R.string.text_minimum_char));
            return false;
        }
        ActivityEditProfileBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }
        if (TextUtils.isEmpty(StringsKt.trim((CharSequence) String.valueOf(binding6.etLastName.getText())).toString())) {
            ActivityEditProfileBinding binding7 = this.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding7 = null;
            }
            binding7.tilLastName.setError(getString(R.string.text_error_enter_last_name));
            return false;
        }
        ActivityEditProfileBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding8 = null;
        }
        // The last name needs 2 trimmed characters, and unlike the first name it is length-checked
        // before the double-space check. "Li" passes; "L" fails with text_min_char_error.
        if (StringsKt.trim((CharSequence) String.valueOf(binding8.etLastName.getText())).toString().length() < 2) {
            ActivityEditProfileBinding binding9 = this.binding;
            if (binding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding9 = null;
            }
            binding9.tilLastName.setError(getResources().getString(R.string.text_min_char_error));
            return false;
        }
        ActivityEditProfileBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding10 = null;
        }
        if (StringsKt.contains(StringsKt.trim((CharSequence) String.valueOf(binding10.etLastName.getText())).toString(), "  ", false)) {
            ActivityEditProfileBinding binding11 = this.binding;
            if (binding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding11 = null;
            }
            binding11.tilLastName.setError(getResources().getString(R.string.text_continuous_whitespace_error));
            return false;
        }
        ActivityEditProfileBinding binding12 = this.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding12 = null;
        }
        // The date is checked through etDob's shown text, not userSelectedDob, and the error is
        // set on tilAge.
        if (TextUtils.isEmpty(StringsKt.trim((CharSequence) String.valueOf(binding12.etDob.getText())).toString())) {
            ActivityEditProfileBinding binding13 = this.binding;
            if (binding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding13 = null;
            }
            binding13.tilAge.setError(getString(R.string.text_error_enter_age));
            return false;
        }
        ActivityEditProfileBinding binding14 = this.binding;
        if (binding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding14 = null;
        }
        Editable text = binding14.acGender.getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        // Case-insensitive match: any gender text that contains "gender" in any letter case counts
        // as no choice and sets text_select_gender.
        if (StringsKt.contains(text, "Gender", true)) {
            ActivityEditProfileBinding binding15 = this.binding;
            if (binding15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding15 = null;
            }
            binding15.tilGender.setError(getString(R.string.text_select_gender));
            return false;
        }
        ActivityEditProfileBinding binding16 = this.binding;
        if (binding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding16 = null;
        }
        LatoEditText etMobile = binding16.etMobile;
        String mobileError = getString(R.string.error_mobile);
        ActivityEditProfileBinding binding17 = this.binding;
        if (binding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding17 = null;
        }
        // Mobile is checked last by ValidationUtils.validatePhone, which receives the field, its
        // layout, the error_mobile message and the flag and integer arguments shown. Its result
        // becomes this method's result.
        return ValidationUtils.validatePhone(etMobile, true, mobileError, 10, 10, binding17.tilMobile);
    }

    /**
     * Resend path: asks the view model to send a new code to the address now in etEmail. On
     * success only the OTP countdown restarts and the OTP view's visibility is left as it was. On
     * failure the view model's message is shown as a snackbar, or something_went_wrong when that
     * message is null.
     */
    private final void sendEmailOtp() {
        EditProfileViewModel viewModel = getViewModel();
        ActivityEditProfileBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        String email = String.valueOf(binding.etEmail.getText());
        final class ResendResultHandler extends Lambda implements Function2 {
            ResendResultHandler() {
                super(2);
            }

            @Override
            public Object invoke(Object first, Object second) {
                invoke(((Boolean) first).booleanValue(), (String) second);
                return Unit.INSTANCE;
            }

            public final void invoke(boolean success, String message) {
                if (success) {
                    ActivityEditProfileBinding currentBinding = EditProfileActivity.this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                    }
                    currentBinding.covEmailOtp.startCountdown();
                    return;
                }
                EditProfileActivity editProfileActivity = EditProfileActivity.this;
                ActivityEditProfileBinding currentBinding = editProfileActivity.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    currentBinding = null;
                }
                ConstraintLayout parent = currentBinding.parent;
                Intrinsics.checkNotNullExpressionValue(parent, "parent");
                if (message == null) {
                    message = editProfileActivity.getString(R.string.something_went_wrong);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                }
                editProfileActivity.showSnackbar(parent, message);
            }
        }
        viewModel.sendEmailOtp(email, new ResendResultHandler());
    }

    /**
     * Codes shorter than 6 characters never reach the view model; for example, "12345" shows
     * text_enter_otp. Codes of 6 or more characters are sent together with the current etEmail
     * text.
     */
    private final void verifyEmailOtp(String otp) {
        if (otp.length() < 6) {
            ActivityEditProfileBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            ConstraintLayout parent = binding.parent;
            Intrinsics.checkNotNullExpressionValue(parent, "parent");
            String enterOtpMessage = getString(R.string.text_enter_otp);
            Intrinsics.checkNotNullExpressionValue(enterOtpMessage, "getString(...)");
            showSnackbar(parent, enterOtpMessage);
            return;
        }
        EditProfileViewModel viewModel = getViewModel();
        ActivityEditProfileBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        String email = String.valueOf(binding2.etEmail.getText());
        final class OtpVerificationHandler extends Lambda implements Function2 {
            OtpVerificationHandler() {
                super(2);
            }

            @Override
            public Object invoke(Object first, Object second) {
                invoke(((Boolean) first).booleanValue(), (String) second);
                return Unit.INSTANCE;
            }

            public final void invoke(boolean success, String message) {
                // The outcome is logged to analytics before either branch runs, so failed attempts
                // are logged too.
                EditProfileActivity.this.getAnalyticsHelper().logResult(null, success);
                if (success) {
                    // Setting the flag to TRUE is what lets checkEmailVerified and onBackPressed
                    // accept a changed email. It also makes saveChanges open EMAIL_SUCCESS for a
                    // change to the email alone.
                    EditProfileActivity.this.getViewModel().setEmailVerified(Boolean.TRUE);
                    ActivityEditProfileBinding currentBinding = EditProfileActivity.this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                    }
                    LatoTextView tvEmailVerified = currentBinding.tvEmailVerified;
                    Intrinsics.checkNotNullExpressionValue(tvEmailVerified, "tvEmailVerified");
                    ViewUtils.setVisible(tvEmailVerified, true);
                    ActivityEditProfileBinding currentBinding2 = EditProfileActivity.this.binding;
                    if (currentBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding2 = null;
                    }
                    CustomOtpView covEmailOtp = currentBinding2.covEmailOtp;
                    Intrinsics.checkNotNullExpressionValue(covEmailOtp, "covEmailOtp");
                    ViewUtils.setVisible(covEmailOtp, false);
                    ActivityEditProfileBinding currentBinding3 = EditProfileActivity.this.binding;
                    if (currentBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding3 = null;
                    }
                    // Removing the drawable takes away the close icon, leaving no end icon to tap
                    // for onEmailEditClick.
                    currentBinding3.tilMailId.setEndIconDrawable(null);
                    EditProfileActivity.this.showConfirmationDialog(ConfirmationType.EMAIL_SUCCESS);
                } else {
                    EditProfileActivity editProfileActivity = EditProfileActivity.this;
                    ActivityEditProfileBinding currentBinding4 = editProfileActivity.binding;
                    if (currentBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding4 = null;
                    }
                    ConstraintLayout parent2 = currentBinding4.parent;
                    Intrinsics.checkNotNullExpressionValue(parent2, "parent");
                    if (message == null) {
                        message = editProfileActivity.getString(R.string.something_went_wrong);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    }
                    editProfileActivity.showSnackbar(parent2, message);
                }
            }
        }
        viewModel.verifyEmailOtp(email, otp, new OtpVerificationHandler());
    }

    /**
     * Builds a fresh dialog on each call and stores it before showing it. setCancelable(false)
     * means the user must press a button, which calls DialogResultHandler with the dialog type and
     * the button value.
     */
    private final void showConfirmationDialog(ConfirmationType type) {
        final class DialogResultHandler extends Lambda implements Function2 {
            DialogResultHandler() {
                super(2);
            }

            @Override
            public Object invoke(Object first, Object second) {
                invoke((ConfirmationType) first, ((Number) second).intValue());
                return Unit.INSTANCE;
            }

            /**
             * Dismisses through the field, so it acts on the dialog stored most recently. It then
             * forwards to handleDialogResult, which dismisses that same dialog again.
             */
            public final void invoke(ConfirmationType dialogType, int which) {
                Intrinsics.checkNotNullParameter(dialogType, "s");
                ConfirmationDialog confirmationDialog = EditProfileActivity.this.profileConfirmationDialog;
                if (confirmationDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("profileConfirmationDialog");
                    confirmationDialog = null;
                }
                confirmationDialog.dismiss();
                EditProfileActivity.this.handleDialogResult(dialogType, which);
            }
        }
        ConfirmationDialog dialog = new ConfirmationDialog(type, new DialogResultHandler());
        dialog.setCancelable(false);
        this.profileConfirmationDialog = dialog;
        dialog.show(getSupportFragmentManager(), "edit_profile_dialog");
    }

    /**
     * First send of an email code; nothing happens unless ValidationUtils.validateEmail accepts
     * etEmail. On success the screen enters OTP mode: the OTP view appears with its countdown, the
     * verify link hides, the end icon becomes a gray close icon leading to onEmailEditClick, and
     * etEmail is locked while a code is pending.
     */
    private final void requestEmailVerification() {
        ActivityEditProfileBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        String email = String.valueOf(binding.etEmail.getText());
        ActivityEditProfileBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        LatoEditText etEmail = binding2.etEmail;
        ActivityEditProfileBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        if (ValidationUtils.validateEmail(etEmail, binding3.tilMailId, this)) {
            final class EmailOtpRequestHandler extends Lambda implements Function2 {
                EmailOtpRequestHandler() {
                    super(2);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    invoke(((Boolean) first).booleanValue(), (String) second);
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean success, String message) {
                    if (success) {
                        ActivityEditProfileBinding currentBinding = EditProfileActivity.this.binding;
                        if (currentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            currentBinding = null;
                        }
                        CustomOtpView covEmailOtp = currentBinding.covEmailOtp;
                        Intrinsics.checkNotNullExpressionValue(covEmailOtp, "covEmailOtp");
                        ViewUtils.setVisible(covEmailOtp, true);
                        ActivityEditProfileBinding currentBinding2 = EditProfileActivity.this.binding;
                        if (currentBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            currentBinding2 = null;
                        }
                        currentBinding2.covEmailOtp.startCountdown();
                        ActivityEditProfileBinding currentBinding3 = EditProfileActivity.this.binding;
                        if (currentBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            currentBinding3 = null;
                        }
                        LatoTextView tvVerifyEmail = currentBinding3.tvVerifyEmail;
                        Intrinsics.checkNotNullExpressionValue(tvVerifyEmail, "tvVerifyEmail");
                        ViewUtils.setVisible(tvVerifyEmail, false);
                        ActivityEditProfileBinding currentBinding4 = EditProfileActivity.this.binding;
                        if (currentBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            currentBinding4 = null;
                        }
                        currentBinding4.tilMailId.setEndIconTintList(ColorStateList.valueOf(Color.GRAY));
                        ActivityEditProfileBinding currentBinding5 = EditProfileActivity.this.binding;
                        if (currentBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            currentBinding5 = null;
                        }
                        currentBinding5.tilMailId.setEndIconDrawable(ContextCompat.getDrawable(EditProfileActivity.this, R.drawable.ic_close));
                        ActivityEditProfileBinding currentBinding6 = EditProfileActivity.this.binding;
                        if (currentBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            currentBinding6 = null;
                        }
                        currentBinding6.tilMailId.setEndIconVisible(true);
                        ActivityEditProfileBinding currentBinding7 = EditProfileActivity.this.binding;
                        if (currentBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            currentBinding7 = null;
                        }
                        currentBinding7.etEmail.setEnabled(false);
                    } else {
                        ActivityEditProfileBinding currentBinding = EditProfileActivity.this.binding;
                        if (currentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            currentBinding = null;
                        }
                        // A failure puts the view model's message on the email layout. A null
                        // message clears the error instead, as TextInputLayout.setError(null)
                        // does.
                        currentBinding.tilMailId.setError(message);
                    }
                }
            }
            getViewModel().sendEmailOtp(email, new EmailOtpRequestHandler());
        }
    }

    /**
     * Compares the form with the loaded profile before calling the API. No changes gives a
     * snackbar. A change to "email" alone that is already verified opens EMAIL_SUCCESS with no
     * request. Any other set of changes goes through buildRequest and updateProfile. Example:
     * ["email"] with the flag TRUE gives the dialog; with null or FALSE it gives the no-changes
     * snackbar.
     */
    private final void saveChanges(final EditProfileViewModel.ProfileForm form) {
        UserProfile userProfile = getViewModel().getProfile().getValue();
        // A loaded profile is required here; Kotlin's checkNotNull throws when the LiveData holds
        // null.
        Intrinsics.checkNotNull(userProfile);
        List<String> changedFields = EditProfileUtils.changedFields(form, userProfile);
        if (changedFields.isEmpty()) {
            ActivityEditProfileBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            ConstraintLayout parent = binding.parent;
            Intrinsics.checkNotNullExpressionValue(parent, "parent");
            String noChangesMessage = getString(R.string.txt_err_no_changes);
            Intrinsics.checkNotNullExpressionValue(noChangesMessage, "getString(...)");
            showSnackbar(parent, noChangesMessage);
            return;
        }
        if (changedFields.size() == 1 && Intrinsics.areEqual(changedFields.get(0), "email") && Intrinsics.areEqual(getViewModel().getEmailVerified(), Boolean.TRUE)) {
            showConfirmationDialog(ConfirmationType.EMAIL_SUCCESS);
            return;
        }
        // Reached only when the flag is not TRUE. An unverified change to the email alone is
        // reported with the same message as no change at all.
        if (changedFields.size() == 1 && Intrinsics.areEqual(changedFields.get(0), "email")) {
            ActivityEditProfileBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            ConstraintLayout parent2 = binding2.parent;
            Intrinsics.checkNotNullExpressionValue(parent2, "parent");
            String noChangesMessage = getString(R.string.txt_err_no_changes);
            Intrinsics.checkNotNullExpressionValue(noChangesMessage, "getString(...)");
            showSnackbar(parent2, noChangesMessage);
            return;
        }
        final class SaveResultHandler extends Lambda implements Function2 {
            SaveResultHandler() {
                super(2);
            }

            @Override
            public Object invoke(Object first, Object second) {
                invoke(((Boolean) first).booleanValue(), (Map<String, String>) second);
                return Unit.INSTANCE;
            }

            /**
             * The result is logged first. On success the CHANGES_SAVED dialog opens. On failure,
             * field errors from the map take priority, and the generic update-error snackbar shows
             * only when the map is null.
             */
            public final void invoke(boolean success, Map<String, String> errors) {
                EditProfileActivity.this.getAnalyticsHelper().logResult(null, success);
                if (success) {
                    EditProfileActivity.this.showConfirmationDialog(ConfirmationType.CHANGES_SAVED);
                    return;
                }
                if (errors != null) {
                    EditProfileActivity.this.showFieldErrors(errors);
                    return;
                }
                EditProfileActivity editProfileActivity = EditProfileActivity.this;
                ActivityEditProfileBinding currentBinding = editProfileActivity.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    currentBinding = null;
                }
                ConstraintLayout parent3 = currentBinding.parent;
                Intrinsics.checkNotNullExpressionValue(parent3, "parent");
                String updateErrorMessage = editProfileActivity.getString(R.string.text_update_customer_error);
                Intrinsics.checkNotNullExpressionValue(updateErrorMessage, "getString(...)");
                editProfileActivity.showSnackbar(parent3, updateErrorMessage);
            }
        }
        Function2 callback = new SaveResultHandler();
        EditProfileViewModel viewModel = getViewModel();
        viewModel.updateProfile(viewModel.buildRequest(form), callback);
    }

    /**
     * Routes server error keys to their layouts, with "date_of_birth" going to tilAge. Keys
     * outside the five handled, including any for mobile, are ignored without a message.
     */
    private final void showFieldErrors(Map<String, String> errors) {
        for (String key : errors.keySet()) {
            switch (key) {
                case "lastname": {
                    ActivityEditProfileBinding binding = this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    binding.tilLastName.setError(errors.get(key));
                    break;
                }
                case "gender": {
                    ActivityEditProfileBinding binding2 = this.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding2 = null;
                    }
                    binding2.tilGender.setError(errors.get(key));
                    break;
                }
                case "email": {
                    ActivityEditProfileBinding binding3 = this.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding3 = null;
                    }
                    binding3.tilMailId.setError(errors.get(key));
                    break;
                }
                case "firstname": {
                    ActivityEditProfileBinding binding4 = this.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding4 = null;
                    }
                    binding4.tilFirstName.setError(errors.get(key));
                    break;
                }
                case "date_of_birth": {
                    ActivityEditProfileBinding binding5 = this.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding5 = null;
                    }
                    binding5.tilAge.setError(errors.get(key));
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Blocks saving only when "email" is among the changed fields and the view model's flag is
     * still null; a FALSE flag does not block here. With no loaded profile it returns true and
     * lets validation go ahead.
     */
    private final boolean checkEmailVerified() {
        UserProfile originalProfile = getViewModel().getProfile().getValue();
        if (originalProfile != null) {
            List<String> changedFields = EditProfileUtils.changedFields(collectFormData(), originalProfile);
            if (!changedFields.isEmpty() && changedFields.contains("email") && getViewModel().getEmailVerified() == null) {
                showConfirmationDialog(ConfirmationType.EMAIL_NOT_VERIFIED);
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Reads the form's current text into a ProfileForm. Both the shown date text and
     * userSelectedDob go in, and gender is the raw dropdown text rather than an index. Throws if
     * userSelectedDob was never assigned.
     */
    private final EditProfileViewModel.ProfileForm collectFormData() {
        ActivityEditProfileBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        String firstName = String.valueOf(binding.etFirstName.getText());
        String lastName = String.valueOf(binding.etLastName.getText());
        String email = String.valueOf(binding.etEmail.getText());
        String dobText = String.valueOf(binding.etDob.getText());
        String selectedDob = this.userSelectedDob;
        if (selectedDob == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userSelectedDob");
            selectedDob = null;
        }
        return new EditProfileViewModel.ProfileForm(firstName, lastName, email, dobText, selectedDob, String.valueOf(binding.etMobile.getText()), binding.acGender.getText().toString());
    }

    /**
     * Any button value other than -1 or 1 finishes the activity at once, whatever the dialog type.
     * Otherwise the type decides, and each of the four handled types acts on one value only:
     * EMAIL_NOT_VERIFIED and CHANGES_NOT_SAVED on 1, EMAIL_SUCCESS and CHANGES_SAVED on -1. The
     * other value just closes the dialog.
     */
    private final void handleDialogResult(ConfirmationType type, int which) {
        ConfirmationDialog dialog = this.profileConfirmationDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileConfirmationDialog");
            dialog = null;
        }
        dialog.dismiss();
        if (which != -1 && which != 1) {
            finish();
            return;
        }
        switch (type) {
            case EMAIL_NOT_VERIFIED: {
                // Starts a new verification only if the flag is still null and the OTP view is not
                // already open, so pressing 1 while a code is pending does not send another one.
                if (which != 1 || getViewModel().getEmailVerified() != null) {
                    return;
                }
                ActivityEditProfileBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                if (binding.covEmailOtp.isOtpVisible()) {
                    return;
                }
                requestEmailVerification();
                return;
            }
            case EMAIL_SUCCESS: {
                EditProfileViewModel.ProfileForm form = collectFormData();
                UserProfile userProfile = getViewModel().getProfile().getValue();
                Intrinsics.checkNotNull(userProfile);
                List<String> changedFields = EditProfileUtils.changedFields(form, userProfile);
                // Goes ahead only when the form now differs from the profile in the email alone or
                // not at all. Example: changes [] or ["email"] with -1 proceed, while "email"
                // together with any other field does nothing and leaves the form for a normal
                // save.
                if (which == -1 && ((changedFields.size() == 1 && Intrinsics.areEqual(changedFields.get(0), "email")) || changedFields.isEmpty())) {
                    final class EmailSavedHandler extends Lambda implements Function0 {
                        EmailSavedHandler() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }

                        public final void run() {
                            // Only the profile's email is forwarded to WebEngageHelper on this
                            // path.
                            EditProfileActivity.this.requestProfileUpdate(true);
                            // Disables the save button 275 ms later on the main looper, through
                            // DisableSaveButtonTask.
                            new Handler(Looper.getMainLooper()).postDelayed(new DisableSaveButtonTask(EditProfileActivity.this), 275L);
                        }
                    }
                    // The view model receives the follow-up work and decides when it runs.
                    getViewModel().runAfterDialog(new EmailSavedHandler());
                    return;
                }
                return;
            }
            case CHANGES_NOT_SAVED:
                // Pressing 1 retries the save, but only after validateInputs passes;
                // checkEmailVerified is not run again on this path.
                if (which == 1 && validateInputs()) {
                    saveChanges(collectFormData());
                    return;
                }
                return;
            case CHANGES_SAVED: {
                if (which != -1) {
                    return;
                }
                final class ChangesSavedHandler extends Lambda implements Function0 {
                    ChangesSavedHandler() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }

                    /**
                     * Sends the full profile to WebEngageHelper, then returns the view model's
                     * customer as JSON under "CUSTOMER_DETAILS" with RESULT_CANCELED and closes
                     * the screen.
                     */
                    public final void run() {
                        EditProfileActivity.this.requestProfileUpdate(false);
                        Intent data = new Intent();
                        data.putExtra("CUSTOMER_DETAILS", EditProfileActivity.this.getViewModel().getCustomer().toJson());
                        EditProfileActivity.this.setResult(RESULT_CANCELED, data);
                        EditProfileActivity.this.finish();
                    }
                }
                getViewModel().runAfterDialog(new ChangesSavedHandler());
                return;
            }
            default:
                return;
        }
    }

    /**
     * Leaves at once, returning the current customer JSON, when nothing changed; otherwise it asks
     * first. Only the first changed field is checked for "email": if it is "email" and the flag is
     * null, EMAIL_NOT_VERIFIED opens, otherwise CHANGES_NOT_SAVED. The activity closes here only
     * through finish(), and does not call super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        final UserProfile originalProfile = getViewModel().getProfile().getValue();
        if (originalProfile != null) {
            List<String> changedFields = EditProfileUtils.changedFields(collectFormData(), originalProfile);
            if (changedFields.isEmpty()) {
                Intent data = new Intent();
                data.putExtra("CUSTOMER_DETAILS", getViewModel().getCustomer().toJson());
                setResult(RESULT_CANCELED, data);
                finish();
                return;
            }
            if (Intrinsics.areEqual(changedFields.get(0), "email") && getViewModel().getEmailVerified() == null) {
                showConfirmationDialog(ConfirmationType.EMAIL_NOT_VERIFIED);
            } else {
                showConfirmationDialog(ConfirmationType.CHANGES_NOT_SAVED);
            }
        }
    }

    /**
     * Pushes values from the view model's profile, not from the form, to WebEngageHelper. With
     * emailOnly only the email is sent; otherwise the names, mobile, date and gender index are
     * sent. Each value goes through checkNotNull, so a null one throws instead of being sent. With
     * no profile, nothing is sent.
     */
    private final void requestProfileUpdate(boolean emailOnly) {
        UserProfile userProfile = getViewModel().getProfile().getValue();
        if (userProfile != null) {
            WebEngageHelper webEngageHelper = getWebEngageHelper();
            if (emailOnly) {
                String email = userProfile.getEmail();
                Intrinsics.checkNotNull(email);
                webEngageHelper.updateEmail(email);
                return;
            }
            String firstName = userProfile.getFirstName();
            Intrinsics.checkNotNull(firstName);
            String lastName = userProfile.getLastName();
            Intrinsics.checkNotNull(lastName);
            String mobile = userProfile.getMobile();
            Intrinsics.checkNotNull(mobile);
            String dob = userProfile.getDateOfBirth();
            Intrinsics.checkNotNull(dob);
            webEngageHelper.updateUserProfile(firstName, lastName, mobile, dob, getViewModel().getSelectedGenderIndex());
        }
    }

    /**
     * Static nested class, so it reads the binding through the static accessor. When the posted
     * delay expires it disables save together with the alpha change.
     */
    static final class DisableSaveButtonTask implements Runnable {
        final EditProfileActivity activity;

        public DisableSaveButtonTask(EditProfileActivity editProfileActivity) {
            this.activity = editProfileActivity;
        }

        @Override
        public final void run() {
            ActivityEditProfileBinding binding = EditProfileActivity.access$getBinding$p(this.activity);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            Button btnSaveChanges = binding.btnSaveChanges;
            Intrinsics.checkNotNullExpressionValue(btnSaveChanges, "btnSaveChanges");
            ViewExtensionsKt.setEnabledWithAlpha(btnSaveChanges, false);
        }
    }

    /**
     * Carries the entered code in a Function0 so that ViewCoroutines.launch can run verifyEmailOtp
     * later.
     */
    static final class VerifyOtpAction extends Lambda implements Function0 {
        final EditProfileActivity activity;
        final String otp;

        @Override
        public Object invoke() {
            run();
            return Unit.INSTANCE;
        }

        public final void run() {
            EditProfileActivity.access$verifyEmailOtp(this.activity, this.otp);
        }

        VerifyOtpAction(EditProfileActivity editProfileActivity, String otp) {
            super(0);
            this.activity = editProfileActivity;
            this.otp = otp;
        }
    }

    /**
     * A no-argument action for the resend path; it calls sendEmailOtp, not
     * requestEmailVerification.
     */
    static final class ResendOtpAction extends Lambda implements Function0 {
        final EditProfileActivity activity;

        @Override
        public Object invoke() {
            run();
            return Unit.INSTANCE;
        }

        public final void run() {
            EditProfileActivity.access$sendEmailOtp(this.activity);
        }

        ResendOtpAction(EditProfileActivity editProfileActivity) {
            super(0);
            this.activity = editProfileActivity;
        }
    }

    /**
     * Bridges CustomOtpView callbacks into the activity. Cancelling does nothing. Entering a code
     * and asking for a resend each go through ViewCoroutines.launch with the activity's lifecycle
     * scope.
     */
    static final class OtpViewListener implements CustomOtpView.OtpListener {
        final EditProfileActivity activity;

        @Override
        public void onOtpCancelled() {
        }

        OtpViewListener(EditProfileActivity editProfileActivity) {
            this.activity = editProfileActivity;
        }

        @Override
        public void onOtpEntered(String otp) {
            // Kotlin's parameter check throws on a null code before anything is launched.
            Intrinsics.checkNotNullParameter(otp, "otp");
            EditProfileActivity editProfileActivity = this.activity;
            ViewCoroutines.launch(editProfileActivity, LifecycleOwnerKt.getLifecycleScope(editProfileActivity), new VerifyOtpAction(this.activity, otp));
        }

        @Override
        public void onResendRequested() {
            EditProfileActivity editProfileActivity = this.activity;
            ViewCoroutines.launch(editProfileActivity, LifecycleOwnerKt.getLifecycleScope(editProfileActivity), new ResendOtpAction(this.activity));
        }
    }

    /**
     * Adapts a Function1 to LiveData's Observer. Equality and hashCode follow the wrapped
     * function, so two adapters around the same function compare equal. equals also requires the
     * other object to be both an Observer and a FunctionAdapter.
     */
    static final class FunctionObserver implements Observer, FunctionAdapter {
        private final Function1 function;

        FunctionObserver(Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object value) {
            this.function.invoke(value);
        }

        @Override
        public final boolean equals(Object other) {
            if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
                return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }

    /**
     * Koin lookup for EditProfileViewModel in the activity's ViewModelStore, so the instance lasts
     * as long as that store does, across configuration changes. In this file it is built with a
     * null qualifier, extras producer and parameters.
     */
    static final class ViewModelResolver extends Lambda implements Function0 {
        final ComponentActivity owner;
        final Qualifier qualifier;
        final Function0 extrasProducer;
        final Function0 parameters;

        public ViewModelResolver(ComponentActivity activity, Qualifier qualifier, Function0 extrasProducer, Function0 parameters) {
            super(0);
            this.owner = activity;
            this.qualifier = qualifier;
            this.extrasProducer = extrasProducer;
            this.parameters = parameters;
        }

        @Override
        public final ViewModel invoke() {
            ComponentActivity activity = this.owner;
            Qualifier qualifier = this.qualifier;
            Function0 extrasProducer = this.extrasProducer;
            Function0 parameters = this.parameters;
            ViewModelStore viewModelStore = activity.getViewModelStore();
            CreationExtras defaultViewModelCreationExtras;
            // With no extras producer, or one that returns null, the activity's default creation
            // extras are used.
            if (extrasProducer == null || (defaultViewModelCreationExtras = (CreationExtras) extrasProducer.invoke()) == null) {
                defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
            }
            // The null argument is passed to resolveViewModel unchanged, together with the
            // activity's Koin scope and the extras chosen above.
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(EditProfileViewModel.class), viewModelStore, null, defaultViewModelCreationExtras, qualifier, AndroidKoinScopeExtKt.getKoinScope(activity), parameters);
        }
    }

    /**
     * Receives a field index and an enabled flag from watchFields. The index is ignored, and only
     * the flag sets the save button's enabled state and alpha.
     */
    static final class SaveButtonToggle extends Lambda implements Function2 {
        final ActivityEditProfileBinding binding;

        SaveButtonToggle(ActivityEditProfileBinding binding) {
            super(2);
            this.binding = binding;
        }

        @Override
        public Object invoke(Object first, Object second) {
            invoke(((Number) first).intValue(), ((Boolean) second).booleanValue());
            return Unit.INSTANCE;
        }

        public final void invoke(int index, boolean enabled) {
            Button btnSaveChanges = this.binding.btnSaveChanges;
            Intrinsics.checkNotNullExpressionValue(btnSaveChanges, "btnSaveChanges");
            ViewExtensionsKt.setEnabledWithAlpha(btnSaveChanges, enabled);
        }
    }
}
