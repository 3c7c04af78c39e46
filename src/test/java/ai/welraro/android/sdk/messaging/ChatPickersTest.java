/*
 * Robolectric tests of the pickers behind ChatActivity. A form with a contact-picker field and a
 * saved-address field arrives in the chat, and each field starts its picker for a result. The
 * picked values fill the rows and make up the sent body. A task written into the local task table
 * is offered by the tasks button and sent when picked. answer() runs the lifecycle around a
 * returned result, so the tests also check that values survive the chat's stop and restart, and
 * rows are read again through layOut() after each answer.
 */
package ai.welraro.android.sdk.messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.data.local.database.DatabaseManager;
import ai.welraro.android.sdk.data.local.db.ChatStore;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.data.local.stores.BusinessStore;
import ai.welraro.android.sdk.location.LocationPickerActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

/** A chat form's contact and saved-address fields are filled by their pickers; the tasks button sends a task. */
@RunWith(RobolectricTestRunner.class)
public class ChatPickersTest {

    /**
     * After the header and subheader, the contact field is child 2 and the address field child 3.
     */
    private static final String FORM = "{\"type\":\"FORM\",\"id\":4,\"title\":\"Refer a friend\",\"subtitle\":\"\",\"active\":true,\"fields\":["
            + "{\"id\":1,\"key\":\"friend\",\"type\":\"contactpicker\",\"hint\":\"Friend\",\"order\":1,\"active\":true},"
            + "{\"id\":2,\"key\":\"address\",\"type\":\"savedaddress\",\"hint\":\"Address\",\"order\":2,\"active\":true}]}";

    private ActivityController<ChatActivity> controller;
    private ChatActivity chat;

    @Before
    public void openChat() {
        JsonObject business = new JsonObject();
        business.addProperty("id", 7);
        business.addProperty("name", "Care");
        business.addProperty("via_name", "support");
        BusinessStore.getInstance().save(business);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_BUSINESS_VIA_NAME, "support");
        // The controller is kept so answer() can drive pause, stop, restart and resume.
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        chat = controller.get();
    }

    /**
     * Feeds the form in as business 7's message with sort id 1, then lays out the list; the form
     * is the first row.
     */
    private ViewGroup formRow() {
        ChatService.messageReceived(new Chat(
                ChatModel.createForBusinessMsg(FORM, ChatModel.ChatType.FORM, "Care", "support", 7, 1)));
        return layOut();
    }

    /**
     * Measures and lays out the list in a 1080x1920 frame so rows exist, then returns the form
     * view, which is the first child of the first row.
     */
    private ViewGroup layOut() {
        RecyclerView list = chat.findViewById(R.id.chat_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
    }

    /** The text a form row shows (the field's value once it has one). */
    private static String shown(ViewGroup form, int row) {
        // Reads the row's hint view, which the field fills with its value once one is picked.
        return ((TextView) form.getChildAt(row).findViewById(R.id.hint)).getText().toString();
    }

    /** The picker's answer as Android hands it: the chat, stopped under the picker, starts, takes the result and resumes. */
    private void answer(ShadowActivity.IntentForResult started, Intent result) {
        // The order used here is pause, stop, restart, then the result, then resume, so the result
        // arrives while the chat is restarted but not yet resumed. Idling the main looper then
        // runs work posted during resume.
        controller.pause().stop().restart();
        shadowOf(chat).receiveResult(started.intent, Activity.RESULT_OK, result);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void contactAndAddressFieldsTakeTheirPickersPicksAndTheFormGoesOutWithBoth() {
        // PhoneContacts.install() runs before the pick, so the phone data URI handed back can be
        // read as the number the row then shows.
        PhoneContacts.install();
        formRow().getChildAt(2).performClick();
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        answer(started, new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/1")));
        assertEquals("9876543210", shown(layOut(), 2));

        // The address picker is LocationPickerActivity. Its answer carries only the address extra,
        // with no LatLng, and that is enough to fill the row.
        layOut().getChildAt(3).performClick();
        started = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(LocationPickerActivity.class.getName(), started.intent.getComponent().getClassName());
        answer(started, new Intent().putExtra("intent_extra_key_address", "12 MG Road, Pune"));
        ViewGroup form = layOut();
        // The contact value is checked again after the second stop and resume, so the second
        // answer must not wipe the first.
        assertEquals("9876543210", shown(form, 2));
        assertEquals("12 MG Road, Pune", shown(form, 3));

        form.findViewById(R.id.send).performClick();
        // Index 1, since the form itself is stored at index 0.
        ChatModel sent = ChatStore.getInstance().getChats(7).get(1);
        assertEquals("Friend: 9876543210\nAddress: 12 MG Road, Pune", sent.getBody());
    }

    @Test
    public void tasksButtonListsTheBusinessTasksAndSendsThePickedOne() {
        // A task row tied to business 7: active, with no location required and task-box support
        // on. short_hand is the label the dialog lists, and message is the body that is sent.
        ContentValues task = new ContentValues();
        task.put("id", 1);
        task.put("business_id", 7);
        task.put("short_hand", "Track order");
        task.put("message", "Where is my order?");
        task.put("active", 1);
        task.put("location_required", 0);
        task.put("is_taskbox_supported", 1);
        // DatabaseManager is set up before getInstance, and the task is inserted straight into the
        // task table with no sync.
        DatabaseManager.initialize(WelraroLib.getAppContext());
        DatabaseManager.getInstance().getWritableDatabase().insert("task", null, task);

        chat.findViewById(R.id.taskBox).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Track order", shadowOf(dialog).getItems()[0].toString());
        shadowOf(dialog).clickOnItem(0);

        // Index 0 because this test received no form before the task was sent.
        ChatModel sent = ChatStore.getInstance().getChats(7).get(0);
        assertEquals("Where is my order?", sent.getBody());
    }
}
