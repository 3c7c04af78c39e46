/*
 * Runs prescription orders end to end against a fresh server per test, clicking through each
 * screen and building the next one from the intent the previous screen started. Two tests take the
 * cart's branch and the home card's branch through picture attachment and the address form to the
 * review and a placed order. One test leaves a second picture unticked. The last uploads a
 * prescription through the program's API, orders it, and follows it to My prescriptions, its
 * preview, its download and the viewer intent. Server answers come on other threads, so each step
 * waits with ServerTests.until before the next click.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ui.AddOrUpdateAddressActivity;
import com.caldebex.valvirix.ui.M1AttachPrescriptionActivity;
import com.caldebex.valvirix.ui.M2AttachPrescriptionActivity;
import com.caldebex.valvirix.ui.M2SelectAddOrCallActivity;
import com.caldebex.valvirix.ui.MStarCartActivity;
import com.caldebex.valvirix.ui.MyPrescriptionView;
import com.caldebex.valvirix.ui.NavigationActivity;
import com.caldebex.valvirix.ui.OrderConfirmationActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.ActivityResultLauncherEvent;
import com.obretia.valvirix.payment.ui.OrderPlacedSuccessfullyActivity;
import com.obretia.valvirix.payment.ui.PaymentActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import api.PrescriptionApi;
import api.StoreApi;

/**
 * Orders with a prescription, by a new customer (no address yet): the cart's prescription branch
 * (M1) and the home's prescription-only order (M2), each through its upload and the address form
 * to the review and an order that carries its prescription and address.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionOrderJobTest {

    /** A new customer has chosen no delivery address yet (the app's memory of an earlier test's customer goes). */
    @Before
    public void newCustomer() {
        // Runs before every test, so each starts with no delivery address chosen; the tests below
        // expect the address form after the prescription step.
        config.AppConfig.storeDeliveryAddress(null);
    }

    /** Glucomet needs a prescription: Proceed attaches one, the address form follows, the order placed on delivery carries both. */
    @Test
    public void theCartsPrescriptionBranchReachesAnOrderWithItsPrescriptionAndAddress() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500011");
        // Puts one of product 1008 into the server's cart through the program's own client, so the
        // cart screen finds it when it loads.
        ApiClient.create(StoreApi.class).updateCart(1008, 1).execute();
        MStarCartActivity cart = Robolectric.buildActivity(MStarCartActivity.class).setup().get();
        // The cart is filled from a server answer on another thread, so the test waits for Proceed
        // to be visible; if no screen then starts, next fails after its 30 s wait.
        ServerTests.until(() -> cart.findViewById(R.id.cart_proceed).getVisibility() == View.VISIBLE);
        cart.findViewById(R.id.cart_proceed).performClick();
        // The cast checks which screen Proceed started; any other screen fails here with a
        // ClassCastException.
        M1AttachPrescriptionActivity attach = (M1AttachPrescriptionActivity) ServerTests.next(cart);
        attachPicture(attach);
        ServerTests.until(() -> attach.findViewById(R.id.order_review_button).isShown());
        attach.findViewById(R.id.order_review_button).performClick();

        // Read inside out: the review button starts the address form, newAddress fills and saves
        // it, and saving starts the review. The form must be saved before next can find the
        // review's intent.
        OrderConfirmationActivity review = (OrderConfirmationActivity) ServerTests.next(
                ScreenSteps.newAddress((AddOrUpdateAddressActivity) ServerTests.next(attach), "9876500011"));
        ServerTests.until(() -> review.findViewById(R.id.placeOrderButton).isEnabled());
        assertTrue(((TextView) review.findViewById(R.id.addressText)).getText().toString().contains("4 Palm Grove, Link Road"));
        // Exactly one prescription row, matching the single picture attached above.
        assertEquals(1, ((RecyclerView) review.findViewById(R.id.prescriptionList)).getAdapter().getItemCount());
        review.findViewById(R.id.placeOrderButton).performClick();

        PaymentActivity payment = (PaymentActivity) ServerTests.next(review);
        RecyclerView options = payment.findViewById(R.id.payment_list);
        ServerTests.until(() -> options.getAdapter() != null && options.getAdapter().getItemCount() > 0);
        // A RecyclerView binds only the rows in view, so the list is scrolled to its last item to
        // bind the later rows where the cash option is searched for.
        options.scrollToPosition(options.getAdapter().getItemCount() - 1);
        View page = payment.getWindow().getDecorView();
        // find walks the whole decor view and answers the first TextView whose text equals the
        // label exactly, or null.
        ServerTests.until(() -> ServerTests.find(page, TextView.class, "Cash on delivery") != null);
        ServerTests.find(page, TextView.class, "Cash on delivery").performClick();
        ServerTests.until(() -> payment.getSupportFragmentManager().findFragmentByTag("cashOnDeliveryOtpAuthFragment") != null);
        // The OTP sheet's views live in the dialog's own window, not under the activity's decor
        // view, so the search starts from the dialog's decor view.
        View sheet = ((DialogFragment) payment.getSupportFragmentManager().findFragmentByTag("cashOnDeliveryOtpAuthFragment"))
                .requireDialog().getWindow().getDecorView();
        // With null text, find answers the first EditText in the sheet. server.lastOtp is the OTP
        // the server sent last.
        ServerTests.find(sheet, EditText.class, null).setText(server.lastOtp);
        ServerTests.find(sheet, Button.class, payment.getString(R.string.payment_cod_verify)).performClick();
        assertEquals(OrderPlacedSuccessfullyActivity.class, ServerTests.next(payment).getClass());
        // start gives the server a fresh state, so the first recorded order is this test's.
        assertCarriesThePrescriptionAndAddress(server, server.orders.get(0));
    }

    /** The home's order-medicine card: a prescription alone, an address added, and the order is placed for the pharmacist to confirm. */
    @Test
    public void theHomesPrescriptionOnlyOrderIsPlaced() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500012");
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        View card = home.findViewById(R.id.order_medicine_card);
        ServerTests.until(() -> card.getVisibility() == View.VISIBLE);
        card.performClick();
        M2AttachPrescriptionActivity attach = (M2AttachPrescriptionActivity) ServerTests.next(home);
        attachPicture(attach);
        ServerTests.until(() -> attach.findViewById(R.id.next_button).isEnabled());
        attach.findViewById(R.id.next_button).performClick();
        M2SelectAddOrCallActivity select = (M2SelectAddOrCallActivity) ServerTests.next(attach);
        // The add-address choice starts the address form that next builds below.
        select.findViewById(R.id.add_address_button).performClick();

        OrderConfirmationActivity review = (OrderConfirmationActivity) ServerTests.next(
                ScreenSteps.newAddress((AddOrUpdateAddressActivity) ServerTests.next(select), "9876500011"));
        ServerTests.until(() -> review.findViewById(R.id.placeOrderButton).isEnabled());
        review.findViewById(R.id.placeOrderButton).performClick();
        // Here the review leads straight to the placed screen with no payment screen between; the
        // cast fails if another screen starts.
        OrderPlacedSuccessfullyActivity placed = (OrderPlacedSuccessfullyActivity) ServerTests.next(review);
        JsonObject order = server.orders.get(0);
        // Some visible text must hold both the server's order id and the word pharmacist.
        assertTrue(ServerTests.texts(placed.getWindow().getDecorView()).stream()
                .anyMatch(text -> text.contains(order.get("orderId").getAsString()) && text.contains("pharmacist")));
        assertCarriesThePrescriptionAndAddress(server, order);
    }

    /** Of two pictures attached to the home's prescription-only order, the one unticked is neither uploaded nor sent with the order. */
    @Test
    public void anUntickedPictureStaysOutOfTheOrder() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500014");
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        View card = home.findViewById(R.id.order_medicine_card);
        ServerTests.until(() -> card.getVisibility() == View.VISIBLE);
        card.performClick();
        M2AttachPrescriptionActivity attach = (M2AttachPrescriptionActivity) ServerTests.next(home);
        attachPicture(attach);
        // Both calls write the same cache file and post a pick event each, giving the list two
        // rows.
        attachPicture(attach);
        RecyclerView pictures = attach.findViewById(R.id.prescription_list);
        // Both rows must be bound before the second row's checkbox can be reached.
        ServerTests.until(() -> pictures.getChildCount() == 2);
        // Clicking the second row's checkbox unticks it. The shared check at the end then requires
        // exactly one upload, so the unticked picture must not be sent.
        pictures.getChildAt(1).findViewById(R.id.select_checkbox).performClick();
        attach.findViewById(R.id.next_button).performClick();
        M2SelectAddOrCallActivity select = (M2SelectAddOrCallActivity) ServerTests.next(attach);
        select.findViewById(R.id.add_address_button).performClick();

        OrderConfirmationActivity review = (OrderConfirmationActivity) ServerTests.next(
                ScreenSteps.newAddress((AddOrUpdateAddressActivity) ServerTests.next(select), "9876500014"));
        ServerTests.until(() -> review.findViewById(R.id.placeOrderButton).isEnabled());
        review.findViewById(R.id.placeOrderButton).performClick();
        // This only waits for the next screen to start; its type is not checked.
        ServerTests.next(review);
        assertCarriesThePrescriptionAndAddress(server, server.orders.get(0));
    }

    /** A prescription the cart's order carried is listed under the account's My prescriptions: its preview shows the file Download saves as uploaded, and View opens it. */
    @Test
    public void anOrdersPrescriptionIsDownloadedFromMyPrescriptions() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500013");
        // These bytes are what the download must reproduce exactly, as checked below.
        byte[] scan = {(byte) 0xff, (byte) 0xd8, (byte) 0xe9, 13, 10, '-', '-', 0};
        // Uploads through the program's PrescriptionApi as a multipart part named file, and keeps
        // the id the server answers for the upload.
        String id = ApiClient.create(PrescriptionApi.class).uploadPrescription(okhttp3.MultipartBody.Part.createFormData("file", "rx.jpg",
                okhttp3.RequestBody.create(scan, okhttp3.MediaType.parse("image/*")))).execute().body().getUploadedPrescriptionId();
        // The prescription is attached to the cart and the cart is filled before placeOrder, so
        // the recorded order can carry it.
        ApiClient.create(PrescriptionApi.class).attachToCart(id).execute();
        server.cart.put(1008, 1);
        server.placeOrder(OrderApiHandler.PLACED, "cod");
        Activity account = AccountJobsTest.home("my_account");
        account.findViewById(R.id.accountPrescriptions).performClick();

        MyPrescriptionView prescriptions = (MyPrescriptionView) ServerTests.next(account);
        // findViewById answers null until a row with a download button is bound, so the test waits
        // for a non-null answer.
        ServerTests.until(() -> prescriptions.findViewById(R.id.prescription_download) != null);
        // The picture's preview shows the file that Download saves.
        prescriptions.findViewById(R.id.prescription_image).performClick();
        ServerTests.until(() -> ((MyPrescriptionView) prescriptions).getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog") != null);
        // The dialog keeps its address in a private field named url, which is read by reflection;
        // it must be the server's download path for this upload's id.
        assertEquals(server.base + "mst/rest/v1/cart/download_prescription/" + id, org.robolectric.util.ReflectionHelpers.getField(
                ((MyPrescriptionView) prescriptions).getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog"), "url"));
        prescriptions.findViewById(R.id.prescription_download).performClick();
        // The download is expected in the public Downloads directory as rx_ followed by the id and
        // .jpg.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "rx_" + id + ".jpg");
        ServerTests.until(saved::exists);
        ServerTests.until(() -> ServerTests.texts(prescriptions.getWindow().getDecorView()).contains(prescriptions.getString(R.string.text_download_successful)));
        // The saved file must equal the uploaded bytes exactly.
        assertTrue(Arrays.equals(scan, Files.readAllBytes(saved.toPath())));
        // The snackbar's View opens the saved picture.
        ServerTests.find(prescriptions.getWindow().getDecorView(), Button.class, prescriptions.getString(R.string.text_view_image)).performClick();
        Intent viewer = shadowOf(prescriptions).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());
    }

    /**
     * Every order in these tests must carry exactly one uploaded prescription and the street that
     * newAddress types. The server's uploads are copied into a JsonArray so that equals can
     * compare them with the order's prescriptions field, element by element and in order.
     */
    private static void assertCarriesThePrescriptionAndAddress(ServerState server, JsonObject order) {
        JsonArray uploaded = new JsonArray();
        server.uploadedPrescriptions.forEach(uploaded::add);
        assertEquals(1, uploaded.size());
        assertEquals(uploaded, order.get("prescriptions"));
        assertEquals("4 Palm Grove, Link Road", order.getAsJsonObject("address").get("street").getAsString());
    }

    /** A picture picked from the gallery, as BaseUploadPrescription hands it on. */
    private static void attachPicture(Activity attach) throws Exception {
        // The activity serves only as the source of a cache directory. Every call overwrites the
        // same rx.png with a 20 by 20 PNG.
        File picture = new File(attach.getCacheDir(), "rx.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityResultLauncherEvent picked = new ActivityResultLauncherEvent();
        picked.setRequestCode(203);
        picked.setUri(Uri.fromFile(picture));
        // The event is posted on the default EventBus for its subscribers to take as a picked
        // picture. Nothing here waits for them, so callers wait on the screen instead.
        EventBus.getDefault().post(picked);
    }
}
