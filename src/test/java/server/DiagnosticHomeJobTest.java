package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostic.ui.DiagnosticHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The diagnostics home through the server stand-in's lab booking service (zf.LabBookingService). */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticHomeJobTest {

    /** A pin code chosen on the home's location sheet: the popular tests and packages of the labs there show. */
    @Test
    public void aServedPinCodeShowsItsPopularTestsAndPackages() throws Exception {
        ServerTests.start();
        DiagnosticHomeActivity activity = Robolectric.buildActivity(DiagnosticHomeActivity.class).setup().get();
        View page = activity.getWindow().getDecorView();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.diagnostic_home_container);

        activity.findViewById(R.id.pin_code_text).performClick();
        ServerTests.until(() -> home.getChildFragmentManager().findFragmentByTag("Location_fragment") != null);
        View sheet = ((DialogFragment) home.getChildFragmentManager().findFragmentByTag("Location_fragment")).requireView();
        ((EditText) sheet.findViewById(R.id.pinCodeEditText)).setText("560034");
        sheet.findViewById(R.id.applyButton).performClick();

        // At 560034 only CityCare Diagnostics collects: its popular tests, and its packages' tests.
        ServerTests.until(() -> ServerTests.texts(page).contains("560034")
                && ServerTests.texts(page).containsAll(List.of("Complete Blood Count", "HbA1c")));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.popular_test_list)).getAdapter().getItemCount());
        assertFalse(ServerTests.texts(page).contains("Thyroid Profile"));
    }
}
