/*
 * Robolectric tests that show each store dialog or bottom sheet inside a bare Host activity, drive
 * its views and check what it shows and what it reports. Host implements the listener interfaces
 * these sheets use and records calls as strings in its lists. Sheets built without a listener, or
 * restored after an activity recreate, are checked by reading those lists. show() builds a fresh
 * Host and stores it in the host field; tests that need a sheet constructor taking the activity
 * build their own Host first. Sheets that call the network are polled with sleeps and main-looper
 * idles until a result appears. Only the notify test starts ServerTests, and it stops it in a
 * finally.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.fragment.FilterFragment;
import com.caldebex.valvirix.fragment.OutOfStockFragment;
import com.caldebex.valvirix.fragment.SortFragment;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.GetPastPrescriptionResult;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MStarUploadPrescription;
import com.obretia.valvirix.base.model.MstarStatusItem;
import com.obretia.valvirix.base.model.SortOptionLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.ServerTests;
import utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/** The store's bottom sheets and filters: what they show, what they refuse, what they hand on. */
@RunWith(RobolectricTestRunner.class)
public class StoreSheetsTest {

    /** A product screen that hosts the request and notify sheets, as the product pages do. */
    public static class Host extends AppCompatActivity implements M1ProductRequsetPopupDialogue.ProductRequestListener,
            NotifyFragmentDialogue.NotifyDialogueListener, PincodeCheckPopupDialog.PincodeCheckListener,
            PastPrescriptionFragment.PrescriptionSelectionListener, OutOfStockFragment.OnOutOfStockListener, OrderReviewDialog.ReviewListener,
            AlternateFragment.AlternateListener, viewmodel.NotifyViewModel.Listener {
        /**
         * Filled by onRequestSubmitted as "name|mobile|product". Tests compare the whole list, so
         * an extra or missing submit fails them.
         */
        final List<String> requests = new ArrayList<>();
        /**
         * Pincode dialog callbacks as plain words: "cancelled", "progress hidden" or "deliverable
         * true/false".
         */
        final List<String> pincodeEvents = new ArrayList<>();
        /**
         * Shared log for the prescription, out-of-stock, review and notify callbacks. Tests assert
         * the exact list, so both the order and the count of events matter.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Written only by addToCart, which the restored alternate sheet reaches after a rotation.
         */
        final List<String> alternatesAdded = new ArrayList<>();

        @Override
        public void addToCart(int productCode, int quantity, MStarProductDetails outOfStockProduct) {
            // Same format as the lambda in
            // alternateSheetShowsBothProductsAndAddsOneOfTheAlternate, so both alternate tests
            // expect "12x1 for 11".
            alternatesAdded.add(productCode + "x" + quantity + " for " + outOfStockProduct.getProductCode());
        }

        @Override
        public void onPrescriptionItemPicked(Object siteRef) {
        }

        @Override
        public void onPrescriptionsSubmitted(List<MStarUploadPrescription> prescriptions) {
            // Adds one event for each ticked prescription, each carrying the size of the whole
            // list. For example, only rx3 ticked out of three gives "submitted rx3 of 3".
            for (MStarUploadPrescription prescription : prescriptions) {
                if (prescription.isChecked()) {
                    events.add("submitted " + prescription.getUploadedPrescriptionId() + " of " + prescriptions.size());
                }
            }
        }

        @Override
        public void onAction() {
            events.add("out of stock confirmed");
        }

        @Override
        public void onRatingSubmitted(String review, int rating) {
            events.add(rating + " stars: " + review);
        }

        @Override
        public void onRatingCancelled() {
            events.add("review cancelled");
        }

        @Override
        public void onCancelled() {
            pincodeEvents.add("cancelled");
        }

        @Override
        public void onDismissed() {
        }

        @Override
        public void onProgressHidden() {
            pincodeEvents.add("progress hidden");
        }

        @Override
        public void onValidationResult(String value, String pincode, String action) {
        }

        @Override
        public void onPincodeResult(boolean isDeliverable) {
            pincodeEvents.add("deliverable " + isDeliverable);
        }

        @Override
        public void onEstimateReceived(com.obretia.valvirix.base.model.DeliveryEstimateProductDetail productDetail,
                                       com.obretia.valvirix.base.model.PincodeDeliveryEstimate pincodeDeliveryEstimate) {
        }

        @Override
        public void onRequestSubmitted(String patientName, String mobile, String productName) {
            requests.add(patientName + "|" + mobile + "|" + productName);
        }

        @Override
        public void onPopupClosed() {
        }

        /**
         * The request sheet shows this value in medicine_name, and the first test asserts it.
         */
        @Override
        public String getPrefilledMedicineName() {
            return "Paracetamol";
        }

        @Override
        public void onNotifyDismissed() {
        }

        @Override
        public void onNotifyRequested(String productName) {
            events.add("notify " + productName);
        }
    }

