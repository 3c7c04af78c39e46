/*
 * Keeps one business's chat rows in a list that the view reads through getChats. The presenter
 * changes that list in place and tells the view of each change. resume registers with ChatService
 * and reloads the rows from ChatStore; pause, stop and destroy unregister, so nothing is added
 * while the screen is away. Typed input is trimmed and sent, and the ChatService callbacks for
 * this business add, refresh or remove rows. Per-form selection mappings and last-selected tabs
 * live only in this object's memory.
 */
package ai.welraro.android.sdk.messaging;

import ai.welraro.android.sdk.data.api.hsl.Actionable;
import ai.welraro.android.sdk.data.api.hsl.BasePayload;
import ai.welraro.android.sdk.data.api.model.BaseMessage;
import ai.welraro.android.sdk.data.local.DataHelper;
import ai.welraro.android.sdk.data.local.db.ChatStore;
import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.data.local.models.Form;
import ai.welraro.android.sdk.data.local.models.TaskModel;

import androidx.collection.ArrayMap;
import androidx.loader.content.Loader;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat screen's presenter for one business (by its via name). Typed messages go to the
 * MessagingClient; what ChatService reports (sending, sent, failed, received) goes to the list.
 */
public class MessagingPresenterImpl implements MessagingPresenter, ChatServiceListener {
    /**
     * Every change to the chats list is reported here, by row index and count, so the list on
     * screen stays in step with the rows.
     */
    private final MessagingPresenter.View view;
    private final String businessViaName;
    /**
     * getChats hands out this same object, so the view sees every add and clear directly; older
     * pages go in at the front and new messages at the end.
     */
    private final List<BaseMessage> chats = new ArrayList<>();
    /**
     * Keyed by form id; each inner map holds that form's key-to-value selections for as long as
     * the presenter lives.
     */
    private final Map<Integer, ArrayMap<Integer, Integer>> selectionMappings = new HashMap<>();
    /**
     * Keyed by form id; the tab position last chosen on that form.
     */
    private final Map<Integer, Integer> lastSelectedTabs = new HashMap<>();

    public MessagingPresenterImpl(MessagingPresenter.View view, String businessViaName) {
        this.view = view;
        this.businessViaName = businessViaName;
    }

    /**
     * The business is looked up again on every call and may be null, so each caller checks before
     * using its id.
     */
    @Override
    public Business getBusiness() {
        return DataHelper.getBusiness(businessViaName);
    }

    @Override
    public List<BaseMessage> getChats() {
        return chats;
    }

    @Override
    public void resume() {
        // addListener skips a listener it already holds, so resuming twice registers this
        // presenter once.
        ChatService.addListener(this);
        Business business = getBusiness();
        // The old size goes to the view as the removed count so it can replace every row: with 12
        // rows shown and 15 stored, the view gets (15 added, 12 removed). With no business, the
        // list ends up empty.
        int removed = chats.size();
        chats.clear();
        if (business != null) {
            for (ChatModel model : ChatStore.getInstance().getChats(business.getId())) {
                chats.add(new Chat(model));
            }
        }
        view.notifyListOfChatsAdded(chats.size(), removed);
    }

    @Override
    public void pause() {
        // Once unregistered, messages that arrive are not added here; the next resume reloads them
        // from the store instead.
        ChatService.removeListener(this);
    }

    @Override
    public void stop() {
        ChatService.removeListener(this);
    }

    @Override
    public void destroy() {
        ChatService.removeListener(this);
    }

    /** A blank message is not sent; others go out trimmed. */
    @Override
    public void sendSimpleTextMessage(String textMessage) {
        // A null or whitespace-only text sends nothing; "  hi " goes out as "hi".
        if (textMessage == null || textMessage.trim().isEmpty()) {
            return;
        }
        MessagingClient.getInstance().sendMessage(textMessage.trim(), businessViaName);
    }

    @Override
    public void sendSimpleTextMessageWithType(String message, int type) {
        Business business = getBusiness();
        // The business is needed to build the user message, so nothing is sent without one.
        if (business == null || message == null || message.trim().isEmpty()) {
            return;
        }
        // ChatService stores the message as SENDING and calls onMessageSendingStarted, which is
        // what adds the row to this list.
        ChatService.sendMessage(new Chat(ChatModel.createForUserMsg(message.trim(),
                ChatModel.ChatType.getChatTypeEnum(type), business)));
    }

