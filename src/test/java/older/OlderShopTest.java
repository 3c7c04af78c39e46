/*
 * Drives the shop's screens against the test server started by ServerTests.start. signIn fills the
 * login form and waits for the IsLogin preference, and the tests that need a user call it first.
 * The checkout tests share one path: checkout puts a product in the cart and presses Checkout,
 * toPayment walks personal details, a new address and the delivery method, and each test then
 * picks a payment and confirms; orderShows checks the final page. next advances a step by clicking
 * the shared Next button and idling the main looper. field, text and pick read the current step's
 * views by shared ids, and startedForResult drains the activity's started-for-result queue until
 * an intent matches.
 */
package older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.CaldeBex.Valvirix.LoginActivity;
import com.CaldeBex.Valvirix.ProcessPaymentPayU;
import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.activity.BaseActivity;
import com.CaldeBex.Valvirix.activity.CartActivity;
import com.CaldeBex.Valvirix.activity.CategoryListActivity;
import com.CaldeBex.Valvirix.activity.CheckoutChoosePresActivity;
import com.CaldeBex.Valvirix.activity.DrugListActivity;
import com.CaldeBex.Valvirix.activity.UploadCompleteActivity;
import com.CaldeBex.Valvirix.fragment.CartFragment;
import com.CaldeBex.Valvirix.fragment.CheckoutSuccessFragment;
import com.CaldeBex.Valvirix.fragment.ShippingAddressFragment;
import com.caldebex.valvirix.ui.ProductDetail;
import com.obretia.valvirix.base.api.ApiClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import api.PrescriptionApi;
import api.StoreApi;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import server.ServerTests;

/** The older shop's screens: category and drug lists, the prescription upload, the cart's checkout. */
@RunWith(RobolectricTestRunner.class)
public class OlderShopTest {


