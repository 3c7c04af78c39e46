/*
 * Drives a two-step password reset. The email step posts the address to forgotpassword.php through
 * AsyncRequestTask; success swaps the email layout for the OTP layout, and a resend button appears
 * 30 seconds after each request. The reset step validates the OTP and both passwords locally, then
 * posts them to reset_password.php. Success saves the returned token and profile to
 * SharedPreferences, marks the user logged in and opens MainActivity as a fresh task. Two small
 * callback classes route each response to its handler, both handlers share the same error-dialog
 * branching, and the latest dialog is kept in one field for onPause to dismiss.
 */
package com.CaldeBex.Valvirix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.caldebex.valvirix.screens.activity.MainActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.CaldeBex.Valvirix.utilities.ApiRequest;
import com.CaldeBex.Valvirix.utilities.AppUtils;
import com.CaldeBex.Valvirix.utilities.AsyncRequestTask;
import com.CaldeBex.Valvirix.utilities.ValidationUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends Activity {
    private EditText confirmPasswordField;
    private TextInputLayout confirmPasswordInputLayout;

    /**
     * Holds only the most recently created dialog. Each new dialog replaces this reference, so
     * onPause can dismiss just that one.
     */
    private AlertDialog dialog;
    private EditText emailField;
    private TextInputLayout emailInputLayout;
    private View emailLayout;
    /**
     * Rebuilt on every isResetFormValid call, so the first failing field, in form order, can take
     * focus.
     */
    private ArrayList<EditText> invalidFields;
    /**
     * Raw body of the latest non-empty server response from either request. It starts empty.
     */
    private String lastResponse;
    /**
     * The resend button: shown 30 seconds after each OTP request and hidden again when tapped.
     */
    private Button otpRequestButton;
    private EditText otpField;
    private TextInputLayout otpInputLayout;
    private View otpLayout;
    private EditText passwordField;
    private TextInputLayout passwordInputLayout;
    private SharedPreferences prefs;

    /**
     * Forwards the OTP request's result to the outer activity's onSendOtpResponse.
     */
    class OtpResponseCallback implements AsyncRequestTask.ResultCallback {
        OtpResponseCallback() {
        }

        @Override
        public void onResult(String response) {
            ForgotPassword.this.onSendOtpResponse(response);
        }
    }

    /**
     * Forwards the reset request's result to the outer activity's onResetResponse.
     */
    class ResetResponseCallback implements AsyncRequestTask.ResultCallback {
        ResetResponseCallback() {
        }

        @Override
        public void onResult(String response) {
            ForgotPassword.this.onResetResponse(response);
        }
    }

    /**
     * Initialises lastResponse and the invalid-field list before any lifecycle call can use them.
     */
    public ForgotPassword() {
        this.lastResponse = "";
        this.invalidFields = new ArrayList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // onResetResponse writes the session into this same file.
        this.prefs = getSharedPreferences("userdetail_preferences", MODE_PRIVATE);
        // Only warns when offline at launch; the form is still built so the user can retry, and
        // every button repeats this check.
        if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
            this.dialog = AppUtils.createOkDialog("Network Failed", "Please check your Internet connection and try again", this);
        }
        this.emailLayout = findViewById(R.id.lay_email);
        this.otpLayout = findViewById(R.id.lay_otp);
        this.emailField = (EditText) findViewById(R.id.editTxt_email);
        this.otpField = (EditText) findViewById(R.id.editTxt_otp);
        // The OTP field's setText is handed to OtpReceiver, so any text it delivers is written
        // straight into the field.
        OtpReceiver.setListener(this.otpField::setText);
        this.passwordField = (EditText) findViewById(R.id.editTxt_password);
        this.confirmPasswordField = (EditText) findViewById(R.id.editTxt_cnfpwd);
        Button btnSend = (Button) findViewById(R.id.btn_send);
        Button btnForgotPassword = (Button) findViewById(R.id.btn_reset);
        this.otpRequestButton = (Button) findViewById(R.id.btn_resendOTP);
        this.emailInputLayout = (TextInputLayout) findViewById(R.id.input_email);
        this.otpInputLayout = (TextInputLayout) findViewById(R.id.input_otp);
        this.passwordInputLayout = (TextInputLayout) findViewById(R.id.input_new_password);
        this.confirmPasswordInputLayout = (TextInputLayout) findViewById(R.id.input_cnf_password);
        // The email step shows first, while the OTP step and resend
        // button stay hidden until an OTP has been requested.
        emailLayout.setVisibility(View.VISIBLE);
        otpLayout.setVisibility(View.GONE);
        this.otpRequestButton.setVisibility(View.GONE);
        // Each field is checked when it loses focus, giving early feedback. The same checks and
        // messages run again on submit, so a field the user never touched is still caught.
        this.otpField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The OTP must be between 1 and 30 characters long, per the bounds passed
                    // here.
                    ValidationUtils.validateLengthWithLayout(ForgotPassword.this.otpField, true, "Please enter your OTP", 1, 30, ForgotPassword.this.otpInputLayout);
                }
            }
        });
        this.emailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ValidationUtils.validateEmail(ForgotPassword.this.emailField, ForgotPassword.this.emailInputLayout);
                }
            }
        });
        this.passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ValidationUtils.validatePassword(ForgotPassword.this.passwordField, ForgotPassword.this.passwordInputLayout, true, "Please Enter your password!", "Your Password must be at least 6 characters long!");
                }
            }
        });
        this.confirmPasswordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Compares against the password field's current text. If the password is
                    // edited after confirming, a mismatch is only flagged again when the confirm
                    // field next loses focus or on submit.
                    ValidationUtils.validateMatch(ForgotPassword.this.passwordField.getText().toString(), ForgotPassword.this.confirmPasswordField, true, "Please confirm your Password!", "The 'Confirm Password' you entered does not match your original password!", ForgotPassword.this.confirmPasswordInputLayout);
                }
            }
        });
        // Send checks connectivity first and then the email; requestOtp runs only when both pass.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetworkAvailable(ForgotPassword.this.getApplicationContext())) {
                    ForgotPassword.this.dialog = AppUtils.createOkDialog("Network Failed", "Please check your Internet connection and try again", ForgotPassword.this);
                } else if (ForgotPassword.this.isEmailValid()) {
                    ForgotPassword.this.requestOtp();
                }
            }
        });
        this.otpRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetworkAvailable(ForgotPassword.this.getApplicationContext())) {
                    ForgotPassword.this.dialog = AppUtils.createOkDialog("Network Failed", "Please check your Internet connection and try again", ForgotPassword.this);
                } else {
                    // The button is hidden before re-requesting, so it can't be tapped again until
                    // requestOtp's 30-second timer shows it once more.
                    ForgotPassword.this.otpRequestButton.setVisibility(View.GONE);
                    ForgotPassword.this.requestOtp();
                }
            }
        });
        // Reset sends only when the device is online and every reset field passes
        // isResetFormValid.
        btnForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetworkAvailable(ForgotPassword.this.getApplicationContext())) {
                    ForgotPassword.this.dialog = AppUtils.createOkDialog("Network Failed", "Please check your Internet connection and try again", ForgotPassword.this);
                } else if (ForgotPassword.this.isResetFormValid()) {
                    ForgotPassword.this.resetPassword();
                }
            }
        });
        ((ImageView) findViewById(R.id.btn_backlogin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the previous one on the back stack.
                ForgotPassword.this.finish();
            }
        });
        AppUtils.bindErrorClearing(this.emailField, this.emailInputLayout);
        AppUtils.bindErrorClearing(this.otpField, this.otpInputLayout);
        AppUtils.bindErrorClearing(this.passwordField, this.passwordInputLayout);
        AppUtils.bindErrorClearing(this.confirmPasswordField, this.confirmPasswordInputLayout);
    }

    private void requestOtp() {
        // The typed email is sent unmodified as email_id, and the reply is routed to
        // onSendOtpResponse through OtpResponseCallback.
        ApiRequest apiRequest = AppUtils.createV11Request("forgotpassword.php");
        apiRequest.addQueryParam("email_id", this.emailField.getText().toString());
        new AsyncRequestTask(this, apiRequest, ApiRequest.RequestMethod.POST, true, new OtpResponseCallback()).execute(new Void[0]);
        // Offer to resend the OTP after 30 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay starts when the request is sent, not when it answers, and the button
                // shows even if the request fails. It can therefore reappear while the email step
                // is still visible.
                ForgotPassword.this.otpRequestButton.setVisibility(View.VISIBLE);
            }
        }, 30000);
    }

    /**
     * Null or empty responses are ignored with no dialog. A status of success, in any letter case,
     * moves from the email step to the OTP step and logs an analytics event. Otherwise error_code
     * decides the outcome: user_not_authenticated shows nothing, 404 shows a connection-failed
     * dialog, and any other code shows the server's error_message. A body that isn't JSON, or a
     * failure without error_code, throws JSONException and shows the generic dialog.
     */
    private void onSendOtpResponse(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                this.lastResponse = response;
                JSONObject respObj = new JSONObject(this.lastResponse);
                // has() is checked first, so a body without status falls through to the error
                // branch instead of throwing here.
                if (respObj.has("status") && respObj.getString("status").equalsIgnoreCase("success")) {
                    this.emailLayout.setVisibility(View.GONE);
                    this.otpLayout.setVisibility(View.VISIBLE);
                    AppUtils.trackEvent(getApplication(), "Button Actions", "Forgot Password");
                } else if (!respObj.getString("error_code").trim().equalsIgnoreCase("user_not_authenticated")) {
                    if (respObj.getString("error_code").trim().equalsIgnoreCase("404")) {
                        this.dialog = AppUtils.createOkDialog("Error", "Connection Failed. Please try again.", this);
                    } else if (respObj.getString("error_message") != null) {
                        this.dialog = AppUtils.createOkDialog("", respObj.getString("error_message"), this);
                    } else {
                        this.dialog = AppUtils.createOkDialog("Something went wrong", "Please try again or contact us at support@pharmacy.example", this);
                    }
                }
            }
        } catch (JSONException e) {
            this.dialog = AppUtils.createOkDialog("Something went wrong", "Please try again or contact us at support@pharmacy.example", this);
        }
    }

    /**
     * Uses the same check the email field runs when it loses focus.
     */
    private boolean isEmailValid() {
        return ValidationUtils.validateEmail(this.emailField, this.emailInputLayout);
    }

    /**
     * Sends the OTP as otp_token together with both passwords; the email from the first step is
     * not included.
     */
    private void resetPassword() {
        ApiRequest apiRequest = AppUtils.createV11Request("reset_password.php");
        apiRequest.addQueryParam("otp_token", this.otpField.getText().toString());
        apiRequest.addQueryParam("new_password", this.passwordField.getText().toString());
        apiRequest.addQueryParam("confirm_new_password", this.confirmPasswordField.getText().toString());
        new AsyncRequestTask(this, apiRequest, ApiRequest.RequestMethod.POST, true, new ResetResponseCallback()).execute(new Void[0]);
    }

    /**
     * Uses the same branching as onSendOtpResponse, but success logs the user in. The result
     * object must carry every key read below: a missing one throws JSONException and shows the
     * generic dialog before commit, so no partial profile is stored.
     */
    private void onResetResponse(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                this.lastResponse = response;
                JSONObject respObj = new JSONObject(this.lastResponse);
                if (respObj.has("status") && respObj.getString("status").equalsIgnoreCase("success")) {
                    JSONObject result = respObj.getJSONObject("result");
                    SharedPreferences.Editor editor = this.prefs.edit();
                    editor.putString("token", result.getString("token"));
                    editor.putString("user_name", result.getString("Login_Name"));
                    editor.putString("first_name", result.getString("first_name"));
                    editor.putString("phone", result.getString("Phone_No"));
                    editor.putString("existing_user", result.getString("customer_type"));
                    editor.putString("user_email", result.getString("Email_Id"));
                    editor.putString("enc_email", result.getString("enc_email"));
                    editor.putString("gender", result.getString("gender"));
                    editor.putString("dob", result.getString("date_of_birth"));
                    editor.putString("age", result.getString("age"));
                    editor.putString("last_name", result.getString("last_name"));
                    // commit() writes synchronously, so the token and the IsLogin flag are stored
                    // before MainActivity starts.
                    editor.putBoolean("IsLogin", true).commit();
                    AppUtils.trackEvent(getApplication(), "Button Actions", "Reset Password");
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    // Start in a new task and clear the back stack
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                } else if (!respObj.getString("error_code").trim().equalsIgnoreCase("user_not_authenticated")) {
                    if (respObj.getString("error_code").trim().equalsIgnoreCase("404")) {
                        this.dialog = AppUtils.createOkDialog("Error", "Connection Failed. Please try again.", this);
                    } else if (respObj.getString("error_message") != null) {
                        this.dialog = AppUtils.createOkDialog("", respObj.getString("error_message"), this);
                    } else {
                        this.dialog = AppUtils.createOkDialog("Something went wrong", "Please try again or contact us at support@pharmacy.example", this);
                    }
                }
            }
        } catch (JSONException e) {
            this.dialog = AppUtils.createOkDialog("Something went wrong", "Please try again or contact us at support@pharmacy.example", this);
        }
    }

    /**
     * Runs all three checks rather than stopping at the first failure, so every invalid field
     * shows its error at once. Focus then goes to the first failure in form order: OTP, then
     * password, then confirm. For example, a valid OTP with a too-short password and a mismatched
     * confirm gives invalidFields [password, confirm]; focus lands on password and the method
     * returns false.
     */
    private boolean isResetFormValid() {
        boolean validForm = true;
        this.invalidFields.clear();
        if (!ValidationUtils.validateLengthWithLayout(this.otpField, true, "Please enter your OTP", 1, 30, this.otpInputLayout)) {
            this.invalidFields.add(this.otpField);
            validForm = false;
        }
        if (!ValidationUtils.validatePassword(this.passwordField, this.passwordInputLayout, true, "Please Enter your password!", "Your Password must be at least 6 characters long!")) {
            this.invalidFields.add(this.passwordField);
            validForm = false;
        }
        if (!ValidationUtils.validateMatch(this.passwordField.getText().toString(), this.confirmPasswordField, true, "Please confirm your Password!", "The 'Confirm Password' you entered does not match your original password!", this.confirmPasswordInputLayout)) {
            this.invalidFields.add(this.confirmPasswordField);
            validForm = false;
        }
        if (this.invalidFields.size() > 0) {
            this.invalidFields.get(0).requestFocus();
        }
        return validForm;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the last created dialog is dismissed, so it doesn't stay up over the paused screen;
        // earlier dialogs are no longer referenced here.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a screen view every time the screen returns to the foreground, not only on first
        // launch.
        AppUtils.trackScreen(getApplication(), "Forgot Password");
    }
}
