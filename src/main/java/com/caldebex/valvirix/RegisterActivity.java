/*
 * Collects sign-up details in a form, checks each field when it loses focus and again all together
 * on submit, then posts them to a register endpoint and handles the JSON reply. On success the
 * returned profile is saved to the "userdetail_preferences" store, a success dialog is shown, and
 * its OK button opens a screen chosen by the FROM_* extras read in onCreate. When the Truecaller
 * button is usable, it can fill in the names, mobile and email fields. The latest error dialog is
 * kept in one field so that onPause can dismiss it.
 */
package com.CaldeBex.Valvirix;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.CaldeBex.Valvirix.activity.CartActivity;
import com.CaldeBex.Valvirix.activity.MyAccountActivity;
import com.CaldeBex.Valvirix.activity.UploadCompleteActivity;
import com.caldebex.valvirix.screens.activity.MainActivity;
import com.caldebex.valvirix.ui.OrdersActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.CaldeBex.Valvirix.utilities.DatePickerFragment;
import com.CaldeBex.Valvirix.utilities.ApiRequest;
import com.CaldeBex.Valvirix.utilities.AppSession;
import com.CaldeBex.Valvirix.utilities.AppUtils;
import com.CaldeBex.Valvirix.utilities.AsyncRequestTask;
import com.CaldeBex.Valvirix.utilities.ValidationUtils;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueButton;
import com.truecaller.android.sdk.TrueClient;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends FragmentActivity implements ITrueCallback {

    private EditText firstNameField;
    private EditText lastNameField;
    private EditText emailField;
    private TextView dobField;
    private EditText passwordField;
    private EditText mobileField;
    private EditText confirmPasswordField;
    private CheckBox signupOffersBox;
    /**
     * Stays null when the Truecaller button reports it is not usable, so onActivityResult must
     * check for null before handing results to it.
     */
    private TrueClient trueClient;
    private TextInputLayout inputFirstName;
    private TextInputLayout inputLastName;
    private TextInputLayout inputEmail;
    private TextInputLayout inputMobile;
    private TextInputLayout inputPassword;
    private TextInputLayout inputConfirmPassword;
    private View dobView;
    private EditText dobErrorText;
    /**
     * Holds only the most recently created error dialog, and onPause dismisses it. Each new error
     * dialog replaces the reference, and the success dialog is never stored here.
     */
    private AlertDialog errorDialog;
    private SharedPreferences prefs;
    /**
     * Filled from intent extras in onCreate, each defaulting to false. After a successful sign-up
     * they decide which screen opens, with the first true flag in the order account, orders,
     * track, upload, cart winning.
     */
    private boolean fromOrders = false, fromAccount = false, fromTrack = false, fromUpload = false, fromCart = false;

    /**
     * Rebuilt on every validateForm run, in the order the fields are checked, so its first entry
     * is the top-most field that failed this time.
     */
    private ArrayList<EditText> invalidFields = new ArrayList<EditText>();

    /**
     * Turns the raw server reply into stored session data and a dialog. A null or empty reply does
     * nothing at all, so the user sees no message.
     */
    private void handleRegisterResponse(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                JSONObject jsonObject = new JSONObject(response);

                // Only a "status" of "success" (any letter case) counts as success. Any other
                // reply, including one with no status, goes to the error branch, which then needs
                // an "error_code" key.
                if (
                        (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("success"))
                ) {
                    // If "result" or any key read below is missing, a JSONException is thrown
                    // before commit, so no partial profile is saved and the catch shows the
                    // generic dialog.
                    JSONObject result = jsonObject.getJSONObject("result");

                    // The file name matches the one opened in onCreate.
                    SharedPreferences sharedPrefs = this.getSharedPreferences("userdetail_preferences", MODE_PRIVATE);

                    SharedPreferences.Editor editor = sharedPrefs.edit();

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

                    // commit() writes synchronously, so the token and login flag are stored before
                    // the dialog appears and before any next screen reads them.
                    editor.putBoolean("IsLogin", true);
                    editor.commit();

                    // The result object is read again here for the analytics profile rather than
                    // from the saved preferences.
                    AppUtils.trackEvent(getApplication(), "Button Actions", "Register");
                    AppUtils.updateUserProfile(getApplication(), result.getString("first_name"), result.getString("enc_email"),
                            result.getString("gender"), result.getString("age"), result.getString("date_of_birth"), true);

                    new AlertDialog.Builder(this)
                            .setMessage("Thank you for registering with us!")
                            .setTitle("Success")
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Dismiss the dialog
                                    dialog.dismiss();

                                    if (fromAccount) {
                                        startActivity(new Intent(RegisterActivity.this, MyAccountActivity.class));
                                    } else if (fromOrders) {
                                        startActivity(new Intent(RegisterActivity.this, OrdersActivity.class));
                                    } else if (fromTrack) {
                                        startActivity(new Intent(RegisterActivity.this, OrdersActivity.class));
                                    } else if (fromUpload) {
                                        startActivity(new Intent(RegisterActivity.this, UploadCompleteActivity.class));
                                    } else if (fromCart) {
                                        startActivity(new Intent(RegisterActivity.this, CartActivity.class));
                                    } else {
                                        // With no origin flag set, the main screen opens. NEW_TASK
                                        // together with CLEAR_TASK empties the back stack, so Back
                                        // cannot return to this form.
                                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }

                                    // Finishing after starting the target removes this form from
                                    // the stack in every branch.
                                    finish();
                                }
                            })
                            .show();
                } else {
                    // Read with getString, so a failure reply that lacks "error_code" throws and
                    // ends in the generic dialog in the catch.
                    String errorCode = jsonObject.getString("error_code").trim();


                    // For "user_not_authenticated" no dialog is created, and the failure passes
                    // silently.
                    if (!errorCode.equalsIgnoreCase("user_not_authenticated")) {

                        // The code "404" is compared as text and mapped to a connection-failure
                        // message instead of the server's own message.
                        if (errorCode.equalsIgnoreCase("404")) {
                            errorDialog = AppUtils.createOkDialog(
                                    "Error",
                                    "Connection Failed. Please try again.",
                                    this);
                        } else if (jsonObject.getString("error_message") != null) {
                            errorDialog = AppUtils.createOkDialog(
                                    "", jsonObject.getString("error_message").toString(), this);
                        } else {
                            errorDialog = AppUtils.createOkDialog(
                                    "Something went wrong",
                                    "Please try again or contact us at support@shop.example",
                                    this);
                        }
                    }
                }
            }
        } catch (JSONException jsonException) {
            errorDialog = AppUtils.createOkDialog(
                    "Something went wrong",
                    "Please try again or contact us at support@shop.example",
                    this);
        }
    }

    /**
     * Runs every check with no early exit, so all invalid fields show their errors at once. It
     * returns true only if every check passed.
     */
    private boolean validateForm() {
        invalidFields.clear();

        boolean isValid = true;

        if (!ValidationUtils.validateLengthWithLayout(firstNameField, true, "Please enter your First Name!", 1, 30, inputFirstName)) {
            invalidFields.add(firstNameField);
            isValid = false;
        }

        if (!ValidationUtils.validateLengthWithLayout(lastNameField, true, "Please enter your Last Name!", 1, 30, inputLastName)) {
            isValid = false;
            invalidFields.add(lastNameField);
        }

        if (!ValidationUtils.validateEmail(emailField, inputEmail)) {
            isValid = false;
            invalidFields.add(emailField);
        }

        // The birth date is a TextView with a separate error view, so on failure dobErrorText, not
        // dobField, is added and later receives focus.
        if (!ValidationUtils.validateTextLength(getApplicationContext(), dobField, true, "Please enter your birth date!",  4, 30, dobErrorText, dobView, true)) {
            isValid = false;
            invalidFields.add(dobErrorText);
        }

        // Minimum and maximum are both 10, so only exactly ten characters pass.
        if (!ValidationUtils.validateLengthWithLayout(mobileField, true, "Please enter your Mobile Number!", 10, 10, inputMobile)) {
            isValid = false;
            invalidFields.add(mobileField);
        }

        if (!ValidationUtils.validatePassword(passwordField, inputPassword, true, "Please Enter your password!", "Your Password must be at least 6 characters long!")) {
            isValid = false;
            invalidFields.add(passwordField);
        }

        // The confirmation is compared with the password's current text, so editing the password
        // after confirming is caught on submit.
        if (!ValidationUtils.validateMatch(passwordField.getText().toString(), confirmPasswordField, true, "Please confirm your Password!", "The 'Confirm Password' you entered does not match your original password!", inputConfirmPassword)) {
            isValid = false;
            invalidFields.add(confirmPasswordField);
        }

        // Focus goes to the first failed field in check order: first name, last name, email, birth
        // date, mobile, password, confirm password.
        if (invalidFields.size() > 0) {
            invalidFields.get(0).requestFocus();
        }

        return isValid;
    }

    /**
     * Accepts only dates that give an age of 18 or more. For a younger date the field is
     * cleared, and the check is re-run to show the age message.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker mView, int mYear, int mMonth, int mDay) {
                    if(AppUtils.getAge(mYear, mMonth, mDay) >= 18) {
                        // DatePicker months are zero-based, hence the +1. For example, picking 5
                        // March 2000 gives mMonth = 2 and the text "5-3-2000", in day-month-year
                        // order.
                        dobField.setText(mDay + "-" + (mMonth + 1) + "-" + mYear);
                        // The same length check runs on the newly set date so the birth-date error
                        // display reflects the new text.
                        ValidationUtils.validateTextLength(getApplicationContext(), dobField, true, "You must be 18 years or older to place an order!",  4, 30, dobErrorText, dobView, true);
                    }
                    else {
                        dobField.setText("");
                        ValidationUtils.validateTextLength(getApplicationContext(), dobField, true, "You must be 18 years or older to place an order!",  4, 30, dobErrorText, dobView, true);
                    }
                }
            };

    /**
     * Opens the picker at the date already in the field, or, when the field is blank, at today's
     * date 18 years back.
     */
    private void showDatePicker() {
        DatePickerFragment dateFragment = new DatePickerFragment();

        Calendar cal = Calendar.getInstance();

        if(!AppUtils.isBlank(dobField.getText().toString().trim())) {
            cal.setTime(AppUtils.parseDate(dobField.getText().toString().trim()));
        }
        else {
            // Starting 18 years back puts the first suggested date near the minimum age that the
            // listener accepts.
            cal.add(Calendar.YEAR, -18);
        }

        Bundle args = new Bundle();
        args.putInt("year", cal.get(Calendar.YEAR));
        args.putInt("month", cal.get(Calendar.MONTH));
        args.putInt("day", cal.get(Calendar.DAY_OF_MONTH));

        dateFragment.setArguments(args);
        // The shared listener enforces the age rule, whatever date the fragment returns.
        dateFragment.setOnDateSetListener(dateSetListener);

        // Uses the framework fragment manager. The string is only the fragment's tag.
        dateFragment.show(getFragmentManager(), "Date Picker");
    }

    /**
     * Sends the field texts exactly as typed, without trimming. The caller runs this only after
     * validateForm passed and the network check succeeded.
     */
    private void registerCustomer() {
        ApiRequest request = AppUtils.createV11Request("register_customer.php");
        request.addQueryParam("Customer_First_Name", firstNameField.getText().toString());
        request.addQueryParam("CustmerLastName", lastNameField.getText().toString());
        request.addQueryParam("Email_Id", emailField.getText().toString());
        request.addQueryParam("Login_password", passwordField.getText().toString());
        request.addQueryParam("Date_Of_Birth", dobField.getText().toString());
        request.addQueryParam("Phone_No", mobileField.getText().toString());
        // The checkbox is sent as "Y" or "N".
        request.addQueryParam("signup_offers", signupOffersBox.isChecked() ? "Y" : "N");
        request.addQueryParam("device_token", AppSession.authToken);

        (new AsyncRequestTask(this, request, ApiRequest.RequestMethod.POST, true, new AsyncRequestTask.ResultCallback2() {
            public void onResult(String result) {
                handleRegisterResponse(result);
            }
        })).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The null check comes first so nothing is called on a missing client. Results the client
        // does not consume fall through to the default handling.
        if(trueClient == null || !trueClient.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Kept for the skip-login button, which writes to the same store that a successful sign-up
        // fills.
        prefs = getSharedPreferences("userdetail_preferences", MODE_PRIVATE);

        // The offline dialog only informs. The form still loads, and the register button checks
        // the network again before sending.
        if (!AppUtils.isNetworkAvailable(getApplicationContext()))
        {
            errorDialog = AppUtils.createOkDialog(
                    "Network Failed",
                    "Please check your Internet connection and try again",
                    this);
        }

        // Each extra defaults to false when absent, so an intent without extras leads to the main
        // screen after sign-up.
        if(getIntent() != null) {
            fromOrders = getIntent().getBooleanExtra("FROM_ORDERS", false);
            fromAccount = getIntent().getBooleanExtra("FROM_ACCOUNT", false);
            fromTrack = getIntent().getBooleanExtra("FROM_TRACK", false);
            fromUpload = getIntent().getBooleanExtra("FROM_UPLOAD", false);
            fromCart = getIntent().getBooleanExtra("FROM_CART", false);
        }

        firstNameField = (EditText) findViewById(R.id.editTxt_fname);
        lastNameField = (EditText) findViewById(R.id.editTxt_lname);
        emailField = (EditText) findViewById(R.id.editTxt_email);
        dobField = (TextView) findViewById(R.id.editTxt_DOB);
        passwordField = (EditText) findViewById(R.id.editTxt_password);
        confirmPasswordField = (EditText) findViewById(R.id.editTxt_cnfpwd);
        mobileField = (EditText) findViewById(R.id.editTxt_mobile);
        signupOffersBox = (CheckBox) findViewById(R.id.chk_signupoffers);
        Button registerBtn = (Button) findViewById(R.id.btn_register);
        inputFirstName = (TextInputLayout) findViewById(R.id.input_first_name);
        inputLastName = (TextInputLayout) findViewById(R.id.input_last_name);
        inputEmail = (TextInputLayout) findViewById(R.id.input_email);
        inputMobile = (TextInputLayout) findViewById(R.id.input_mobile);
        inputPassword = (TextInputLayout) findViewById(R.id.input_password);
        inputConfirmPassword = (TextInputLayout) findViewById(R.id.input_cnfpwd);
        dobView = (View) findViewById(R.id.view_dob);
        dobErrorText = (EditText) findViewById(R.id.txt_dob_error);

        // Tints each field's background drawable white with SRC_ATOP.
        firstNameField.getBackground().setColorFilter(getResources().getColor(R.color.white_color), PorterDuff.Mode.SRC_ATOP);
        lastNameField.getBackground().setColorFilter(getResources().getColor(R.color.white_color), PorterDuff.Mode.SRC_ATOP);
        emailField.getBackground().setColorFilter(getResources().getColor(R.color.white_color), PorterDuff.Mode.SRC_ATOP);
        passwordField.getBackground().setColorFilter(getResources().getColor(R.color.white_color), PorterDuff.Mode.SRC_ATOP);
        confirmPasswordField.getBackground().setColorFilter(getResources().getColor(R.color.white_color), PorterDuff.Mode.SRC_ATOP);
        mobileField.getBackground().setColorFilter(getResources().getColor(R.color.white_color), PorterDuff.Mode.SRC_ATOP);

        TrueButton trueButton  = (TrueButton) findViewById(R.id.com_truecaller_android_sdk_truebutton);

        // When the button is not usable it is hidden and trueClient stays null, so no profile
        // callbacks can arrive.
        if(trueButton.isUsable()) {
            trueClient = new TrueClient(this, this);
            trueButton.setTrueClient(trueClient);
        }
        else {
            trueButton.setVisibility(View.GONE);
        }

        // The blur checks reuse the exact arguments of validateForm, so a field shows the same
        // message on blur and on submit.
        firstNameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ValidationUtils.validateLengthWithLayout(firstNameField, true, "Please enter your First Name!", 1, 30, inputFirstName);
                }
            }
        });

        lastNameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ValidationUtils.validateLengthWithLayout(lastNameField, true, "Please enter your Last Name!", 1, 30, inputLastName);
                }
            }
        });

        emailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ValidationUtils.validateEmail(emailField, inputEmail);
                }
            }
        });

        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // An empty source lets deletions through. Any other inserted chunk is accepted
                // only if every character is a letter, space or dot, so pasting "Ann2" inserts
                // nothing.
                if (source.equals("") || source.toString().matches("[a-zA-Z .]+")) {
                    return source;
                }
                return "";
            }
        };

        firstNameField.setFilters(new InputFilter[]{filter});
        lastNameField.setFilters(new InputFilter[]{filter});

        // These arrays replace the ones just set, pairing the character filter with a 30-character
        // cap that matches the 30 maximum in validation.
        firstNameField.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(30)});
        lastNameField.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(30)});

        // The birth date is chosen only through the picker. The keyboard is hidden first so it
        // does not stay over the dialog.
        dobField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(getApplicationContext(), v);

                showDatePicker();
            }
        });

        passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ValidationUtils.validatePassword(passwordField, inputPassword, true, "Please Enter your password!", "Your Password must be at least 6 characters long!");
                }
            }
        });

        confirmPasswordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ValidationUtils.validateMatch(passwordField.getText().toString(), confirmPasswordField, true, "Please confirm your Password!", "The 'Confirm Password' you entered does not match your original password!", inputConfirmPassword);
                }
            }
        });

        mobileField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ValidationUtils.validateLengthWithLayout(mobileField, true, "Please enter your Mobile Number!", 10, 10, inputMobile);
                }
            }
        });


        registerBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The network check comes first, so offline taps show the dialog without
                // validating the form.
                if (!AppUtils.isNetworkAvailable(getApplicationContext()))
                {
                    errorDialog = AppUtils.createOkDialog(
                            "Network Failed",
                            "Please check your Internet connection and try again",
                            RegisterActivity.this);
                }
                else  if (validateForm()) {
                    registerCustomer();
                }
            }
        });

        ImageView skipLoginButton = (ImageView) findViewById(R.id.btn_skipLoginFromRegsiter);
        skipLoginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Marks login as skipped in the same preferences store before going to the main
                // screen, with the back stack cleared as on a plain sign-up.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("skip_login", true);
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        // Set the ime action listener action for the EditTexts to move to the next field
        firstNameField.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The keyboard's Next action follows the order first name, last name, email,
                // mobile, password, confirm password. The birth date is left out because it is set
                // only through the picker.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    lastNameField.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });

        lastNameField.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    emailField.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });

        emailField.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mobileField.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });

        mobileField.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    passwordField.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });

        passwordField.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    confirmPasswordField.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });

        confirmPasswordField.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // On the last field Next is consumed without moving focus, so focus stays here and
                // the form is not submitted.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    handled = true;
                }
                return handled;
            }
        });

        // Bind the validation layout error clearing with the EditText change event
        AppUtils.bindErrorClearing(firstNameField, inputFirstName);
        AppUtils.bindErrorClearing(lastNameField, inputLastName);
        AppUtils.bindErrorClearing(emailField, inputEmail);
        AppUtils.bindErrorClearing(mobileField, inputMobile);
        AppUtils.bindErrorClearing(passwordField, inputPassword);
        AppUtils.bindErrorClearing(confirmPasswordField, inputConfirmPassword);
    }

    @Override
    public void onFailureProfileShared(TrueError trueError) {
        // Only error type 4 shows a toast. Every other failure type is ignored without any
        // message.
        if(trueError.getErrorType() == 4) {
            Toast.makeText(getApplicationContext(), "Please Register TrueCaller App and Try Again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dismissing here means a pending error dialog does not outlive the paused screen. The
        // success dialog is not held in this field.
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this screen is recorded again.
        AppUtils.trackScreen(getApplication(), "Register");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSuccessProfileShared(TrueProfile trueProfile) {
        String name = trueProfile.firstName + " " + trueProfile.lastName;

        firstNameField.setText(trueProfile.firstName);
        lastNameField.setText(trueProfile.lastName);

        // Only a leading "+91" is removed. For example, "+91" followed by ten digits leaves just
        // those ten digits, which fits the exactly-ten mobile check. Any other number is copied
        // unchanged.
        if(trueProfile.phoneNumber.startsWith("+91")) {
            mobileField.setText(trueProfile.phoneNumber.substring(3));
        }
        else {
            mobileField.setText(trueProfile.phoneNumber);
        }

        // Fields filled from the profile are not validated here. They are checked on blur or on
        // submit like typed input.
        emailField.setText(trueProfile.email);
    }

    /** The OTP step of a Truecaller verification: this form verifies by its own sign-up instead. */
    @Override
    public void onOtpRequired() {
    }
}
