/*
 * Signs a customer in to a server started by the test and drives the account screens against that
 * server's state. openFromAccount opens the navigation screen, switches to the account tab, taps
 * one of its rows and returns the intent the tap started. Each test uses that intent to build the
 * payment-history or order-archive screen. The wallet tests first link a wallet through
 * PaymentApi, using the state from resendOtp and the OTP the server recorded, so the wallet exists
 * before the screen opens. Checks wait through ServerTests.until because the lists fill after the
 * screen is built.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.PaymentApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.ServerState;
import server.ServerTests;

/** The account tab's payment methods and order archive, from the server's state. */
@RunWith(RobolectricTestRunner.class)
public class AccountPaymentsAndArchiveTest {

    /** The account tab opened, then the row with the given id tapped: the screen it starts. */
    private static Intent openFromAccount(int row) throws InterruptedException {
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((BottomNavigationView) navigation.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_bar_item_account);
        // The row is looked up only after ServerTests.until finds it, so content added to the tab
        // after selection does not leave performClick acting on null.
        ServerTests.until(() -> navigation.findViewById(row) != null);
        navigation.findViewById(row).performClick();
        // Returns the next intent the tap started, or null if it started none.
        return shadowOf(navigation).getNextStartedActivity();
    }

    /** A wallet linked with its OTP is listed beside the saved cards, and its removal delinks it at the server. */
    @Test
    public void aLinkedWalletIsListedWithTheSavedCardsAndRemoved() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500001");
        PaymentApi payments = ApiClient.create(PaymentApi.class);
        JsonObject otp = payments.resendOtp("").execute().body();
        // The OTP comes from the server's lastOtp field and the state from the resendOtp reply
        // body, so the link call carries values the server issued.
        payments.linkWallet(server.lastOtp, otp.get("state").getAsString(), "", "").execute();

        PaymentHistoryActivity history = Robolectric.buildActivity(PaymentHistoryActivity.class,
                openFromAccount(R.id.accountPaymentHistory)).setup().get();
        LinearLayout methods = history.findViewById(R.id.payment_methods);
        ServerTests.until(() -> ServerTests.texts(methods).contains("Paytm"));
        assertTrue(ServerTests.texts(methods).contains("HDFC Bank Visa card ending 4242"));

        ((LinearLayout) methods.getChildAt(0)).getChildAt(1).performClick();
        // The second child of the first row is tapped; the first row is the linked wallet, since
        // removing it takes the wallet's label off the list. The confirmation is then found by its
        // fragment tag, which must match the screen's tag letter for letter.
        ServerTests.until(() -> history.getSupportFragmentManager().findFragmentByTag("DELETE_CARD_CONFIRM_DILAOG") != null);
        View dialog = ((DialogFragment) history.getSupportFragmentManager().findFragmentByTag("DELETE_CARD_CONFIRM_DILAOG")).requireView();
        ((Button) dialog.findViewById(R.id.confirm_button)).performClick();
        ServerTests.until(() -> !ServerTests.texts(methods).contains("Paytm"));
        assertEquals(2, methods.getChildCount());
    }

    /** The removal's confirmation, still open when the screen rotates, delinks the wallet after it. */
    @Test
    public void aWalletsRemovalConfirmedAfterARotationDelinksIt() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500001");
        PaymentApi payments = ApiClient.create(PaymentApi.class);
        JsonObject otp = payments.resendOtp("").execute().body();
        payments.linkWallet(server.lastOtp, otp.get("state").getAsString(), "", "").execute();

        ActivityController<PaymentHistoryActivity> controller = Robolectric.buildActivity(PaymentHistoryActivity.class,
                openFromAccount(R.id.accountPaymentHistory)).setup();
        LinearLayout listed = controller.get().findViewById(R.id.payment_methods);
        ServerTests.until(() -> ServerTests.texts(listed).contains("Paytm"));
        ((LinearLayout) listed.getChildAt(0)).getChildAt(1).performClick();
        ServerTests.until(() -> controller.get().getSupportFragmentManager().findFragmentByTag("DELETE_CARD_CONFIRM_DILAOG") != null);

        // recreate destroys the activity and builds a new one from its saved state. The
        // confirmation fragment comes back under the same tag, and the methods list must be
        // fetched again from the new instance because the earlier view belonged to the destroyed
        // one.
        controller.recreate();
        PaymentHistoryActivity history = controller.get();
        LinearLayout methods = history.findViewById(R.id.payment_methods);
        ServerTests.until(() -> ServerTests.texts(methods).contains("Paytm"));
        View dialog = ((DialogFragment) history.getSupportFragmentManager().findFragmentByTag("DELETE_CARD_CONFIRM_DILAOG")).requireView();
        ((Button) dialog.findViewById(R.id.confirm_button)).performClick();
        ServerTests.until(() -> !ServerTests.texts(methods).contains("Paytm"));
        assertEquals(2, methods.getChildCount());
    }

    /** The archive lists the customer's orders over a year old, newest first. */
    @Test
    public void theArchiveListsTheCustomersOrdersOverAYearOld() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500003");
        MyOrderArchiveActivity archive = Robolectric.buildActivity(MyOrderArchiveActivity.class,
                openFromAccount(R.id.accountOrders)).setup().get();
        ServerTests.until(() -> archive.findViewById(R.id.contentView).getVisibility() == View.VISIBLE);
        // Texts starting with VX- are taken as order numbers. The expected list fixes both which
        // orders appear and the order they appear in.
        assertEquals(java.util.Arrays.asList("VX-241130-907", "VX-230412-118"),
                ServerTests.texts(archive.getWindow().getDecorView()).stream().filter(t -> t.startsWith("VX-")).collect(java.util.stream.Collectors.toList()));
    }

    /** An archived order's invoice is saved from the server as a PDF: its lines and total. */
    @Test
    public void anArchivedOrdersInvoiceIsSaved() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500003");
        MyOrderArchiveActivity archive = Robolectric.buildActivity(MyOrderArchiveActivity.class,
                openFromAccount(R.id.accountOrders)).setup().get();
        ServerTests.until(() -> archive.findViewById(R.id.contentView).getVisibility() == View.VISIBLE);

        // findViewById returns the first archive_invoice button in the view tree, so the invoice
        // requested is the first listed order's, which matches the file name read below.
        archive.findViewById(R.id.archive_invoice).performClick();

        ServerTests.until(() -> ServerTests.texts(archive.getWindow().getDecorView()).contains(archive.getString(R.string.text_invoice_downloaded)));
        // The file is read as ISO-8859-1, which maps each byte to one character, so the binary PDF
        // can be searched as text without decoding errors.
        String invoice = new String(java.nio.file.Files.readAllBytes(new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS), "invoice_VX-241130-907.pdf").toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        // The file saved is this order's invoice.
        assertTrue(invoice, invoice.startsWith("%PDF-") && invoice.contains("Total: Rs 1086.00"));
    }
}
