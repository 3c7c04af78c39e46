/*
 * Signs a user in by one of four paths, and every path ends in handleLoginResponse: email and
 * password typed into the form, a Google account, a Facebook account, or a dialog fragment that
 * reports back through onLoginResponse. The Google and Facebook paths take two steps. First they
 * post fixed API credentials to "login" to get a token, then handleGoogleLogin or
 * handleFacebookLogin posts the profile to "sociallogin/login" with that token. On success the
 * returned user details are committed to the "userdetail_preferences" store and MainActivity
 * replaces the task. The Google client connects in onStart and disconnects in onStop, and the
 * signInRequested and resolvingError flags carry a Google sign-in across the connection callbacks
 * and the resolution result with request code 0.
 */
package com.CaldeBex.Valvirix;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.CaldeBex.Valvirix.component.PermissionHelper;
import com.CaldeBex.Valvirix.fragment.HealthMemoLoginFragment;
import com.CaldeBex.Valvirix.utilities.ApiRequest;
import com.CaldeBex.Valvirix.utilities.AppSession;
import com.CaldeBex.Valvirix.utilities.AppUtils;
import com.CaldeBex.Valvirix.utilities.AsyncRequestTask;
import com.CaldeBex.Valvirix.utilities.ValidationUtils;
import com.caldebex.valvirix.screens.activity.MainActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the fragment's login listener and both Google client callbacks, so this one instance
 * receives every login result and every connection event.
 */
public class LoginActivity extends FragmentActivity implements HealthMemoLoginFragment.LoginListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{
	private EditText userNameField;
	private EditText passwordField;

	private TextInputLayout userNameLayout;
	private TextInputLayout passwordLayout;
	/**
	 * Rebuilt by each validateInputs call in field order (user name, then password), so its first
	 * element is the field that receives focus.
	 */
	private ArrayList<EditText> invalidFields = new ArrayList<>();
	//SharedPreferences for user details
	private SharedPreferences preferences;
	LinearLayout googleButton;
	LinearLayout facebookButton;
	LinearLayout healthMemoButton;
	private Context context;
	/**
	 * Holds only the dialog created most recently; each error path overwrites it, and onPause
	 * dismisses whatever it holds at that moment.
	 */
	private AlertDialog alertDialog;

	CallbackManager callbackManager;

	/**
	 * The last Google connection failure that had a resolution; written in onConnectionFailed only
	 * while no resolution is running, and read by resolveConnectionError.
	 */
	private ConnectionResult connectionResult;
	private GoogleApiClient googleApiClient;

	/**
	 * True from the moment the resolution activity is launched with request code 0 until
	 * onActivityResult handles that code; while true, onConnectionFailed does not replace
	 * connectionResult.
	 */
	private boolean resolvingError;
	/**
	 * Set by a Google button tap. It makes onConnected fetch the profile and makes
	 * onConnectionFailed start a resolution, and it is cleared after each connection or when the
	 * resolution returns anything other than RESULT_OK.
	 */
	private boolean signInRequested;
	PermissionHelper permissionChecker;

	/**
	 * Passed to requestAccountsPermission on each Google tap; after a denial it is reset from
	 * shouldShowRequestPermissionRationale for that permission.
	 */
	private boolean showRationale = true;
	private boolean permissionGranted = false;

