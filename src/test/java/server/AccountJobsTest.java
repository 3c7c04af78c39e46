/*
 * Drives the app's account, orders, help and health-record screens under Robolectric against the
 * server that ServerTests.start() brings up. It checks what the screens show and what the server
 * holds afterwards. Most tests sign a number in, seed the server through its API or its fields,
 * open a screen by intent or from the account page, act on it, and wait with until for the
 * outcome. The private helpers split the work: showing searches visible text views depth-first,
 * tap climbs from a found text to a clickable ancestor, sheet returns a dialog fragment's root
 * view by tag, and pick answers a file picker with the lifecycle steps Android runs around a
 * result. When a screen's later lifecycle matters, the test builds it from the started intent so
 * that it holds the screen's controller.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerTests.find;
import static server.ServerTests.next;
import static server.ServerTests.texts;
import static server.ServerTests.until;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.kPages.editprofile.EditProfileActivity;
import com.caldebex.valvirix.ui.AccountFragment;
import com.caldebex.valvirix.ui.EHRHealthRecordActivity;
import com.caldebex.valvirix.ui.EHRUploadDocumentActivity;
import com.caldebex.valvirix.ui.EHRUserPageActivity;
import com.caldebex.valvirix.ui.NavigationActivity;
import com.caldebex.valvirix.ui.NeedHelpActivity;
import com.caldebex.valvirix.ui.OnBoardingActivity;
import com.caldebex.valvirix.ui.OrdersActivity;
import com.caldebex.valvirix.ui.SignUpActivity;
import com.caldebex.valvirix.ui.SocialLoginOtpActivity;
import com.caldebex.valvirix.ui.StoreUiAccountScreensTest;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.HealthRecordApi;
import com.obretia.valvirix.base.model.FNFMemberAndMeasureDetails;
import com.obretia.valvirix.base.model.MStarCustomerDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import utils.AppPreferences;

/** The store account's and the health record's jobs, signed in, through their screens and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** The first text view under view that shows the text; null when none. */
    private static View showing(View view, String text) {
        // A view that is not VISIBLE ends the search in its branch, so text inside a hidden or
        // gone section is never reported, even when the view itself is a match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is by substring, so "#7 " finds a row whose text merely contains it. The view
        // is tested before its children, which makes the result the first match in depth-first
        // order.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        // The instanceof test in the loop condition also guards the cast: for a view that is not a
        // group, the loop runs zero times and the method falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = showing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row that shows the text (the first view above it that takes clicks). */
    private static void tap(Activity screen, String text) throws InterruptedException {
        // The lambda's result is not kept, so once the text has appeared the tree is searched
        // again to get the view itself.
        until(() -> showing(screen.getWindow().getDecorView(), text) != null);
        View row = showing(screen.getWindow().getDecorView(), text);
        // If the text view has a click listener it is clicked itself. Otherwise each parent is
        // tried in turn until one that takes clicks is found, which is the row around the text.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /**
     * Answers the screen's open picker with a content address of a file, named as the customer saved it,
     * as Android does when the picker covers the screen: the screen stops, starts again, takes the result, then resumes.
     */
    private static void pick(ActivityController<? extends Activity> controller, String name) throws Exception {
        Activity screen = controller.get();
        // The picker intent is taken before the lifecycle moves on, because receiveResult below
        // looks up the request by this same started intent.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // This mirrors the picker covering the screen: the screen pauses and stops before anything
        // is picked.
        controller.pause().stop();
        // The file is written under the app's external files directory, and its content depends on
        // the extension.
        File file = new File(screen.getExternalFilesDir(null), name);
        // A name ending in .pdf gets a minimal PDF header and trailer. Any other name gets an 8 by
        // 8 RGB image that ImageIO writes as JPEG.
        if (name.endsWith(".pdf")) {
            java.nio.file.Files.writeString(file.toPath(), "%PDF-1.4\n%%EOF\n");
        } else {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
        }
        // This is a media-documents content Uri that ends in the name. The content resolver
        // registrations below are what answer for it.
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/" + name);
        // Each time the screen opens the Uri it gets a fresh stream of the file. If the file has
        // gone missing, the test fails through an AssertionError.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try {
                return new FileInputStream(file);
            } catch (java.io.FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        // A query of the Uri returns this cursor. It has one row, and every column reads as the
        // name, so whatever column the screen reads for the display name, it gets the file's name
        // as saved.
        shadowOf(screen.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return name;
            }

            // close does nothing, so the screen may close the cursor freely.
            @Override
            public void close() {
            }
        });
        // The order is restart, then the result, then resume, which is the order in which Android
        // delivers an activity result: after onStart and before onResume.
        controller.restart();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        controller.resume();
    }

    /**
     * Waits for a dialog fragment with the tag, then returns the root view of its dialog's window,
     * which callers search for buttons and texts.
     */
    private static View sheet(Activity screen, String tag) throws InterruptedException {
        until(() -> ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** A signed-in customer's order of the data file's first product, as the server placed it. */
    private static JsonObject placeOrder(ServerState server) throws Exception {
        // Signing in first makes the cart and the order belong to this number. Two units of the
        // first product in the server's data then go into the cart.
        ServerTests.signIn(server, "9876543210");
        server.cart.put(server.data.list("products").get(0).get("code").getAsInt(), 2);
        // The order is placed with status PLACED and payment "cod". The server's JSON for the
        // order is returned, and callers read its orderId from it.
        return server.placeOrder(OrderApiHandler.PLACED, "cod");
    }

    /** The orders list, as the home screen opens it for its "orderhistory" route. */
    private static Activity orders() throws Exception {
        return next(home("orderhistory"));
    }

    private static String page(String url) throws Exception {
        // A plain GET with a new OkHttp client, whose body is read whole as a string. This checks
        // the page as it is served, with no screen involved.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    /**
     * The edit-profile screen, opened by the Edit of the customer's own row (listed first) on the lab's patient
     * screen, which the home screen opens for its "diagnostic_select_patient" route; once it shows the number.
     */
    private static FragmentActivity editProfile(String number) throws Exception {
        return editProfileController(number).get();
    }

    private static ActivityController<EditProfileActivity> editProfileController(String number) throws Exception {
        Activity patient = next(home("diagnostic_select_patient"));
        RecyclerView members = patient.findViewById(R.id.rv_family_members);
        // The first row is the customer's own, so at least one member must be loaded before it can
        // be clicked.
        until(() -> members.getAdapter() != null && members.getAdapter().getItemCount() > 0);
        // In a test, a RecyclerView lays out no children until it is measured and laid out. It is
        // therefore given an exact 1080 by 1920 size so that getChildAt(0) exists.
        members.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 1080, 1920);
        members.getChildAt(0).findViewById(R.id.tv_member_edit).performClick();
        until(() -> shadowOf(patient).peekNextStartedActivity() != null);
        // The started intent is turned into a live edit-profile screen that setup takes through
        // create, start and resume.
        ActivityController<EditProfileActivity> controller = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(patient).getNextStartedActivity()).setup();
        // The controller is returned only once the mobile field holds the number. That marks the
        // profile as loaded, so a caller's typing is not overwritten by a late fill.
        until(() -> number.equals(((EditText) controller.get().findViewById(R.id.et_mobile)).getText().toString()));
        return controller;
    }

    /** The unsaved changes' question, open when the edit-profile screen is recreated (a rotation), closes; Back asks again and No leaves. */
    @Test
    public void theUnsavedChangesQuestionAsksAgainAfterARotation() throws Exception {
        // The server is started and the number signed in before the patient screen is opened,
        // because the member list comes from that server.
        ServerTests.signIn(ServerTests.start(), "9876543210");
        ActivityController<EditProfileActivity> controller = editProfileController("9876543210");
        ((EditText) controller.get().findViewById(R.id.et_first_name)).setText("Asha");
        // A changed first name makes Back ask about unsaved changes instead of leaving.
        controller.get().onBackPressed();
        until(() -> controller.get().getSupportFragmentManager().findFragmentByTag("edit_profile_dialog") != null);

        // recreate destroys the screen and builds a new instance from saved state. The question's
        // fragment must not come back with it.
        controller.recreate();
        FragmentActivity screen = controller.get();
        until(() -> screen.getSupportFragmentManager().findFragmentByTag("edit_profile_dialog") == null);
        // Back on the new instance still sees the typed change, so the question opens a second
        // time.
        screen.onBackPressed();
        until(() -> screen.getSupportFragmentManager().findFragmentByTag("edit_profile_dialog") != null);
        ((AlertDialog) ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("edit_profile_dialog")).getDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button leaves without saving, so the test passes once the screen is
        // finishing.
        until(screen::isFinishing);
    }

    /** The account page's Edit profile dialog; null when none. */
    private static DialogFragment editProfileDialog(FragmentActivity screen) {
        // The account page is found with its class name as the fragment tag. Its dialog lives in
        // the page's child fragment manager. If either is absent, the result is null.
        Fragment account = screen.getSupportFragmentManager().findFragmentByTag(AccountFragment.class.getName());
        return account == null ? null : (DialogFragment) account.getChildFragmentManager().findFragmentByTag("EDIT_PROFILE_DIALOG_FRAGMENT_TAG_NAME");
    }

    /** Edit profile, open on the account page when the page is recreated (a rotation), still saves the name typed. */
    @Test
    public void editProfileStillSavesAfterARotation() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876543210");
        // The FROM extra "my_account" opens the home screen on the account page.
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("FROM", "my_account")).setup();
        until(() -> controller.get().findViewById(R.id.accountEditProfile) != null);
        controller.get().findViewById(R.id.accountEditProfile).performClick();
        // The dialog must be open before the rotation so that it is part of the saved state.
        until(() -> editProfileDialog(controller.get()) != null);

        controller.recreate();
        // After recreate, the fragment comes back before its Dialog is created, so both are waited
        // for before the fields are read.
        until(() -> editProfileDialog(controller.get()) != null && editProfileDialog(controller.get()).getDialog() != null);
        android.app.Dialog shown = editProfileDialog(controller.get()).getDialog();
        ((EditText) shown.findViewById(R.id.firstNameInput)).setText("Asha");
        // Save sends the name. The wait ends only once the server's profile holds the typed name
        // and the dialog has closed.
        shown.findViewById(R.id.saveButton).performClick();
        until(() -> server.profile.has("firstname") && "Asha".equals(server.profile.get("firstname").getAsString())
                && editProfileDialog(controller.get()) == null);
    }

    @Test
    public void anOrderCancelledThroughTheSheetsShowsCancelled() throws Exception {
        ServerState server = ServerTests.start();
        // The order id comes from the server's reply. The orders list shows it, so tap finds the
        // row by that text.
        String id = placeOrder(server).get("orderId").getAsString();
        Activity list = orders();
        tap(list, id);
        Activity details = next(list);
        // The cancel button becomes visible only after the details have loaded.
        until(() -> details.findViewById(R.id.cancel_button).getVisibility() == View.VISIBLE);

        details.findViewById(R.id.cancel_button).performClick();
        // The first sheet asks about reviewing the order again, and its negative button carries on
        // towards cancelling.
        sheet(details, "REVIEW_ORDER_AGAIN_DIALOG_FRAGMENT");
        ((AlertDialog) ((DialogFragment) ((FragmentActivity) details).getSupportFragmentManager()
                .findFragmentByTag("REVIEW_ORDER_AGAIN_DIALOG_FRAGMENT")).getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        View consent = sheet(details, "CANCEL_ORDER_CONSENT");
        // The cart held one product at quantity two, yet the sheet says "1 items": it counts order
        // lines, not units.
        assertTrue(texts(consent).contains("1 items"));
        consent.findViewById(R.id.proceedButton).performClick();
        View reasons = sheet(details, "CANCEL_ORDER_REASON");
        // find picks the radio button by its text, and the chosen reason is what the server must
        // store.
        find(reasons, RadioButton.class, "Ordered by mistake").performClick();
        reasons.findViewById(R.id.submitButton).performClick();

        // Seeing CANCELLED on the screen marks the refresh after the cancel call.
        until(() -> texts(details.getWindow().getDecorView()).contains(OrderApiHandler.CANCELLED));
        assertEquals("Ordered by mistake", server.order(id).get("cancelReason").getAsString());
        // Once the order is cancelled, the cancel button is taken out of the layout (GONE) rather
        // than just hidden.
        assertEquals(View.GONE, details.findViewById(R.id.cancel_button).getVisibility());
    }

    /** The order was delivered while the customer chose a reason: the server's refusal shows, and still after a rotation. */
    @Test
    public void aRefusedCancellationStillTellsWhyAfterARotation() throws Exception {
        ServerState server = ServerTests.start();
        String id = placeOrder(server).get("orderId").getAsString();
        Activity list = orders();
        tap(list, id);
        // The details screen is built from the started intent, instead of through next, so the
        // test keeps its controller for the recreate at the end.
        until(() -> shadowOf(list).peekNextStartedActivity() != null);
        ActivityController<com.caldebex.valvirix.ui.ViewOrderDetailsActivity> controller = Robolectric.buildActivity(
                com.caldebex.valvirix.ui.ViewOrderDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        Activity details = controller.get();
        until(() -> details.findViewById(R.id.cancel_button).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.cancel_button).performClick();
        sheet(details, "REVIEW_ORDER_AGAIN_DIALOG_FRAGMENT");
        ((AlertDialog) ((DialogFragment) ((FragmentActivity) details).getSupportFragmentManager()
                .findFragmentByTag("REVIEW_ORDER_AGAIN_DIALOG_FRAGMENT")).getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        sheet(details, "CANCEL_ORDER_CONSENT").findViewById(R.id.proceedButton).performClick();
        View reasons = sheet(details, "CANCEL_ORDER_REASON");
        find(reasons, RadioButton.class, "Ordered by mistake").performClick();
        // The server's copy of the order turns DELIVERED after the reason sheet has opened and
        // before submit. The cancel request therefore meets an order that is already delivered.
        server.order(id).addProperty("orderStatus", OrderApiHandler.DELIVERED);
        reasons.findViewById(R.id.submitButton).performClick();
        String why = "An order that is delivered can't be cancelled";
        // The refusal appears in a sheet tagged CANCEL_ORDER that carries the server's reason
        // text.
        assertTrue(texts(sheet(details, "CANCEL_ORDER")).contains(why));

        // After recreate, the sheet is looked up on the new instance, which must still show the
        // same reason.
        controller.recreate();
        assertTrue(texts(sheet(controller.get(), "CANCEL_ORDER")).contains(why));
    }

    @Test
    public void trackRefundOpensTheCancelledOrdersRefundPage() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500003");
        // The order is marked paid on the server before the list loads, so its details offer Track
        // refund.
        server.markPaid("VX-261118-402");
        Activity list = orders();
        tap(list, "VX-261118-402");
        Activity details = next(list);
        until(() -> details.findViewById(R.id.track_refund_button).getVisibility() == View.VISIBLE);

        details.findViewById(R.id.track_refund_button).performClick();

        Intent refund = shadowOf(details).getNextStartedActivity();
        assertEquals(com.caldebex.valvirix.ui.ValvirixWebViewActivity.class.getName(), refund.getComponent().getClassName());
        // The page address must be the refunds path for this order id, as WebPagesHandler.url
        // builds it from the server.
        assertEquals(WebPagesHandler.url(server, "refunds/VX-261118-402"), refund.getStringExtra("WEB_PAGE_URL"));
    }

    @Test
    public void returnItemsOpensTheDeliveredOrdersReturnsPage() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500003");
        Activity list = orders();
        tap(list, "VX-261102-311");
        Activity details = next(list);
        until(() -> details.findViewById(R.id.returns_button).getVisibility() == View.VISIBLE);

        details.findViewById(R.id.returns_button).performClick();

        Intent returns = shadowOf(details).getNextStartedActivity();
        assertEquals(com.caldebex.valvirix.ui.ValvirixWebViewActivity.class.getName(), returns.getComponent().getClassName());
        // The returns address is the server base followed by "returns/" and the order id, with
        // nothing more.
        assertEquals(server.base + "returns/VX-261102-311", returns.getStringExtra("WEB_PAGE_URL"));
    }

    /**
     * After Logout the guest who skips the onboarding sees none of the number's cart; the number
     * signing back in has it back, and the orders link opens the orders.
     */
    @Test
    public void afterLogoutTheNextGuestSeesNoneOfTheNumbersCart() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500003");
        // A product goes into this number's cart through the API before the account logs out.
        ApiClient.create(api.StoreApi.class).updateCart(1005, 1).execute();
        // Logout on the account page leads to onboarding, which the next line checks.
        Activity onboarding = account(R.id.accountLogout);
        assertEquals(OnBoardingActivity.class, onboarding.getClass());
        // Skip carries on as a guest to the home screen, whose cart menu is then opened.
        onboarding.findViewById(R.id.skipButton).performClick();
        Activity home = next(onboarding);
        shadowOf(home).clickMenuItem(R.id.cart);
        Activity guestsCart = next(home);
        // The guest's cart shows as empty: the item that the number added did not carry over.
        until(() -> showing(guestsCart.getWindow().getDecorView(), "Your cart is empty") != null);

        // The same number signs in again, and the cart menu must now show the product added before
        // logout.
        ServerTests.signIn(server, "9876500003");
        shadowOf(home).clickMenuItem(R.id.cart);
        Activity cart = next(home);
        until(() -> showing(cart.getWindow().getDecorView(), "Nuvita C 500 Chewable Tablet") != null);
        assertEquals(OrdersActivity.class, orders().getClass());
    }

    /**
     * A second number sees none of the first number's orders, addresses, family members, profile,
     * linked wallet, wish list or wallet balance; signing back in as the first brings back that
     * number's own, not the orders the second placed.
     */
    @Test
    public void signingBackInBringsBackTheFirstNumbersOrders() throws Exception {
        ServerState server = ServerTests.start();
        // The session string of the first number is kept for the calls below that take it
        // explicitly.
        String session = ServerTests.signIn(server, "9876500003");
        // The first number gets an order, an address, a family member, a profile name, a linked
        // wallet, a wish-list item and a scratch card, so each can be checked as absent for the
        // second number.
        server.cart.put(server.data.list("products").get(0).get("code").getAsInt(), 1);
        String first = server.placeOrder(OrderApiHandler.PLACED, "cod").get("orderId").getAsString();
        ServerTests.saveAddress(session, "Kamala", "400053");
        addAsha();
        ApiClient.create(com.obretia.valvirix.base.api.AccountApi.class).updateProfile(session, "Kamala", "Rao", "").execute();
        com.obretia.valvirix.base.api.PaymentApi payments = ApiClient.create(com.obretia.valvirix.base.api.PaymentApi.class);
        // resendOtp returns a state that, together with the server's last code, links the wallet.
        String walletState = payments.resendOtp("").execute().body().get("state").getAsString();
        payments.linkWallet(server.lastOtp, walletState, "", "").execute();
        ApiClient.create(api.StoreApi.class).addToWishList(1001).execute();
        // The scratch card is why the first number's balance later reads 25.00 while the second
        // number's reads 0.00.
        ApiClient.create(api.CustomerApi.class).scratchCard("welcome").execute();
        // placeOrder signs in a second number, which replaces the session. The order it places is
        // that number's.
        String second = placeOrder(server).get("orderId").getAsString();
        // The address is saved with the access token stored now, which is the second number's.
        ServerTests.saveAddress(AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getAccessToken(), "Ravi", "400053");

        Activity account = home("my_account");
        // The account page must show the second number before any check of what it lacks.
        until(() -> showing(account.findViewById(R.id.customerMobile), "9876543210") != null);
        assertNull(showing(account.getWindow().getDecorView(), "Kamala"));
        // The profile form, opened for the second number, must not hold the first number's name.
        assertNull(showing(editProfile("9876543210").getWindow().getDecorView(), "Kamala"));
        Activity addresses = account(R.id.accountAddresses);
        until(() -> showing(addresses.getWindow().getDecorView(), "Ravi") != null);
        assertNull(showing(addresses.getWindow().getDecorView(), "Kamala"));
        // The health record lists the second number's own entry but not the family member that the
        // first number added.
        Activity record = account(R.id.accountHealthRecords);
        until(() -> showing(record.getWindow().getDecorView(), "9876543210") != null);
        assertNull(showing(record.getWindow().getDecorView(), "Asha Devi"));
        Activity secondsOrders = orders();
        until(() -> showing(secondsOrders.getWindow().getDecorView(), second) != null);
        assertNull(showing(secondsOrders.getWindow().getDecorView(), first));
        Activity history = account(R.id.accountPaymentHistory);
        // The second number's payment history loads with its own card entry and without the first
        // number's linked wallet.
        until(() -> showing(history.getWindow().getDecorView(), "HDFC Bank Visa card ending 4242") != null);
        assertNull(showing(history.getWindow().getDecorView(), "Paytm"));
        Activity wishList = account(R.id.accountWishList);
        // An empty wish list shows its empty view.
        until(() -> wishList.findViewById(R.id.empty_container).getVisibility() == View.VISIBLE);
        Activity wallet = account(R.id.accountWallet);
        until(() -> showing(wallet.getWindow().getDecorView(), "Wallet balance: 0.00") != null);

        // Signing the first number in again must bring back its own order, payment history,
        // wish-list item and balance, and not the second number's order.
        ServerTests.signIn(server, "9876500003");
        Activity list = orders();
        until(() -> showing(list.getWindow().getDecorView(), first) != null);
        assertNull(showing(list.getWindow().getDecorView(), second));
        Activity firstsHistory = account(R.id.accountPaymentHistory);
        until(() -> showing(firstsHistory.getWindow().getDecorView(), "Paytm") != null);
        Activity firstsWishList = account(R.id.accountWishList);
        until(() -> showing(firstsWishList.getWindow().getDecorView(), "Paracip 500 Tablet") != null);
        Activity firstsWallet = account(R.id.accountWallet);
        until(() -> showing(firstsWallet.getWindow().getDecorView(), "Wallet balance: 25.00") != null);
    }

    /** The home screen opened for a route (its "FROM" extra), as the program's links open it. */
    static Activity home(String route) {
        // setup runs create, start and resume, so the screen returned is live and can start other
        // screens.
        return Robolectric.buildActivity(NavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("FROM", route)).setup().get();
    }

    /** The account page's chat row opens the support chat while the customer's details are not stored (no server answers). */
    @Test
    public void theChatOpensForACustomerWithoutStoredDetails() throws Exception {
        // With no server answering, only a login session is stored (an id and a session string)
        // and no customer details.
        ServerTests.noServer();
        utils.AppPreferences.getInstance(RuntimeEnvironment.getApplication()).saveLoginSession("41", "session-41");
        Activity account = home("my_account");
        until(() -> account.findViewById(R.id.accountChat) != null);
        account.findViewById(R.id.accountChat).performClick();
        // A one-element array lets the lambda keep the intent it finds.
        Intent[] chat = new Intent[1];
        until(() -> {
            // Each poll takes the next intent the application started and keeps it only if it
            // names the chat screen. Other intents are used up and dropped along the way.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null && started.getComponent().getClassName().equals(ai.welraro.android.sdk.messaging.ChatActivity.class.getName())) {
                chat[0] = started;
            }
            return chat[0] != null;
        });
    }

    /** The screen that the account page's row opens. */
    private static Activity account(int row) throws Exception {
        // Each call builds a fresh home screen on the account page, and the row must exist before
        // it is clicked.
        Activity account = home("my_account");
        until(() -> account.findViewById(row) != null);
        account.findViewById(row).performClick();
        return next(account);
    }

    @Test
    public void aDataCustomersDeliveredOrderIsRated() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500003");
        // This object is polled below for the review that the submit adds.
        JsonObject order = server.order("VX-261102-311");
        Activity list = orders();
        // The list's "Rate products" row for the delivered order opens the review screen.
        tap(list, "Rate products");
        Activity review = next(list);
        until(() -> find(review.getWindow().getDecorView(), RatingBar.class, null) != null);
        RatingBar stars = find(review.getWindow().getDecorView(), RatingBar.class, null);
        // setRating reports fromUser as false, so the listener is then called again with fromUser
        // true, as a touch would report it.
        stars.setRating(4);
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4, true);
        find(review.getWindow().getDecorView(), Button.class, "Submit").performClick();

        // Exactly one review, with rating 4, must reach the order.
        until(() -> order.has("reviews") && order.getAsJsonObject("reviews").size() == 1);
        assertEquals(4, order.getAsJsonObject("reviews").entrySet().iterator().next().getValue().getAsJsonObject().get("rating").getAsInt());
    }

    @Test
    public void theAccountsOffersAndLegalPagesAreServed() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876543210");
        Activity offers = account(R.id.accountOffers);
        // The offer's code row opens the offer's screen, and its terms link starts a web page
        // whose served text is then fetched and checked.
        tap(offers, "SAVE50");
        Activity offer = next(offers);
        offer.findViewById(R.id.offer_terms).performClick();
        // page fetches the very address the screen passed, so the server must serve the offer's
        // terms text at it.
        assertTrue(page(shadowOf(offer).getNextStartedActivity().getStringExtra("WEB_PAGE_URL")).contains("Rs 50 off on orders above Rs 499"));

        Activity legal = account(R.id.accountLegalInfo);
        legal.findViewById(R.id.privacyPolicyItem).performClick();
        // The privacy policy row is checked the same way, by the heading of the served page.
        assertTrue(page(shadowOf(legal).getNextStartedActivity().getStringExtra("WEB_PAGE_URL")).contains("<h1>Privacy policy</h1>"));
    }

    @Test
    public void callUsDialsCustomerCare() throws Exception {
        ServerState server = ServerTests.start();
        // The help screen is built directly, with no sign-in, and its topic rows open the topic
        // screen.
        Activity help = Robolectric.buildActivity(NeedHelpActivity.class).setup().get();
        tap(help, "Orders and delivery");
        Activity topic = next(help);

        topic.findViewById(R.id.still_need_help_button).performClick();
        // The still-need-help sheet offers a call button that starts a dial intent.
        sheet(topic, "StillNeedHelpDialog").findViewById(R.id.call_button).performClick();

        Intent call = shadowOf(topic).getNextStartedActivity();
        // The tel: URI carries the customer care number taken from the root of the server's data.
        assertEquals("tel:" + server.data.root.get("customer_care").getAsString(), call.getDataString());
    }

    @Test
    public void theHelpEmailNamesItsCategory() throws Exception {
        ServerTests.start();
        Activity help = Robolectric.buildActivity(NeedHelpActivity.class).setup().get();
        tap(help, "Payments and refunds");
        Activity topic = next(help);

        topic.findViewById(R.id.still_need_help_button).performClick();
        sheet(topic, "StillNeedHelpDialog").findViewById(R.id.email_button).performClick();

        View email = sheet(topic, "NeedHelpThroughEmailDialog");
        // The e-mail subject joins the fixed "Store orders" prefix and the chosen topic with " -
        // ".
        assertEquals("Store orders - Payments and refunds", ((TextView) email.findViewById(R.id.subject_text)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aProfileSavedWithItsFirstDateOfBirthClosesWithoutACrash() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876543210");
        FragmentActivity screen = editProfile("9876543210");
        ((EditText) screen.findViewById(R.id.et_first_name)).setText("Asha");
        ((EditText) screen.findViewById(R.id.et_last_name)).setText("Rao");
        ((AutoCompleteTextView) screen.findViewById(R.id.ac_gender)).setText("Female", false);
        // Clicking the date field opens a MaterialDatePicker under a known tag.
        screen.findViewById(R.id.et_dob).performClick();
        until(() -> screen.getSupportFragmentManager().findFragmentByTag("edit_profile_date_picker") != null);
        MaterialDatePicker<Long> picker = (MaterialDatePicker<Long>) screen.getSupportFragmentManager().findFragmentByTag("edit_profile_date_picker");
        // OK is simulated by reading the picker's positive listeners from its private field
        // through reflection and calling each one. The argument is epoch milliseconds at UTC start
        // of day, which is the selection form MaterialDatePicker passes.
        for (MaterialPickerOnPositiveButtonClickListener<Long> ok : (Iterable<MaterialPickerOnPositiveButtonClickListener<Long>>)
                ReflectionHelpers.getField(picker, "onPositiveButtonClickListeners")) {
            ok.onPositiveButtonClick(java.time.LocalDate.of(1990, 4, 12).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli());
        }
        // The picker is dismissed by hand, because its own OK button was never clicked.
        picker.dismiss();

        screen.findViewById(R.id.btn_save_changes).performClick();
        // Save first asks a confirmation question, and its positive button saves.
        until(() -> screen.getSupportFragmentManager().findFragmentByTag("edit_profile_dialog") != null);
        ((AlertDialog) ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("edit_profile_dialog")).getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        until(screen::isFinishing);
        // The server stores the date of birth in ISO year-month-day form.
        assertEquals("1990-04-12", server.profile.get("date_of_birth").getAsString());
    }

    /** A customer with no e-mail and no date of birth saves only a verified e-mail: OK keeps the screen open, no crash. */
    @Test
    public void anEmailSavedAloneByACustomerWithNoDetailsStaysOpen() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876543210");
        FragmentActivity screen = editProfile("9876543210");
        ((EditText) screen.findViewById(R.id.et_email)).setText("asha@example.com");
        // Verify sends a code for the e-mail, and the server keeps it as lastOtp. The code field
        // becomes visible once it is sent.
        screen.findViewById(R.id.tv_verify_email).performClick();
        until(() -> server.lastOtp != null && screen.findViewById(R.id.cov_email_otp).getVisibility() == View.VISIBLE);
        ((EditText) ((ViewGroup) screen.findViewById(R.id.cov_email_otp)).getChildAt(0)).setText(server.lastOtp);
        // Typing the whole code into the field's first child opens the question dialog while Save
        // is still enabled.
        until(() -> screen.getSupportFragmentManager().findFragmentByTag("edit_profile_dialog") != null);
        assertTrue(screen.findViewById(R.id.btn_save_changes).isEnabled());
        ((AlertDialog) ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("edit_profile_dialog")).getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After OK, Save turns disabled and the screen stays open, with the e-mail saved in the
        // server's profile.
        until(() -> !screen.findViewById(R.id.btn_save_changes).isEnabled());
        assertTrue(!screen.isFinishing());
        assertEquals("asha@example.com", server.profile.get("email").getAsString());
    }

    /**
     * A new number's code, typed into the sign-up form that the sign-in screen opens, with the customer's
     * name and e-mail: the server registers the number, the customer is signed in with its details, and
     * Edit profile offers to verify the e-mail.
     */
    @Test
    public void aNewNumbersEmailIsOfferedForVerification() throws Exception {
        ServerState server = ServerTests.start();
        // The sign-in screen is built directly. Continue with an unknown number opens sign-up.
        Activity signIn = Robolectric.buildActivity(com.caldebex.valvirix.ui.SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.phoneNumberInput)).setText("9876500021");
        signIn.findViewById(R.id.continueButton).performClick();
        Activity signUp = next(signIn);
        // fillSignUp types the name and the code that the server sent for this number.
        StoreUiAccountScreensTest.fillSignUp((SignUpActivity) signUp, "Asha", server.lastOtp);
        signUp.findViewById(R.id.signUpButton).performClick();
        AppPreferences preferences = AppPreferences.getInstance(signUp);
        // The wait covers both the stored login and the start of the home screen.
        until(() -> preferences.isLoggedIn() && shadowOf(signUp).peekNextStartedActivity() != null);
        assertEquals(NavigationActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        assertFalse(preferences.isGuestUser());
        // The stored customer details are JSON, which Gson parses here to check the name and the
        // number entered.
        MStarCustomerDetails details = new Gson().fromJson(preferences.getCustomerDetailsJson(), MStarCustomerDetails.class);
        assertEquals("Asha", details.getFirstName());
        assertEquals("9876500021", details.getMobileNo());

        // isShown is true only when the view and all its ancestors are visible, so the verify link
        // must actually be on screen.
        assertTrue(editProfile("9876500021").findViewById(R.id.tv_verify_email).isShown());
    }

    /**
     * The account page's Update Mobile Number sends a code for the account's number; the code, typed
     * on the code screen, closes it, and the account keeps its session: its addresses still load.
     */
    @Test
    public void anUpdatedNumberKeepsTheAccountsSession() throws Exception {
        ServerState server = ServerTests.start();
        // signIn returns the session that saves an address. Seeing that address listed afterwards
        // shows the session survived the number update.
        ServerTests.saveAddress(ServerTests.signIn(server, "9876500003"), "Kamala", "400053");
        Activity code = account(R.id.accountMobile);
        // The code screen is ready once its timer shows.
        until(() -> code.findViewById(R.id.otpTimer).getVisibility() == View.VISIBLE);
        StoreUiAccountScreensTest.typeCode((SocialLoginOtpActivity) code, server.lastOtp);
        until(code::isFinishing);
        // The code screen returns the account's own number as its PHONE_NUMBER result.
        assertEquals("9876500003", shadowOf(code).getResultIntent().getStringExtra("PHONE_NUMBER"));

        Activity addresses = account(R.id.accountAddresses);
        until(() -> showing(addresses.getWindow().getDecorView(), "Kamala") != null);
    }

    /** The server's members named Asha Devi, with their measures. */
    private static List<JsonObject> ashas(ServerState server) {
        // Members are read through the HTTP API rather than the server's fields. Only those whose
        // member name matches the one addMember-style helper addAsha saves are kept. A failed
        // fetch or parse fails the test.
        List<JsonObject> out = new ArrayList<>();
        try {
            for (JsonElement member : JsonParser.parseString(page(server.base + "api/v1/ehr/members")).getAsJsonObject().getAsJsonArray("result")) {
                if ("Asha Devi".equals(member.getAsJsonObject().getAsJsonObject("fnf_member").get("name").getAsString())) {
                    out.add(member.getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return out;
    }

    private static int weight(JsonObject member) {
        // Weight is read as an int from measure_details, so 64 and 64.0 compare the same.
        return member.getAsJsonObject("measure_details").get("weight").getAsInt();
    }

    /** The member's page after the server has the member (weight 60 kg). */
    private static Activity memberPage() throws Exception {
        // The member is saved through the API before the record screen opens. The page counts as
        // ready once the text 60 shows anywhere on it.
        addAsha();
        Activity record = Robolectric.buildActivity(EHRHealthRecordActivity.class).setup().get();
        tap(record, "Asha Devi");
        Activity page = next(record);
        until(() -> showing(page.getWindow().getDecorView(), "60") != null);
        return page;
    }

    private static void addAsha() throws Exception {
        // The member is built with name, gender, relationship, age, mobile number and a weight of
        // 60. It is saved with the stored request header, so it belongs to whoever is signed in.
        FNFMemberAndMeasureDetails member = new FNFMemberAndMeasureDetails();
        member.setName("Asha Devi");
        member.setGender("Female");
        member.setRelationship("Mother");
        member.setAge("54");
        member.setMobileNo("9876543210");
        member.setWeight(new BigDecimal(60));
        ApiClient.create(HealthRecordApi.class).saveMember(AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getRequestHeader(), member).execute();
    }

    private static void saveWeight(Activity measures, String weight) {
        ((EditText) measures.findViewById(R.id.etWeight)).setText(weight);
        measures.findViewById(R.id.saveButton).performClick();
    }

    @Test
    public void updatedVitalsAreTheMembers() throws Exception {
        ServerState server = ServerTests.start();
        Activity page = memberPage();

        // Update vitals opens the measures screen, where the new weight is saved.
        page.findViewById(R.id.updateVitalsButton).performClick();
        Activity vitals = next(page);
        saveWeight(vitals, "64");

        // Saving 64 must change that same member, keeping its relationship, rather than adding
        // another.
        until(() -> weight(ashas(server).get(0)) == 64);
        assertEquals("Mother", ashas(server).get(0).getAsJsonObject("fnf_member").get("relationship").getAsString());
    }

    @Test
    public void anEditedMemberKeepsTheMeasuresTypedOnTheEditForm() throws Exception {
        ServerState server = ServerTests.start();
        Activity page = memberPage();

        // The edit item is passed straight to onOptionsItemSelected as a RoboMenuItem, so no menu
        // has to be inflated.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.ehr_user_edit));
        Activity edit = next(page);
        ((EditText) edit.findViewById(R.id.ageEditText)).setText("55");
        ((EditText) edit.findViewById(R.id.weightEditText)).setText("59");
        edit.findViewById(R.id.saveButton).performClick();
        // Saving the edit form goes on to the measures screen, which must carry over the typed
        // weight, shown as 59.0.
        Activity measures = next(edit);
        assertEquals("59.0", ((EditText) measures.findViewById(R.id.etWeight)).getText().toString());
        measures.findViewById(R.id.saveButton).performClick();

        // The last matching member is polled, and afterwards exactly one member must exist, with
        // the new age. A save that added a second member would fail here.
        until(() -> weight(ashas(server).get(ashas(server).size() - 1)) == 59);
        assertEquals(1, ashas(server).size());
        assertEquals(55, ashas(server).get(0).getAsJsonObject("fnf_member").get("age").getAsInt());
    }

    /**
     * A record's View opens its own file, though an older record's file bears its name, and the
     * Download of a record of two files saves each as it was uploaded, with its type's extension.
     */
    @Test
    public void aRecordsFileIsViewedAndDownloadedAsUploaded() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876543210");
        // Bytes that a file read as text would not keep: a JPEG's start, a line break and dashes.
        byte[] scan = {(byte) 0xff, (byte) 0xd8, (byte) 0xe9, 13, 10, '-', '-', 0};
        // The newer record's second file is a minimal PDF.
        byte[] page2 = "%PDF-1.4\n%%EOF\n".getBytes();
        okhttp3.MediaType text = okhttp3.MediaType.parse("text/plain");
        // The older record has one file with the same name as the newer record's first file. A
        // lookup by file name alone would therefore open the wrong file.
        ApiClient.create(HealthRecordApi.class).uploadDocument(AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getRequestHeader(),
                okhttp3.RequestBody.create("Lipid profile", text), okhttp3.RequestBody.create("false", text), List.of(okhttp3.MultipartBody.Part
                        .createFormData("files", "blood_report.jpg", okhttp3.RequestBody.create("Lipid profile".getBytes(), okhttp3.MediaType.parse("image/*"))))).execute();
        // The newer record has two files of different types, uploaded as raw bytes.
        ApiClient.create(HealthRecordApi.class).uploadDocument(AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getRequestHeader(),
                okhttp3.RequestBody.create("Blood report", text), okhttp3.RequestBody.create("false", text), List.of(
                        okhttp3.MultipartBody.Part.createFormData("files", "blood_report.jpg", okhttp3.RequestBody.create(scan, okhttp3.MediaType.parse("image/*"))),
                        okhttp3.MultipartBody.Part.createFormData("files", "blood_report_page2.pdf", okhttp3.RequestBody.create(page2, okhttp3.MediaType.parse("application/pdf"))))).execute();
        // The storage write permission is granted before the page opens its Download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity record = Robolectric.buildActivity(EHRHealthRecordActivity.class).setup().get();
        tap(record, "9876543210");
        Activity page = next(record);

        // The document at index 1 of the server's list is the one whose View is clicked, and its
        // id is found in the row text as "#" plus the id plus a space.
        String older = server.health.documents.get(1).get("id").getAsString();
        until(() -> showing(page.getWindow().getDecorView(), "#" + older + " ") != null);
        View row = showing(page.getWindow().getDecorView(), "#" + older + " ");
        // The View control sits in the sibling right after the row's text in the same parent, and
        // that sibling's first child is clicked.
        ViewGroup month = (ViewGroup) row.getParent();
        ((ViewGroup) month.getChildAt(month.indexOfChild(row) + 1)).getChildAt(0).performClick();
        // The adapter's urls field, read through reflection, must hold only this record's one file
        // address.
        List<String> shown = ReflectionHelpers.getField(((androidx.viewpager2.widget.ViewPager2) sheet(page, "ImagePreviewDialog")
                .findViewById(R.id.image_preview_pager)).getAdapter(), "urls");
        assertEquals(List.of(server.base + "ehr/files/" + older + "/blood_report.jpg"), shown);
        tap(page, "Download");
        File downloads = page.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        // Two toasts, one for each saved file, mark the downloads as done.
        until(() -> org.robolectric.shadows.ShadowToast.shownToastCount() == 2);
        // Exactly two files must be saved under the record's name. Each must end in .jpg or .pdf
        // and match, byte for byte, what was uploaded for that type.
        File[] saved = downloads.listFiles((folder, name) -> name.startsWith("Blood report"));
        assertEquals(2, saved.length);
        for (File file : saved) {
            assertTrue(file.getName(), file.getName().endsWith(".jpg") || file.getName().endsWith(".pdf"));
            assertTrue(file.getName(), java.util.Arrays.equals(file.getName().endsWith(".jpg") ? scan : page2, java.nio.file.Files.readAllBytes(file.toPath())));
        }
    }

    /** A record named with a date ("/" in its name) downloads under that name, its "/" made "-". */
    @Test
    public void aRecordNamedWithADateIsDownloaded() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876543210");
        okhttp3.MediaType text = okhttp3.MediaType.parse("text/plain");
        // The record's name contains slashes, which a file name cannot hold.
        ApiClient.create(HealthRecordApi.class).uploadDocument(AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getRequestHeader(),
                okhttp3.RequestBody.create("CBC 12/03/2026", text), okhttp3.RequestBody.create("false", text), List.of(okhttp3.MultipartBody.Part
                        .createFormData("files", "cbc.pdf", okhttp3.RequestBody.create("%PDF-1.4\n%%EOF\n".getBytes(), okhttp3.MediaType.parse("application/pdf"))))).execute();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity record = Robolectric.buildActivity(EHRHealthRecordActivity.class).setup().get();
        tap(record, "9876543210");
        Activity page = next(record);

        tap(page, "Download");
        // After one toast, the single saved file starts with the name, each slash made a dash,
        // followed by an underscore. The toast names that file.
        until(() -> org.robolectric.shadows.ShadowToast.shownToastCount() == 1);
        File[] saved = page.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS).listFiles((folder, name) -> name.startsWith("CBC 12-03-2026_"));
        assertEquals(1, saved.length);
        assertEquals("Saved " + saved[0].getName(), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPicturePickedOnTheRecordIsUploadedAndAssigned() throws Exception {
        // A new start of the app has a new event bus: the member pages that earlier tests in this
        // sandbox left resumed would otherwise hear the picks too, each adding the file again.
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        // The server is started and the number signed in only after the event bus reset, so the
        // screens built below use the new bus.
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876543210");
        addAsha();
        Activity record = Robolectric.buildActivity(EHRHealthRecordActivity.class).setup().get();
        tap(record, "9876543210");
        // The member page is built from the started intent so that its controller can drive the
        // lifecycle around the picker and the upload screen.
        ActivityController<EHRUserPageActivity> pageScreen = Robolectric.buildActivity(EHRUserPageActivity.class, shadowOf(record).getNextStartedActivity()).setup();
        Activity page = pageScreen.get();
        // Upload must be present and actually shown before it is clicked.
        until(() -> page.findViewById(R.id.uploadButton) != null && page.findViewById(R.id.uploadButton).isShown());

        page.findViewById(R.id.uploadButton).performClick();
        until(() -> ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("UploadPrescriptionFragment") != null);
        ((AlertDialog) ((DialogFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("UploadPrescriptionFragment"))
                .getDialog()).getListView().performItemClick(null, 2, 2);
        // The sheet's third list item is chosen, and the picker then answers with a PDF.
        pick(pageScreen, "blood_report.pdf");
        // After the pick, the page starts the upload screen, whose intent is kept for the result
        // later.
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent uploadScreen = shadowOf(page).getNextStartedActivity();
        // The upload screen covers the page: the page pauses, the upload screen starts, the page stops.
        pageScreen.pause();
        ActivityController<EHRUploadDocumentActivity> uploadController = Robolectric.buildActivity(EHRUploadDocumentActivity.class, uploadScreen).setup();
        pageScreen.stop();
        Activity upload = uploadController.get();
        // A second page, a picture, from the upload screen's own add sheet: the document keeps both files.
        tap(upload, upload.getString(R.string.text_add_document));
        until(() -> ((FragmentActivity) upload).getSupportFragmentManager().findFragmentByTag("UploadPrescriptionFragment") != null);
        ((AlertDialog) ((DialogFragment) ((FragmentActivity) upload).getSupportFragmentManager().findFragmentByTag("UploadPrescriptionFragment"))
                .getDialog()).getListView().performItemClick(null, 1, 1);
        // The upload screen's own sheet is answered with its second list item and a JPEG.
        pick(uploadController, "blood_report_page2.jpg");
        // The upload screen lists the second file by the display name that the cursor in pick
        // supplies.
        until(() -> showing(upload.getWindow().getDecorView(), "blood_report_page2.jpg") != null);
        ((EditText) upload.findViewById(R.id.documentNameInput)).setText("Blood report March");
        // The prescription option is chosen before submit.
        upload.findViewById(R.id.prescriptionOption).performClick();
        upload.findViewById(R.id.submitButton).performClick();
        until(upload::isFinishing);
        // Finished: the upload screen pauses, the page comes back with the result, the upload screen ends.
        uploadController.pause();
        pageScreen.restart();
        // The page receives the upload screen's result code with an empty intent, matched to the
        // upload screen's start by its intent.
        shadowOf(page).receiveResult(uploadScreen, shadowOf(upload).getResultCode(), new Intent());
        pageScreen.resume();
        uploadController.stop().destroy();

        // Assign shows on the page for the uploaded document and opens the assign screen.
        tap(page, "Assign");
        Activity assign = next(page);
        until(() -> find(assign.getWindow().getDecorView(), Spinner.class, null) != null);
        // Spinner position 1 is chosen, and the assign button enables only after that.
        find(assign.getWindow().getDecorView(), Spinner.class, null).setSelection(1);
        until(() -> assign.findViewById(R.id.assignButton).isEnabled());
        assign.findViewById(R.id.assignButton).performClick();

        // The server's first document must end up assigned to the member's id, keep the typed
        // name, and list both files in the order they were picked.
        JsonObject document = server.health.documents.get(0);
        until(() -> document.get("member_id").getAsInt() == ashas(server).get(0).getAsJsonObject("fnf_member").get("id").getAsInt());
        assertEquals("Blood report March", document.get("name").getAsString());
        assertEquals("[\"blood_report.pdf\",\"blood_report_page2.jpg\"]", document.getAsJsonArray("files").toString());
    }
}