    /**
     * The most recent Host, set by show() or by a test that builds its own. Tests read its lists
     * after clicking.
     */
    private Host host;

    /**
     * Each call makes a new Host, so two sheets needing the same host must not both go through
     * show(). The idle runs the show transaction; requireView throws if the dialog still has no
     * view.
     */
    private View show(DialogFragment dialog) {
        host = Robolectric.buildActivity(Host.class).setup().get();
        dialog.show(host.getSupportFragmentManager(), "sheet");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.requireView();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * TextView covers EditText as well, so this also reads typed fields.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void medicineRequestStopsAtTheFirstBadFieldAndSendsAValidForm() {
        // The sheet is built without a listener, yet its submit must land in Host.requests.
        View view = show(new M1ProductRequsetPopupDialogue());
        assertEquals("Paracetamol", text(view, R.id.medicine_name));
        assertEquals(View.GONE, view.findViewById(R.id.high_ticket_info).getVisibility());

        type(view, R.id.patient_name, "Asha Rao");
        // Five digits, short of ten. The sheet stops at this field with its error, and nothing is
        // sent.
        type(view, R.id.mobile_number, "98765");
        view.findViewById(R.id.submit_button).performClick();
        assertEquals("Enter a 10 digit mobile number", text(view, R.id.mobile_number_error));
        assertTrue(host.requests.isEmpty());

        type(view, R.id.mobile_number, "9876543210");
        view.findViewById(R.id.submit_button).performClick();
        // A valid form sends exactly one request, joined with the host's prefilled medicine name.
        assertEquals(List.of("Asha Rao|9876543210|Paracetamol"), host.requests);
    }

    @Test
    public void orderFilterChecksTheCurrentStatusAndHandsOnTheChosenOne() {
        List<String> chosen = new ArrayList<>();
        // Kept in this order, so child 1 is CANCELLED. That is the current status passed in, so it
        // starts checked.
        List<MstarStatusItem> statuses = List.of(new MstarStatusItem("DELIVERED", "Delivered"),
                new MstarStatusItem("CANCELLED", "Cancelled"));
        View view = show(new OrderFilterFragmentDialog(chosen::add, "CANCELLED", statuses));
        RadioGroup group = view.findViewById(R.id.filter_group);
        assertEquals(2, group.getChildCount());
        assertTrue(((RadioButton) group.getChildAt(1)).isChecked());

        ((RadioButton) group.getChildAt(0)).setChecked(true);
        view.findViewById(R.id.apply_button).performClick();
        // The callback receives the status key, "DELIVERED", not its label "Delivered".
        assertEquals(List.of("DELIVERED"), chosen);
    }

    @Test
    public void sortSheetMarksThePickedOptionAndHandsItOn() {
        // Only the keys are set; every other field keeps its default.
        List<SortOptionLabel> options = new ArrayList<>();
        for (String key : new String[]{"Popularity", "Price: low to high"}) {
            SortOptionLabel option = new SortOptionLabel();
            option.setKey(key);
            options.add(option);
        }
        List<String> picked = new ArrayList<>();
        host = Robolectric.buildActivity(Host.class).setup().get();
        // The activity is passed in directly, which is why this test builds Host itself instead of
        // using show().
        SortFragment sheet = new SortFragment(host, options, new SortFragment.SortListener() {
            @Override
            public void onCancelClicked() {
            }

            @Override
            public void onOptionSelected(SortOptionLabel sortOptionItem) {
                picked.add(sortOptionItem.getKey());
            }
        }, false);
        sheet.show(host.getSupportFragmentManager(), "sort");
        shadowOf(Looper.getMainLooper()).idle();
        // One adapter row per option, so both options are listed.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) sheet.requireView().findViewById(R.id.sort_recycler_view))
                .getAdapter().getItemCount());

        // Called directly instead of clicking a row. It must forward the option to
        // onOptionSelected and mark the selected flag on the option objects themselves, clearing
        // it on the other.
        sheet.onLabelSelected(options.get(1));
        assertEquals(List.of("Price: low to high"), picked);
        assertTrue(options.get(1).isSelected());
        assertFalse(options.get(0).isSelected());
    }