    private static void signIn() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.editTextUserNameToLogin)).setText("asha@example.org");
        ((EditText) screen.findViewById(R.id.editTextPasswordToLogin)).setText("secret1");
        screen.findViewById(R.id.buttonSignIn).performClick();
        // The IsLogin flag in userdetail_preferences is the signal that the login request
        // finished.
        ServerTests.until(() -> RuntimeEnvironment.getApplication().getSharedPreferences("userdetail_preferences", Context.MODE_PRIVATE).getBoolean("IsLogin", false));
    }

    private static String text(Activity screen) {
        // Each step shows its message in txt_page_text, which the tests compare whole, by prefix
        // or by suffix.
        return ((TextView) screen.findViewById(R.id.txt_page_text)).getText().toString();
    }

    private static View field(Activity screen, int index) {
        // Indexes follow the order in which the current step adds its inputs to lay_fields. On the
        // details step, 0 is the name and 1 is the mobile number.
        return ((ViewGroup) screen.findViewById(R.id.lay_fields)).getChildAt(index);
    }

    /** Taps a row of the page's list once the server's answer fills it. */
    private static void pick(Activity screen, int row) throws Exception {
        // A null adapter means the list has nothing to click yet.
        ServerTests.until(() -> ((ListView) screen.findViewById(R.id.list_items)).getAdapter() != null);
        ListView list = screen.findViewById(R.id.list_items);
        // The row is passed as both the position and the id, with no row view.
        list.performItemClick(null, row, row);
    }

    /** What the screen started for a result with that action or screen, past what was started before (the sign-in's home). */
    private static Intent startedForResult(Activity screen, String name) throws Exception {
        // Each pass removes one intent with getNextStartedActivityForResult. Intents that match
        // neither by action nor by component class are dropped, so earlier starts such as the home
        // screen after sign-in are skipped. If nothing matches, the loop keeps waiting in
        // ServerTests.until.
        while (true) {
            ServerTests.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
            Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
            // && binds tighter than ||, so the component is only checked when one is set; an
            // implicit intent such as image capture has none.
            if (name.equals(intent.getAction()) || intent.getComponent() != null && name.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
    }

    private static void next(Activity screen) {
        screen.findViewById(R.id.btn_next).performClick();
        // Idling lets the fragment change posted by the click finish before the next read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCategoryAndTheDrugListShowTheirProductsAndATappedOneOpensItsPage() throws Exception {
        ServerTests.start();
        CategoryListActivity category = Robolectric.buildActivity(CategoryListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CategoryListActivity.class)
                .putExtra("CAT_ID", "11").putExtra("CAT_NAME", "Vitamins")).setup().get();
        ListView list = category.findViewById(R.id.list_items);
        ServerTests.until(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // The ".?" allows any single character, or none, between the two spaces and the price, so
        // the currency sign is not fixed.
        assertTrue(list.getAdapter().getItem(0).toString().matches("Nuvita C 500 Chewable Tablet  .?127.50"));
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(category).getNextStartedActivity();
        assertEquals(ProductDetail.class.getName(), opened.getComponent().getClassName());
        // Row 1 is the second product, and its code arrives as an int extra.
        assertEquals(1006, opened.getIntExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", 0));

        DrugListActivity drugs = Robolectric.buildActivity(DrugListActivity.class).setup().get();
        ListView medicines = drugs.findViewById(R.id.list_items);
        ServerTests.until(() -> medicines.getAdapter() != null);
        assertEquals(2, medicines.getAdapter().getCount());
        assertTrue(medicines.getAdapter().getItem(0).toString().startsWith("Glucomet 500 Tablet"));
    }

    @Test
    public void aCameraPictureIsUploadedAfterThePermissionAndIsThenAmongThePrescriptionsToPick() throws Exception {
        ServerTests.start();
        signIn();
        UploadCompleteActivity screen = Robolectric.buildActivity(UploadCompleteActivity.class).setup().get();
        // The first field of the upload screen takes the camera path, which requests permission
        // with request code 6.
        field(screen, 0).performClick();
        String[] camera = {Manifest.permission.CAMERA};
        assertEquals(6, shadowOf(screen).getLastRequestedPermission().requestCode);
        // A denial with the same code shows the permission message instead of starting a capture.
        screen.onRequestPermissionsResult(6, camera, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("The camera permission is needed to take a picture", text(screen));

        // Granting on the shadow application first makes any later permission check agree with the
        // granted result passed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(6, camera, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent capture = startedForResult(screen, MediaStore.ACTION_IMAGE_CAPTURE);
        // A 40x60 bitmap is returned in the "data" extra of the capture result.
        Bitmap picture = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        ServerTests.until(() -> text(screen).equals("Prescription uploaded"));
        // After the upload, the list's first item reads "Prescription 1", and the choose screen's
        // grid then shows that one item.
        assertEquals("Prescription 1", ((ListView) screen.findViewById(R.id.list_items)).getAdapter().getItem(0));

        CheckoutChoosePresActivity choose = Robolectric.buildActivity(CheckoutChoosePresActivity.class).setup().get();
        GridView grid = choose.findViewById(R.id.grid_prescription);
        ServerTests.until(() -> grid.getAdapter().getCount() == 1);
        assertEquals("Prescription 1", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.txt_pres)).getText().toString());
    }

    /** The signed-in user's cart of the product, past its Checkout button. */
    private static CartActivity checkout(int product) throws Exception {
        // The product goes into the cart through StoreApi before the cart screen opens; the wait
        // then expects exactly one cart row.
        ApiClient.create(StoreApi.class).updateCart(product, 2).execute();
        CartActivity screen = Robolectric.buildActivity(CartActivity.class).setup().get();
        ServerTests.until(() -> ((ListView) screen.findViewById(R.id.list_cart)).getAdapter().getCount() == 1);
        screen.findViewById(R.id.btn_checkout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static CartActivity checkoutToPayment() throws Exception {
        ServerTests.start();
        signIn();
        // Product 1001 reaches the details step directly, whereas 1008 in a later test first asks
        // for a prescription.
        return toPayment(checkout(1001));
    }

    /** From personal details through a new address and the delivery method to the payment step. */
    private static CartActivity toPayment(CartActivity screen) throws Exception {
        EditText mobile = (EditText) field(screen, 1);
        assertEquals("Asha Rao", ((EditText) field(screen, 0)).getText().toString());
        // An empty mobile number is tried first. The step stays put and sets an error on that
        // field, and a ten-digit number then lets it advance.
        mobile.setText("");
        next(screen);
        assertEquals("Please enter Mobile number", mobile.getError().toString());
        mobile.setText("9876543210");
        next(screen);

        // With no saved address, Next is refused until an address is added through the first
        // field.
        ServerTests.until(() -> text(screen).equals("Add an address to deliver to"));
        next(screen);
        assertEquals("Please pick a shipping address", text(screen));
        field(screen, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The five inputs are filled in order: name, street, city, postcode, mobile, matching the
        // children of lay_fields.
        String[] address = {"Asha Rao", "12 MG Road", "Bengaluru", "560001", "9876543210"};
        for (int i = 0; i < address.length; i++) {
            ((EditText) field(screen, i)).setText(address[i]);
        }
        next(screen);
        // After saving, the screen returns to the address list with the new address checked at row
        // 0, shown as "name, street, city postcode".
        ServerTests.until(() -> ((BaseActivity) screen).getCurrentFragment() instanceof ShippingAddressFragment
                && ((ListView) screen.findViewById(R.id.list_items)).getCheckedItemPosition() == 0);
        assertEquals("Asha Rao, 12 MG Road, Bengaluru 560001",
                ((ListView) screen.findViewById(R.id.list_items)).getAdapter().getItem(0));
        // Next moves to delivery, row 1 picks the second method, and Next then reaches payment,
        // where the screen is returned.
        next(screen);
        pick(screen, 1);
        next(screen);
        return screen;
    }

    private static void orderShows(CartActivity screen, String payment) throws Exception {
        // The success fragment must be shown with non-empty text; the title must then start with
        // "Order VX" and the text must end with the payment label.
        ServerTests.until(() -> screen.getCurrentFragment() instanceof CheckoutSuccessFragment && !text(screen).isEmpty());
        assertTrue(((TextView) screen.findViewById(R.id.txt_page_title)).getText().toString().startsWith("Order VX"));
        assertTrue(text(screen), text(screen).endsWith("Payment: " + payment));
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderAtTheServer() throws Exception {
        CartActivity screen = checkoutToPayment();
        // Next before choosing a method is refused with a message. Row 0 is cash on delivery, the
        // next Next shows a summary ending in that method, and the one after places the order.
        next(screen);
        ServerTests.until(() -> text(screen).equals("Please pick a payment method"));
        pick(screen, 0);
        next(screen);
        assertTrue(text(screen).endsWith("Cash on delivery"));
        next(screen);
        orderShows(screen, "Cash on delivery");
        assertTrue(text(screen).startsWith("Order Placed"));

        // Back leaves the finished checkout: the cart, now empty
        screen.onBackPressed();
        // The wait needs both the cart fragment and a total ending in 0.00.
        ServerTests.until(() -> screen.getCurrentFragment() instanceof CartFragment
                && ((TextView) screen.findViewById(R.id.txt_cart_total)).getText().toString().endsWith("0.00"));
    }

    @Test
    public void aPrescriptionPickedAtCheckoutGoesWithTheOrderAndShowsOnItsPage() throws Exception {
        ServerTests.start();
        signIn();
        // One prescription is uploaded first, as a one-byte JPEG part named "file", so the picker
        // later holds exactly one item.
        ApiClient.create(PrescriptionApi.class).uploadPrescription(MultipartBody.Part.createFormData("file", "rx.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[] {1}))).execute();
        CartActivity screen = checkout(1008);
        next(screen);
        // Next from the first step asks for a prescription; field 2 then opens the picker for a
        // result.
        assertEquals("Please upload or pick a prescription", text(screen));
        field(screen, 2).performClick();
        Intent choose = startedForResult(screen, CheckoutChoosePresActivity.class.getName());
        CheckoutChoosePresActivity picker = Robolectric.buildActivity(CheckoutChoosePresActivity.class, choose).setup().get();
        GridView grid = picker.findViewById(R.id.grid_prescription);
        ServerTests.until(() -> grid.getAdapter().getCount() == 1);
        // The checkbox is clicked on a row view built by the adapter, and Confirm then sets the
        // picker's result.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.chk_pres).performClick();
        picker.findViewById(R.id.btn_Confirm).performClick();
        // The picker's result code and intent are handed back to the cart by hand.
        shadowOf(screen).receiveResult(choose, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        next(screen);
        // toPayment runs details, address and delivery; row 0 then picks cash on delivery, and the
        // two Nexts show the summary and place the order.
        pick(toPayment(screen), 0);
        next(screen);
        next(screen);
        orderShows(screen, "Cash on delivery");
        ListView prescriptions = screen.findViewById(R.id.list_items);
        // The order page lists the single prescription attached at checkout.
        assertEquals(1, prescriptions.getAdapter().getCount());
        assertEquals("Prescription 1", prescriptions.getAdapter().getItem(0));
    }

    @Test
    public void anOnlinePaymentGoesThroughTheGatewayPageAndTheOrderShowsNotPaid() throws Exception {
        CartActivity screen = checkoutToPayment();
        // Row 1 on the payment step is the online method; the two Nexts make the cart start the
        // payment screen for a result.
        pick(screen, 1);
        next(screen);
        next(screen);
        Intent started = startedForResult(screen, ProcessPaymentPayU.class.getName());
        ProcessPaymentPayU payment = Robolectric.buildActivity(ProcessPaymentPayU.class, started).setup().get();

        // the gateway's page as the web view posts to it; its script calls the screen's interface
        String url = new JSONObject(RuntimeEnvironment.getApplication().getSharedPreferences("userdetail_preferences", Context.MODE_PRIVATE)
                .getString("PAYU_DETAILS", "")).getString("PAYU_PAYMENT_URL");
        // The gateway URL is read from the PAYU_DETAILS JSON preference, and postData is posted to
        // it as a form body.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        page.setDoOutput(true);
        page.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = page.getOutputStream()) {
            out.write(started.getStringExtra("postData").getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes Scanner return the whole response as one token.
        String html = new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The page's script calls onFailure with 'not paid', and the test then makes that same
        // call on the interface itself.
        assertTrue(html, html.contains("PayU.onFailure('not paid')"));
        Object gateway = shadowOf((android.webkit.WebView) payment.findViewById(R.id.web_view)).getJavascriptInterface("PayU");
        Method failure = gateway.getClass().getMethod("onFailure", String.class);
        failure.setAccessible(true);
        failure.invoke(gateway, "not paid");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).getResultCode());

        // Handing the canceled result back to the cart makes the order show "Not paid" with text
        // starting "Payment Pending".
        shadowOf(screen).receiveResult(started, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        orderShows(screen, "Not paid");
        assertTrue(text(screen).startsWith("Payment Pending"));
    }
}