    /**
     * This and the send methods that follow reduce to a plain trimmed text send; their extra
     * arguments (business, type, payload) are not used.
     */
    @Override
    public void sendFreeFormMessage(String message) {
        sendSimpleTextMessage(message);
    }

    @Override
    public void sendNoteMessage(String textMessage) {
        sendSimpleTextMessage(textMessage);
    }

    @Override
    public void sendAndStoreNoteMessage(Business business, String message) {
        sendSimpleTextMessage(message);
    }

    @Override
    public void sendFormMessageWithoutStoring(String textMessage) {
        sendSimpleTextMessage(textMessage);
    }

    @Override
    public void sendCarouselMessage(String text, String type, String payload) {
        sendSimpleTextMessage(text);
    }

    @Override
    public void sendAthenaSmartActionMessage(String athenaSmartActionPayload) {
        sendSimpleTextMessage(athenaSmartActionPayload);
    }

    @Override
    public void sendTaskMessage(TaskModel task) {
        sendSimpleTextMessage(task.getMessage());
    }

    @Override
    public void sendLocation(String payload, LatLng latLng) {
        // No message is sent at this point: the view is asked to turn the point into an address,
        // and the payload is not used here.
        view.reverseGeoCodeLatLng(latLng);
    }

    @Override
    public void sendLocationPostReverseGeoCode(String payload, double latitude, double longitude, StringBuilder fullAddress) {
        // Without an address, the coordinates are sent as text: latitude 12.97 and longitude 77.59
        // give "12.97, 77.59".
        sendSimpleTextMessage(fullAddress != null && fullAddress.length() > 0
                ? fullAddress.toString() : latitude + ", " + longitude);
    }

    @Override
    public void sendLocationAutoMessage(Business business, String latitude, String longitude) {
        sendSimpleTextMessage(latitude + ", " + longitude);
    }

    /** A tapped action sends its message, or else its text. */
    @Override
    public void handleActionableClicked(Actionable actionable, Object... params) {
        BasePayload payload = actionable.getPayload();
        // A payload that carries its own message text wins over the actionable's label; either one
        // still goes through the blank check.
        if (payload != null && payload.getGogoMessage() != null) {
            sendSimpleTextMessage(payload.getGogoMessage());
        } else {
            sendSimpleTextMessage(actionable.getActionableText());
        }
    }

    @Override
    public void addSingleChatToUI(Chat chat) {
        // New rows are appended at the end, after every stored message.
        chats.add(chat);
        view.onSingleNewChatAdded(chat, false);
    }

    @Override
    public void onNewChatReceived(Chat chat) {
        chats.add(chat);
        view.onMessageReceived(chat);
    }

    @Override
    public void clearChats() {
        int removed = chats.size();
        chats.clear();
        // The view is told 0 rows added and every old row removed.
        view.notifyListOfChatsAdded(0, removed);
    }

    @Override
    public void rateApp() {
        view.rateAppOnPlayStore();
    }

    @Override
    public void giveFeedbackFromSettings() {
        // The index of the last row, which is -1 when the list is empty.
        view.giveFeedbackFromSettings(chats.size() - 1);
    }

    @Override
    public void updateSelectionMapping(int formId, int key, int value) {
        setSelectionMapping(formId, key, value);
    }

    @Override
    public void setSelectionMapping(int formId, int key, int value) {
        // The inner map is created on a form's first selection; putting an existing key again
        // replaces its value.
        ArrayMap<Integer, Integer> map = selectionMappings.get(formId);
        if (map == null) {
            map = new ArrayMap<>();
            selectionMappings.put(formId, map);
        }
        map.put(key, value);
    }

    @Override
    public ArrayMap<Integer, Integer> getSelectionMapping(int formId) {
        // Null for a form that has had no selection yet.
        return selectionMappings.get(formId);
    }

    @Override
    public Integer getLastSelectedTab(int formId) {
        return lastSelectedTabs.get(formId);
    }

