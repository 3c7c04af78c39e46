/*
 * Opens the patient step with a lab id and, in three of the four tests, a started server and a
 * signed-in number, waits for the family-member list and lays it out by hand so its rows exist as
 * children, then picks a member by the text of its row. Continuing is checked through the intent
 * for the address screen and through the member kept in the cart helper taken from Koin. A member
 * outside the allowed ages leaves continue unclickable, and a link passed through the scheme
 * handler and the home screen opens a second patient screen. The last test signs in locally but
 * points the base URL where nothing answers.
 */
package com.obretia.valvirix.diagnostics_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.AppUriSchemeHandler;
import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ui.NavigationActivity;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.FNFMember;
import com.obretia.valvirix.diagnostics_v2.ui.selectPatient.SelectPatientActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cart.DiagnosticsCartHelper;
import config.AppConfig;
import server.ServerState;
import server.ServerTests;
import utils.AppPreferences;

/**
 * The booking's patient step, as the lab choice (route_select_patient) opens it with the lab's id:
 * the account's family members come from the server; the member picked goes on to the collection
 * address; a member who can't be booked for is refused; no answer shows the no-connection state
 * (a guest is asked to sign in: DiagnosticsBookingTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPatientActivityTest {

    /**
     * LAB_ID 7 is what the screen hands on to the address step; visible() also makes the
     * activity's window visible after setup.
     */
    private static SelectPatientActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPatientActivity.class);
        intent.putExtra("LAB_ID", "7");
        return Robolectric.buildActivity(SelectPatientActivity.class, intent).setup().visible().get();
    }

    /**
     * Waits until the adapter has at least one item, then measures and lays the list out at 1080
     * by 1920, since a RecyclerView creates its child rows only in layout; without this
     * getChildCount would be 0 and pick would find nothing.
     */
    private static RecyclerView members(SelectPatientActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rv_family_members);
        ServerTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Matches a row by the start of its first text, so extra text after the name is allowed, and
     * clicks that row's radio button; only laid-out children are searched, and no match fails the
     * test with the name.
     */
    private static void pick(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (ServerTests.texts(row).get(0).startsWith(name)) {
                row.findViewById(R.id.rb_member).performClick();
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void theMemberPickedGoesOnToTheCollectionAddress() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500011");
        SelectPatientActivity activity = open();
        RecyclerView list = members(activity);
        // Three members for this account.
        assertEquals(3, list.getAdapter().getItemCount());

        pick(list, "Asha Rao");
        View proceed = activity.findViewById(R.id.btn_continue);
        // Continue is clickable once a bookable member is picked; for a refused member it stays
        // unclickable, as the age test checks.
        assertTrue(proceed.isClickable());
        proceed.performClick();

        Intent address = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.caldebex.valvirix.ui.AddressActivity", address.getComponent().getClassName());
        // The address screen gets the diagnostics flag, the lab id passed through unchanged and
        // the member as JSON, read back here with Gson.
        assertTrue(address.getBooleanExtra("IS_FROM_DIAGNOSTICS", false));
        assertEquals("7", address.getStringExtra("LAB_ID"));
        FNFMember member = new Gson().fromJson(address.getStringExtra("FAMILY_MEMBER_DATA"), FNFMember.class);
        assertEquals("Asha Rao", member.getName());
        assertEquals(58, member.getAge());
        // Taken from Koin's global context: the picked member is recorded in the cart helper as
        // well as in the intent.
        DiagnosticsCartHelper cart = org.koin.java.KoinJavaComponent.get(DiagnosticsCartHelper.class);
        assertEquals("Asha Rao", cart.getMember().getName());
    }

    /** The patient link, opened while a patient screen is open, opens a second one beside it. */
    @Test
    public void thePatientLinkOpensASecondPatientScreen() throws Exception {
        ServerTests.signIn(ServerTests.start(), "9876500013");
        open();
        // Built from the patient link while the screen from open() is still alive.
        AppUriSchemeHandler handler = Robolectric.buildActivity(AppUriSchemeHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("valvirix://home/diagnostic_select_patient"))).setup().get();
        // The handler's start may come later, so the test polls with peek, which leaves the intent
        // queued for the get on the next line.
        ServerTests.until(() -> shadowOf(handler).peekNextStartedActivity() != null);
        // The home screen built from the handler's intent starts the patient screen in turn.
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class, shadowOf(handler).getNextStartedActivity()).setup().get();
        Intent patient = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectPatientActivity.class.getName(), patient.getComponent().getClassName());
        // Loading its own family members is the check that the second screen works beside the
        // first.
        members(Robolectric.buildActivity(SelectPatientActivity.class, patient).setup().visible().get());
    }

    @Test
    public void aMemberTooYoungForATestIsRefused() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500012");
        SelectPatientActivity activity = open();
        RecyclerView list = members(activity);

        pick(list, "Kiran Rao");
        // Runs pending main-looper work so the refusal is on screen before the window's texts are
        // collected.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = ServerTests.texts(activity.getWindow().getDecorView());
        // The collected texts serve as the failure message, so a failing run prints what was
        // shown.
        assertTrue(shown.toString(), shown.contains("Lab tests can be booked for members aged 5 to 120"));
        assertFalse(activity.findViewById(R.id.btn_continue).isClickable());
    }

    @Test
    public void withNoAnswerTheNoConnectionStateShows() throws Exception {
        // Signed in on this device, but no server answers at the settings' address.
        AppConfig.getInstance().init(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().set("Mstar_base_url", "http://127.0.0.1:9/");
        // A saved session means the screen requests members as signed in instead of sending a
        // guest to sign in.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).saveLoginSession("5001", "session-1");
        SelectPatientActivity activity = open();
        View offline = activity.findViewById(R.id.select_patient_network_error_view);
        // Once the failure arrives, the network view has replaced the toolbar and the progress bar
        // is gone.
        ServerTests.until(() -> offline.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_toolbar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.select_patient_progress_bar).getVisibility());
    }
}
