/*
 * Shows the chat with one business through a MessagingPresenterImpl. onCreate finds the business's
 * via name, builds the presenter and a RecyclerView adapter over its chats, and onResume and
 * onPause resume and pause the presenter. The presenter drives the screen through the
 * MessagingPresenter.View callbacks, which refresh the list, typing and progress views or open
 * other screens. Composer input and filled forms go back to the presenter. Place, contact and
 * search pickers are started for result with the asking form field's key and row kept in fields,
 * and onActivityResult routes each answer by request code.
 */
package ai.welraro.android.sdk.messaging;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.SdkBaseActivity;
import ai.welraro.android.sdk.WelraroSingleton;
import ai.welraro.android.sdk.data.api.QueryResults;
import ai.welraro.android.sdk.data.api.hsl.BasePayload;
import ai.welraro.android.sdk.data.api.hsl.CarouselPayload;
import ai.welraro.android.sdk.data.api.hsl.LaunchBotPayload;
import ai.welraro.android.sdk.data.api.hsl.ShoppingDefaultPayload;
import ai.welraro.android.sdk.data.api.hsl.UrlBasedPayload;
import ai.welraro.android.sdk.data.local.DataHelper;
import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.Form;
import ai.welraro.android.sdk.data.local.models.FormField;
import ai.welraro.android.sdk.form.FormSendListener;
import ai.welraro.android.sdk.data.local.models.TaskModel;
import ai.welraro.android.sdk.data.local.stores.TaskStore;
import ai.welraro.android.sdk.form.FormLayout;
import ai.welraro.android.sdk.details.CarouselDetailActivity;
import ai.welraro.android.sdk.details.FullScreenMenuActivity;
import ai.welraro.android.sdk.details.RestaurantDetailActivity;
import ai.welraro.android.sdk.feedback.AgentDetailsActivity;
import ai.welraro.android.sdk.internal.UIUtils;
import ai.welraro.android.sdk.search.SearchActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import android.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The chat with one business: its messages and the composer. */
public class ChatActivity extends SdkBaseActivity
        implements MessagingPresenter.View, WelraroComposerView.ComposerListener, FormSendListener {
    public static final String EXTRA_BUSINESS_VIA_NAME = "intent_extra_key_business_via_name";
    /**
     * onActivityResult tells results apart only by these codes, so they must differ from each
     * other and from the 1 that loadCarouselDetail passes on.
     */
    static final int REQUEST_SEARCH = 114;
    static final int REQUEST_LOCATION = 4;
    static final int REQUEST_CONTACT = 5;
    static final int REQUEST_FORM_ADDRESS = 6;
    static final int REQUEST_TASK_ADDRESS = 7;

    /** The form field that a contact or address pick fills: its key and the form's row in the chat. */
    private String pickFieldKey;
    /**
     * -1 until a form asks for a pick. Only one pick is tracked at a time, so a second request
     * before the first result returns sends that result to the newer field.
     */
    private int pickFormPosition = -1;
    /** The task that waits for its address. */
    private TaskModel pendingTask;

    MessagingPresenter presenter;
    private WelraroComposerView composer;
    private RecyclerView chatList;
    private ChatListAdapter adapter;
    private TextView emptyView;
    private TextView typingView;
    private View progressView;

    public static void start(Context context, String businessViaName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_BUSINESS_VIA_NAME, businessViaName);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as a service or the application; from an Activity the chat joins the
        // current task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welraro_activity_chat);
        String viaName = getIntent().getStringExtra(EXTRA_BUSINESS_VIA_NAME);
        // With neither extra the via name stays null and the presenter is built with null.
        if (viaName == null) {
            // Opened from a notification, which names the business by its id.
            Business fromId = DataHelper.getBusiness(getIntent().getIntExtra("intent_extra_key_business_id", -1));
            // The id defaults to -1 when the extra is missing; viaName stays null when getBusiness
            // finds no business.
            viaName = fromId == null ? null : fromId.getViaName();
        }
        presenter = new MessagingPresenterImpl(this, viaName);
        composer = findViewById(R.id.chat_composer);
        chatList = findViewById(R.id.chat_list);
        emptyView = findViewById(R.id.chat_empty);
        typingView = findViewById(R.id.chat_typing);
        progressView = findViewById(R.id.chat_progress);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on the presenter's chat list. The View callbacks below tell it
        // about changes, and onSingleNewChatAdded takes adapter positions as indices in that list.
        adapter = new ChatListAdapter(presenter.getChats(), this);
        chatList.setAdapter(adapter);
        Business business = presenter.getBusiness();
        // Without a business the title falls back to the generic chat title.
        setTitle(business != null ? business.getName() : getString(R.string.welraro_chat_title));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The current business is set in WelraroSingleton only between onResume and onPause.
        WelraroSingleton.INSTANCE.setCurrentBusinessInMessaging(presenter.getBusiness());
        presenter.resume();
    }

    @Override
    protected void onPause() {
        // The presenter pauses before the business is cleared, the reverse of onResume's order.
        presenter.pause();
        WelraroSingleton.INSTANCE.setCurrentBusinessInMessaging(null);
        super.onPause();
    }

    private void updateEmptyState() {
        // The empty view is shown only while the presenter's chat list is empty; each list change
        // calls this again.
        emptyView.setVisibility(presenter.getChats().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void open(Intent intent) {
        // Every outside screen opened through here turns a missing handler into an error toast
        // instead of an ActivityNotFoundException.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showError(getString(R.string.could_not_find_settings));
        }
    }

    // ComposerListener

    @Override
    public void sendMessage() {
        String message = composer.getMessage();
        // Empty text sends nothing and leaves the composer as it is; otherwise the composer is
        // cleared only after the text has gone to the presenter.
        if (message.isEmpty()) {
            return;
        }
        presenter.sendSimpleTextMessage(message);
        composer.clearMessage();
    }

    @Override
    public void stopTTS() {
    }

    @Override
    public void speechSessionCancelled() {
        composer.stopSpeech(false);
    }

    /** The business's tasks; the one picked goes to the chat, after its address where it needs one. */
    @Override
    public void onTaskBoxClicked() {
        Business business = presenter.getBusiness();
        if (business == null) {
            return;
        }
        // Only active tasks with taskbox support are offered. tasks and names share indexes, so
        // the dialog's which picks straight from tasks.
        final List<TaskModel> tasks = new ArrayList<>();
        for (TaskModel task : TaskStore.getInstance().getTasks(business.getId())) {
            if (task.isActive() && task.isTaskboxSupported()) tasks.add(task);
        }
        CharSequence[] names = new CharSequence[tasks.size()];
        for (int i = 0; i < names.length; i++) {
            TaskModel task = tasks.get(i);
            // The label is the task's short hand, else its message text.
            names[i] = task.getShortHand() != null ? task.getShortHand() : task.getMessage();
        }
        // With no matching tasks the dialog still opens, showing only its title.
        new AlertDialog.Builder(this)
                .setTitle(business.getTaskboxHeader())
                .setItems(names, (dialog, which) -> {
                    TaskModel task = tasks.get(which);
                    // A task that needs a location waits for the place picker and is sent from
                    // onActivityResult under REQUEST_TASK_ADDRESS.
                    if (task.isLocationRequired()) {
                        selectAddressForTaskbox(task);
                    } else {
                        presenter.sendTaskMessage(task);
                    }
                })
                .show();
    }

    @Override
    public void startSpeechRecognition() {
    }

    /** A filled form goes to the chat as the user's answer, one "field: value" line a field. */
    @Override
    public void onSend(Form form) {
        // Fields without a value are skipped and newlines go only between lines. E.g. Size = L and
        // Colour = null give "Size: L"; with no filled field an empty string is sent.
        StringBuilder answer = new StringBuilder();
        for (FormField field : form.getFields()) {
            if (field.getValue() == null) continue;
            if (answer.length() > 0) answer.append('\n');
            answer.append(field.getModel().getHint()).append(": ").append(field.getValue());
        }
        presenter.sendSimpleTextMessage(answer.toString());
    }

    // MessagingPresenter.View: the list

    @Override
    public void notifyListOfChatsAdded(int listSize, int removedItemsCount) {
        // The whole list is redrawn whatever the counts say, then the empty view is updated.
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void onSingleNewChatAdded(Chat chat, boolean isPrevious) {
        // The chat's index in the presenter's list is its adapter position, and the list scrolls
        // there.
        int index = presenter.getChats().indexOf(chat);
        adapter.notifyItemInserted(index);
        chatList.scrollToPosition(index);
        updateEmptyState();
    }

    @Override
    public void onMessageReceived(Chat message) {
        onSingleNewChatAdded(message, false);
    }

    @Override
    public void hideQuickReplyAndAddChat(Chat chat) {
        presenter.addSingleChatToUI(chat);
    }

    @Override
    public void onDelete(Chat chat) {
        // A deletion redraws the whole list and may bring back the empty view.
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public int getChatLimitPerPagination() {
        return 20;
    }

    @Override
    public void showTypingIndicator(boolean isTyping) {
        typingView.setVisibility(isTyping ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideTypingIndicator() {
        typingView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // Errors show as short toasts, including those raised by open and launchContactPicker.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // the composer

    @Override
    public void changeComposeCursorVisibility(boolean isVisible) {
        composer.setComposerCursorState(isVisible);
    }

    @Override
    public void hideMessagingKeyboard() {
        composer.hideKeyboard();
    }

    @Override
    public void onTextEntryFocusChanged(boolean hasFocus) {
        // The composer cursor shows while the text entry has no focus, the reverse of hasFocus.
        composer.setComposerCursorState(!hasFocus);
    }

    @Override
    public void displayTaskbox(boolean isChatActive) {
        composer.setTaskBoxButtonState(isChatActive);
    }

    // screens a message opens

    @Override
    public void loadCarouselDetail(CarouselPayload payload) {
        Business business = presenter.getBusiness();
        // -1 stands for no business. The 1 matches the requestCode == 1 branch of
        // onActivityResult, which sends the returned restaurant order as a text message.
        RestaurantDetailActivity.startWithPayload(this, 1, payload, business == null ? -1 : business.getId());
    }

    @Override
    public void loadDefaultCarouselDetail(ShoppingDefaultPayload carouselPayload, int ctaPosition) {
        CarouselDetailActivity.start(this, carouselPayload, presenter.getBusiness(), ctaPosition);
    }

    @Override
    public void displayImageDialog(String imageViewUrl, double aspectRatio, String requestPayload, String answerKey) {
        Business business = presenter.getBusiness();
        // Only the image address and the business go on; without a business nothing opens.
        if (business != null) {
            FullScreenMenuActivity.start(this, imageViewUrl, business.getId(), business.getViaName(), business.getName());
        }
    }

    @Override
    public void launchSearchForResult(String searchTitle, String actionID, int searchCode, ArrayList<QueryResults> queryList,
                                      int position, String payload, String requestPayload, String url,
                                      boolean isMultiSelectEnabled, String selectedListJsonArray) {
        // The field key and row are kept so the result can fill that field. The result always
        // comes back under REQUEST_SEARCH, whatever searchCode holds.
        pickFieldKey = actionID;
        pickFormPosition = position;
        SearchActivity.startForResult(this, searchTitle, actionID, REQUEST_SEARCH, queryList, position, payload,
                requestPayload, url, isMultiSelectEnabled, presenter.getBusiness(), selectedListJsonArray);
    }

    @Override
    public void launchSearchForResult(String searchTitle, String actionID, int searchCode, ArrayList<QueryResults> queryList,
                                      int position, String payload, String requestPayload, String url, boolean isMultiSelectEnabled) {
        // As forms call it: searchTitle is the search data's address, payload and requestPayload
        // the other search field's value and key, url the placeholder, the last the form's name.
        pickFieldKey = actionID;
        pickFormPosition = position;
        // Same as the overload above, but with no earlier selection passed (null).
        SearchActivity.startForResult(this, searchTitle, actionID, REQUEST_SEARCH, queryList, position, payload,
                requestPayload, url, isMultiSelectEnabled, presenter.getBusiness(), null);
    }

    @Override
    public void openPickerAndSendLocation() {
        // The place picker's answer arrives in onActivityResult under REQUEST_LOCATION.
        UIUtils.openPlacePicker(this, REQUEST_LOCATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results that carry no intent change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_LOCATION) {
            // A location is sent only with coordinates; a missing address becomes an empty
            // StringBuilder.
            LatLng latLng = data.getParcelableExtra("intent_extra_key_latlng");
            String address = data.getStringExtra("intent_extra_key_address");
            if (latLng != null) {
                presenter.sendLocationPostReverseGeoCode(null, latLng.latitude, latLng.longitude,
                        new StringBuilder(address == null ? "" : address));
            }
        } else if (requestCode == REQUEST_CONTACT && data.getData() != null) {
            // The projection order makes column 0 the number and column 1 the display name. Only
            // the first row is read, and the cursor is closed even if filling the form throws.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{
                    ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) fillRequestedForm(cursor.getString(0), cursor.getString(1), pickFormPosition);
                } finally {
                    cursor.close();
                }
            }
        } else if (requestCode == REQUEST_FORM_ADDRESS) {
            // The address fills the field and row recorded by selectAddressForForm.
            fillFormField(pickFormPosition, data.getStringExtra("intent_extra_key_address"));
        } else if (requestCode == REQUEST_TASK_ADDRESS && pendingTask != null) {
            LatLng latLng = data.getParcelableExtra("intent_extra_key_latlng");
            String address = data.getStringExtra("intent_extra_key_address");
            // The task message goes before the location, and the task is sent even without
            // coordinates. pendingTask is cleared so that a repeat result with this code is
            // ignored by the pendingTask check.
            presenter.sendTaskMessage(pendingTask);
            pendingTask = null;
            if (latLng != null) {
                presenter.sendLocationPostReverseGeoCode(null, latLng.latitude, latLng.longitude,
                        new StringBuilder(address == null ? "" : address));
            }
        } else if (requestCode == REQUEST_SEARCH) {
            // The pick of a form's search field: a result, or what its detail page sent back.
            QueryResults result = data.getParcelableExtra("intent_extra_query_result");
            // The query result's title comes first, then the question extra, then the restaurant
            // order extra. A null pick leaves the field unchanged in fillFormField.
            String picked = result != null ? result.getTitle() : data.hasExtra("intent_extra_key_question")
                    ? data.getStringExtra("intent_extra_key_question") : data.getStringExtra("intent_extra_key_restaurant_order");
            fillFormField(pickFormPosition, picked);
        } else if (requestCode == 1) {
            presenter.sendSimpleTextMessage(data.getStringExtra("intent_extra_key_restaurant_order"));
        }
    }

    @Override
    public void reverseGeoCodeLatLng(LatLng latLng) {
        // The location is sent with an empty address.
        presenter.sendLocationPostReverseGeoCode(null, latLng.latitude, latLng.longitude, new StringBuilder());
    }

    @Override
    public void launchIntentToHandle(String deepLink) {
        // Deep links, and through the methods below every web view request, open as ACTION_VIEW
        // intents in whichever app handles them.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)));
    }

    @Override
    public void loadInAppWebView(String extractedUrl) {
        launchIntentToHandle(extractedUrl);
    }

    @Override
    public void openConfigurableWebView(UrlBasedPayload urlBasedPayload) {
        launchIntentToHandle(urlBasedPayload.getLink());
    }

    @Override
    public void loadInformationWebViewForResult(String url) {
        launchIntentToHandle(url);
    }

    @Override
    public void callNumber(String mobileNumber) {
        // ACTION_DIAL opens the dialer with the number filled in. It does not place the call, so
        // no call permission is needed.
        open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileNumber)));
    }

    @Override
    public void launchSettings() {
        // Opens this app's details page in the system settings.
        open(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
    }

    @Override
    public void rateAppOnPlayStore() {
        String link = getString(R.string.welraro_playstore_link);
        // An empty link resource opens nothing.
        if (!link.isEmpty()) {
            launchIntentToHandle(link);
        }
    }

    @Override
    public void shareReceipt(String shareMessage, Object... extraPayload) {
        // Only shareMessage is shared, as plain text through a chooser.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        open(Intent.createChooser(share, getString(R.string.share_receipt_via)));
    }

    @Override
    public void openSharePicker(String url, String sharedImage, boolean isImageSharingAllowed) {
        // Only the url is shared, as text.
        shareReceipt(url);
    }

    @Override
    public void launchChannel(String businessId, BasePayload resultHandlingPayload) {
        // Each launchChannel form reopens this activity for another business. Since the context is
        // an Activity, start adds no new task flag.
        start(this, businessId);
    }

    @Override
    public void launchChannel(Business business, BasePayload resultHandlingPayload) {
        // business must not be null here, as its via name is read.
        start(this, business.getViaName());
    }

    @Override
    public void launchChannelWithRouter(LaunchBotPayload launchBotPayload) {
        start(this, launchBotPayload.getViaName());
    }

    @Override
    public void giveFeedback(Chat chat) {
        AgentDetailsActivity.startWithChat(this, chat.getChatModel(), "Chat");
    }

    @Override
    public void giveFeedbackFromSettings(int position) {
        Business business = presenter.getBusiness();
        if (business != null) {
            AgentDetailsActivity.startWithBusiness(this, business.getId());
        }
    }

    @Override
    public String getTitledResponse(String message, String title, String subTitle) {
        // E.g. title "Size" and message "L" give "Size: L"; a null title returns the message as it
        // is.
        return title == null ? message : title + ": " + message;
    }

    /** The picked value lands in the field that asked, in the form at that row of the chat. */
    private void fillFormField(int position, String value) {
        // findViewHolderForAdapterPosition gives null when that row is not laid out, e.g. scrolled
        // off screen, and then the value is dropped. A missing key or a null value is dropped as
        // well.
        RecyclerView.ViewHolder holder = chatList.findViewHolderForAdapterPosition(position);
        if (holder == null || pickFieldKey == null || value == null) {
            return;
        }
        // The form is taken as the first child of the row's view, which must be a ViewGroup; rows
        // holding anything else are left as they are.
        View form = ((android.view.ViewGroup) holder.itemView).getChildAt(0);
        if (form instanceof FormLayout) {
            ((FormLayout) form).setPickedValue(pickFieldKey, value);
        }
    }

    // Members that nothing in the program calls (voice input, and with it text to speech, is
    // never switched on; no message asks for files, photos, shortcuts, languages or settings):
    // they do nothing.

    @Override
    public void displayLanguagesSupportedForBusiness() {
    }

    @Override
    public void getFileFromStorage(String[] mimeTypes) {
    }

    @Override
    public void getImageFromCamera() {
    }

    @Override
    public void numberOfLanguagesSupportedForBusiness(int size) {
    }

    @Override
    public void onQuickReplySelected(int position, View groupView) {
    }

    /** A task that needs the user's address: the place picker gives it, then the task is sent. */
    @Override
    public void selectAddressForTaskbox(TaskModel task) {
        // Only one task waits at a time; a second pick before the result replaces it.
        pendingTask = task;
        UIUtils.openPlacePicker(this, REQUEST_TASK_ADDRESS);
    }

    @Override
    public void autoLaunch(String packageName) {
    }

    @Override
    public void showGalleryPicker() {
    }

    @Override
    public void checkAndCreateAppShortcut(JsonObject componentPayload) {
    }

    @Override
    public void prepareForFileUpload() {
    }

    @Override
    public void playTTSAudio(String textToSpeech, boolean isPremiumAudioEnabled) {
    }

    @Override
    public void showQuickReplyTutorial() {
    }

    /** A form's contact field: the phone's contact picker, whose pick fills that field (fillRequestedForm). */
    @Override
    public void launchContactPicker(String viewId, int position) {
        // Phone.CONTENT_URI makes the picker return a phone row, whose number and name the
        // REQUEST_CONTACT branch reads.
        pickFieldKey = viewId;
        pickFormPosition = position;
        try {
            // A device without a contact picker gets the error toast instead.
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT);
        } catch (ActivityNotFoundException e) {
            showError(getString(R.string.could_not_find_settings));
        }
    }

    @Override
    public void showFileSizeErrorDialog(String fileSizeLimit) {
    }

    @Override
    public void getNativeActionPermission(String actionPermissionKey) {
    }

    @Override
    public void checkAndRequestIgnoreBatteryOptimization() {
    }

    @Override
    public void launchAutoStartSettings() {
    }


    @Override
    public void onNonHslSmartActionClicked(Chat chat, String recurrenceType, List<String> days) {
    }


    /** A form's saved-address field (as the form calls it: the field's key and the form's row): the place picker gives the address. */
    @Override
    public void selectAddressForForm(String address, int sourceOfLocation) {
        // These are stored for the REQUEST_FORM_ADDRESS result, which fills the field through
        // fillFormField.
        pickFieldKey = address;
        pickFormPosition = sourceOfLocation;
        UIUtils.openPlacePicker(this, REQUEST_FORM_ADDRESS);
    }

    /** A picked contact fills the field that asked: its number, or its name when it has none. */
    @Override
    public void fillRequestedForm(String extractedString, String contactName, int form) {
        // E.g. an empty number with the name "Reception" fills the field with "Reception"; the
        // field itself is the one held in pickFieldKey.
        fillFormField(form, extractedString != null && !extractedString.isEmpty() ? extractedString : contactName);
    }
}