    @Override
    public void setLastSelectedTab(int formId, int position) {
        lastSelectedTabs.put(formId, position);
    }

    @Override
    public void onPaginatedDataReceived(Loader<List<BaseMessage>> loader, List<BaseMessage> list) {
        if (list == null || list.isEmpty()) return;
        // An older page goes in front of what is shown: with 20 rows and a page of 10, the page
        // takes positions 0 to 9 and the view is told 10 added, 0 removed.
        chats.addAll(0, list);
        view.notifyListOfChatsAdded(list.size(), 0);
    }

    private void refresh(Chat chat) {
        // ChatService passes back the same Chat object it gave onMessageSendingStarted, so the row
        // added there is found; a chat that is not in this list is ignored.
        int index = chats.indexOf(chat);
        if (index >= 0) {
            view.notifyItemChanged(index);
        }
    }

    // ChatServiceListener: what happens to messages.

    @Override
    public void onMessageReceived(Chat chat) {
        Business business = getBusiness();
        // Only messages for this screen's business become rows; the rest are left to ChatService's
        // notifications.
        if (business != null && chat.getChatModel().getBusinessId() == business.getId()) {
            onNewChatReceived(chat);
        }
    }

    @Override
    public void onMessageSendingStarted(Chat chat) {
        Business business = getBusiness();
        if (business != null && chat.getChatModel().getBusinessId() == business.getId()) {
            addSingleChatToUI(chat);
        }
    }

    @Override
    public void onMessageSent(Chat chat) {
        refresh(chat);
    }

    @Override
    public void onMessageSendingFailed(Chat chat) {
        refresh(chat);
    }

    @Override
    public void onRetry(Chat chat) {
        refresh(chat);
    }

    @Override
    public void onDelete(Chat chat) {
        // A chat that is not in the list is ignored and the view is not told.
        int index = chats.indexOf(chat);
        if (index >= 0) {
            chats.remove(index);
            view.onDelete(chat);
        }
    }

    @Override
    public void onAutoOpenMessageReceived(Chat chat, Form chatForm) {
        onAutoOpenMessageReceived(chatForm);
    }

    @Override
    public void onTypingStatusChanged(int count, boolean typing) {
        // The typing count is not used; only the flag decides whether the indicator is shown.
        if (typing) {
            view.showTypingIndicator(true);
        } else {
            view.hideTypingIndicator();
        }
    }

    // Features whose screens and services are not part of this SDK's code: speech, text to
    // speech, file upload, languages, app settings. They do nothing here.

    @Override
    public void onAutoOpenMessageReceived(Form bundle) {
    }

    @Override
    public void onTypingStatusChanged(boolean isTyping) {
    }

    @Override
    public void getNumberOfLanguagesSupportedForBusiness(String locale) {
    }

    @Override
    public int deleteSpeechSessionChat() {
        return -1;
    }

    @Override
    public void handleSpeechRecognitionError(String errorMessage) {
    }

    @Override
    public int showPartialSpeechResult(String partialResult) {
        return -1;
    }

    @Override
    public void setAndSendSpeechResult() {
    }

    @Override
    public boolean checkWebViewCloseAction(String nextUrl) {
        return false;
    }

    @Override
    public void fetchNewerChats(long timestamp) {
    }

    @Override
    public void addNewSpeedTestMessage(String ttsString, boolean isBotMessage, long timeDelay, int resID) {
    }

    @Override
    public void sendNativeActionPermissionMessage(boolean isAllowed) {
    }

    @Override
    public void validateFileDetails(String fileName, double fileSize, String fileHash, String mimeType) {
    }

    @Override
    public void shouldDisplayUserEngagementScreen(int size) {
    }

    @Override
    public void sendCustomData(HashMap<String, String> map) {
    }

    @Override
    public void checkFileValidity(HashMap<String, String> fileData, String[] mediaTypes) {
    }

    @Override
    public void sendFileUploadMessage(String response, String source, String fileType) {
    }

    @Override
    public void onBatteryOptimizationAllowed(boolean batteryIgnoreAllowed) {
    }

    @Override
    public void clearSendLocationRequest() {
    }

    @Override
    public void onQuickReplySelected(int position) {
    }
}
