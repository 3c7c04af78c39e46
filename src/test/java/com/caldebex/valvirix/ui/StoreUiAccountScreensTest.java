package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-up, change password and reset password with no server to answer: the rules each form
 * checks before it sends, and the state each screen shows when the request gets no answer.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreUiAccountScreensTest {

    /** A device online (the server itself is absent: its calls fail). */
    static void goOnline() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    private static void waitUntilShown(View view) throws InterruptedException {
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
        Intent intent = new Intent().putExtra("PHONE_NUMBER", "9876543210").putExtra("RANDOM_KEY", "RK1");
        return Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
    }

    private static void fillSignUp(SignUpActivity activity, String firstName) {
        type(activity, R.id.emailEditText, "asha@example.com");
        type(activity, R.id.firstNameEditText, firstName);
        type(activity, R.id.lastNameEditText, "Rao");
        int[] boxes = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4, R.id.otpDigit5, R.id.otpDigit6};
        for (int i = 0; i < boxes.length; i++) {
            type(activity, boxes[i], String.valueOf(i + 1));
        }
    }

    @Test
    public void signUpSendsTheRegistrationAndShowsTheRetryStateWithNoServer() throws InterruptedException {
        goOnline();
        SignUpActivity activity = openSignUp();
        fillSignUp(activity, "Asha");

        activity.findViewById(R.id.signUpButton).performClick();

        View placeholder = activity.findViewById(R.id.placeholderLayout);
        waitUntilShown(placeholder);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.signupContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loaderLayout).getVisibility());
    }

    @Test
    public void signUpWithoutAFirstNameIsNotSent() {
        SignUpActivity activity = openSignUp();
        fillSignUp(activity, "");

        activity.findViewById(R.id.signUpButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextInputLayout firstName = activity.findViewById(R.id.firstNameInputLayout);
        assertEquals(activity.getString(R.string.text_error_enter_first_name), String.valueOf(firstName.getError()));
        assertEquals(View.GONE, activity.findViewById(R.id.loaderLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signupContainer).getVisibility());
    }

    @Test
    public void changePasswordChecksTheFormThenShowsTheErrorStateWithNoServer() throws InterruptedException {
        goOnline();
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(activity, R.id.currentPasswordInput, "old-secret");
        type(activity, R.id.newPasswordInput, "new-secret");
        type(activity, R.id.confirmPasswordInput, "new-secreT");

        activity.findViewById(R.id.changePasswordButton).performClick();
        EditText confirm = activity.findViewById(R.id.confirmPasswordInput);
        assertEquals(activity.getString(R.string.text_error_password_mismatch), String.valueOf(confirm.getError()));
        assertEquals(View.GONE, activity.findViewById(R.id.errorLayout).getVisibility());

        type(activity, R.id.confirmPasswordInput, "new-secret");
        activity.findViewById(R.id.changePasswordButton).performClick();
        View error = activity.findViewById(R.id.errorLayout);
        waitUntilShown(error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());

        activity.findViewById(R.id.retryButton).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentLayout).getVisibility());
    }

    @Test
    public void resetPasswordNeedsTheCodeAndAPasswordOfSixCharacters() {
        Intent intent = new Intent().putExtra("PHONE_NUMBER", "9876543210").putExtra("RANDOM_KEY", "RK1");
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();

        activity.findViewById(R.id.resetPasswordButton).performClick();
        EditText otp = activity.findViewById(R.id.otpInput);
        assertEquals(activity.getString(R.string.text_enter_otp), String.valueOf(otp.getError()));

        type(activity, R.id.otpInput, "123456");
        type(activity, R.id.newPasswordInput, "abc");
        activity.findViewById(R.id.resetPasswordButton).performClick();
        EditText password = activity.findViewById(R.id.newPasswordInput);
        assertEquals(activity.getString(R.string.text_error_password_length), String.valueOf(password.getError()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