	/**
	 * Second step of Google sign-in. Expects the "login" reply to hold a "Response" object whose
	 * "Status" equals "true" ignoring case, and uses Result.Token to authorise
	 * "sociallogin/login". A null or empty reply returns without any dialog.
	 */
	private void handleGoogleLogin(String response, final Person person, final String email){
		try {
			if(null != response && !response.isEmpty()) {
				JSONObject jsonObjectRoot = new JSONObject(response).getJSONObject("Response");
				if(jsonObjectRoot.has("Status") && jsonObjectRoot.getString("Status").equalsIgnoreCase("true")) {
					ApiRequest apiRequest = AppUtils.createAuthRequest("sociallogin/login", jsonObjectRoot.getJSONObject("Result").getString("Token"));
					SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
					SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");

					apiRequest.addParam("Email_Id", email);
					// The gender code maps 0 to "male" and any other value to "female".
					apiRequest.addParam("Gender", person.getGender()==0 ? "male" : "female");
					apiRequest.addParam("Customer_First_Name", person.getName().getGivenName());
					apiRequest.addParam("Customer_Last_Name", person.getName().getFamilyName());
					apiRequest.addParam("Source_Name", "Android");
					apiRequest.addParam("Register_Source", "Google");

					// The server's reply is finished by handleLoginResponse, and the "Google" tag
					// is stored under LOGIN_FROM.
					AsyncRequestTask asyncRequestTask = new AsyncRequestTask(LoginActivity.this, apiRequest, ApiRequest.RequestMethod.POST, true, new AsyncRequestTask.ResultCallback2() {
						@Override
						public void onResult(String response) {
							handleLoginResponse(response, "Google");
						}
					});
					asyncRequestTask.execute();

				} else {
					// An error_code of "user_not_authenticated" (trimmed, case ignored) shows no
					// dialog, "404" shows a connection message, and anything else shows the
					// server's error_message. A missing key makes getString throw, so the catch
					// below shows the generic dialog instead.
					if(!jsonObjectRoot.getString("error_code").trim().equalsIgnoreCase("user_not_authenticated")){
						if(jsonObjectRoot.getString("error_code").trim().equalsIgnoreCase("404")){
							alertDialog = AppUtils.createOkDialog("Error", "Connection Failed. Please try again.", LoginActivity.this);
						} else if((jsonObjectRoot.getString("error_message")!= null)){
							alertDialog = AppUtils.createOkDialog("", jsonObjectRoot.getString("error_message"), LoginActivity.this);
						} else {
							alertDialog = AppUtils.createOkDialog("Something went wrong", "Please try again or contact us at support@shop.example", LoginActivity.this);
						}
					}
				}
			}
		}
		catch (JSONException e){
			// Reached for a body that is not JSON or that lacks Response, Result or Token, as well
			// as for the missing error keys above.
			alertDialog = AppUtils.createOkDialog("Something went wrong", "Please try again or contact us at support@shop.example", LoginActivity.this);
		}
	}

	/**
	 * Final step shared by every login path. Unlike the first-step replies, it reads a top-level
	 * lowercase "status" that must equal "success" and a "result" object. Every listed key is read
	 * with getString, so one missing key throws before commit and none of the values is saved.
	 */
	private void handleLoginResponse(String response, String loginFrom) {
		try
		{
			if(null != response && !response.isEmpty()) {
				JSONObject jsonObjectRoot = new JSONObject(response);
				if(jsonObjectRoot.has("status") && jsonObjectRoot.getString("status").equalsIgnoreCase("success")) {
					JSONObject jsonObject = jsonObjectRoot.getJSONObject("result");
					final SharedPreferences.Editor editor = preferences.edit();
					editor.putString("token", jsonObject.getString("token"));
					editor.putString("user_name", jsonObject.getString("Login_Name"));
					editor.putString("first_name", jsonObject.getString("first_name"));
					editor.putString("phone", jsonObject.getString("Phone_No"));
					editor.putString("existing_user", jsonObject.getString("customer_type"));
					editor.putString("user_email", jsonObject.getString("Email_Id"));
					editor.putString("enc_email", jsonObject.getString("enc_email"));
					editor.putString("gender", jsonObject.getString("gender"));
					editor.putString("dob", jsonObject.getString("date_of_birth"));
					editor.putString("age", jsonObject.getString("age"));
					editor.putString("last_name", jsonObject.getString("last_name"));
					editor.putBoolean("IsLogin",true);
					editor.putString("LOGIN_FROM", loginFrom);
					// commit writes synchronously, so IsLogin and the token are already stored
					// when MainActivity starts and reads them.
					editor.commit();

					AppUtils.trackEvent(getApplication(), "Button Actions", "Sign In");

					// send up the profile update
					AppUtils.updateUserProfile(getApplication(), jsonObject.getString("first_name"), jsonObject.getString("enc_email"), jsonObject.getString("gender"), jsonObject.getString("age"), jsonObject.getString("date_of_birth"), false);

					Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
					// NEW_TASK with CLEAR_TASK removes this activity and everything under it, so
					// Back from MainActivity cannot return to the login screen.
					mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(mainIntent);
					finish();
				} else {
					if(!jsonObjectRoot.getString("error_code").trim().equalsIgnoreCase("user_not_authenticated")){
						if(jsonObjectRoot.getString("error_code").trim().equalsIgnoreCase("404")){
							alertDialog = AppUtils.createOkDialog("Error", "Connection Failed. Please try again.", LoginActivity.this);
						} else if((jsonObjectRoot.getString("error_message")!= null)){
							alertDialog = AppUtils.createOkDialog("", jsonObjectRoot.getString("error_message"), LoginActivity.this);
						} else {
							alertDialog = AppUtils.createOkDialog("Something went wrong", "Please try again or contact us at support@shop.example", LoginActivity.this);
						}
					}
				}
			}
		}catch (JSONException e){
			alertDialog = AppUtils.createOkDialog("Something went wrong", "Please try again or contact us at support@shop.example", LoginActivity.this);
		}
	}

