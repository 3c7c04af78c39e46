/*
 * Robolectric tests of EditProfileActivity against the test server. setUp signs a customer in,
 * stores a profile through AccountApi, opens the screen by its route name, and waits until the
 * stored first name fills the form. The tests then edit fields and drive e-mail verification with
 * the code the server recorded in ServerState.lastOtp. Finally they read the profile back from the
 * server to see what was actually kept, finding dialogs through the fragment tagged
 * edit_profile_dialog.
 */
package com.caldebex.valvirix.kPages.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.AccountApi;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarCustomerDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import server.ServerState;
import server.ServerTests;
import utils.AppPreferences;

/**
 * The edit-profile screen, opened as its route opens it (route_edit_profile, no extras) for a
 * signed-in customer whose profile the store's server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    private ServerState server;
    private ActivityController<EditProfileActivity> controller;
    private EditProfileActivity screen;

    @Before
    public void setUp() throws Exception {
        server = ServerTests.start();
        // Sign-in has to come first, because updateProfile below sends the session map that
        // sign-in stores.
        ServerTests.signIn(server, "9876543210");
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> fields = new HashMap<>();
        fields.put("firstname", "Asha");
        fields.put("lastname", "Rao");
        fields.put("email", "asha@example.com");
        fields.put("gender", "Female");
        fields.put("date_of_birth", "1990-04-12");
        // The profile is seeded through the API rather than through the screen, so the form starts
        // from known server values.
        ApiClient.create(AccountApi.class).updateProfile(AppPreferences.getInstance(app).getSessionMap(), fields).execute();

        Intent intent = new Intent();
        // The intent names the class only through the route string resource, while buildActivity
        // still creates EditProfileActivity.
        intent.setClassName(app, app.getString(R.string.route_edit_profile));
        controller = Robolectric.buildActivity(EditProfileActivity.class, intent).setup();
        screen = controller.get();
        // The form loads asynchronously, so waiting for the first name ensures the profile fetch
        // has been applied before each test runs.
        ServerTests.until(() -> "Asha".equals(text(R.id.et_first_name)));
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private String text(int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private void enterOtp(String code) {
        // The OTP view's first child is an EditText, and the whole code is typed into it with one
        // setText.
        ViewGroup otpView = screen.findViewById(R.id.cov_email_otp);
        ((EditText) otpView.getChildAt(0)).setText(code);
    }

    private boolean shows(int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private AlertDialog dialog() {
        // Returns null unless the fragment exists and its dialog is showing, which lets until(()
        // -> dialog() == null) wait for the dialog to close.
        DialogFragment fragment = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("edit_profile_dialog");
        return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing() ? (AlertDialog) fragment.getDialog() : null;
    }

    private MStarCustomerDetails serverProfile() throws Exception {
        // Reads the profile from the server with the stored access token, independently of what
        // the screen shows.
        return ApiClient.create(AccountApi.class).getCustomerDetails(AppPreferences.getInstance(screen).getAccessToken())
                .execute().body().getResult().getCustomerDetails();
    }

    /** A new name and a new e-mail, the e-mail verified with the code the server sent, saved: the server keeps both. */
    @Test
    public void editsNameAndEmailVerifiesTheCodeAndSaves() throws Exception {
        assertEquals("Female", text(R.id.ac_gender));
        // The server's 1990-04-12 is shown as day, short month and year.
        assertEquals("12 Apr 1990", text(R.id.et_dob));
        assertEquals("9876543210", text(R.id.et_mobile));
        assertTrue(shows(R.id.tv_verify_email));

        type(R.id.et_first_name, "Ashwini");
        type(R.id.et_email, "ashwini@example.com");
        screen.findViewById(R.id.tv_verify_email).performClick();
        ServerTests.until(() -> shows(R.id.cov_email_otp));
        // While the code is pending the e-mail field is locked, so the address being verified
        // cannot change.
        assertFalse(screen.findViewById(R.id.et_email).isEnabled());

        enterOtp(server.lastOtp);
        ServerTests.until(() -> shows(R.id.tv_email_verified) && dialog() != null);
        assertFalse(shows(R.id.cov_email_otp));
        // Confirms the verification dialog; the test waits for it to close before saving.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerTests.until(() -> dialog() == null);

        View save = screen.findViewById(R.id.btn_save_changes);
        assertTrue(save.isEnabled());
        save.performClick();
        ServerTests.until(() -> dialog() != null);
        assertEquals(screen.getString(R.string.text_confirm_changes_saved), ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());

        MStarCustomerDetails saved = serverProfile();
        assertEquals("Ashwini", saved.getFirstName());
        // The last name was not touched, so it stays as seeded.
        assertEquals("Rao", saved.getLastName());
        assertEquals("ashwini@example.com", saved.getEmail());

        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the saved dialog finishes the screen. Its result intent carries the details
        // as JSON text, which is checked for the new name and the verified flag.
        ServerTests.until(screen::isFinishing);
        String result = shadowOf(screen).getResultIntent().getStringExtra("CUSTOMER_DETAILS");
        assertTrue(result, result.contains("\"firstname\":\"Ashwini\"") && result.contains("\"email_verified\":true"));
    }

    /** A code other than the one sent is refused: the server's message shows, the e-mail stays unverified and unsaved. */
    @Test
    public void refusesAWrongEmailCode() throws Exception {
        type(R.id.et_email, "ashwini@example.com");
        screen.findViewById(R.id.tv_verify_email).performClick();
        ServerTests.until(() -> shows(R.id.cov_email_otp));

        // Picks a code that differs from the one the server sent, whichever of the two values that
        // code is.
        String wrong = "100000".equals(server.lastOtp) ? "100001" : "100000";
        assertNotEquals(server.lastOtp, wrong);
        enterOtp(wrong);
        // The server's refusal message is found by scanning every text under the window's decor
        // view.
        ServerTests.until(() -> ServerTests.texts(screen.getWindow().getDecorView()).contains("The OTP is not right"));
        assertFalse(shows(R.id.tv_email_verified));
        assertTrue(shows(R.id.cov_email_otp));
        // The server still holds the seeded e-mail, so a refused code saves nothing.
        assertEquals("asha@example.com", serverProfile().getEmail());
    }
}
