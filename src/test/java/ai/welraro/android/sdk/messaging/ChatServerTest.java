/*
 * Robolectric tests that run the chat SDK against a local chat server started before each test.
 * Its ChatState exposes the base URL, the stored messages and the feedback. Covered are business
 * sync, sending and receiving messages, notifications and pushes, tasks, forms with search fields
 * and detail pages, and agent and message feedback. Agent replies are POSTed to agent/messages and
 * reach the SDK over the broker, or are handed to ChatService directly where a test opens the chat
 * without signing in. Background work is awaited by polling with the main looper idled. openChat
 * opens the chat after a business sync; chatControllerFromTheAccountTab opens it from the
 * navigation screen for a signed-in customer.
 */
package ai.welraro.android.sdk.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.common.ApiClient;
import ai.welraro.android.sdk.data.api.ApiService;
import ai.welraro.android.sdk.data.local.db.ChatStore;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.details.CarouselDetailActivity;
import ai.welraro.android.sdk.details.RestaurantDetailActivity;
import ai.welraro.android.sdk.form.FormCache;
import ai.welraro.android.sdk.form.FormLayout;
import ai.welraro.android.sdk.search.SearchActivity;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.data.local.stores.BusinessStore;
import ai.welraro.android.sdk.feedback.AgentDetailsActivity;
import ai.welraro.android.sdk.internal.PrefUtils;
import ai.welraro.android.sdk.mqtt.MqttConnectionManager;
import ai.welraro.android.sdk.sync.SyncManager;
import ai.welraro.android.wrapper.sdk.WelraroSDK;
import ai.welraro.android.wrapper.sdk.model.SignupData;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ChatServer;
import server.ChatState;
import server.ServerTests;

import com.caldebex.valvirix.ui.NavigationActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** The chat SDK's jobs through the chat server stand-in (stubs/server/ChatServer) and its broker. */
@RunWith(RobolectricTestRunner.class)
public class ChatServerTest {

