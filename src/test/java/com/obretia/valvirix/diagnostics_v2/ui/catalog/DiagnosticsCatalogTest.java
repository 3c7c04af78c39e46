/*
 * Runs catalog flows end to end against the local server from ServerTests: a lab's page to its
 * package list and a package page, the lab's test list sorted through the filter sheet, health
 * concern lists with their tabs, and rewards through a scratch card. Each screen is built visible
 * with open and waited on with ServerTests.until, and the next screen is built from the intent the
 * previous one started, so the tests follow the app's own navigation. Lists are measured and laid
 * out by hand before rows are read or tapped, because a RecyclerView creates its children only in
 * layout. Some tests point Mstar_base_url at a local address with nothing behind it to force
 * network failures.
 */
package com.obretia.valvirix.diagnostics_v2.ui.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostics_v2.ui.diagnosticPackage.packageListPage.PackagesListActivity;
import com.obretia.valvirix.diagnostics_v2.ui.healthConcern.healthConcernTestList.HealthConcernTestListPage;
import com.obretia.valvirix.diagnostics_v2.ui.healthConcern.healthConcernViewAll.HealthConcernViewAllPage;
import com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestListPage.LabTestListPage;
import com.obretia.valvirix.diagnostics_v2.ui.labDetails.LabDetailsActivity;
import com.obretia.valvirix.diagnostics_v2.ui.rewards.DiagRewardDetailActivity;
import com.obretia.valvirix.diagnostics_v2.ui.rewards.DiagnosticRewardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

import server.ServerTests;
import viewmodels.DiagnosticRewardViewModel;

