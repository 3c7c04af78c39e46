package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.valvirix.AppUriSchemeHandler;
import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostic.ui.DiagnosticHomeActivity;
import com.obretia.valvirix.diagnostic.ui.DiagnosticTestDescriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.ServerTests;
import utils.AppPreferences;

/** The home tab with the configuration the server stand-in gave at the start. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** The home shows the data file's categories in its top menu, its banners among the offers, its stores, its deal rows and its trending row. */
    @Test
    public void homeShowsTheDataFilesCategoriesAndBanners() throws Exception {
        ServerTests.start();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        ServerTests.until(() -> ServerTests.texts(root).contains("Pain Relief"));
        List<String> texts = ServerTests.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("Vitamins", "Diabetes Care", "Skin Care", "Offers for you",
                "2 stores near you")));
        // one tile a banner of the data file
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.concern_list)).getAdapter().getItemCount());
        // The deal rows: the first section, then the second on the same row, and the third; best first.
        View dealRow = activity.findViewById(R.id.limited_deal_list);
        ServerTests.until(() -> ServerTests.texts(dealRow).contains("Feverex 500 Tablet")
                && ServerTests.texts(activity.findViewById(R.id.extra_limited_deal_three_list)).contains("Nuvita C 500 Chewable Tablet"));
        assertEquals(4, ((RecyclerView) dealRow).getAdapter().getItemCount());
        // The trending row: the most selling products (none ordered yet: the catalogue's first four).
        View trending = activity.findViewById(R.id.extra_trending_list);
        ServerTests.until(() -> ServerTests.texts(trending).contains("Paracip 500 Tablet"));
        assertEquals(4, ((RecyclerView) trending).getAdapter().getItemCount());
        assertTrue(ServerTests.texts(root).contains("Trending now"));
        // Each section's way into its list reads "View all".
        for (int id : new int[] {R.id.limited_deal_view_all, R.id.extra_trending_view_all, R.id.concern_view_all, R.id.diagnosis_view_all}) {
            assertEquals("View all", ((TextView) activity.findViewById(id)).getText().toString());
        }
        // The lab-tests section: the health side's tests; "View all" opens the Lab Tests home.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.diagnosis_layout).getVisibility());
        assertTrue(ServerTests.texts(root).contains("Book lab tests at home"));
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.diagnosis_list)).getAdapter().getItemCount());
        activity.findViewById(R.id.diagnosis_view_all).performClick();
        assertEquals(com.obretia.valvirix.diagnostic.ui.DiagnosticHomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The trending row's View all opens, through the app's link, the full most selling list; its end loads the next page. */
    @Test
    public void theTrendingViewAllOpensTheMostSellingList() throws Exception {
        ServerTests.start();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ServerTests.until(() -> ServerTests.texts(activity.findViewById(R.id.extra_trending_list)).contains("Paracip 500 Tablet"));
        View viewAll = activity.findViewById(R.id.extra_trending_view_all);
        assertEquals(View.VISIBLE, viewAll.getVisibility());
        viewAll.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        link.setComponent(link.resolveActivity(activity.getPackageManager()));
        Activity handler = Robolectric.buildActivity(AppUriSchemeHandler.class, link).setup().get();
        ServerTests.until(() -> shadowOf(handler).peekNextStartedActivity() != null);
        Intent list = shadowOf(handler).getNextStartedActivity();
        assertEquals(MostSellingProductActivity.class.getName(), list.getComponent().getClassName());
        Activity mostSelling = Robolectric.buildActivity(MostSellingProductActivity.class, list).setup().get();
        ServerTests.until(() -> ServerTests.texts(mostSelling.getWindow().getDecorView()).contains("Paracip 500 Tablet"));
        RecyclerView rows = mostSelling.findViewById(R.id.recycler_view);
        rows.scrollBy(0, 10_000);
        ServerTests.until(() -> rows.getAdapter().getItemCount() == 12);
        rows.scrollBy(0, 10_000);
        ServerTests.until(() -> ServerTests.texts(rows).containsAll(List.of("Aloesoft Moisturising Cream", "Sunguard SPF 50 Lotion")));
    }

    /** A row swiped to its end shows its next page; past its last page it stays as it is. */
    @Test
    public void aRowSwipedToItsEndShowsItsNextPage() throws Exception {
        ServerTests.start();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        RecyclerView trending = activity.findViewById(R.id.extra_trending_list);
        ServerTests.until(() -> ServerTests.texts(trending).contains("Paracip 500 Tablet"));
        swipeToEnd(trending);
        ServerTests.until(() -> ServerTests.texts(trending).contains("Glucomet 500 Tablet"));
        // The deal row has one page: its end keeps it.
        RecyclerView deals = activity.findViewById(R.id.limited_deal_list);
        ServerTests.until(() -> ServerTests.texts(deals).contains("Feverex 500 Tablet"));
        swipeToEnd(deals);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.limited_deal_layout).getVisibility());
    }

    /** A pull down on the home at its top starts its refresh, also when neither the offers nor an emergency message shows. */
    @Test
    public void aPullDownOnTheHomeRefreshesIt() throws Exception {
        ServerTests.start();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ServerTests.until(() -> ServerTests.texts(root).contains("Pain Relief"));
        SwipeRefreshLayout swipe = activity.findViewById(R.id.home_swipe_refresh);
        int[] at = new int[2];
        swipe.getLocationInWindow(at);
        float x = at[0] + swipe.getWidth() / 2f;
        float y = at[1] + 20;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 30; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y + i * 30, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_UP, x, y + 900, 0));
        assertTrue(swipe.isRefreshing());
    }

    /** Drags the row leftwards to its end and lets go without a fling, as a finger would. */
    private static void swipeToEnd(RecyclerView row) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 40 && row.canScrollHorizontally(1); i++) {
            row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 100, android.view.MotionEvent.ACTION_MOVE, 300 - i * 200, y, 0));
        }
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10_000, android.view.MotionEvent.ACTION_MOVE, -7_700, y, 0));
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20_000, android.view.MotionEvent.ACTION_UP, -7_700, y, 0));
    }

    /** The lab-tests section's slides, once the signed-in customer's home shows them. */
    private static RecyclerView labSlides(NavigationActivity activity) throws InterruptedException {
        RecyclerView slides = activity.findViewById(R.id.diagnosis_list);
        ServerTests.until(() -> slides.getAdapter() != null && slides.getAdapter().getItemCount() == 5);
        return slides;
    }

    /** The lab-tests section's View all lists tests at the program's default lab pincode. */
    @Test
    public void theLabTestsViewAllListsTests() throws Exception {
        ServerTests.signIn(ServerTests.start(), "9876500002");
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        labSlides(activity);
        activity.findViewById(R.id.diagnosis_view_all).performClick();
        Activity labs = Robolectric.buildActivity(DiagnosticHomeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ServerTests.until(() -> ServerTests.texts(labs.getWindow().getDecorView()).contains("Complete Blood Count"));
    }

    /** A lab-tests slide's app link opens its test's page for a customer whose lab pin code is known (the Lab Tests home redirects only then). */
    @Test
    public void aLabTestsSlideOpensItsTest() throws Exception {
        ServerTests.signIn(ServerTests.start(), "9876500002");
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        AppPreferences.getInstance(activity).setDiagnosticPinCode("110016");
        RecyclerView slides = labSlides(activity);
        slides.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        slides.layout(0, 0, 1080, 400);
        slides.getChildAt(0).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        link.setComponent(link.resolveActivity(activity.getPackageManager()));
        Activity handler = Robolectric.buildActivity(AppUriSchemeHandler.class, link).setup().get();
        ServerTests.until(() -> shadowOf(handler).peekNextStartedActivity() != null);
        Activity labHome = Robolectric.buildActivity(DiagnosticHomeActivity.class, shadowOf(handler).getNextStartedActivity()).setup().get();
        Intent test = shadowOf(labHome).getNextStartedActivity();
        assertEquals(DiagnosticTestDescriptionActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(List.of("501", "Test"), test.getStringArrayListExtra("extraPathParams"));
    }

    /** ADD on the home's deal row counts a new line of the cart, so the deals page offers "Go to cart". */
    @Test
    public void aDealAddedOnTheHomeShowsGoToCartOnTheDealsPage() throws Exception {
        ServerTests.signIn(ServerTests.start(), "9876500001");
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        RecyclerView dealRow = activity.findViewById(R.id.limited_deal_list);
        ServerTests.until(() -> ServerTests.texts(dealRow).contains("Feverex 500 Tablet"));
        dealRow.getChildAt(0).findViewById(R.id.article_product_add).performClick();
        ServerTests.until(() -> AppPreferences.getInstance(activity).getCartCount() == 1);
        activity.findViewById(R.id.limited_deal_view_all).performClick();
        LimitedDealProductActivity deals = Robolectric.buildActivity(LimitedDealProductActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ServerTests.until(() -> deals.findViewById(R.id.checkout_layout).getVisibility() == View.VISIBLE);
    }

    /** A signed-in customer's pincode bar opens the home's pincode popup. */
    @Test
    public void thePincodeBarOpensThePincodePopup() throws Exception {
        server.ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500001");
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ServerTests.until(() -> activity.findViewById(R.id.order_medicine_card).getVisibility() == View.VISIBLE);
        // The pincode the popup takes is the one the home's bar shows.
        pickPincode(activity, "560034");
        ServerTests.until(() -> AppPreferences.getInstance(activity).getSelectedPincodeForBanner().equals("560034"));
    }

    /** Opens the home bar's pincode sheet and gives its view. */
    private static View pincodeSheet(NavigationActivity activity) throws InterruptedException {
        String tag = activity.getString(R.string.text_pin_code_selection_popup_dialog);
        ServerTests.until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) == null);
        activity.findViewById(R.id.pincode_layout).performClick();
        ServerTests.until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) instanceof PincodeSelectionPopupDialog);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    /** Types the pincode on the home bar's sheet and checks it. */
    private static View pickPincode(NavigationActivity activity, String pincode) throws InterruptedException {
        View sheet = pincodeSheet(activity);
        ((EditText) sheet.findViewById(R.id.pincode_input)).setText(pincode);
        sheet.findViewById(R.id.check_button).performClick();
        return sheet;
    }

    /** After a Lab Tests visit the store's sheet opens without the lab's pin code, and its pincode leaves the lab's. */
    @Test
    public void theStoresPincodeSheetKeepsItsPincodeApartFromTheLabs() throws Exception {
        ServerTests.signIn(ServerTests.start(), "9876500002");
        ActivityController<NavigationActivity> home = Robolectric.buildActivity(NavigationActivity.class).setup();
        NavigationActivity activity = home.get();
        labSlides(activity);
        activity.findViewById(R.id.diagnosis_view_all).performClick();
        home.pause().stop();
        ActivityController<DiagnosticHomeActivity> labs = Robolectric.buildActivity(DiagnosticHomeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        AppPreferences preferences = AppPreferences.getInstance(activity);
        ServerTests.until(() -> !preferences.getDiagnosticPinCode().isEmpty());
        String labPinCode = preferences.getDiagnosticPinCode();
        // Back to the home.
        labs.pause().stop().destroy();
        home.restart().start().resume();
        View sheet = pincodeSheet(activity);
        assertEquals("", ((EditText) sheet.findViewById(R.id.pincode_input)).getText().toString());
        ((EditText) sheet.findViewById(R.id.pincode_input)).setText("560034");
        sheet.findViewById(R.id.check_button).performClick();
        ServerTests.until(() -> preferences.getSelectedPincodeForBanner().equals("560034"));
        assertEquals(labPinCode, preferences.getDiagnosticPinCode());
    }

    /** A new pincode on the home bar shows its own area, not the last pincode's, once its area is found. */
    @Test
    public void aNewPincodeOnTheHomeBarShowsItsOwnArea() throws Exception {
        ServerTests.signIn(ServerTests.start(), "9876500001");
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        String tag = activity.getString(R.string.text_pin_code_selection_popup_dialog);
        TextView bar = activity.findViewById(R.id.pincode_text);
        ServerTests.until(() -> activity.findViewById(R.id.order_medicine_card).getVisibility() == View.VISIBLE);
        for (String[] pick : new String[][] {{"400058", "Mumbai, Maharashtra"}, {"560034", "Bengaluru, Karnataka"}}) {
            pickPincode(activity, pick[0]);
            ServerTests.until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) == null
                    && bar.getText().toString().equals(pick[1] + ", " + pick[0]));
        }
    }

    /** A short pincode on the home bar's sheet is refused with its message shown, and not stored. */
    @Test
    public void aShortPincodeOnTheHomeBarsSheetShowsWhy() throws Exception {
        ServerTests.signIn(ServerTests.start(), "9876500001");
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ServerTests.until(() -> activity.findViewById(R.id.order_medicine_card).getVisibility() == View.VISIBLE);
        View sheet = pickPincode(activity, "56003");
        TextView message = sheet.findViewById(R.id.pincode_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(activity.getString(R.string.text_valid_pin_code), message.getText().toString());
        assertEquals("", AppPreferences.getInstance(activity).getSelectedPincodeForBanner());
        assertEquals("", AppPreferences.getInstance(activity).getPincode());
    }

    /** The home's search box opens the search, a category of its strip the category's page. */
    @Test
    public void theSearchBoxAndACategoryOpenTheirScreens() throws Exception {
        ServerTests.start();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        activity.findViewById(R.id.home_search_view).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ServerTests.until(() -> ServerTests.texts(root).contains("Pain Relief"));
        View tile = ServerTests.find(root, TextView.class, "Pain Relief");
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(10, category.getIntExtra("CATEGORY_ID", 0));
        // The tile gives no name: the page takes its title from the server.
        CategoryActivity page = Robolectric.buildActivity(CategoryActivity.class, category).setup().get();
        ServerTests.until(() -> ServerTests.texts(page.getWindow().getDecorView()).contains("Pain Relief"));
    }
}
