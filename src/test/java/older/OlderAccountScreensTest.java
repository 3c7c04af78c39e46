/*
 * Drives the app's sign-in, password-reset, register, walkthrough, cart, prescription-checkout and
 * account screens under Robolectric. It clicks their views and reads back their input errors,
 * dialogs, toasts and started activities. Tests that reach the network first call
 * ServerTests.start(), which returns a ServerState they can inspect, and then poll with
 * ServerTests.until, because the screens update only once replies are handled. The preferences
 * file userdetail_preferences holds the session: the screens write IsLogin, the profile and the
 * token there, and the assertions read them back. An @After method resets the process-wide
 * AppConstants fields.
 */
package older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.CaldeBex.Valvirix.ForgotPassword;
import com.CaldeBex.Valvirix.LoginActivity;
import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.RegisterActivity;
import com.CaldeBex.Valvirix.activity.CartActivity;
import com.CaldeBex.Valvirix.activity.CheckoutChoosePresActivity;
import com.CaldeBex.Valvirix.activity.MyAccountActivity;
import com.CaldeBex.Valvirix.activity.WalkThroughActivity;
import com.CaldeBex.Valvirix.component.CirclePageIndicator;
import com.CaldeBex.Valvirix.fragment.AccountFragment;
import com.CaldeBex.Valvirix.fragment.CartFragment;
import com.CaldeBex.Valvirix.model.MenuModel;
import com.CaldeBex.Valvirix.utilities.AppConstants;
import com.CaldeBex.Valvirix.utilities.AppSession;
import com.CaldeBex.Valvirix.utilities.MenuBuilder;
import com.caldebex.valvirix.screens.activity.MainActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.obretia.valvirix.base.api.ApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;

import api.PrescriptionApi;
import api.StoreApi;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import server.ServerState;
import server.ServerTests;

/** The older version's sign-in, register, walkthrough, cart and checkout screens. */
@RunWith(RobolectricTestRunner.class)
public class OlderAccountScreensTest {

