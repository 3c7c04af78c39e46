/*
 * Robolectric tests of the account screens: sign-up, reset and change password, mobile number
 * entry and the social sign-in code screen. Tests that need answers call ServerTests.start() and
 * read the code the server last issued from ServerState.lastOtp. goOnline() instead stops any
 * server and marks the network online, so a request fails and the failure state can be checked.
 * Screens are chained by taking the intent one activity started from its shadow and building the
 * next activity from it. ServerTests.until waits for these asynchronous steps. Form-rule tests
 * stay local: they click, idle the main looper and read errors from the fields.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import android.view.View;
import android.widget.EditText;

import com.caldebex.valvirix.R;
import com.google.android.material.textfield.TextInputLayout;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.AuthApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServerState;
import server.ServerTests;
import utils.AppPreferences;

/**
 * Sign-up, change password and reset password through the server stand-in, then the rules each
 * form checks before it sends, and the state the sign-up shows when the request gets no answer.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreUiAccountScreensTest {

    /** A device online (the server itself is absent: its calls fail). */
    static void goOnline() {
        // The server is stopped first, so requests go unanswered even if an earlier test left one
        // running.
        ServerTests.noServer();
        // The network capabilities are set on the active network, so connectivity checks report
        // internet.
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    private static void waitUntilShown(View view) throws InterruptedException {
        // Waits on the wall clock for up to 10 seconds, sleeping 50 ms and idling the main looper
        // each round. On timeout it returns quietly and leaves the caller's assertion to fail.
        long end = System.currentTimeMillis() + 10000;
        while (view.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static SignUpActivity openSignUp() {
        // "RK1" is not a key any server issued; these tests never get a server answer.
        Intent intent = new Intent().putExtra("PHONE_NUMBER", "9876543210").putExtra("RANDOM_KEY", "RK1");
        return Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
    }

    private static void fillSignUp(SignUpActivity activity, String firstName) {
        // The default code has six digits, one for each box.
        fillSignUp(activity, firstName, "123456");
    }

    /** Types the e-mail, the names and the code into the sign-up form. */
    public static void fillSignUp(SignUpActivity activity, String firstName, String otp) {
        type(activity, R.id.emailEditText, "asha@example.com");
        type(activity, R.id.firstNameEditText, firstName);
        type(activity, R.id.lastNameEditText, "Rao");
        // One character per box, so otp must have at least six characters or charAt throws.
        int[] boxes = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4, R.id.otpDigit5, R.id.otpDigit6};
        for (int i = 0; i < boxes.length; i++) {
            type(activity, boxes[i], String.valueOf(otp.charAt(i)));
        }
    }

    @Test
    public void signUpSendsTheRegistrationAndShowsTheRetryStateWithNoServer() throws Exception {
        goOnline();
        SignUpActivity activity = openSignUp();
        fillSignUp(activity, "Asha");

        activity.findViewById(R.id.signUpButton).performClick();

        View placeholder = activity.findViewById(R.id.placeholderLayout);
        // The send fails with no server, so the retry placeholder must replace the form and the
        // loader must be gone.
        waitUntilShown(placeholder);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.signupContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loaderLayout).getVisibility());
    }

    @Test
    public void signUpWithoutAFirstNameIsNotSent() {
        SignUpActivity activity = openSignUp();
        // An empty first name is caught before sending: the error sits on the TextInputLayout, the
        // loader never shows and the form stays.
        fillSignUp(activity, "");

        activity.findViewById(R.id.signUpButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextInputLayout firstName = activity.findViewById(R.id.firstNameInputLayout);
        assertEquals(activity.getString(R.string.text_error_enter_first_name), String.valueOf(firstName.getError()));
        assertEquals(View.GONE, activity.findViewById(R.id.loaderLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signupContainer).getVisibility());
    }

    /** A code other than the one the server sent is refused with the server's reason; nobody is signed in. */
    @Test
    public void signUpWithAWrongCodeShowsTheServersRefusal() throws Exception {
        ServerState server = ServerTests.start();
        // A real key is taken straight from the server's login-code call, so only the typed code
        // is wrong.
        String key = ApiClient.create(AuthApi.class).sendLoginOtp("9876543210").execute().body().getResult().getRandomKey();
        Intent intent = new Intent().putExtra("PHONE_NUMBER", "9876543210").putExtra("RANDOM_KEY", key);
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        // Types whichever of two codes differs from the one sent. For example, if the server sent
        // 111111 the form gets 222222, otherwise 111111.
        fillSignUp(activity, "Asha", server.lastOtp.equals("111111") ? "222222" : "111111");

        activity.findViewById(R.id.signUpButton).performClick();

        View page = activity.getWindow().getDecorView();
        ServerTests.until(() -> ServerTests.texts(page).contains("The OTP is not right"));
        // The refusal leaves the customer signed out and the form on screen.
        assertFalse(AppPreferences.getInstance(activity).isLoggedIn());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signupContainer).getVisibility());
    }

    /**
     * A forgotten password is set anew with the code sent for it and signs in; signed in, the customer then
     * changes it, giving that password as the current one (a confirmation that differs is refused first).
     */
    @Test
    public void resetThenChangePasswordThroughTheServer() throws Exception {
        ServerState server = ServerTests.start();
        // "Forgot password?" on the password sign-in sends a code; the code screen takes it on to the reset.
        Intent forgotten = new Intent().putExtra("PHONE_NUMBER", "9876543210");
        SignInWithPasswordActivity withPassword = Robolectric.buildActivity(SignInWithPasswordActivity.class, forgotten).setup().get();
        withPassword.findViewById(R.id.forgotPasswordButton).performClick();
        // Waits until the forgot-password request leads the screen to start the code screen.
        ServerTests.until(() -> shadowOf(withPassword).peekNextStartedActivity() != null);
        SocialLoginOtpActivity code = Robolectric.buildActivity(SocialLoginOtpActivity.class, shadowOf(withPassword).getNextStartedActivity()).setup().get();
        // The code screen starts the reset with no further click; the next line reads that started
        // intent.
        typeCode(code, server.lastOtp);
        Intent resetIntent = shadowOf(code).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), resetIntent.getComponent().getClassName());
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, resetIntent).setup().get();
        // The password set here is the one given later, first to sign in and then as the current
        // password.
        type(reset, R.id.newPasswordInput, "old-secret");
        type(reset, R.id.confirmPasswordInput, "old-secret");
        reset.findViewById(R.id.resetPasswordButton).performClick();
        ServerTests.until(() -> shadowOf(reset).peekNextStartedActivity() != null);
        Intent signInIntent = shadowOf(reset).getNextStartedActivity();
        assertEquals(SignInWithPasswordActivity.class.getName(), signInIntent.getComponent().getClassName());
        // The password just set signs the customer in.
        SignInWithPasswordActivity signIn = Robolectric.buildActivity(SignInWithPasswordActivity.class, signInIntent).setup().get();
        type(signIn, R.id.passwordText, "old-secret");
        signIn.findViewById(R.id.signInButton).performClick();
        ServerTests.until(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        assertEquals(NavigationActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());

        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        View page = activity.getWindow().getDecorView();
        // A wrong current password: the server's reason shows.
        type(activity, R.id.currentPasswordInput, "not-the-one");
        type(activity, R.id.newPasswordInput, "new-secret");
        type(activity, R.id.confirmPasswordInput, "new-secret");
        activity.findViewById(R.id.changePasswordButton).performClick();
        ServerTests.until(() -> ServerTests.texts(page).contains("The current password is not right"));
        type(activity, R.id.currentPasswordInput, "old-secret");
        type(activity, R.id.newPasswordInput, "new-secret");
        // Differs from the new password only in the case of its last letter. It is refused
        // locally, with the mismatch error on the confirm field, and no wait is needed.
        type(activity, R.id.confirmPasswordInput, "new-secreT");
        activity.findViewById(R.id.changePasswordButton).performClick();
        EditText confirm = activity.findViewById(R.id.confirmPasswordInput);
        assertEquals(activity.getString(R.string.text_error_password_mismatch), String.valueOf(confirm.getError()));

        // Current, new and confirm now agree, so the change goes to the server and its success
        // text must appear.
        type(activity, R.id.confirmPasswordInput, "new-secret");
        activity.findViewById(R.id.changePasswordButton).performClick();
        ServerTests.until(() -> ServerTests.texts(page).contains(activity.getString(R.string.text_password_changed)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentLayout).getVisibility());
    }

    /** A social sign-in's number: the server's key opens the code screen, whose code signs the customer in. */
    @Test
    public void socialSignInsNumberGoesOnToItsCodeAndSignsIn() throws Exception {
        ServerState server = ServerTests.start();
        // The extras a social sign-in hands to the number screen: a flag, the domain and a token.
        Intent intent = new Intent().putExtra("SOCIAL_LOGIN_FLAG", true).putExtra("DOMAIN", "google").putExtra("TOKEN", "token-1");
        MobileNumberActivity number = Robolectric.buildActivity(MobileNumberActivity.class, intent).setup().get();
        type(number, R.id.phoneInput, "9876500002");
        number.findViewById(R.id.continueButton).performClick();
        ServerTests.until(() -> shadowOf(number).peekNextStartedActivity() != null);
        SocialLoginOtpActivity code = Robolectric.buildActivity(SocialLoginOtpActivity.class, shadowOf(number).getNextStartedActivity()).setup().get();
        typeCode(code, server.lastOtp);
        // Success is judged by the login flag in AppPreferences, not by which screen opens next.
        ServerTests.until(() -> AppPreferences.getInstance(code).isLoggedIn());
    }

    public static void typeCode(SocialLoginOtpActivity code, String otp) {
        // Same six-box rule as fillSignUp. substring throws if otp has fewer than six characters.
        int[] boxes = {R.id.otpOne, R.id.otpTwo, R.id.otpThree, R.id.otpFour, R.id.otpFive, R.id.otpSix};
        for (int i = 0; i < boxes.length; i++) {
            type(code, boxes[i], otp.substring(i, i + 1));
        }
    }

    /** The Google account picker's answer to the sign-in screen. */
    private static void pickGoogleAccount(SignInActivity signIn) {
        signIn.findViewById(R.id.googleSignInButton).performClick();
        // The Google sign-in click starts the picker intent. Building SignInHubActivity from it
        // under Robolectric yields a result, which is delivered back to the sign-in screen as the
        // picker's answer.
        Intent picker = shadowOf(signIn).getNextStartedActivity();
        android.app.Activity hub = Robolectric.buildActivity(com.google.android.gms.auth.api.signin.internal.SignInHubActivity.class, picker).setup().get();
        shadowOf(signIn).receiveResult(picker, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
    }

    /** A new Google account is asked for its number, joined with it by the number's code, and then signs in at once. */
    @Test
    public void googleSignInJoinsANewAccountWithItsNumberThenSignsItIn() throws Exception {
        ServerState server = ServerTests.start();
        // Granted before the sign-in screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.GET_ACCOUNTS);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        pickGoogleAccount(signIn);
        ServerTests.until(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        MobileNumberActivity number = Robolectric.buildActivity(MobileNumberActivity.class, shadowOf(signIn).getNextStartedActivity()).setup().get();
        type(number, R.id.phoneInput, "9876500002");
        number.findViewById(R.id.continueButton).performClick();
        ServerTests.until(() -> shadowOf(number).peekNextStartedActivity() != null);
        SocialLoginOtpActivity code = Robolectric.buildActivity(SocialLoginOtpActivity.class, shadowOf(number).getNextStartedActivity()).setup().get();
        typeCode(code, server.lastOtp);
        ServerTests.until(() -> shadowOf(code).peekNextStartedActivity() != null);
        assertEquals(NavigationActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppPreferences.getInstance(code).isLoggedIn());

        // Clears the login flag so the second sign-in must set it again. The account is already
        // joined with a number by now, so it goes straight to NavigationActivity.
        AppPreferences.getInstance(code).setLoggedIn(false);
        SignInActivity again = Robolectric.buildActivity(SignInActivity.class).setup().get();
        pickGoogleAccount(again);
        ServerTests.until(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(NavigationActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppPreferences.getInstance(again).isLoggedIn());
    }

    @Test
    public void resetPasswordNeedsTheCodeAndAPasswordOfSixCharacters() {
        Intent intent = new Intent().putExtra("PHONE_NUMBER", "9876543210").putExtra("RANDOM_KEY", "RK1");
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();

        // Clicking with an empty form makes the code the first field refused.
        activity.findViewById(R.id.resetPasswordButton).performClick();
        EditText otp = activity.findViewById(R.id.otpInput);
        assertEquals(activity.getString(R.string.text_enter_otp), String.valueOf(otp.getError()));

        type(activity, R.id.otpInput, "123456");
        // Three characters, short of the six the password rule needs.
        type(activity, R.id.newPasswordInput, "abc");
        activity.findViewById(R.id.resetPasswordButton).performClick();
        EditText password = activity.findViewById(R.id.newPasswordInput);
        assertEquals(activity.getString(R.string.text_error_password_length), String.valueOf(password.getError()));
        // No screen is started while either rule fails.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
