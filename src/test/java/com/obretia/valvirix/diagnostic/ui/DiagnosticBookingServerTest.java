package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.Test;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cart.DiagnosticCart;

import java.util.ArrayList;

import server.ServerTests;
import utils.AppPreferences;
import viewmodel.SelectLabViewModel;

/**
 * Lab selection through the server stand-in: a pin code no lab serves offers no lab.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticBookingServerTest {

    @After
    public void emptyTheCart() {
        DiagnosticCart.clear();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @org.junit.Test
    public void aPinCodeNoLabServesOffersNoLab() throws Exception {
        ServerTests.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setDiagnosticPinCode("110001");
        Test test = new Test();
        test.setTestId("501");
        test.setTestName("Complete Blood Count");
        ArrayList<Test> tests = new ArrayList<>();
        tests.add(test);
        DiagnosticSelectLabActivity labs = Robolectric.buildActivity(DiagnosticSelectLabActivity.class,
                new Intent().putExtra("SELECTED_TEST_LIST", tests)).setup().get();
        SelectLabViewModel labModel = new ViewModelProvider(labs).get(SelectLabViewModel.class);

        ServerTests.until(() -> labModel.getSelectLabLiveData().getValue() != null && labModel.getPinCodeLiveData().getValue() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayout) labs.findViewById(R.id.lab_list)).getChildCount());
        assertEquals(View.GONE, labs.findViewById(R.id.bottom_container).getVisibility());
        assertTrue(text(labs, R.id.message_text).length() > 0);
    }
}