    @Test
    public void notifySheetRefusesABadEmailAndShowsTheErrorWhenNoServerAnswers() throws InterruptedException {
        // No server is started. The malformed address is refused locally, while the valid one is
        // sent and, unanswered, must show the save error.
        View view = show(new NotifyFragmentDialogue());
        type(view, R.id.email_edit_text, "not-an-email");
        view.findViewById(R.id.notify_button).performClick();
        assertEquals("Enter a valid email address", text(view, R.id.error_text));

        type(view, R.id.email_edit_text, "asha@example.com");
        view.findViewById(R.id.notify_button).performClick();
        // Polls for up to 100 × 50 ms, about 5 seconds, idling the main looper so the failure
        // callback can update error_text.
        for (int i = 0; i < 100 && text(view, R.id.error_text).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Could not save your request. Please try again.", text(view, R.id.error_text));
    }

    @Test
    public void notifySheetShowsItsProductAndTellsTheHostOnceTheServerTakesTheRequest() throws Exception {
        // The server runs for this test only. The finally stops it even when an assertion fails.
        ServerTests.start();
        try {
            // Of the three constructor values, only the first is checked here, as the product name
            // the sheet shows.
            View view = show(new NotifyFragmentDialogue("Paracip 500 Tablet", "", "1001"));
            assertEquals("Paracip 500 Tablet", text(view, R.id.product_name_text));

            type(view, R.id.email_edit_text, "asha@example.com");
            view.findViewById(R.id.notify_button).performClick();
            // Ends once Host records its first event, or after about 5 seconds.
            for (int i = 0; i < 100 && host.events.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(List.of("notify Paracip 500 Tablet"), host.events);
        } finally {
            // the other sheets' cases here expect no server to answer
            ServerTests.noServer();
        }
    }

    @Test
    public void alternateSheetShowsBothProductsAndAddsOneOfTheAlternate() {
        // Gson fills the fields by their JSON names. The out-of-stock product has no
        // manufacturer_name, and the alternate has one.
        MStarProductDetails outOfStock = new Gson().fromJson(
                "{\"product_code\":11,\"display_name\":\"Brand A 500\",\"mrp\":40,\"selling_price\":40}", MStarProductDetails.class);
        MStarProductDetails alternate = new Gson().fromJson(
                "{\"product_code\":12,\"display_name\":\"Generic A 500\",\"mrp\":30,\"selling_price\":25.5,\"manufacturer_name\":\"Acme\"}",
                MStarProductDetails.class);
        List<String> added = new ArrayList<>();
        host = Robolectric.buildActivity(Host.class).setup().get();
        AlternateFragment sheet = new AlternateFragment(outOfStock, alternate, AppPreferences.getInstance(host),
                (productCode, quantity, outOfStockProduct) -> added.add(productCode + "x" + quantity + " for " + outOfStockProduct.getProductCode()));
        sheet.show(host.getSupportFragmentManager(), "alternate");
        shadowOf(Looper.getMainLooper()).idle();
        View outCard = sheet.requireView().findViewById(R.id.out_of_stock_product_layout);
        View altCard = sheet.requireView().findViewById(R.id.alternate_product_layout);
        // The out-of-stock card shows a fixed title, puts "Out of stock" where a manufacturer
        // would go, and hides its own alternate section.
        assertEquals("This medicine is out of stock", text(outCard, R.id.title_text));
        assertEquals("Out of stock", text(outCard, R.id.manufacturer_name));
        assertEquals(View.GONE, outCard.findViewById(R.id.alternate_section).getVisibility());
        // The alternate card prefixes its manufacturer with "By ".
        assertEquals("By Acme", text(altCard, R.id.manufacturer_name));

        altCard.findViewById(R.id.add_to_cart_button).performClick();
        // One click adds product 12 in quantity 1 and names product 11 as the one it replaces.
        assertEquals(List.of("12x1 for 11"), added);
    }

    @Test
    public void alternateSheetComesBackAfterARotationAndStillAddsTheAlternate() {
        MStarProductDetails outOfStock = new Gson().fromJson(
                "{\"product_code\":11,\"display_name\":\"Brand A 500\",\"mrp\":40,\"selling_price\":40}", MStarProductDetails.class);
        MStarProductDetails alternate = new Gson().fromJson(
                "{\"product_code\":12,\"display_name\":\"Generic A 500\",\"mrp\":30,\"selling_price\":25.5}", MStarProductDetails.class);
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        // Here the listener is the Host itself, so after the rebuild the sheet must reach the new
        // Host, not the destroyed one.
        new AlternateFragment(outOfStock, alternate, AppPreferences.getInstance(controller.get()), controller.get())
                .show(controller.get().getSupportFragmentManager(), "alternate");
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the activity while the fragment manager restores the
        // sheet. The old Host reference is stale, so host is read again from the controller.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        host = controller.get();
        View sheet = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("alternate")).requireView();
        // The restored sheet still shows both products' names.
        assertEquals("Brand A 500", text(sheet.findViewById(R.id.out_of_stock_product_layout), R.id.product_name));
        View altCard = sheet.findViewById(R.id.alternate_product_layout);
        assertEquals("Generic A 500", text(altCard, R.id.product_name));
        altCard.findViewById(R.id.add_to_cart_button).performClick();
        // The add lands in the rebuilt Host's list.
        assertEquals(List.of("12x1 for 11"), host.alternatesAdded);
    }

    @Test
    public void pastPrescriptionsSubmitOnceOneIsTicked() {
        List<MStarUploadPrescription> submitted = new ArrayList<>();
        host = Robolectric.buildActivity(Host.class).setup().get();
        PastPrescriptionFragment sheet = new PastPrescriptionFragment(host, new PastPrescriptionFragment.PrescriptionSelectionListener() {
            @Override
            public void onPrescriptionItemPicked(Object siteRef) {
            }

            @Override
            public void onPrescriptionsSubmitted(List<MStarUploadPrescription> prescriptions) {
                submitted.addAll(prescriptions);
            }
        }, new GetPastPrescriptionResult(List.of("rx1", "rx2"), List.of("rx3")));
        sheet.show(host.getSupportFragmentManager(), "past");
        shadowOf(Looper.getMainLooper()).idle();
        View submit = sheet.requireView().findViewById(R.id.submit_button);
        // Submit stays disabled until a prescription is ticked.
        assertFalse(submit.isEnabled());

        // Ticking rx2, index 1, enables submit.
        sheet.onPrescriptionChecked("rx2");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // All 2 + 1 prescriptions are handed on, not only the ticked one, with the tick kept on
        // each item.
        assertEquals(3, submitted.size());
        assertTrue(submitted.get(1).isChecked());
        assertFalse(submitted.get(0).isChecked());
    }

    @Test
    public void pastPrescriptionsComeBackWithTheirListAndHostAfterRotation() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        // Host is both context and listener, so after recreate the restored sheet's submit must
        // reach the new Host's events.
        new PastPrescriptionFragment(controller.get(), controller.get(), new GetPastPrescriptionResult(List.of("rx1", "rx2"), List.of("rx3")))
                .show(controller.get().getSupportFragmentManager(), "past");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate returns the controller, whose get() is the rebuilt Host.
        host = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        PastPrescriptionFragment sheet = (PastPrescriptionFragment) host.getSupportFragmentManager().findFragmentByTag("past");
        sheet.onPrescriptionChecked("rx3");
        sheet.requireView().findViewById(R.id.submit_button).performClick();
        // One event: rx3 was the only prescription ticked, out of 3.
        assertEquals(List.of("submitted rx3 of 3"), host.events);
    }

