package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ui.NavigationActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obretia.valvirix.base.backgroundTask.ConvertPdftoBitmapWorker;
import com.obretia.valvirix.base.model.ActivityResultLauncherEvent;
import com.obretia.valvirix.diagnostic.ui.DiagnosticHomeActivity;
import com.obretia.valvirix.diagnostic.ui.DiagnosticPackageActivity;
import com.obretia.valvirix.diagnostic.ui.DiagnosticTestDescriptionActivity;
import com.obretia.valvirix.diagnostic.ui.DiagnosticUploadPrescriptionSuccessActivity;
import com.obretia.valvirix.diagnostic.ui.DiagnosticsAttachPrescriptionActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cart.DiagnosticCart;
import utils.AppPreferences;

/** The diagnostics home (the store's Lab Tests tab) through the server stand-in's lab booking service (zf.LabBookingService). */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticHomeJobTest {

    /** A pin code chosen on the tab's location sheet: the featured labs (first at the tab's default, 110016) and the popular tests and packages of the labs there show, and go into the cart. */
    @Test
    public void aServedPinCodeShowsItsLabsAndPopularTestsAndPackagesAndTheCartSheetFollowsARemoval() throws Exception {
        NavigationActivity activity = labTestsTab(ServerTests.start());
        View page = activity.getWindow().getDecorView();
        View labs = activity.findViewById(R.id.featured_lab_list);
        ServerTests.until(() -> ServerTests.texts(labs).contains("Metro Path Labs"));
        assertFalse(ServerTests.texts(labs).contains("CityCare Diagnostics"));
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.container);

        activity.findViewById(R.id.pin_code_text).performClick();
        ServerTests.until(() -> home.getChildFragmentManager().findFragmentByTag("Location_fragment") != null);
        View sheet = ((DialogFragment) home.getChildFragmentManager().findFragmentByTag("Location_fragment")).requireView();
        ((EditText) sheet.findViewById(R.id.pinCodeEditText)).setText("560034");
        sheet.findViewById(R.id.applyButton).performClick();

        // At 560034 only CityCare Diagnostics collects: its popular tests, and its packages' tests.
        ServerTests.until(() -> ServerTests.texts(page).contains("560034")
                && ServerTests.texts(page).containsAll(List.of("Complete Blood Count", "HbA1c")));
        ServerTests.until(() -> ServerTests.texts(labs).contains("CityCare Diagnostics") && !ServerTests.texts(labs).contains("Metro Path Labs"));
        RecyclerView popular = activity.findViewById(R.id.popular_test_list);
        assertEquals(2, popular.getAdapter().getItemCount());
        assertFalse(ServerTests.texts(page).contains("Thyroid Profile"));

        // Both go into the cart; a Remove on the cart sheet leaves one, on the sheet and on the bar.
        DiagnosticCart.clear();
        popular.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        popular.layout(0, 0, 1080, 1920);
        for (int i = 0; i < 2; i++) ((ViewGroup) popular.getChildAt(i)).getChildAt(1).performClick();
        TextView bar = activity.findViewById(R.id.cart_summary_text);
        assertEquals("2 Tests", bar.getText().toString());
        activity.findViewById(R.id.cart_bottom_layout).performClick();
        ServerTests.until(() -> home.getChildFragmentManager().findFragmentByTag("Bottom_fragment") != null);
        ViewGroup cart = (ViewGroup) ((DialogFragment) home.getChildFragmentManager().findFragmentByTag("Bottom_fragment")).requireView();
        ((ViewGroup) cart.getChildAt(1)).getChildAt(1).performClick();
        assertEquals("1 Test", ((TextView) cart.getChildAt(0)).getText().toString());
        assertEquals("1 Test", bar.getText().toString());
    }

    /** A guest (onboarding skipped) has no diagnostics session to end: the Lab Tests tab's refused user request clears nothing stored. */
    @Test
    public void aGuestsLabTestsTabClearsNothingStored() throws Exception {
        ServerTests.start();
        Activity onboarding = Robolectric.buildActivity(com.caldebex.valvirix.ui.OnBoardingActivity.class).setup().get();
        onboarding.findViewById(R.id.skipButton).performClick();
        NavigationActivity navigation = (NavigationActivity) ServerTests.next(onboarding);
        ((BottomNavigationView) navigation.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_bar_item_diagnostics);
        shadowOf(Looper.getMainLooper()).idle();
        View progress = navigation.getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(R.id.progress_layout);
        ServerTests.until(() -> progress.getVisibility() == View.GONE);
        assertTrue(AppPreferences.getInstance(navigation).isOnboardingComplete());
        assertNotEquals("", AppPreferences.getInstance(navigation).getConfigJson());
    }

    /** A guest's Lab Tests screen, from the store home's View all: its location sheet closed with no pin code closes the screen. */
    @Test
    public void closingTheLocationSheetWithNoPinCodeClosesTheScreen() throws Exception {
        ServerTests.start();
        NavigationActivity store = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ServerTests.until(() -> store.findViewById(R.id.diagnosis_view_all) != null && store.findViewById(R.id.diagnosis_view_all).isShown());
        store.findViewById(R.id.diagnosis_view_all).performClick();
        DiagnosticHomeActivity activity = (DiagnosticHomeActivity) ServerTests.next(store);
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.diagnostic_home_container);

        activity.findViewById(R.id.pin_code_text).performClick();
        ServerTests.until(() -> home.getChildFragmentManager().findFragmentByTag("Location_fragment") != null);
        ((DialogFragment) home.getChildFragmentManager().findFragmentByTag("Location_fragment")).requireView().findViewById(R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** A signed-in customer's Lab Tests tab, once its diagnostics session is set up. */
    private static NavigationActivity labTestsTab(ServerState server) throws Exception {
        ServerTests.signIn(server, "9876500040");
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((BottomNavigationView) navigation.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_bar_item_diagnostics);
        ServerTests.until(() -> AppPreferences.getInstance(navigation).hasDiagnosticSession());
        return navigation;
    }

    /** The tab keeps the customer signed in; after a pin code is chosen, a test's and a package's page load their labs. */
    @Test
    public void theLabTestsTabKeepsTheCustomerSignedInAndOpensATestsAndAPackagesPage() throws Exception {
        NavigationActivity navigation = labTestsTab(ServerTests.start());
        AppPreferences preferences = AppPreferences.getInstance(navigation);
        assertTrue(preferences.isLoggedIn());
        assertNotEquals("", preferences.getConfigJson());

        Fragment home = navigation.getSupportFragmentManager().findFragmentById(R.id.container);
        navigation.findViewById(R.id.pin_code_text).performClick();
        ServerTests.until(() -> home.getChildFragmentManager().findFragmentByTag("Location_fragment") != null);
        View sheet = ((DialogFragment) home.getChildFragmentManager().findFragmentByTag("Location_fragment")).requireView();
        ((EditText) sheet.findViewById(R.id.pinCodeEditText)).setText("400053");
        sheet.findViewById(R.id.applyButton).performClick();
        View page = navigation.getWindow().getDecorView();
        ServerTests.until(() -> ServerTests.texts(page).containsAll(List.of("Complete Blood Count", "Full Body Checkup")));

        ServerTests.find(navigation.findViewById(R.id.popular_test_list), android.widget.TextView.class, "Complete Blood Count").performClick();
        DiagnosticTestDescriptionActivity test = (DiagnosticTestDescriptionActivity) ServerTests.next(navigation);
        ServerTests.until(() -> ((ViewGroup) test.findViewById(R.id.lab_list)).getChildCount() == 2);

        ServerTests.find(navigation.findViewById(R.id.package_list), android.widget.TextView.class, "Full Body Checkup").performClick();
        DiagnosticPackageActivity diagnosticPackage = (DiagnosticPackageActivity) ServerTests.next(navigation);
        ServerTests.until(() -> ServerTests.texts(diagnosticPackage.findViewById(R.id.lab_list)).contains("Metro Path Labs"));
    }

    /** The Lab Tests tab keeps its own pin code (its default, 110016): a store product page still delivers to the store's 400053. */
    @Test
    public void theLabTestsTabLeavesTheStoresPinCode() throws Exception {
        NavigationActivity navigation = labTestsTab(ServerTests.start());
        ServerTests.until(() -> ServerTests.texts(navigation.getWindow().getDecorView()).contains("110016"));

        Intent product = new Intent(navigation, com.caldebex.valvirix.ui.ProductDetail.class).putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", 1003);
        Activity page = Robolectric.buildActivity(com.caldebex.valvirix.ui.ProductDetail.class, product).setup().get();
        ServerTests.until(() -> ServerTests.texts(page.getWindow().getDecorView()).stream().anyMatch(text -> text.startsWith("Expected delivery by")));
        assertEquals("400053", ((TextView) page.findViewById(R.id.pincode_text)).getText().toString());
    }

    /** The home's prescription banner opens the upload: a picture joins the list, a PDF goes to be turned into pages; the upload is taken, each number's counted apart. */
    @Test
    public void thePrescriptionBannerUploadsAPictureAndAPdf() throws Exception {
        ServerState server = ServerTests.start();
        NavigationActivity navigation = labTestsTab(server);
        View banner = navigation.findViewById(R.id.prescription_button);
        ServerTests.until(() -> banner.isShown() && "Upload".contentEquals(((android.widget.TextView) banner).getText()));
        assertEquals("Prescription 1 uploaded", uploaded(navigation));

        ServerTests.signIn(server, "9876500041");
        assertEquals("Prescription 1 uploaded", uploaded(navigation));
        ServerTests.signIn(server, "9876500040");
        assertEquals("Prescription 2 uploaded", uploaded(navigation));
    }

    /** The banner's Upload, a picture and a PDF picked, Submit: the message the success page shows. */
    private static String uploaded(Activity navigation) throws Exception {
        navigation.findViewById(R.id.prescription_button).performClick();
        DiagnosticsAttachPrescriptionActivity upload = (DiagnosticsAttachPrescriptionActivity) ServerTests.next(navigation);
        File picture = new File(upload.getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // BaseUploadPrescription's picks: 203 a picture from the gallery, 205 a document.
        for (Object[] pick : new Object[][] {{203, picture}, {205, new File(upload.getCacheDir(), "prescription.pdf")}}) {
            ActivityResultLauncherEvent picked = new ActivityResultLauncherEvent();
            picked.setRequestCode((Integer) pick[0]);
            picked.setUri(Uri.fromFile((File) pick[1]));
            EventBus.getDefault().post(picked);
        }
        RecyclerView pages = upload.findViewById(R.id.prescription_list);
        ServerTests.until(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 1);
        // The PDF is not read as a picture: its pages are rendered by the worker (Android's PDF renderer, which Robolectric lacks).
        assertFalse(WorkManager.getInstance(upload).getWorkInfosByTag(ConvertPdftoBitmapWorker.WORKER_TAG).get().isEmpty());

        upload.findViewById(R.id.submit_button).performClick();
        DiagnosticUploadPrescriptionSuccessActivity success = (DiagnosticUploadPrescriptionSuccessActivity) ServerTests.next(upload);
        return ((android.widget.TextView) success.findViewById(R.id.message_text)).getText().toString();
    }
}