/**
 * The diagnostics catalog's jobs through the program's screens and the server stand-in: a lab's
 * page with its popular packages, on to its packages and a package's details; a health concern's
 * tests; a reward card scratched and its details.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsCatalogTest {

    /**
     * setup() runs create, start and resume, and visible() then makes the window visible.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /**
     * All texts in the window, as ServerTests.texts collects them from the decor view, so a check
     * finds a string wherever it sits on screen.
     */
    private static List<String> texts(Activity activity) {
        return ServerTests.texts(activity.getWindow().getDecorView());
    }

    /**
     * Width is exactly 800 and height at most 2000, so only the rows that fit in 2000 pixels
     * become children; rows further down are missing from the result.
     */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, 2000);
        return ServerTests.texts(list);
    }

    /**
     * Lays the list out as rows does, then clicks the first child whose text starts with the given
     * text; each child is cast to TextView, so a list whose rows are other views ends the test
     * with a ClassCastException.
     */
    private static void tap(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().startsWith(text)) {
                row.performClick();
                return;
            }
        }
        // No match among the laid-out children fails the test with the text sought.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void aLabsPageShowsItsPackagesAndLeadsToAPackagesDetails() throws Exception {
        ServerTests.start();
        // LAB_ID goes in as an int; 41 is a lab the server answers for, unlike the 99 used in the
        // error-state test.
        LabDetailsActivity lab = open(LabDetailsActivity.class, new Intent().putExtra("LAB_ID", 41));
        // The heading comes from the lab's answer, so once it shows, the name and certificate
        // fields checked next are filled too.
        ServerTests.until(() -> texts(lab).contains("Popular packages at Apex Diagnostics"));
        assertEquals("Apex Diagnostics", ((TextView) lab.findViewById(R.id.txt_lab_name)).getText().toString());
        assertEquals("NABL, CAP", ((TextView) lab.findViewById(R.id.txt_certificate_names)).getText().toString());
        assertTrue(texts(lab).contains("HbA1c  ₹399"));

        lab.findViewById(R.id.txt_package_offered_view_all).performClick();
        Intent started = shadowOf(lab).getNextStartedActivity();
        assertEquals(PackagesListActivity.class.getName(), started.getComponent().getClassName());
        // Built from the started intent, so the list gets whatever extras the lab page put in it,
        // which include the lab named in the header.
        PackagesListActivity packages = open(PackagesListActivity.class, started);
        ServerTests.until(() -> ((RecyclerView) packages.findViewById(R.id.packages_list)).getAdapter().getItemCount() == 3);
        assertEquals("Showing all health packages by Apex Diagnostics", ((TextView) packages.findViewById(R.id.packages_header_text)).getText().toString());

        tap(packages.findViewById(R.id.packages_list), "Full Body Checkup Essential");
        Intent details = shadowOf(packages).getNextStartedActivity();
        assertEquals("Full Body Checkup Essential", details.getStringExtra("package_name"));
        // The class is read from the intent's component, so the test opens whichever package page
        // the list started without naming it.
        Activity page = open(Class.forName(details.getComponent().getClassName()).asSubclass(Activity.class), details);
        ServerTests.until(() -> texts(page).contains("₹1,499"));
        assertTrue(texts(page).contains("Full Body Checkup Essential"));
        assertTrue(texts(page).contains("Reports in 24 hours"));
        // The filter the page hands its filter fragment: the lab its popular packages and tests are of.
        ServerTests.until(() -> texts(page).contains("Filters: Apex Diagnostics"));
    }

    @Test
    public void aLabsTestsSortedInTheFilterSheetComeBackInThatOrder() throws Exception {
        ServerTests.start();
        LabDetailsActivity lab = open(LabDetailsActivity.class, new Intent().putExtra("LAB_ID", 41));
        ServerTests.until(() -> texts(lab).contains("Apex Diagnostics"));
        lab.findViewById(R.id.txt_tests_offered_view_all).performClick();
        LabTestListPage tests = open(LabTestListPage.class, shadowOf(lab).getNextStartedActivity());
        RecyclerView list = tests.findViewById(R.id.recycler_view);
        ServerTests.until(() -> list.getAdapter().getItemCount() == 3);
        // Rows join name, lab and price with two spaces; before any sort they arrive here in name
        // order.
        assertEquals(List.of("HbA1c  Apex Diagnostics  ₹399", "Thyroid Profile  Apex Diagnostics  ₹349", "Urine Routine  Apex Diagnostics  ₹149"), rows(list));

        tests.findViewById(R.id.filter_button).performClick();
        // The sheet is added under the tag diagnostics, possibly after the click returns, so the
        // test waits for it.
        ServerTests.until(() -> tests.getSupportFragmentManager().findFragmentByTag("diagnostics") != null);
        DialogFragment sheet = (DialogFragment) tests.getSupportFragmentManager().findFragmentByTag("diagnostics");
        // Checking Low to High right after High to Low unchecks the first, so the two sort boxes
        // act as a single choice.
        ServerTests.find(sheet.requireView(), CheckBox.class, "Price: High to Low").performClick();
        ServerTests.find(sheet.requireView(), CheckBox.class, "Price: Low to High").performClick();
        assertFalse(ServerTests.find(sheet.requireView(), CheckBox.class, "Price: High to Low").isChecked());
        // Dismissing the sheet applies the choice, and the list reloads sorted by price rising:
        // 149, 349, 399.
        sheet.dismiss();
        ServerTests.until(() -> rows(list).get(0).startsWith("Urine Routine"));
        assertEquals(List.of("Urine Routine  Apex Diagnostics  ₹149", "Thyroid Profile  Apex Diagnostics  ₹349", "HbA1c  Apex Diagnostics  ₹399"), rows(list));
        // The dot marks that a filter is in force.
        assertEquals(View.VISIBLE, tests.findViewById(R.id.filter_dot).getVisibility());
    }

    /** A lab's tests list, opened from the lab's page, is left by back and by the toolbar's arrow. */
    @Test
    public void backAndTheToolbarArrowLeaveALabsTestsList() throws Exception {
        ServerTests.start();
        LabDetailsActivity lab = open(LabDetailsActivity.class, new Intent().putExtra("LAB_ID", 41));
        ServerTests.until(() -> texts(lab).contains("Apex Diagnostics"));
        lab.findViewById(R.id.txt_tests_offered_view_all).performClick();
        // Kept so the same list can be opened a second time below.
        Intent started = shadowOf(lab).getNextStartedActivity();
        LabTestListPage tests = open(LabTestListPage.class, started);
        // Back is sent through the dispatcher, as the system back would be, and finishes the list.
        tests.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(tests.isFinishing());

        LabTestListPage again = open(LabTestListPage.class, started);
        // android.R.id.home is the toolbar's arrow item; clicking it finishes the list as well.
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertTrue(again.isFinishing());
    }

    @Test
    public void aLabTheServerDoesNotKnowShowsTheErrorState() throws Exception {
        ServerTests.start();
        LabDetailsActivity lab = open(LabDetailsActivity.class, new Intent().putExtra("LAB_ID", 99));
        // A lab the server does not know gets the API error view rather than the network one, with
        // the main layout hidden.
        ServerTests.until(() -> lab.findViewById(R.id.home_api_error_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, lab.findViewById(R.id.main_layout).getVisibility());
    }

    @Test
    public void aLabsPageWithoutAConnectionShowsTheNetworkStateAndLoadsOnRetry() throws Exception {
        ServerTests.start();
        // Saved so the address can be restored before retry.
        String server = AppConfig.getInstance().getString("Mstar_base_url");
        AppConfig.getInstance().set("Mstar_base_url", "http://127.0.0.1:1/");
        LabDetailsActivity lab = open(LabDetailsActivity.class, new Intent().putExtra("LAB_ID", 41));
        ServerTests.until(() -> lab.findViewById(R.id.home_network_error_view).getVisibility() == View.VISIBLE);

        // Restored before retry, so the reload reaches the server and the lab's name appears.
        AppConfig.getInstance().set("Mstar_base_url", server);
        lab.findViewById(R.id.home_network_error_view).findViewById(R.id.btn_network_reload).performClick();
        // contentEquals compares the TextView's CharSequence without first turning it into a
        // String.
        ServerTests.until(() -> "Apex Diagnostics".contentEquals(((TextView) lab.findViewById(R.id.txt_lab_name)).getText()));
        assertEquals(View.GONE, lab.findViewById(R.id.home_network_error_view).getVisibility());
    }

    @Test
    public void aHealthConcernWithNoPackagesShowsTheEmptyState() throws Exception {
        ServerTests.start();
        // HEALTH_CONCERN names the concern; this one has one test and no packages.
        HealthConcernTestListPage tests = open(HealthConcernTestListPage.class, new Intent().putExtra("HEALTH_CONCERN", "Kidney"));
        RecyclerView list = tests.findViewById(R.id.recycler_view);
        ServerTests.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, tests.findViewById(R.id.layout_empty_result).getVisibility());

        // The packages tab reloads the same list, so its count drops to 0 and the empty layout
        // shows.
        tests.findViewById(R.id.tab_packages).performClick();
        ServerTests.until(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, tests.findViewById(R.id.layout_empty_result).getVisibility());
    }

    @Test
    public void aHealthConcernListsItsTestsAndPackages() throws Exception {
        ServerTests.start();
        // This page needs no extras; the test waits until its adapter is set before laying the
        // list out and tapping.
        HealthConcernViewAllPage concerns = open(HealthConcernViewAllPage.class, new Intent());
        ServerTests.until(() -> ((RecyclerView) concerns.findViewById(R.id.recycler_view)).getAdapter() != null);
        tap(concerns.findViewById(R.id.recycler_view), "Diabetes");
        Intent started = shadowOf(concerns).getNextStartedActivity();
        assertEquals(HealthConcernTestListPage.class.getName(), started.getComponent().getClassName());

        HealthConcernTestListPage tests = open(HealthConcernTestListPage.class, started);
        RecyclerView list = tests.findViewById(R.id.recycler_view);
        // Four tests under the first tab for this concern, then two packages under the packages
        // tab.
        ServerTests.until(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("Diabetes", ((TextView) tests.findViewById(R.id.health_concern_title)).getText().toString());

        tests.findViewById(R.id.tab_packages).performClick();
        ServerTests.until(() -> list.getAdapter().getItemCount() == 2);
        tap(list, "Diabetes Care Package");
        // A package row starts the package page with its name under package_name, as the lab's
        // package list does.
        assertEquals("Diabetes Care Package", shadowOf(tests).getNextStartedActivity().getStringExtra("package_name"));
    }

    @Test
    public void aRewardCardScratchedOpensItsReward() throws Exception {
        ServerTests.start();
        DiagnosticRewardsActivity rewards = open(DiagnosticRewardsActivity.class, new Intent());
        RecyclerView cards = rewards.findViewById(R.id.reward_list);
        ServerTests.until(() -> cards.getAdapter().getItemCount() == 1);
        // The latest dialog, the progress shown while loading, is closed once the card has loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The card row's text is the scratch-card string resource, so the tap matches it in any
        // locale.
        tap(cards, rewards.getString(R.string.txt_scratch_card));
        ServerTests.until(() -> rewards.getSupportFragmentManager().findFragmentByTag("SCRATCH_CARD_FRAGMENT") != null);
        DialogFragment sheet = (DialogFragment) rewards.getSupportFragmentManager().findFragmentByTag("SCRATCH_CARD_FRAGMENT");
        // The scratch view is in the sheet's dialog window, not the activity's, so it is looked up
        // there.
        View card = sheet.getDialog().findViewById(R.id.scratch_layout);
        assertNotNull(card);
        // Given a fixed 400 by 400 size so every touch below falls inside it.
        card.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 400, 400);
        long now = SystemClock.uptimeMillis();
        // A 10 by 10 grid of moves, at 20, 60 and so on up to 380 on each axis, scratches the
        // whole card, after which the detail screen is started.
        for (int x = 20; x < 400; x += 40) {
            for (int y = 20; y < 400; y += 40) {
                card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }

        // Peek leaves the intent queued for the get that follows.
        ServerTests.until(() -> shadowOf(rewards).peekNextStartedActivity() != null);
        Intent started = shadowOf(rewards).getNextStartedActivity();
        assertEquals(DiagRewardDetailActivity.class.getName(), started.getComponent().getClassName());
        DiagRewardDetailActivity detail = open(DiagRewardDetailActivity.class, started);
        // The coupon code comes from the detail screen's own load, hence the wait for any text at
        // all.
        ServerTests.until(() -> ((TextView) detail.findViewById(R.id.tv_coupon_code)).getText().length() > 0);
        assertEquals("LAB50", ((TextView) detail.findViewById(R.id.tv_coupon_code)).getText().toString());
        assertEquals("50% off on lab tests", ((TextView) detail.findViewById(R.id.txt_reward)).getText().toString());
    }

    /** The rewards fetched without a connection: the progress shown while loading goes away. */
    @Test
    public void rewardsThatFailToLoadLeaveNoProgressShowing() throws Exception {
        ServerTests.start();
        // Set after start, so the rewards request goes to a local address where nothing answers.
        AppConfig.getInstance().set("Mstar_base_url", "http://127.0.0.1:1/");
        DiagnosticRewardsActivity rewards = open(DiagnosticRewardsActivity.class, new Intent());
        // ViewModelProvider on the activity returns the instance of this class already held for
        // the activity, so its network-error flag can be read.
        DiagnosticRewardViewModel model = new ViewModelProvider(rewards).get(DiagnosticRewardViewModel.class);
        // Boolean.TRUE.equals also copes with the value still being null before the load fails.
        ServerTests.until(() -> Boolean.TRUE.equals(model.getNetworkError().getValue()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The filter sheet open when a rotation recreates the packages list: it closes, and the filter button opens it again. */
    @Test
    public void theFilterSheetOpenOnARotationClosesAndOpensAgain() throws Exception {
        ServerTests.start();
        LabDetailsActivity lab = open(LabDetailsActivity.class, new Intent().putExtra("LAB_ID", 41));
        ServerTests.until(() -> texts(lab).contains("Apex Diagnostics"));
        lab.findViewById(R.id.txt_package_offered_view_all).performClick();
        ActivityController<PackagesListActivity> packages = Robolectric.buildActivity(PackagesListActivity.class, shadowOf(lab).getNextStartedActivity()).setup().visible();
        packages.get().findViewById(R.id.packages_filter).performClick();
        ServerTests.until(() -> packages.get().getSupportFragmentManager().findFragmentByTag("diagnostics") != null);
        // recreate() rebuilds the activity as a rotation would; packages.get() then returns the
        // new instance, so later lookups go to its fragment manager.
        packages.recreate();
        // The sheet is not restored with the new activity.
        ServerTests.until(() -> packages.get().getSupportFragmentManager().findFragmentByTag("diagnostics") == null);

        packages.get().findViewById(R.id.packages_filter).performClick();
        ServerTests.until(() -> packages.get().getSupportFragmentManager().findFragmentByTag("diagnostics") != null);
        DialogFragment sheet = (DialogFragment) packages.get().getSupportFragmentManager().findFragmentByTag("diagnostics");
        ServerTests.find(sheet.requireView(), CheckBox.class, "Price: Low to High").performClick();
        sheet.dismiss();
        // The dot showing means the choice made in the reopened sheet reached the recreated list.
        ServerTests.until(() -> packages.get().findViewById(R.id.packages_filter_dot).getVisibility() == View.VISIBLE);
    }

    /** Links whose path has an empty or unreadable part: each page still opens, the lab's on its empty state. */
    @Test
    public void deepLinksWithAnEmptyOrUnreadablePathStillOpenTheirPages() throws Exception {
        ServerTests.start();
        // A single empty path part for the packages list.
        open(PackagesListActivity.class, new Intent().putStringArrayListExtra("extraPathParams", new ArrayList<>(List.of(""))));
        // No path parts at all for the concern's list.
        open(HealthConcernTestListPage.class, new Intent().putStringArrayListExtra("extraPathParams", new ArrayList<>()));
        LabDetailsActivity lab = open(LabDetailsActivity.class, new Intent().putStringArrayListExtra("extraPathParams", new ArrayList<>(List.of("apex"))));
        // The lab page opens on its empty layout instead of loading a lab.
        assertEquals(View.VISIBLE, lab.findViewById(R.id.layout_empty_result).getVisibility());
    }
}