    @Test
    public void outOfStockSheetShowsItsMessageAndConfirmsToItsHost() {
        // The second argument is not checked here.
        View view = show(new OutOfStockFragment("2 items are out of stock", 120.5));
        assertEquals("2 items are out of stock", text(view, R.id.message));
        assertEquals(View.VISIBLE, view.findViewById(R.id.confirmButton).getVisibility());
        // Confirm reaches Host.onAction, which logs the event.
        view.findViewById(R.id.confirmButton).performClick();
        assertEquals(List.of("out of stock confirmed"), host.events);
    }

    @Test
    public void orderReviewHandsTheRatingAndCancelToItsHost() {
        View view = show(new OrderReviewDialog());
        ((RatingBar) view.findViewById(R.id.ratingBar)).setRating(4);
        // The padded text comes back trimmed in the event as "On time".
        type(view, R.id.reviewInput, " On time ");
        view.findViewById(R.id.submitButton).performClick();
        // The second dialog is shown on the same host by hand, because show() would make a new
        // Host and lose the first event.
        OrderReviewDialog second = new OrderReviewDialog();
        second.show(host.getSupportFragmentManager(), "review");
        shadowOf(Looper.getMainLooper()).idle();
        second.requireView().findViewById(R.id.cancelButton).performClick();
        // Submit and cancel both report, in click order.
        assertEquals(List.of("4 stars: On time", "review cancelled"), host.events);
    }