    private Application app;
    /**
     * Server state read by the tests: base URL, messages stored per user, message feedback counts
     * and agent feedback entries.
     */
    private ChatState server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ChatServer.startForTests();
    }

    /**
     * Polls every 25 ms for up to 30 s, idling the main looper each round so posted callbacks run.
     * It then asserts the condition, so a timeout fails here rather than at a later, less clear
     * assertion.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The businesses come from the server (the SDK's business sync), then the chat opens. */
    private ChatActivity openChat() throws InterruptedException {
        // A one-element array lets the anonymous listener set the flag that await reads on the
        // test thread.
        final boolean[] synced = {false};
        SyncManager.sync(new ai.welraro.android.sdk.sync.AsyncListener<Boolean>() {
            @Override
            public void onResponse(Boolean result) {
                synced[0] = true;
            }
        }, SyncManager.SyncType.BUSINESS);
        await(() -> synced[0]);
        // The chat is built only after the sync, so the business with via name "support" is
        // already stored when the activity looks it up.
        Intent intent = new Intent(app, ChatActivity.class).putExtra(ChatActivity.EXTRA_BUSINESS_VIA_NAME, "support");
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /**
     * Posts an agent reply as JSON, requires HTTP 200 and returns the server's JSON answer, from
     * which tests read push_id and id.
     */
    private static JsonObject postReply(String base, JsonObject reply) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "agent/messages").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(reply.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        try (java.io.InputStream in = connection.getInputStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The row of the chat's last message, laid out. */
    private static View lastRow(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.chat_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // A first layout creates only the rows that fit. The list then scrolls to the last
        // position and lays out again so that findViewHolderForAdapterPosition finds the last row
        // instead of returning null.
        int last = chat.presenter.getChats().size() - 1;
        list.scrollToPosition(last);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(last).itemView;
    }

    private ChatActivity chatFromTheAccountTab() throws Exception {
        return chatControllerFromTheAccountTab().get();
    }

    /** The chat as the account tab's "Chat with Us" opens it, for a customer signed in at the store. */
    private org.robolectric.android.controller.ActivityController<ChatActivity> chatControllerFromTheAccountTab() throws Exception {
        // ServerTests starts its server and signs a customer in by phone number before the
        // navigation screen is built, so the account tab shows a signed-in account.
        ServerTests.signIn(ServerTests.start(), "9876500001");
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((BottomNavigationView) navigation.findViewById(com.caldebex.valvirix.R.id.bottom_navigation))
                .setSelectedItemId(com.caldebex.valvirix.R.id.nav_bar_item_account);
        // The chat button appears only once the account tab has loaded, so it is polled for.
        ServerTests.until(() -> navigation.findViewById(com.caldebex.valvirix.R.id.accountChat) != null);
        navigation.findViewById(com.caldebex.valvirix.R.id.accountChat).performClick();
        // Started intents are drained until one targets ChatActivity; any other started activities
        // are skipped.
        Intent[] started = new Intent[1];
        ServerTests.until(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && ChatActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        // The chat is built only once a user id is saved and the broker is connected, so replies
        // posted afterwards can reach it.
        await(() -> PrefUtils.getUserId(app) != null && MqttConnectionManager.getInstance(app).isConnected());
        // The controller is returned so tests can pause, stop and restart the chat themselves.
        return Robolectric.buildActivity(ChatActivity.class, started[0]).setup();
    }

    /** An agent's image, while the chat is not on screen, is a notification with its "Okay" action (LikeService). */
    /** The SDK keeps no form data, so a form sync is told as failed, never as done. */
    @Test
    public void aFormSyncIsToldAsFailed() throws Exception {
        // The test passes only when onError is called within await's timeout, and onResponse fails
        // it at once.
        final ai.welraro.android.sdk.WelraroException[] failure = {null};
        SyncManager.sync(new ai.welraro.android.sdk.sync.AsyncListener<Boolean>() {
            @Override
            public void onResponse(Boolean result) {
                throw new AssertionError("a form sync was told as done");
            }

            @Override
            public void onError(ai.welraro.android.sdk.WelraroException exception) {
                failure[0] = exception;
            }
        }, SyncManager.SyncType.FORM);
        await(() -> failure[0] != null);
    }

    @Test
    public void anAgentsImageIsANotificationWithItsOkayAction() throws Exception {
        org.robolectric.android.controller.ActivityController<ChatActivity> chat = chatControllerFromTheAccountTab();
        // Pausing takes the chat off screen, so the reply has to come as a notification instead of
        // a row.
        chat.pause();
        JsonObject reply = new JsonObject();
        reply.addProperty("user_id", PrefUtils.getUserId(app));
        reply.addProperty("business_id", 7);
        reply.addProperty("agent_name", "Ravi");
        reply.addProperty("type", ChatModel.ChatType.IMAGE.getType());
        // The picture is given inside the body as an image tag pointing at the server's images
        // path.
        reply.addProperty("body", "Your prescription {{image|" + server.base + "images/rx.png}}");
        postReply(server.base, reply);
        android.app.NotificationManager manager = app.getSystemService(android.app.NotificationManager.class);
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());

        // The first notification's first action must be titled Okay and fire a pending intent for
        // LikeService.
        android.app.Notification.Action okay = shadowOf(manager).getAllNotifications().get(0).actions[0];
        assertEquals("Okay", okay.title.toString());
        assertEquals(ai.welraro.android.sdk.notification.LikeService.class.getName(),
                shadowOf(okay.actionIntent).getSavedIntent().getComponent().getClassName());
    }

    /** An agent's picture, in the open chat, shows under its caption, loaded from its link. */
    @Test
    public void anAgentsPictureShowsInItsRow() throws Exception {
        ChatActivity chat = chatFromTheAccountTab();
        JsonObject reply = new JsonObject();
        reply.addProperty("user_id", PrefUtils.getUserId(app));
        reply.addProperty("business_id", 7);
        reply.addProperty("agent_name", "Ravi");
        reply.addProperty("type", ChatModel.ChatType.IMAGE.getType());
        reply.addProperty("body", "Our pharmacy {{image|" + server.base + "images/chat_support.png}}");
        postReply(server.base, reply);
        // One row means the reply arrived; the row then shows the caption without the image tag.
        await(() -> chat.presenter.getChats().size() == 1);

        View row = lastRow(chat);
        assertEquals("Our pharmacy", ((TextView) row.findViewById(R.id.chat_message_text)).getText().toString());
        android.widget.ImageView picture = row.findViewById(R.id.fullscreen_image);
        // The picture is polled for because it shows only after its link has loaded, some time
        // after the row is bound.
        await(() -> picture.getVisibility() == View.VISIBLE && picture.getDrawable() != null);
    }

    @Test
    public void theAccountTabsChatSendsMessagesAndShowsAnAgentsReplyOnce() throws Exception {
        ChatActivity chat = chatFromTheAccountTab();
        String userId = PrefUtils.getUserId(app);
        // The chat title is the name of the business the account tab opened.
        assertEquals("Valvirix Care", chat.getTitle().toString());
        // Two messages are sent back to back, and the await needs every chat row to reach SENT.
        for (String text : new String[]{"Is my order packed?", "It is order 1001"}) {
            ((EditText) chat.findViewById(R.id.messageEditText)).setText(text);
            chat.findViewById(R.id.sendMessage).performClick();
        }
        await(() -> chat.presenter.getChats().stream().allMatch(c -> c.getChatModel().getMessageStatus() == ChatModel.MessageStatus.SENT));
        List<JsonObject> stored = server.messagesOf(userId);
        assertEquals(2, stored.size());
        // each message is its own request, so the server may take them in either order
        assertEquals(java.util.Set.of("Is my order packed?", "It is order 1001"),
                stored.stream().map(m -> m.get("body").getAsString()).collect(java.util.stream.Collectors.toSet()));

        JsonObject reply = new JsonObject();
        reply.addProperty("user_id", userId);
        reply.addProperty("business_id", 7);
        reply.addProperty("agent_name", "Ravi");
        reply.addProperty("body", "Yes, it ships today");
        // The push_id from the server's answer is used below to deliver the same reply again as a
        // push.
        String pushId = postReply(server.base, reply).get("push_id").getAsString();
        // Three rows: the two sent messages and the reply.
        await(() -> chat.presenter.getChats().size() == 3);
        // the same reply's push, which fetches it again by its push id
        WelraroSDK.INSTANCE.handleNotification(app, java.util.Map.of("wzrk_pn", "true", "push_id", pushId, "fromWelraro", "true"), 0);
        // The wait ends when the push id is recorded as the last received push. The counts that
        // follow show the reply fetched by the push was not added a second time.
        await(() -> pushId.equals(PrefUtils.getLastReceivedPush(app)));

        assertEquals(3, chat.presenter.getChats().size());
        // The store holds the same three, so the pushed copy was not stored twice either.
        assertEquals(3, ChatStore.getInstance().getChats(7).size());
        assertEquals("Yes, it ships today", ((TextView) lastRow(chat).findViewById(R.id.chat_message_text)).getText().toString());
    }

    /** The tasks button lists the business's active tasks from the server; a picked one is sent. */
    @Test
    public void theTasksButtonListsTheBusinesssTasks() throws Exception {
        ChatActivity chat = chatFromTheAccountTab();
        // The server holds two active tasks for business 7, and the dialog lists them by short
        // name in this order.
        chat.findViewById(R.id.taskBox).performClick();
        android.app.AlertDialog tasks = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView list = tasks.getListView();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Track my order", list.getAdapter().getItem(0).toString());
        assertEquals("Return an item", list.getAdapter().getItem(1).toString());

        // Picking the first task sends its message body to the server, not the short name shown in
        // the list.
        shadowOf(list).performItemClick(0);
        await(() -> server.messagesOf(PrefUtils.getUserId(app)).size() == 1);
        assertEquals("Where is my order?", server.messagesOf(PrefUtils.getUserId(app)).get(0).get("body").getAsString());
    }

    /**
     * An agent's form comes over the broker as a form; its search field takes the detail page's
     * pick, which stays through the chat's stop and resume under the search, and the form goes out.
     */
    @Test
    public void anAgentsFormShowsAsAFormWhoseSearchFieldTakesThePick() throws Exception {
        // The controller is kept so the chat can be stopped under the search and restarted for the
        // result.
        org.robolectric.android.controller.ActivityController<ChatActivity> controller = chatControllerFromTheAccountTab();
        ChatActivity chat = controller.get();
        String userId = PrefUtils.getUserId(app);
        JsonObject reply = new JsonObject();
        reply.addProperty("user_id", userId);
        reply.addProperty("business_id", 7);
        reply.addProperty("agent_name", "Ravi");
        reply.addProperty("type", ChatModel.ChatType.FORM.getType());
        // The search field names forms/products/results as its source, and the await needs that
        // source cached in FormCache as well as the row shown.
        reply.addProperty("body", "{\"type\":\"FORM\",\"id\":4,\"title\":\"Order\",\"subtitle\":\"\",\"active\":true,\"fields\":["
                + "{\"id\":1,\"key\":\"item\",\"type\":\"search\",\"hint\":\"Item\",\"order\":1,\"active\":true,"
                + "\"search_source\":\"forms/products/results\",\"search_placeholder\":\"Search\"}]}");
        postReply(server.base, reply);
        await(() -> chat.presenter.getChats().size() == 1 && FormCache.getCache().get("forms/products/results") != null);
        FormLayout form = (FormLayout) ((ViewGroup) lastRow(chat)).getChildAt(0);
        // Send stays disabled until the search field has a value.
        assertFalse(form.findViewById(R.id.send).isEnabled());

        // Child 2 is the search field row, and clicking it starts SearchActivity for a result.
        form.getChildAt(2).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        // The chat is paused and stopped while the search is in front, as when another activity
        // covers it.
        controller.pause().stop();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, asked.intent).setup().get();
        ((EditText) search.findViewById(R.id.search_edit_text)).setText("paracip");
        RecyclerView results = search.findViewById(R.id.search_results);
        // The results list is laid out by hand so its first row exists to be clicked.
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        results.getChildAt(0).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(search).getNextStartedActivityForResult();
        CarouselDetailActivity detail = Robolectric.buildActivity(CarouselDetailActivity.class, opened.intent).setup().get();
        Button buy = detail.findViewById(R.id.carousel_content_cta);
        // The detail title comes from the server, so Buy is pressed only after the title shows.
        await(() -> "Paracip 500 Tablet".equals(((TextView) detail.findViewById(R.id.carousel_content_title)).getText().toString()));
        buy.performClick();
        // Results go back one level at a time: detail to search, then search to the chat, after
        // restart and before resume.
        shadowOf(search).receiveResult(opened.intent, android.app.Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        controller.restart();
        shadowOf(chat).receiveResult(asked.intent, android.app.Activity.RESULT_OK, shadowOf(search).getResultIntent());
        controller.resume();

        FormLayout filled = (FormLayout) ((ViewGroup) lastRow(chat)).getChildAt(0);
        assertTrue(ServerTests.texts(filled).contains("I want Paracip 500 Tablet"));
        assertTrue(filled.findViewById(R.id.send).isEnabled());
        filled.findViewById(R.id.send).performClick();
        await(() -> server.messagesOf(userId).stream().anyMatch(m -> m.get("body").getAsString().equals("Item: I want Paracip 500 Tablet")));
    }

    @Test
    public void agentFeedbackIsKeptByTheServer() throws Exception {
        // A fixed user id lets the stored feedback be matched against it.
        PrefUtils.setUserId(app, "user-feedback");
        ChatActivity chat = openChat();
        // Feedback for entry 0 starts AgentDetailsActivity, which is then built from the intent
        // that was started.
        chat.giveFeedbackFromSettings(0);
        Intent started = shadowOf(chat).getNextStartedActivity();
        AgentDetailsActivity activity = Robolectric.buildActivity(AgentDetailsActivity.class, started).setup().get();
        ((LinearLayout) activity.findViewById(R.id.feedback_step_choices)).getChildAt(1).performClick();
        // After choice 1 is clicked, idling the main looper lets the next step replace the
        // choices. The same container then holds the comment box as child 0 and its submit button
        // as child 1.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout choices = activity.findViewById(R.id.feedback_step_choices);
        ((EditText) choices.getChildAt(0)).setText("Slow answers");
        ((Button) choices.getChildAt(1)).performClick();

        await(() -> server.feedback.size() == 1);
        JsonObject feedback = server.feedback.get(0);
        assertEquals(7, feedback.get("business_id").getAsInt());
        assertEquals("user-feedback", feedback.get("user_id").getAsString());
        // The second choice is stored as query_rating 2 with query_resolved false.
        assertEquals(2, feedback.get("query_rating").getAsInt());
        assertFalse(feedback.get("query_resolved").getAsBoolean());
        assertEquals("Slow answers", feedback.get("feedback").getAsString());
    }

    /** A form with one search field on the server's source comes in the chat; its search opens and is typed in. */
    private SearchActivity searchFromAForm(String source, String query) throws Exception {
        // This user id is set before openChat's sync, so the chat opens for it.
        PrefUtils.setUserId(app, "user-search");
        ChatActivity chat = openChat();
        String form = "{\"type\":\"FORM\",\"id\":4,\"title\":\"Order\",\"subtitle\":\"\",\"active\":true,\"fields\":["
                + "{\"id\":1,\"key\":\"item\",\"type\":\"search\",\"hint\":\"Item\",\"order\":1,\"active\":true,"
                + "\"search_source\":\"" + source + "\",\"search_placeholder\":\"Search\"}]}";
        // getSortIdForBusiness(7) supplies the sort id, placing the form after any messages
        // already stored for that business.
        ChatService.messageReceived(new Chat(ChatModel.createForBusinessMsg(form, ChatModel.ChatType.FORM, "Care", "support", 7,
                ChatStore.getInstance().getSortIdForBusiness(7))));
        // The source's results must be cached and non-empty before the search opens.
        await(() -> FormCache.getCache().get(source) != null && !FormCache.getCache().get(source).isEmpty());

        FormLayout formLayout = (FormLayout) ((ViewGroup) lastRow(chat)).getChildAt(0);
        // Child 2 is the only field row, and its click starts SearchActivity, which is then built
        // from the intent.
        formLayout.getChildAt(2).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) search.findViewById(R.id.search_edit_text)).setText(query);
        return search;
    }

    @Test
    public void aFormsSearchShowsTheCataloguesItemsAndTheChosenOnesDetailPage() throws Exception {
        SearchActivity search = searchFromAForm("forms/products/results", "paracip");
        RecyclerView results = search.findViewById(R.id.search_results);
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        // Exactly one catalogue item matches the query.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("Paracip 500 Tablet",
                ((TextView) results.getChildAt(0).findViewById(R.id.search_result_title)).getText().toString());

        results.getChildAt(0).performClick();
        CarouselDetailActivity detail = Robolectric.buildActivity(CarouselDetailActivity.class,
                shadowOf(search).getNextStartedActivityForResult().intent).setup().get();
        TextView title = detail.findViewById(R.id.carousel_content_title);
        await(() -> "Paracip 500 Tablet".equals(title.getText().toString()));
        // The price text is shown as the detail page formats it, with a currency sign.
        assertEquals("\u20B9 31.5", ((TextView) detail.findViewById(R.id.carousel_content_price)).getText().toString());
        assertEquals("Buy", ((Button) detail.findViewById(R.id.carousel_content_cta)).getText().toString());
    }

    @Test
    public void aCarouselResultOpensTheRestaurantsPageAndItsOrderGoesBack() throws Exception {
        SearchActivity search = searchFromAForm("forms/restaurants/results", "green");
        RecyclerView results = search.findViewById(R.id.search_results);
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        // One restaurant matches the query.
        assertEquals(1, results.getAdapter().getItemCount());

        results.getChildAt(0).performClick();
        RestaurantDetailActivity page = Robolectric.buildActivity(RestaurantDetailActivity.class,
                shadowOf(search).getNextStartedActivityForResult().intent).setup().get();
        TextView title = page.findViewById(R.id.toolbar_title);
        await(() -> "Green Bowl Kitchen".equals(title.getText().toString()));
        assertEquals("Salads and juices, Indiranagar", ((TextView) page.findViewById(R.id.toolbar_subtitle)).getText().toString());
        // The page's image pager holds two images.
        assertEquals(2, ((ViewPager) page.findViewById(R.id.multi_image_view_pager)).getAdapter().getCount());
        EditText order = page.findViewById(R.id.restaurant_order_text);
        assertEquals("Your order from Green Bowl Kitchen", order.getHint().toString());

        order.setText("2 quinoa bowls");
        page.findViewById(R.id.restaurant_order_send).performClick();
        // The order sent back joins the typed text, " from " and the restaurant name, under
        // intent_extra_key_restaurant_order.
        assertEquals("2 quinoa bowls from Green Bowl Kitchen",
                shadowOf(page).getResultIntent().getStringExtra("intent_extra_key_restaurant_order"));
    }

    @Test
    public void feedbackOnAnAgentsMessageReachesTheServerAndIsCounted() throws Exception {
        JsonObject signUp = new JsonObject();
        signUp.addProperty("userPhone", "9000000001");
        // The user is signed up through the API, so the server knows the id the reply is posted
        // for.
        String userId = ApiClient.create(ApiService.class).signUp(signUp).execute().body().getId();
        PrefUtils.setUserId(app, userId);
        ChatActivity chat = openChat();
        JsonObject reply = new JsonObject();
        reply.addProperty("user_id", userId);
        reply.addProperty("business_id", 7);
        reply.addProperty("agent_name", "Ravi");
        reply.addProperty("body", "Take it after food");
        JsonObject stored = postReply(server.base, reply);
        // as the broker hands the reply to the SDK
        Chat received = new Chat(ChatModel.getChatModel(new JSONObject(stored.toString())));
        ChatService.messageReceived(received);
        // The server's id for this message, used later to find it among the user's stored
        // messages.
        long id = stored.get("id").getAsLong();

        View row = lastRow(chat);
        // Agent messages show a feedback bar.
        assertEquals(View.VISIBLE, row.findViewById(R.id.chat_message_feedback).getVisibility());
        row.findViewById(R.id.feedback_up).performClick();
        // The thumbs-up is counted once as positive and never as negative. The model is then
        // marked as submitted and the up button disabled.
        await(() -> server.messageFeedbackCount(true) == 1);
        assertEquals(0, server.messageFeedbackCount(false));
        await(() -> received.getChatModel().isPositiveFeedbackSubmitted());
        assertFalse(row.findViewById(R.id.feedback_up).isEnabled());

        // The comment dialog's text box is found by walking its view tree, and then the positive
        // button is pressed.
        row.findViewById(R.id.feedback_comment).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText("Clear answer");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The message is looked up by id in the server's list; the await below then polls that
        // same object until the comment arrives.
        JsonObject message = server.messagesOf(userId).stream().filter(m -> m.get("id").getAsLong() == id).findFirst().get();
        await(() -> message.has("feedback_comment"));
        assertEquals("Clear answer", message.get("feedback_comment").getAsString());
        // The stored message gets the comment and has "helpful" as its first tag.
        assertEquals("helpful", message.getAsJsonArray("feedback_tags").get(0).getAsString());
    }

    /**
     * Searches the view tree depth-first and returns the first EditText found, or null if there is
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