    /**
     * Opens the same preferences file the screens use for the session, so tests can seed it and
     * read what the screens wrote.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userdetail_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Reads the error of the TextInputLayout with the given id. Null means no error is set, so
     * assertNull means the field passed its check.
     */
    private static String error(Activity screen, int layoutId) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the given text; a
     * partial match does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void signInChecksBothFieldsAndOpensRegisterAndReset() {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners are ready.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.findViewById(R.id.buttonSignIn).performClick();
        assertEquals("Please enter your Email ID!", error(screen, R.id.input_userName));
        // The sign-in screen checks its password as optional: left empty, it shows no error.
        assertNull(error(screen, R.id.input_password));

        ((EditText) screen.findViewById(R.id.editTextUserNameToLogin)).setText("asha@example.org");
        ((EditText) screen.findViewById(R.id.editTextPasswordToLogin)).setText("abc");
        screen.findViewById(R.id.buttonSignIn).performClick();
        assertNull(error(screen, R.id.input_userName));
        // With a valid email the email error clears, and the three-character password now fails
        // the six-character minimum.
        assertEquals("Your Password must be at least 6 characters long!", error(screen, R.id.input_password));

        screen.findViewById(R.id.btn_gotoregister).performClick();
        // getNextStartedActivity removes intents in start order, so the second check sees the
        // reset screen rather than the register screen.
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.btn_gotoForgotPwd).performClick();
        assertEquals(ForgotPassword.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The message of the alert shown last; null while none shows. */
    private static String alertMessage() {
        // The latest dialog may be a date picker or no dialog at all. Only an AlertDialog has the
        // message view read below.
        if (!(ShadowDialog.getLatestDialog() instanceof AlertDialog)) {
            return null;
        }
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Signs in on the sign-in screen with the password; answers the screen. */
    private static LoginActivity signIn(String email, String password) throws Exception {
        // Builds a fresh activity on each call, so errors or dialogs left on an earlier screen do
        // not carry over.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.editTextUserNameToLogin)).setText(email);
        ((EditText) screen.findViewById(R.id.editTextPasswordToLogin)).setText(password);
        screen.findViewById(R.id.buttonSignIn).performClick();
        return screen;
    }

    @Test
    public void signInWithThePasswordKeepsTheProfileAndOpensHomeAndAWrongPasswordShowsTheServersMessage() throws Exception {
        ServerTests.start();
        // The alert appears only after the server's reply is handled, hence the wait on
        // alertMessage.
        signIn("asha@example.org", "wrong-password");
        ServerTests.until(() -> alertMessage() != null);
        assertEquals("The email or password you entered is incorrect", alertMessage());
        // A failed sign-in must leave the session flag unset.
        assertFalse(prefs().getBoolean("IsLogin", false));

        // Signs in again on a new screen, this time with the password the test expects the server
        // to accept. The session fields are then read from preferences.
        LoginActivity screen = signIn("asha@example.org", "secret1");
        ServerTests.until(() -> prefs().getBoolean("IsLogin", false));
        assertEquals("Asha", prefs().getString("first_name", null));
        assertEquals("9876543210", prefs().getString("phone", null));
        assertEquals("existing", prefs().getString("existing_user", null));
        // Only non-emptiness is checked, because the token's value comes from the server.
        assertFalse(prefs().getString("token", "").isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // After opening home, the sign-in screen finishes itself, so it is not left on the back
        // stack.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void forgotPasswordMailsACodeAndTheCodeSetsTheNewPasswordAndSignsIn() throws Exception {
        // The returned state exposes lastOtp, the code the server issued, which the test types
        // back into the form.
        ServerState server = ServerTests.start();
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        ((EditText) screen.findViewById(R.id.editTxt_email)).setText("asha@example.org");
        screen.findViewById(R.id.btn_send).performClick();
        // The code and new-password section becomes visible only after the send request is
        // answered.
        ServerTests.until(() -> screen.findViewById(R.id.lay_otp).getVisibility() == View.VISIBLE);

        ((EditText) screen.findViewById(R.id.editTxt_otp)).setText(server.lastOtp);
        ((EditText) screen.findViewById(R.id.editTxt_password)).setText("newpass7");
        ((EditText) screen.findViewById(R.id.editTxt_cnfpwd)).setText("newpass7");
        screen.findViewById(R.id.btn_reset).performClick();
        ServerTests.until(() -> prefs().getBoolean("IsLogin", false));
        // A successful reset signs the user in, setting the session flag and user_name without a
        // separate sign-in.
        assertEquals("asha@example.org", prefs().getString("user_name", null));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Clearing preferences ends the session locally. The final sign-in then shows that the
        // server kept the new password.
        prefs().edit().clear().commit();
        signIn("asha@example.org", "newpass7");
        ServerTests.until(() -> prefs().getBoolean("IsLogin", false));
    }

    @Test
    public void facebookSignInEndsInItsErrorWithoutTheService() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without the external sign-in service, the button ends in a toast and no session is
        // created.
        screen.findViewById(R.id.btn_fblogin).performClick();
        assertEquals("Facebook sign-in is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(false, prefs().getBoolean("IsLogin", false));
    }

    @Test
    public void registerNamesEveryMissingFieldThenRegistersAndSignsIn() throws Exception {
        ServerTests.start();
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The third-party quick-sign-in button is expected to be hidden on this screen.
        assertEquals(View.GONE, screen.findViewById(R.id.com_truecaller_android_sdk_truebutton).getVisibility());

        ((EditText) screen.findViewById(R.id.editTxt_email)).setText("meera@example.org");
        ((EditText) screen.findViewById(R.id.editTxt_mobile)).setText("98765");
        // Email is filled and the mobile number is too short. Every other required field should
        // then report its own error in this one pass, while the email field reports none.
        screen.findViewById(R.id.btn_register).performClick();

        assertEquals("Please enter your First Name!", error(screen, R.id.input_first_name));
        assertEquals("Please enter your Last Name!", error(screen, R.id.input_last_name));
        assertNull(error(screen, R.id.input_email));
        assertEquals("Please enter your Mobile Number!", error(screen, R.id.input_mobile));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_dob_error).getVisibility());
        // Focus is expected on the first field in error, the first name.
        assertTrue(screen.findViewById(R.id.editTxt_fname).hasFocus());

        EditText firstName = screen.findViewById(R.id.editTxt_fname);
        firstName.setText("Ann-Marie");
        // A name containing a hyphen is refused: the field ends up empty rather than keeping the
        // text.
        assertEquals("", firstName.getText().toString());

        firstName.setText("Asha");
        ((EditText) screen.findViewById(R.id.editTxt_lname)).setText("Rao");
        ((TextView) screen.findViewById(R.id.editTxt_DOB)).setText("5-3-1990");
        ((EditText) screen.findViewById(R.id.editTxt_mobile)).setText("9876543210");
        ((EditText) screen.findViewById(R.id.editTxt_password)).setText("secret1");
        ((EditText) screen.findViewById(R.id.editTxt_cnfpwd)).setText("secret1");
        screen.findViewById(R.id.btn_register).performClick();
        // With a full ten-digit mobile number and a birth date, the mobile error and the
        // birth-date error both clear.
        assertNull(error(screen, R.id.input_mobile));
        assertEquals(View.GONE, screen.findViewById(R.id.txt_dob_error).getVisibility());
        ServerTests.until(() -> prefs().getBoolean("IsLogin", false));
        // existing_user reads new after registering, against existing after a plain sign-in.
        assertEquals("new", prefs().getString("existing_user", null));
        assertEquals("Rao", prefs().getString("last_name", null));
        assertEquals("Thank you for registering with us!", alertMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work posted by the alert's button runs before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnderAgeBirthDatePickedOverAnEarlierOneShowsTheAgeMessage() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView dob = screen.findViewById(R.id.editTxt_DOB);
        // A valid date is set first, to show that a rejected pick also clears an earlier value.
        dob.setText("5-3-1990");
        dob.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The test expects a date ten years before today to fail the age check.
        Calendar tenYearsAgo = Calendar.getInstance();
        tenYearsAgo.add(Calendar.YEAR, -10);
        // Calendar months are zero-based, as DatePickerDialog expects, so MONTH is passed without
        // adjustment.
        picker.updateDate(tenYearsAgo.get(Calendar.YEAR), tenYearsAgo.get(Calendar.MONTH), tenYearsAgo.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_dob_error).getVisibility());
        assertEquals("", dob.getText().toString());
    }

    @Test
    public void theWalkthroughPagesToItsLastPageAndBackStepsOnePage() {
        WalkThroughActivity screen = Robolectric.buildActivity(WalkThroughActivity.class).setup().get();
        // Merely opening the walkthrough sets IsWalkThrough.
        assertTrue(prefs().getBoolean("IsWalkThrough", false));
        ViewPager pager = screen.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());

        // Index 2 is the last of the three pages; the indicator and the page text must follow it.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((CirclePageIndicator) screen.findViewById(R.id.indicator)).getCurrentPage());
        assertTrue(shows(pager, "Delivered to your door"));

        // Back on page 2 steps to page 1 instead of leaving the screen.
        screen.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theCartShowsTheSignedInCustomersLinesAndTheirTotal() throws Exception {
        ServerTests.start();
        signIn("asha@example.org", "secret1");
        ServerTests.until(() -> prefs().getBoolean("IsLogin", false));
        // The lines are added by direct API calls after signing in. execute() runs each call
        // synchronously, so both lines exist before the cart screen loads.
        StoreApi store = ApiClient.create(StoreApi.class);
        store.updateCart(1001, 2).execute();
        store.updateCart(1005, 1).execute();

        CartActivity screen = Robolectric.buildActivity(CartActivity.class).setup().get();
        assertTrue(screen.getCurrentFragment() instanceof CartFragment);
        ListView list = screen.findViewById(R.id.list_cart);
        ServerTests.until(() -> list.getAdapter().getCount() == 2);
        // Each line reads name, x and quantity, two spaces, then the line total. Worked: 63.00 +
        // 127.50 = 190.50, the total checked below.
        assertEquals("Paracip 500 Tablet x 2  63.00", list.getAdapter().getItem(0));
        assertEquals("Nuvita C 500 Chewable Tablet x 1  127.50", list.getAdapter().getItem(1));
        assertEquals("Total: 190.50", ((TextView) screen.findViewById(R.id.txt_cart_total)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.txt_cart_empty).getVisibility());
    }

    @Test
    public void checkoutListsTheCustomersPrescriptionsAndKeepsTheChosenOneOnConfirm() throws Exception {
        ServerTests.start();
        signIn("asha@example.org", "secret1");
        ServerTests.until(() -> prefs().getBoolean("IsLogin", false));
        PrescriptionApi prescriptions = ApiClient.create(PrescriptionApi.class);
        // Two uploads, oldest first. The grid is expected to list the newest at position 0, hence
        // Prescription 2.
        for (String file : new String[] {"first.jpg", "second.jpg"}) {
            prescriptions.uploadPrescription(MultipartBody.Part.createFormData("file", file,
                    RequestBody.create(new byte[] {1, 2, 3}, MediaType.get("image/jpeg")))).execute();
        }
        // The confirmed choice ends up in this process-wide map, so it is emptied before the
        // screen runs.
        AppSession.filterCache = new HashMap<>();

        CheckoutChoosePresActivity screen = Robolectric.buildActivity(CheckoutChoosePresActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckoutChoosePresActivity.class)
                        .putExtra("total_upload", 1)).setup().get();
        GridView grid = screen.findViewById(R.id.grid_prescription);
        ServerTests.until(() -> grid.getAdapter().getCount() == 2);
        // getView builds the row straight from the adapter, without waiting for layout, so its
        // checkbox can be clicked at once.
        View newest = grid.getAdapter().getView(0, null, grid);
        assertEquals("Prescription 2", ((TextView) newest.findViewById(R.id.txt_pres)).getText().toString());
        newest.findViewById(R.id.chk_pres).performClick();

        screen.findViewById(R.id.btn_Confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Exactly one entry is expected, the prescription ticked above.
        assertEquals(1, AppSession.filterCache.size());
        assertEquals("Prescription 2", AppSession.filterCache.values().iterator().next().get("display_name"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theAccountDrawerGreetsTheUserAndSignOutClearsTheSessionAndOpensSignIn() {
        // Seeds a signed-in session directly, so the account screen opens without a server.
        prefs().edit().putBoolean("IsLogin", true).putString("first_name", "Asha").putString("token", "t-1")
                .putString("user_email", "asha@example.org").commit();
        MyAccountActivity screen = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getCurrentFragment() instanceof AccountFragment);
        assertEquals("Hi, Asha", ((TextView) screen.findViewById(R.id.txt_ProfileName)).getText().toString());

        ListView menu = screen.findViewById(R.id.list_Menu);
        // Sign Out is expected as the last menu entry, so its position is the count minus one.
        int signOut = menu.getAdapter().getCount() - 1;
        assertEquals("Sign Out", ((MenuModel) menu.getAdapter().getItem(signOut)).getName());
        shadowOf(menu).performItemClick(signOut);

        // Sign-out keeps the keys but writes false to the flag and an empty token, so these
        // defaults are never what the asserts see.
        assertEquals(false, prefs().getBoolean("IsLogin", true));
        assertEquals("", prefs().getString("token", null));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** The common details are the process's globals: the other tests start without them. */
    @After
    public void forgetTheShopsDetails() {
        // The skip test below fills these from the server's details. Resetting them here keeps
        // other tests from seeing those values.
        AppConstants.currencySymbol = "";
        AppConstants.commonDetailsLoaded = false;
    }

    @Test
    public void skippingTheWalkthroughLoadsTheShopsDetailsAndRegistersTheUsersPushToken() throws Exception {
        ServerState server = ServerTests.start();
        // Seeds a signed-in user name, so skipping goes on to register the push token under that
        // name.
        prefs().edit().putBoolean("IsLogin", true).putString("user_name", "asha@example.org").commit();
        AppSession.deviceToken = "device-token-1"; // as the registration keeps it (Play services are not here)
        WalkThroughActivity screen = Robolectric.buildActivity(WalkThroughActivity.class).setup().get();

        screen.findViewById(R.id.skip_button).performClick();
        // Every assertion below runs only after the screen has finished.
        ServerTests.until(screen::isFinishing);

        // pushTokens is keyed by user name, and the value is the device token sent for that user.
        assertEquals("device-token-1", server.pushTokens.get("asha@example.org"));
        assertTrue(prefs().getBoolean("device_uploaded", false));
        assertTrue(AppConstants.commonDetailsLoaded);
        assertEquals("Vitamins", AppConstants.everydayCategoryTitle);
        assertEquals("Skin Care", AppConstants.healthBeautyCategoryTitle);
        // The menu is rebuilt from the menu_category text the skip stored in preferences.
        assertEquals("Pain Relief", MenuBuilder.buildMenuItems(prefs().getString("menu_category", ""), true).get(1).getName());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signs in through the sign-in screen's HealthMemo dialog. */
    private static void healthMemoSignIn(LoginActivity screen, String email, String password) {
        screen.findViewById(R.id.btn_healthmemologin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first two edit fields found in tree order are taken as the email and the password.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        collectEditTexts(dialog.getWindow().getDecorView(), fields);
        fields.get(0).setText(email);
        fields.get(1).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first, so fields are added in layout order; an EditText's own children are not
     * searched.
     */
    private static void collectEditTexts(View view, java.util.List<EditText> into) {
        if (view instanceof EditText) {
            into.add((EditText) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectEditTexts(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void healthMemoSignInMakesTheShopsAccountAndOpensHomeAndAWrongPasswordShowsTheServersMessage() throws Exception {
        ServerTests.start();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        healthMemoSignIn(screen, "ravi@example.org", "wrong-password");
        // The sign-in dialog is itself an AlertDialog, so the wait matches this exact message
        // rather than any alert.
        ServerTests.until(() -> "The HealthMemo email or password you entered is incorrect".equals(alertMessage()));
        assertFalse(prefs().getBoolean("IsLogin", false));

        // The same screen is reused; each attempt opens a new sign-in dialog.
        healthMemoSignIn(screen, "ravi@example.org", "memo123");
        ServerTests.until(() -> prefs().getBoolean("IsLogin", false));
        assertEquals("Ravi", prefs().getString("first_name", null));
        // The first sign-in through this dialog creates the shop account, so existing_user reads
        // new.
        assertEquals("new", prefs().getString("existing_user", null));
        assertEquals("ravi@example.org", prefs().getString("user_name", null));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
