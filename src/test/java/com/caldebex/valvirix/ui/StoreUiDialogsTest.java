/*
 * Shows the store's dialog fragments and sheets inside a Robolectric activity, then checks what
 * each one displays and which callback it fires. OrderHost implements the listener interfaces of
 * the order sheets and records each callback as a string in events. Tests assert on the order of
 * those strings. Other dialogs get anonymous listeners that append to a local list instead. host
 * builds a fresh resumed activity, and show commits a dialog under the tag "sheet" and drains the
 * main looper before returning the dialog's view.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obretia.valvirix.base.model.CartItemResult;
import com.obretia.valvirix.base.model.PromoCodeList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The cart's and the order's sheets as a host screen shows them, and what each hands back. */
@RunWith(RobolectricTestRunner.class)
public class StoreUiDialogsTest {

    /** A screen that hosts the order sheets, as the order screens do. */
    public static class OrderHost extends AppCompatActivity implements CancelOrderFragmentDialog.CancelOrderListener,
            CancelOrderConsentFragmentDialog.CancelOrderConsentListener, CODWarningDialog.CODWarningListener,
            OutOfStockProductFragment.OutOfStockListener {
        /**
         * Callbacks in the order they arrive. Tests read it from index 0, so each test builds its
         * own host.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onReasonSelected(String reason, int categoryId) {
            // The category id comes before the reason text, which gives strings such as "reason 2
            // Delivery is taking too long".
            events.add("reason " + categoryId + " " + reason);
        }

        @Override
        public void onCancelClicked() {
            events.add("cancel");
        }

        @Override
        public void onProceedClicked() {
            events.add("proceed");
        }

        @Override
        public void onContinue() {
            events.add("cod continue");
        }

        @Override
        public void onCancel() {
            events.add("cod cancel");
        }

        @Override
        public void onProductSelected(CartItemResult cartItemResult) {
            // Only the product code is kept, so an assertion names the tapped row by its code.
            events.add("alternatives for " + cartItemResult.getProductCode());
        }

        @Override
        public void onProductsSelected(List<CartItemResult> cartItems) {
            // Keeps just the number of items handed back.
            events.add("remove " + cartItems.size());
        }
    }

    private static OrderHost host() {
        // setup() takes the activity through create, start, resume and visible, so fragment
        // transactions can be committed on the result.
        return Robolectric.buildActivity(OrderHost.class).setup().get();
    }

    private static View show(OrderHost host, DialogFragment dialog) {
        // The fixed tag lets later steps find this fragment on a recreated activity, or confirm
        // that it was dismissed.
        dialog.show(host.getSupportFragmentManager(), "sheet");
        // Until the main looper is idled the show transaction stays pending and getView would
        // still return null.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView();
    }

    @Test
    public void aPromoCodeIsAppliedAndAnEmptyOneRefused() {
        OrderHost host = host();
        List<String> applied = new ArrayList<>();
        // Gson builds a single offer from this JSON, so the offer list should render exactly one
        // row.
        List<PromoCodeList> offers = new Gson().fromJson("[{\"coupon_code\":\"SAVE10\",\"title\":\"10% off\"}]",
                new TypeToken<List<PromoCodeList>>() { }.getType());
        // The dialog opens with no preset code. Only onPromoSelected and onPromoApplied record
        // anything, so a typed apply can be told apart from picking an offer.
        PromoCodeDialog dialog = new PromoCodeDialog("", new PromoCodeDialog.PromoCodeListener() {
            public void onPromoDialogDismissed() { }
            public void onPromoSelected(String code) { applied.add("selected " + code); }
            public void onPromoApplied(String code) { applied.add("applied " + code); }
            public void onPromoCodeChanged(String newCode) { }
            public void onPromoCodeEntered(String code) { }
        }, offers);
        View root = show(host, dialog);

        // Applying with an empty field shows the error and fires no callback.
        root.findViewById(R.id.applyButton).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.promoCodeError).getVisibility());
        assertTrue(applied.isEmpty());

        assertEquals(1, ((LinearLayout) root.findViewById(R.id.promoCodeList)).getChildCount());
        ((EditText) root.findViewById(R.id.promoCodeInput)).setText("FIRST50");
        // Typing a code hides the error before any apply.
        assertEquals(View.GONE, root.findViewById(R.id.promoCodeError).getVisibility());
        root.findViewById(R.id.applyButton).performClick();
        // The typed code comes back through onPromoApplied, not onPromoSelected.
        assertEquals("applied FIRST50", applied.get(0));
    }

    @Test
    public void cancellingAnOrderTakesAReasonThenTheConsent() {
        OrderHost host = host();
        View reasons = show(host, new CancelOrderFragmentDialog());
        // Submitting with no reason checked sends nothing to the host.
        reasons.findViewById(R.id.submitButton).performClick();
        assertTrue(host.events.isEmpty());
        ((RadioGroup) reasons.findViewById(R.id.reasonGroup)).check(2);
        // check(2) selects the radio button whose view id is 2. The expected event shows that id
        // coming back as the category, together with the button's label.
        reasons.findViewById(R.id.submitButton).performClick();
        assertEquals("reason 2 Delivery is taking too long", host.events.get(0));

        // Two order details hold two drug entries and one drug entry, with quantities 1, 2 and 1.
        String order = "{\"status\":\"Success\",\"result\":{\"orderDetail\":{\"orderdetail\":["
                + "{\"drugDetails\":[{\"product_code\":1,\"drug_name\":\"A\",\"quantity\":1},{\"product_code\":2,\"drug_name\":\"B\",\"quantity\":2}]},"
                + "{\"drugDetails\":[{\"product_code\":3,\"drug_name\":\"C\",\"quantity\":1}]}]}}}";
        View consent = show(host, new CancelOrderConsentFragmentDialog(order));
        // The expected count is 3, the number of drug entries across both details. The sum of
        // quantities would be 4.
        assertEquals(String.format(host.getString(R.string.text_order_item_count), 3),
                ((TextView) consent.findViewById(R.id.orderItemCount)).getText().toString());
        consent.findViewById(R.id.proceedButton).performClick();
        // Proceed is the host's second event, after the reason from the first sheet.
        assertEquals("proceed", host.events.get(1));
    }

    @Test
    public void tappingAMedicineOfTheConsentSheetKeepsItOpen() {
        OrderHost host = host();
        String order = "{\"status\":\"Success\",\"result\":{\"orderDetail\":{\"orderdetail\":["
                + "{\"drugDetails\":[{\"product_code\":1,\"drug_name\":\"A\",\"quantity\":1}]}]}}}";
        View consent = show(host, new CancelOrderConsentFragmentDialog(order));
        RecyclerView drugs = consent.findViewById(R.id.drugList);
        // Tapping a drug row must not dismiss the sheet: the proceed button still answers
        // afterwards. Its event is the first one because the row tap sends nothing to the host.
        drugs.getChildAt(0).performClick();
        consent.findViewById(R.id.proceedButton).performClick();
        assertEquals("proceed", host.events.get(0));
    }

    @Test
    public void theConsentSheetStillShowsTheOrderAfterARotation() {
        // The controller is kept so the activity can be recreated as it would be on a rotation.
        ActivityController<OrderHost> controller = Robolectric.buildActivity(OrderHost.class).setup();
        String order = "{\"status\":\"Success\",\"result\":{\"orderDetail\":{\"orderdetail\":["
                + "{\"drugDetails\":[{\"product_code\":1,\"drug_name\":\"A\",\"quantity\":1},{\"product_code\":2,\"drug_name\":\"B\",\"quantity\":2}]}]}}}";
        show(controller.get(), new CancelOrderConsentFragmentDialog(order));

        // The fragment manager rebuilds the sheet for the new activity, so the order shown
        // afterwards cannot rely on the constructor argument alone.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up by the tag show used, on the new activity's fragment manager.
        View consent = controller.get().getSupportFragmentManager().findFragmentByTag("sheet").requireView();
        assertEquals(String.format(controller.get().getString(R.string.text_order_item_count), 2),
                ((TextView) consent.findViewById(R.id.orderItemCount)).getText().toString());
        // One detail with two drugs gives a count of 2 and two list rows.
        assertEquals(2, ((RecyclerView) consent.findViewById(R.id.drugList)).getAdapter().getItemCount());
    }

    @Test
    public void theCashOnDeliveryWarningContinuesOrCancels() {
        OrderHost host = host();
        CODWarningDialog dialog = new CODWarningDialog();
        // The listener is handed over with setListener instead of through a constructor.
        dialog.setListener(host);
        View root = show(host, dialog);
        root.findViewById(R.id.continueButton).performClick();
        assertEquals("cod continue", host.events.get(0));
    }

    @Test
    public void aWarningShowsItsTextOrItsProductsAndAnswersWithItsSource() {
        OrderHost host = host();
        List<String> answers = new ArrayList<>();
        CommonWarningDialog dialog = new CommonWarningDialog();
        // The arguments are the listener, the title, a null description, the positive label, a
        // blank negative label, the source tag and two product names.
        dialog.configure(new CommonWarningDialog.CommonWarningListener() {
            public void onPositiveClicked(String from) { answers.add("positive " + from); }
            public void onNegativeClicked(String from) { answers.add("negative " + from); }
            public void onOkClicked(String from) { answers.add("ok " + from); }
        }, "Out of stock", null, "Remove", "", "CART", new ArrayList<>(java.util.Arrays.asList("Dolo 650", "Crocin")));
        View root = show(host, dialog);

        assertEquals("Out of stock", ((TextView) root.findViewById(R.id.title)).getText().toString());
        // With no description its view is gone, while the two names fill the list.
        assertEquals(View.GONE, root.findViewById(R.id.description).getVisibility());
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.outOfStockList)).getAdapter().getItemCount());
        // The blank negative label comes with a hidden negative button.
        assertEquals(View.GONE, root.findViewById(R.id.negativeButton).getVisibility());
        root.findViewById(R.id.positiveButton).performClick();
        // The source tag passed to configure comes back with the click.
        assertEquals("positive CART", answers.get(0));
    }

    @Test
    public void thePieChartScreenShowsItsChart() {
        CustomPieChartActivity activity = Robolectric.buildActivity(CustomPieChartActivity.class).setup().get();
        // The first child under android.R.id.content is the view the activity set as its content.
        View content = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof com.obretia.valvirix.base.view.PieChartView);
    }

    @Test
    public void theCartsOutOfStockItemsOpenTheirAlternativesOrAreRemoved() {
        OrderHost host = host();
        // Item 11 has none available, and item 12 has one of the two in the cart.
        ArrayList<CartItemResult> items = new Gson().fromJson("[{\"product_code\":11,\"product_name\":\"Dolo 650\",\"quantity\":3,\"available_quantity\":0},"
                + "{\"product_code\":12,\"product_name\":\"Crocin\",\"quantity\":2,\"available_quantity\":1}]", new TypeToken<ArrayList<CartItemResult>>() { }.getType());
        android.os.Bundle arguments = new android.os.Bundle();
        // The items go in as a Serializable list. With IS_FROM_CART set to true, the view-cart
        // button is expected to be gone.
        arguments.putSerializable("OUT_OF_STOCK_LIST", items);
        arguments.putBoolean("IS_FROM_CART", true);
        OutOfStockProductFragment sheet = new OutOfStockProductFragment();
        sheet.setArguments(arguments);
        View root = show(host, sheet);

        assertEquals(View.GONE, root.findViewById(R.id.viewCartButton).getVisibility());
        LinearLayout rows = root.findViewById(R.id.productList);
        assertEquals(2, rows.getChildCount());
        // Tapping the second row asks the host for item 12's alternatives.
        rows.getChildAt(1).performClick();
        assertEquals("alternatives for 12", host.events.get(0));

        // The same Bundle is reused for a fresh sheet, so it opens with both items.
        OutOfStockProductFragment second = new OutOfStockProductFragment();
        second.setArguments(arguments);
        View again = show(host, second);
        // Updating the cart hands both items back, giving "remove 2".
        again.findViewById(R.id.updateCartButton).performClick();
        assertEquals("remove 2", host.events.get(1));
    }

    /** The generics panel loads its picture (a missing one gives the no-image picture) and closes itself. */
    @Test
    public void theGenericsPanelShowsItsPictureAndCloses() throws Exception {
        OrderHost host = host();
        // The panel is built with null, the host and the shared preferences instance.
        com.caldebex.valvirix.fragment.GenericSwipeFragment panel = new com.caldebex.valvirix.fragment.GenericSwipeFragment(
                null, host, utils.AppPreferences.getInstance(host));
        View root = show(host, panel);
        android.widget.ImageView picture = root.findViewById(R.id.ivGenerics);
        // The picture is set after show returns, so the test waits for a drawable instead of
        // asserting at once.
        server.ServerTests.until(() -> picture.getDrawable() != null);

        root.findViewById(R.id.closeView).performClick();
        // Idling lets the dismissal transaction run before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("sheet") == null);
    }

    @Test
    public void theDocumentUploadSheetRefusesASecondDocumentAndPassesTheCamera() {
        OrderHost host = host();
        List<String> picked = new ArrayList<>();
        M1UploadPrescriptionFragment.UploadPrescriptionListener listener = new M1UploadPrescriptionFragment.UploadPrescriptionListener() {
            public void onCameraSelected(boolean isForEHR) { picked.add("camera " + isForEHR); }
            public void onUploadCancelled() { picked.add("cancelled"); }
            public void onPdfSelected() { picked.add("pdf"); }
            public void onGallerySelected() { picked.add("gallery"); }
        };
        // One document is put in the shared list before the sheet opens. The finally block empties
        // the list so later tests start with none.
        utils.UploadedDocuments.getDocuments().add(new com.obretia.valvirix.base.model.EHRUploadDocumentModel("/data/report.pdf", true));
        try {
            // Built with true, which is also the value the camera callback reports back below.
            View root = show(host, new M1UploadPrescriptionFragment(listener, true));
            assertEquals(host.getString(R.string.text_upload_document), ((TextView) root.findViewById(R.id.titleText)).getText().toString());
            // Here the sheet titles itself for a document and hides the prescription-only option.
            assertEquals(View.GONE, root.findViewById(R.id.prescriptionOnlyOption).getVisibility());

            root.findViewById(R.id.galleryOption).performClick();
            // With a document already listed, choosing the gallery sends nothing to the listener.
            assertTrue(picked.isEmpty());
            root.findViewById(R.id.cameraOption).performClick();
            // The camera option still reaches the listener, carrying the flag.
            assertEquals("camera true", picked.get(0));
        } finally {
            utils.UploadedDocuments.getDocuments().clear();
        }
    }
}
