/*
 * Looks up the edit-profile screen's views by id in the constructor and exposes them as final
 * fields. It holds no view model and sets no text, visibility or listener. The screen that uses it
 * therefore drives every field: the form inputs, the e-mail verify link, the verified label and
 * the OTP entry, the save button, the progress bar and the two error views.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.kViews.CustomOtpView;
import com.google.android.material.textfield.TextInputLayout;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.base.font.LatoEditText;
import com.obretia.valvirix.base.font.LatoTextView;

/**
 * Binding of layout/activity_edit_profile, written by hand: the edit-profile form's fields, the
 * e-mail's verify link, label and OTP entry, the save button and the error states.
 */
public class ActivityEditProfileBinding extends LayoutBinding {
    public final ConstraintLayout parent;
    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final CardView cvProfileDetails;
    public final View searchNetworkErrorView;
    public final View searchApiErrorView;
    public final TextInputLayout tilFirstName;
    public final LatoEditText etFirstName;
    public final TextInputLayout tilLastName;
    public final LatoEditText etLastName;
    public final TextInputLayout tilGender;
    /**
     * Typed as an auto-complete view, not a plain edit text, so a caller can attach an adapter of
     * choices and read the picked value from it.
     */
    public final AppCompatAutoCompleteTextView acGender;
    public final TextInputLayout tilAge;
    public final LatoEditText etDob;
    public final TextInputLayout tilMailId;
    public final LatoEditText etEmail;
    /**
     * The unverified and verified e-mail states use two separate text views. Choosing which one
     * shows is left to the caller.
     */
    public final LatoTextView tvVerifyEmail;
    public final LatoTextView tvEmailVerified;
    /**
     * Typed as the app's own OTP view, so callers can use its methods without casting.
     */
    public final CustomOtpView covEmailOtp;
    public final TextInputLayout tilMobile;
    public final LatoEditText etMobile;
    public final Button btnSaveChanges;

    /**
     * Each findViewById result is assigned through its generic return type. A view of another type
     * under an id throws ClassCastException here, while building. An id absent from the layout
     * leaves that field null.
     */
    public ActivityEditProfileBinding(DataBindingComponent component, View root) {
        super(component, root);
        parent = root.findViewById(R.id.parent);
        toolbar = root.findViewById(R.id.toolbar);
        progressBar = root.findViewById(R.id.progress_bar);
        cvProfileDetails = root.findViewById(R.id.cv_profile_details);
        // Network and API failures have separate views, so a caller can show either one alone.
        searchNetworkErrorView = root.findViewById(R.id.search_network_error_view);
        searchApiErrorView = root.findViewById(R.id.search_api_error_view);
        tilFirstName = root.findViewById(R.id.til_first_name);
        etFirstName = root.findViewById(R.id.et_first_name);
        tilLastName = root.findViewById(R.id.til_last_name);
        etLastName = root.findViewById(R.id.et_last_name);
        tilGender = root.findViewById(R.id.til_gender);
        acGender = root.findViewById(R.id.ac_gender);
        tilAge = root.findViewById(R.id.til_age);
        etDob = root.findViewById(R.id.et_dob);
        tilMailId = root.findViewById(R.id.til_mail_id);
        etEmail = root.findViewById(R.id.et_email);
        tvVerifyEmail = root.findViewById(R.id.tv_verify_email);
        tvEmailVerified = root.findViewById(R.id.tv_email_verified);
        covEmailOtp = root.findViewById(R.id.cov_email_otp);
        tilMobile = root.findViewById(R.id.til_mobile);
        etMobile = root.findViewById(R.id.et_mobile);
        btnSaveChanges = root.findViewById(R.id.btn_save_changes);
    }
}