    @Test
    public void pincodeCheckRefusesAShortPincodeAndShowsTheErrorWhenNoServerAnswers() throws InterruptedException {
        PincodeCheckPopupDialog sheet = new PincodeCheckPopupDialog();
        android.os.Bundle arguments = new android.os.Bundle();
        // The dialog reads the product code and name from these argument keys.
        arguments.putInt("PRODUCT_CODE", 11);
        arguments.putString("PRODUCT_NAME", "Brand A 500");
        sheet.setArguments(arguments);
        View view = show(sheet);
        assertEquals(View.GONE, view.findViewById(R.id.cold_storage_layout).getVisibility());
        assertEquals("Check expiry and delivery dates", text(view, R.id.primary_check_button));

        type(view, R.id.pincode_edit_text, "5600");
        view.findViewById(R.id.primary_check_button).performClick();
        // Four digits is refused locally with the six-digit error.
        assertEquals("Enter a valid 6 digit pincode", text(view, R.id.error_text_view));

        type(view, R.id.pincode_edit_text, "560001");
        view.findViewById(R.id.primary_check_button).performClick();
        // This test has not yet marked the network as online, so a valid pincode stops at the
        // connection check.
        assertEquals("No internet connection", text(view, R.id.error_text_view));

        android.net.ConnectivityManager connectivity = host.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Same capability setup as StoreLocatorActivityTest.online. The next click passes the
        // connection check, and with no server the request goes unanswered.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        view.findViewById(R.id.primary_check_button).performClick();
        for (int i = 0; i < 100 && host.pincodeEvents.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With no answer, the host hears only that the progress was hidden, not a deliverable
        // result.
        assertEquals(List.of("progress hidden"), host.pincodeEvents);
        assertEquals("Could not check this pincode. Please try again.", text(view, R.id.error_text_view));
    }

    @Test
    public void filterSheetListsTheKindsAndValuesAndAppliesThePickedOnes() {
        java.util.Map<String, java.util.Map<String, String>> options = new java.util.LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, so "brand" is the first kind and its single value
        // is what the options list shows at first.
        options.put("brand", new java.util.LinkedHashMap<>(java.util.Map.of("Acme", "3")));
        options.put("manufacturer_name", new java.util.LinkedHashMap<>(java.util.Map.of("Maker One", "2", "Maker Two", "1")));
        List<String> events = new ArrayList<>();
        FilterFragment sheet = new FilterFragment(options, new ArrayList<>(), new FilterFragment.FilterCallback() {
            @Override
            public void onQueryChanged(String query) {
            }

            @Override
            public void onFiltersCleared() {
                events.add("applied");
            }

            @Override
            public void onCancelled() {
                events.add("cancelled");
            }
        }, "Pain relief", new ArrayList<>());
        View view = show(sheet);
        // Two filter kinds are listed, and the first kind's one value is shown.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.rv_filter_types)).getAdapter().getItemCount());
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.rv_filter_options)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.search_layout).getVisibility());

        // Choosing the manufacturer kind at position 1 switches the options list to its two
        // values.
        sheet.onFilterTypeSelected(new com.caldebex.valvirix.model.FilterType("manufacturer_name", "Manufacturer"), 1);
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.rv_filter_options)).getAdapter().getItemCount());
        sheet.onOptionSelected("Maker Two");
        view.findViewById(R.id.apply_button).performClick();
        // Apply is reported through onFiltersCleared, which this callback records as "applied".
        assertEquals(List.of("applied"), events);
    }
}
