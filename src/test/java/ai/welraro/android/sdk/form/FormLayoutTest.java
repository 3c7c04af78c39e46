/*
 * Robolectric tests of chat forms. A FORM message passed to ChatService is drawn by the open
 * ChatActivity's list as a FormLayout, whose Send button follows field validation and whose press
 * stores the answer. Separately, FormPresenter.isValid is checked for each keyboard type, and
 * FormFactory must turn down a form body that has no fields. The chat test first saves business 7
 * under the via name the intent carries, so the activity has a business to open.
 */
package ai.welraro.android.sdk.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.data.local.models.FormField;
import ai.welraro.android.sdk.data.local.models.FormFieldModel;

import ai.welraro.android.sdk.data.local.db.ChatStore;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.stores.BusinessStore;
import ai.welraro.android.sdk.messaging.ChatActivity;
import ai.welraro.android.sdk.messaging.ChatService;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormLayoutTest {

    /**
     * The form has two active fields in order: an email-keyboard text field and a picker whose
     * auto_fill of first_option presets its first option. That preset is why the sent body ends
     * with the picker's first option although the test never touches the picker.
     */
    private static final String FORM = "{\"type\":\"FORM\",\"id\":3,\"title\":\"Delivery\",\"subtitle\":\"\",\"active\":true,\"fields\":["
            + "{\"id\":1,\"key\":\"email\",\"type\":\"text\",\"keyboard_type\":\"email\",\"hint\":\"Email\",\"order\":1,\"active\":true},"
            + "{\"id\":2,\"key\":\"size\",\"type\":\"picker\",\"hint\":\"Size\",\"order\":2,\"active\":true,"
            + "\"options\":[\"Small\",\"Large\"],\"auto_fill\":\"first_option\"}]}";

    /**
     * Builds a FormField from minimal JSON in which only the keyboard type changes, so each
     * isValid check below depends on that one value.
     */
    private static FormField field(String keyboardType) {
        String json = "{\"key\":\"k\",\"type\":\"text\",\"keyboard_type\":\"" + keyboardType + "\",\"active\":true}";
        return new FormField(new Gson().fromJson(json, FormFieldModel.class));
    }

    @Test
    public void formInTheChatChecksItsFieldsAndIsSentAsTheAnswer() {
        JsonObject business = new JsonObject();
        business.addProperty("id", 7);
        business.addProperty("name", "Care");
        business.addProperty("via_name", "support");
        BusinessStore.getInstance().save(business);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_BUSINESS_VIA_NAME, "support");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        // With sort id 1 and nothing else in this chat, the form is the first and only row.
        ChatService.messageReceived(new Chat(
                ChatModel.createForBusinessMsg(FORM, ChatModel.ChatType.FORM, "Care", "support", 7, 1)));
        // A RecyclerView creates no rows until it is measured and laid out, so both are done by
        // hand in a 1080x1920 frame before child 0 is read.
        RecyclerView list = chat.findViewById(R.id.chat_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        FormLayout formLayout = (FormLayout) ((ViewGroup) list.getChildAt(0)).getChildAt(0);

        Button send = formLayout.findViewById(R.id.send);
        // header, subheader, the two fields, send
        assertEquals(5, formLayout.getChildCount());
        // Child 2 is the first field row, after the header and subheader, which is the email
        // field.
        EditText email = ((LinearLayout) formLayout.getChildAt(2)).findViewById(R.id.text_entry_field);
        // An empty email makes the form invalid, so Send starts disabled, and each setText below
        // re-checks it.
        assertFalse(send.isEnabled());

        email.setText("not an address");
        assertFalse(send.isEnabled());

        email.setText("asha@example.org");
        assertTrue(send.isEnabled());
        // the enabled Send's label stands out from its bar
        int bar = ((android.graphics.drawable.BitmapDrawable) send.getBackground()).getBitmap().getPixel(0, 0);
        assertNotEquals(bar, send.getCurrentTextColor());
        send.performClick();

        // Index 1 because the received form is stored first, at index 0, and the user's answer
        // follows it.
        ChatModel answer = ChatStore.getInstance().getChats(7).get(1);
        assertTrue(answer.fromUser());
        // Each field becomes a "hint: value" line in field order, labelled with its hint rather
        // than its key.
        assertEquals("Email: asha@example.org\nSize: Small", answer.getBody());
    }

    @Test
    public void fieldChecksFollowTheKeyboardType() {
        // Each keyboard type has its own rule. A spaced international phone number passes but a
        // bare five-digit one fails. Numbers may hold a decimal point but no letters, names take
        // letters and spaces but no digits, an email with nothing after the @ fails, and normal
        // text fails only when blank.
        assertTrue(FormPresenter.isValid(field("phone"), "+91 98765 43210"));
        assertFalse(FormPresenter.isValid(field("phone"), "12345"));
        assertTrue(FormPresenter.isValid(field("number"), "12.5"));
        assertFalse(FormPresenter.isValid(field("number"), "12a"));
        assertTrue(FormPresenter.isValid(field("name"), "Asha Rao"));
        assertFalse(FormPresenter.isValid(field("name"), "Asha99"));
        assertFalse(FormPresenter.isValid(field("email"), "asha@"));
        assertFalse(FormPresenter.isValid(field("normal"), "   "));
        assertTrue(FormPresenter.isValid(field("normal"), "anything"));
    }

    @Test
    public void formWithoutFieldsIsNotBuilt() {
        // A body with a title but no fields array yields null, not an empty form.
        ChatModel message = ChatModel.createForBusinessMsg("{\"title\":\"x\"}", ChatModel.ChatType.FORM, "Care", "support", 7, 1);
        assertEquals(null, FormFactory.fromChatModel(message));
    }
}
