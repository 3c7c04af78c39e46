/*
 * Gives the OTP verification screen typed access to its views and its view model. The constructor
 * looks each view up once by id under the given root and keeps it in a final field. The view model
 * is held separately through a setter and a getter. Nothing here reads the view model or writes to
 * the views.
 */
package com.caldebex.valvirix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.grimlock.viewmodel.VerifyOtpViewModel;
import com.galsavik.ds.button.Button;
import com.galsavik.ds.inputcode.OtpPinView;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_verify_otp, written by hand: its views by id and its variables. */
public class FragmentVerifyOtpBinding extends LayoutBinding {
    public final ImageView btnBack;
    public final TextView txtMobileNumber;
    public final TextView textEditNumber;
    public final OtpPinView otpView;
    public final TextView txtOtpError;
    public final TextView textOtpTimer;
    public final TextView textResendOtp;
    public final Button buttonVerifyOtp;
    /**
     * Null until setVerifyOtpViewModel is called; setting it only stores the reference and does
     * not update any view.
     */
    @Nullable
    private VerifyOtpViewModel verifyOtpViewModel;

    /**
     * Each findViewById searches the root's view tree, so a field is null when the root has no
     * view with that id.
     */
    public FragmentVerifyOtpBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnBack = root.findViewById(R.id.btn_back);
        txtMobileNumber = root.findViewById(R.id.txt_mobile_number);
        textEditNumber = root.findViewById(R.id.text_edit_number);
        otpView = root.findViewById(R.id.otp_view);
        txtOtpError = root.findViewById(R.id.txt_otp_error);
        textOtpTimer = root.findViewById(R.id.text_otp_timer);
        textResendOtp = root.findViewById(R.id.text_resend_otp);
        buttonVerifyOtp = root.findViewById(R.id.button_verify_otp);
    }

    public void setVerifyOtpViewModel(@Nullable VerifyOtpViewModel verifyOtpViewModel) {
        this.verifyOtpViewModel = verifyOtpViewModel;
    }

    @Nullable
    public VerifyOtpViewModel getVerifyOtpViewModel() {
        return verifyOtpViewModel;
    }
}