	/**
	 * Second step of Facebook sign-in, with the same reply checks and error dialogs as
	 * handleGoogleLogin. The json_object argument is the Graph "me" result; email and first_name
	 * are read with getString, while gender and last_name use optString and become "" when absent.
	 */
	private void handleFacebookLogin(String response, final JSONObject json_object){
		try {
			if(null != response && !response.isEmpty()) {
				JSONObject jsonObjectRoot = new JSONObject(response).getJSONObject("Response");
				if(jsonObjectRoot.has("Status") && jsonObjectRoot.getString("Status").equalsIgnoreCase("true")) {
					ApiRequest apiRequest = AppUtils.createAuthRequest("sociallogin/login", jsonObjectRoot.getJSONObject("Result").getString("Token"));
					DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
					DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
					// Failures in this block are only printed, and the request below is still sent
					// with whatever parameters were added before the failure. For example, an
					// unparseable birthday leaves out only Date_Of_Birth.
					try {
						apiRequest.addParam("Email_Id", json_object.getString("email"));
						apiRequest.addParam("Gender", json_object.optString("gender"));
						apiRequest.addParam("Customer_First_Name", json_object.getString("first_name"));
						apiRequest.addParam("Customer_Last_Name", json_object.optString("last_name"));
						apiRequest.addParam("Source_Name", "Android");
						apiRequest.addParam("Register_Source", "Facebook");
						if(json_object.has("birthday")) {
							Log.v("birthday", "----" + json_object.getString("birthday"));
							// Reformats the birthday from MM/dd/yyyy to dd-MM-yyyy, so
							// "07/21/1990" becomes "21-07-1990". A birthday with no year, such as
							// "07/21", throws ParseException.
							apiRequest.addParam("Date_Of_Birth", formatter.format(dateFormat.parse(json_object.getString("birthday"))));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (ParseException e) {
						e.printStackTrace();
					}

					AsyncRequestTask asyncRequestTask = new AsyncRequestTask(LoginActivity.this, apiRequest, ApiRequest.RequestMethod.POST, true, new AsyncRequestTask.ResultCallback2() {
						@Override
						public void onResult(String response) {
							handleLoginResponse(response, "Facebook");
						}
					});
					asyncRequestTask.execute();

				} else {
					if(!jsonObjectRoot.getString("error_code").trim().equalsIgnoreCase("user_not_authenticated")){
						if(jsonObjectRoot.getString("error_code").trim().equalsIgnoreCase("404")){
							alertDialog = AppUtils.createOkDialog("Error", "Connection Failed. Please try again.", LoginActivity.this);
						} else if((jsonObjectRoot.getString("error_message")!= null)){
							alertDialog = AppUtils.createOkDialog("", jsonObjectRoot.getString("error_message"), LoginActivity.this);
						} else {
							alertDialog = AppUtils.createOkDialog("Something went wrong", "Please try again or contact us at support@shop.example", LoginActivity.this);
						}
					}
				}
			}
		}
		catch (JSONException e){
			alertDialog = AppUtils.createOkDialog("Something went wrong", "Please try again or contact us at support@shop.example", LoginActivity.this);
		}
	}

	/**
	 * Runs both validators so that both fields show their own errors. If a validator passes, valid
	 * keeps its value; if it fails, add returns true, so valid becomes false. For example, a good
	 * email and a 3-character password give true, then false, and focus moves to the password
	 * field.
	 */
	private boolean validateInputs() {
		// reset the list of invalid fields
		invalidFields.clear();

		boolean valid = true;
		valid = ValidationUtils.validateEmail(userNameField, userNameLayout) ? valid : !invalidFields.add(userNameField);
		valid = ValidationUtils.validatePassword(passwordField, passwordLayout, false,
				"Please Enter your password!", "Your Password must be at least 6 characters long!") ? valid : !invalidFields.add(passwordField);

		// if there are some errors
		if(invalidFields.size() > 0) {
			// focus the first one found
			invalidFields.get(0).requestFocus();
		}

		return valid;
	}

	/**
	 * Does nothing while the client is mid-connect. Otherwise it records the request and starts a
	 * resolution if a resolvable failure is stored; the profile itself is fetched in onConnected,
	 * which checks signInRequested.
	 */
	private void signInWithGoogle() {
		if (!googleApiClient.isConnecting()) {
			signInRequested = true;
			resolveConnectionError();
		}
	}

	/**
	 * Reads the current Plus person and, only if GET_ACCOUNTS is granted, the account email. It
	 * then posts the fixed API user name and password from AppConfig to "login". handleGoogleLogin
	 * runs only when the person has a name and the email is non-empty. Any exception is printed
	 * and no dialog is shown.
	 */
	private void fetchGoogleProfile(){
		try {
			if(null != Plus.PeopleApi.getCurrentPerson(googleApiClient)) {
				final Person person = Plus.PeopleApi.getCurrentPerson(googleApiClient);
				String name = person.getDisplayName();
				String imgUrl = person.getImage().getUrl();
				String plusProfile = person.getUrl();
				// Without the accounts permission, this method sends no request and shows no
				// message.
				if(ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS)== PackageManager.PERMISSION_GRANTED) {
					final String email = Plus.AccountApi.getAccountName(googleApiClient);
					Log.v("MainActivity", "Name: " + name + ", plusProfile: " + plusProfile + ", email: " + email + ", Image: " + imgUrl + ", birthday: " + person.getBirthday());
					ApiRequest apiRequest = AppUtils.createV9Request("login");
					apiRequest.addParam("UserName", AppConfig.getInstance().getString("Api_user_name"));
					apiRequest.addParam("Password", AppConfig.getInstance().getString("Api_user_password"));

					AsyncRequestTask asyncRequestTask = new AsyncRequestTask(LoginActivity.this, apiRequest, ApiRequest.RequestMethod.POST, true, new AsyncRequestTask.ResultCallback2() {
						@Override
						public void onResult(String response) {
							if (person.hasName() && email.length() > 0) {
								handleGoogleLogin(response, person, email);
							}
						}
					});
					asyncRequestTask.execute();
				}
			}
			else{
				Toast.makeText(getApplicationContext(), "Person information is null", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Requests the Plus API with the login scope and registers this activity for both
	 * connection-success and connection-failure callbacks.
	 */
	private GoogleApiClient buildGoogleApiClient() {
		return new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Plus.API, Plus.PlusOptions.builder().build())
				.addScope(Plus.SCOPE_PLUS_LOGIN).build();
	}

	/**
	 * Acts only when a stored failure has a resolution, launching it with request code 0, which
	 * onActivityResult sends back to the Google branch. If the resolution intent cannot be sent,
	 * the flag is cleared and the client simply reconnects.
	 */
	private void resolveConnectionError() {
		if(null!=connectionResult && connectionResult.hasResolution()){
			try {
				resolvingError = true;
				connectionResult.startResolutionForResult(LoginActivity.this, 0);
			} catch (IntentSender.SendIntentException e) {
				resolvingError = false;
				googleApiClient.connect();
			}
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// Reconnects after a suspension; because signInRequested is cleared on each connection,
		// this reconnect does not fetch the profile again.
		googleApiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		if(signInRequested){
			fetchGoogleProfile();
		}
		// Cleared whether or not a fetch ran, so the automatic connect in onStart never triggers a
		// sign-in by itself.
		signInRequested = false;
		Log.d("GoogleApiClient:", "connected");
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {

		// A failure with no resolution shows the Play services error dialog and leaves
		// connectionResult unchanged.
		if (!result.hasResolution()) {
			GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(),
					this, 0).show();
			return;
		}

		// A resolvable failure is kept for a later signInWithGoogle and is resolved at once only
		// if the user has already asked to sign in.
		if (!resolvingError) {
			connectionResult = result;
			if(signInRequested){
				resolveConnectionError();
			}
		}
	}

	@Override
	public void onLoginResponse(String response) {
		// Replies from the dialog fragment are stored with an empty LOGIN_FROM, like the email and
		// password form.
		handleLoginResponse(response, "");
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// request code 0 is the Google connection resolution, everything else goes to Facebook
		if (requestCode == 0) {
			// Any result other than RESULT_OK cancels the pending sign-in, so the reconnect below
			// will not fetch the profile.
			if (responseCode != Activity.RESULT_OK) {
				signInRequested = false;
			}
			resolvingError = false;
			if (!googleApiClient.isConnecting()) {
				// Reconnecting lets the resolved account take effect, and onConnected then fetches
				// the profile if signInRequested is still set.
				googleApiClient.connect();
			}
		}else{
			// The CallbackManager forwards the result to the FacebookCallback registered in
			// onCreate.
			callbackManager.onActivityResult(requestCode, responseCode, intent);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Built here so that onStart can connect it on every start.
		googleApiClient = buildGoogleApiClient();
		context = this;
		permissionChecker = new PermissionHelper(this);
		// Get the SharedPreferences
		preferences = getSharedPreferences("userdetail_preferences", MODE_PRIVATE);

		//Check the Network Status
		if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
			// The offline warning only shows a dialog; the rest of the screen is still set up.
			alertDialog = AppUtils.createOkDialog("Network Failed", "Please check your Internet connection and try again", LoginActivity.this);
		}

		Button buttonLogin = (Button) findViewById(R.id.buttonSignIn);
		userNameField = (EditText) findViewById(R.id.editTextUserNameToLogin);
		passwordField = (EditText) findViewById(R.id.editTextPasswordToLogin);
		facebookButton = (LinearLayout) findViewById(R.id.btn_fblogin);
		googleButton = (LinearLayout) findViewById(R.id.btn_googlelogin);
		healthMemoButton = (LinearLayout) findViewById(R.id.btn_healthmemologin);
		userNameField.getBackground().setColorFilter(getResources().getColor(R.color.white_color), PorterDuff.Mode.SRC_ATOP);
		passwordField.getBackground().setColorFilter(getResources().getColor(R.color.white_color), PorterDuff.Mode.SRC_ATOP);

		userNameLayout = (TextInputLayout) findViewById(R.id.input_userName);
		passwordLayout = (TextInputLayout) findViewById(R.id.input_password);

		// Must exist before the Facebook button can be tapped, because onActivityResult forwards
		// every non-zero request code into it.
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				Log.d("Success", "Login");
				Profile profile = Profile.getCurrentProfile();
				GraphRequest request = GraphRequest.newMeRequest(
						loginResult.getAccessToken(),
						new GraphRequest.GraphJSONObjectCallback() {
							@Override
							public void onCompleted(
									final JSONObject json_object,
									GraphResponse response) {
								response.getError();
								Log.e("JSON:", json_object.toString());

								// As with Google, the first step posts the fixed API credentials
								// to "login" to obtain a token for the social call.
								ApiRequest apiRequest = AppUtils.createV9Request("login");
								apiRequest.addParam("UserName", AppConfig.getInstance().getString("Api_user_name"));
								apiRequest.addParam("Password", AppConfig.getInstance().getString("Api_user_password"));

								AsyncRequestTask asyncRequestTask = new AsyncRequestTask(LoginActivity.this, apiRequest, ApiRequest.RequestMethod.POST, true, new AsyncRequestTask.ResultCallback2() {
									@Override
									public void onResult(String response) {
										// Ends the SDK session as soon as the first reply arrives,
										// whatever that reply says.
										LoginManager.getInstance().logOut();
										// Without an email in the Graph result, the second request
										// is never sent and only the dialog is shown.
										if(json_object.has("email")){
											handleFacebookLogin(response, json_object);
										}
										else {
											alertDialog = AppUtils.createOkDialog("","Facebook email is not verified for this user.Please try with another.", context);
										}
									}
								});
								asyncRequestTask.execute();
							}
						}
				);
				Bundle parameters = new Bundle();
				// Includes birthday, which handleFacebookLogin converts into Date_Of_Birth when
				// present.
				parameters.putString("fields", "email,first_name,last_name,gender,id,name,picture,birthday");
				request.setParameters(parameters);
				request.executeAsync();
			}

			@Override
			public void onCancel() {
				Toast.makeText(LoginActivity.this, "Login Cancel", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onError(FacebookException exception) {
				Toast.makeText(LoginActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
			}
		});

		facebookButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The login result returns through onActivityResult, then the CallbackManager,
				// then the callback registered above.
				LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this,
						Arrays.asList("user_photos","email","user_birthday","public_profile"));
			}
		});

		healthMemoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fragment delivers its server reply through onLoginResponse.
				HealthMemoLoginFragment fMemologin = new HealthMemoLoginFragment();
				fMemologin.setCancelable(true);
				fMemologin.show(getSupportFragmentManager(), "HealthMemoLoginFragment");
			}
		});

		googleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sign-in starts only when the accounts permission is already held; otherwise this
				// tap only asks for the permission.
				if (!permissionChecker.hasAccountsPermission()) {
					permissionChecker.requestAccountsPermission(showRationale);
				}
				else {
					signInWithGoogle();
				}
			}
		});

		userNameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus) {
					// Shows the email error as soon as the field loses focus; validateInputs
					// checks the field again on submit.
					ValidationUtils.validateEmail(userNameField, userNameLayout);
				}
			}
		});

		passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus) {
					ValidationUtils.validatePassword(passwordField, passwordLayout, false,
							"Please Enter your password!", "Your Password must be at least 6 characters long!");
				}
			}
		});

		passwordField.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean keyEvent = false;
				// Enter or D-pad centre sends the same request as the sign-in button. Only
				// ACTION_DOWN acts, so the matching key-up does not send a second request.
				if((keyCode == KeyEvent.KEYCODE_DPAD_CENTER)||keyCode == KeyEvent.KEYCODE_ENTER){
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
						// Check the network availability
						if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
							alertDialog = AppUtils.createOkDialog("Network Failed", "Please check your Internet connection and try again", LoginActivity.this);
						} else if (validateInputs()) {
							String param1 = userNameField.getText().toString();
							String param2 = passwordField.getText().toString();
							// The device token is read from AppSession at submit time, not when
							// the screen is created.
							String param3 = AppSession.authToken;
							ApiRequest apiRequest = AppUtils.createV11Request("login.php");
							apiRequest.addParam("Login_Name", param1);
							apiRequest.addParam("Login_password", param2);
							apiRequest.addParam("device_token", param3);
							AsyncRequestTask asyncRequestTask = new AsyncRequestTask(LoginActivity.this, apiRequest, ApiRequest.RequestMethod.POST, true, new AsyncRequestTask.ResultCallback2() {
								@Override
								public void onResult(String response) {
									handleLoginResponse(response, "");
								}
							});
							asyncRequestTask.execute();
						}
						// The key-down is consumed even when the network check or validation
						// fails; other keys and the key-up return false.
						keyEvent = true;
					}
				}
				return keyEvent;

			}
		});
		buttonLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Check the network availability
				if(!AppUtils.isNetworkAvailable(getApplicationContext())) {
					alertDialog = AppUtils.createOkDialog("Network Failed", "Please check your Internet connection and try again", LoginActivity.this);
				} else {
					if(validateInputs()) {
						String param1 = userNameField.getText().toString();
						String param2 = passwordField.getText().toString();
						String param3 = AppSession.authToken;

						ApiRequest apiRequest = AppUtils.createV11Request("login.php");
						apiRequest.addParam("Login_Name", param1);
						apiRequest.addParam("Login_password", param2);
						apiRequest.addParam("device_token", param3);
						AsyncRequestTask asyncRequestTask = new AsyncRequestTask(LoginActivity.this, apiRequest, ApiRequest.RequestMethod.POST, true, new AsyncRequestTask.ResultCallback2() {
							@Override
							public void onResult(String response) {
								handleLoginResponse(response, "");
							}
						});
						asyncRequestTask.execute();
					}
				}
			}
		});

		Button buttonGotoRegister = (Button) findViewById(R.id.btn_gotoregister);

		buttonGotoRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!AppUtils.isNetworkAvailable(getApplicationContext())) {
					alertDialog = AppUtils.createOkDialog("Network Failed", "Please check your Internet connection and try again", LoginActivity.this);
				} else {
					Intent mainIntent = new Intent(LoginActivity.this, RegisterActivity.class);
					startActivity(mainIntent);
				}
			}
		});

		Button btn_gotoForgotPwd = (Button) findViewById(R.id.btn_gotoForgotPwd);

		btn_gotoForgotPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!AppUtils.isNetworkAvailable(getApplicationContext())) {
					alertDialog = AppUtils.createOkDialog("Network Failed", "Please check your Internet connection and try again", LoginActivity.this);
				} else {
					Intent mainIntent = new Intent(LoginActivity.this, ForgotPassword.class);
					startActivity(mainIntent);
				}
			}
		});

		ImageView btn_skipLogin = (ImageView) findViewById(R.id.btn_skipLogin);

		btn_skipLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!AppUtils.isNetworkAvailable(getApplicationContext())) {
					alertDialog = AppUtils.createOkDialog("Network Failed", "Please check your Internet connection and try again", LoginActivity.this);
				} else {
					// Marks the login as skipped without setting IsLogin or any user details.
					final SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("skip_login", true);
					editor.commit();
					Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
					mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(mainIntent);
					finish();
				}
			}
		});

		// bind fields for error handling
		AppUtils.bindErrorClearing(userNameField, userNameLayout);
		// Binds error clearing for the password field, as the line above does for the user name.
		AppUtils.bindErrorClearing(passwordField, passwordLayout);

	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismisses only the dialog stored last; dialogs it replaced are not dismissed here.
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			// Request code 4 is the only one handled, and a grant leads straight into
			// signInWithGoogle.
			case 4: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0) {
					for (int i = 0; i < grantResults.length; i++) {
						// Any denial sets the flag to false and stops the loop. For example,
						// [GRANTED, DENIED] gives true, then false and break, so sign-in does not
						// start.
						if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
							permissionGranted = true;
						} else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
							// user has denied this permission. do we reshow the dialog?
							showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
							permissionGranted = false;
							break;
						}
					}
					if(permissionGranted){
						signInWithGoogle();
					}
				}
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Records a screen view each time the screen returns to the foreground.
		AppUtils.trackScreen(getApplication(), "Login");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Connects on every start; onConnected fetches a profile only if a sign-in was requested.
		googleApiClient.connect();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Disconnects only an established connection and does not interrupt one that is still
		// connecting.
		if (googleApiClient.isConnected()) {
			googleApiClient.disconnect();
		}
	}

}
