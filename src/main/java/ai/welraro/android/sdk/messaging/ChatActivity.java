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
import ai.welraro.android.sdk.details.CarouselDetailActivity;
import ai.welraro.android.sdk.details.FullScreenMenuActivity;
import ai.welraro.android.sdk.details.RestaurantDetailActivity;
import ai.welraro.android.sdk.feedback.AgentDetailsActivity;
import ai.welraro.android.sdk.internal.UIUtils;
import ai.welraro.android.sdk.search.SearchActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
    static final int REQUEST_SEARCH = 114;
    static final int REQUEST_LOCATION = 4;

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
        if (viaName == null) {
            // Opened from a notification, which names the business by its id.
            Business fromId = DataHelper.getBusiness(getIntent().getIntExtra("intent_extra_key_business_id", -1));
            viaName = fromId == null ? null : fromId.getViaName();
        }
        presenter = new MessagingPresenterImpl(this, viaName);
        composer = findViewById(R.id.chat_composer);
        chatList = findViewById(R.id.chat_list);
        emptyView = findViewById(R.id.chat_empty);
        typingView = findViewById(R.id.chat_typing);
        progressView = findViewById(R.id.chat_progress);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatListAdapter(presenter.getChats(), this);
        chatList.setAdapter(adapter);
        Business business = presenter.getBusiness();
        setTitle(business != null ? business.getName() : getString(R.string.welraro_chat_title));
    }

    @Override
    protected void onResume() {
        super.onResume();
        WelraroSingleton.INSTANCE.setCurrentBusinessInMessaging(presenter.getBusiness());
        presenter.resume();
    }

    @Override
    protected void onPause() {
        presenter.pause();
        WelraroSingleton.INSTANCE.setCurrentBusinessInMessaging(null);
        super.onPause();
    }

    private void updateEmptyState() {
        emptyView.setVisibility(presenter.getChats().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void open(Intent intent) {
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

    @Override
    public void onTaskBoxClicked() {
    }

    @Override
    public void startSpeechRecognition() {
    }

    /** A filled form goes to the chat as the user's answer, one "field: value" line a field. */
    @Override
    public void onSend(Form form) {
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
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void onSingleNewChatAdded(Chat chat, boolean isPrevious) {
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
        RestaurantDetailActivity.startWithPayload(this, 1, payload, business == null ? -1 : business.getId());
    }

    @Override
    public void loadDefaultCarouselDetail(ShoppingDefaultPayload carouselPayload, int ctaPosition) {
        CarouselDetailActivity.start(this, carouselPayload, presenter.getBusiness(), ctaPosition);
    }

    @Override
    public void displayImageDialog(String imageViewUrl, double aspectRatio, String requestPayload, String answerKey) {
        Business business = presenter.getBusiness();
        if (business != null) {
            FullScreenMenuActivity.start(this, imageViewUrl, business.getId(), business.getViaName(), business.getName());
        }
    }

    @Override
    public void launchSearchForResult(String searchTitle, String actionID, int searchCode, ArrayList<QueryResults> queryList,
                                      int position, String payload, String requestPayload, String url,
                                      boolean isMultiSelectEnabled, String selectedListJsonArray) {
        SearchActivity.startForResult(this, searchTitle, actionID, REQUEST_SEARCH, queryList, position, payload,
                requestPayload, url, isMultiSelectEnabled, presenter.getBusiness(), selectedListJsonArray);
    }

    @Override
    public void launchSearchForResult(String searchTitle, String actionID, int searchCode, ArrayList<QueryResults> queryList,
                                      int position, String payload, String requestPayload, String url, boolean isMultiSelectEnabled) {
        // As forms call it: searchTitle is the search data's address, payload and requestPayload
        // the other search field's value and key, url the placeholder, the last the form's name.
        SearchActivity.startForResult(this, searchTitle, actionID, REQUEST_SEARCH, queryList, position, payload,
                requestPayload, url, isMultiSelectEnabled, presenter.getBusiness(), null);
    }

    @Override
    public void openPickerAndSendLocation() {
        UIUtils.openPlacePicker(this, REQUEST_LOCATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_LOCATION) {
            LatLng latLng = data.getParcelableExtra("intent_extra_key_latlng");
            String address = data.getStringExtra("intent_extra_key_address");
            if (latLng != null) {
                presenter.sendLocationPostReverseGeoCode(null, latLng.latitude, latLng.longitude,
                        new StringBuilder(address == null ? "" : address));
            }
        } else if (requestCode == REQUEST_SEARCH || requestCode == 1) {
            QueryResults result = data.getParcelableExtra("intent_extra_query_result");
            if (result != null) {
                presenter.sendSimpleTextMessage(result.getTitle());
            } else {
                presenter.sendSimpleTextMessage(data.getStringExtra("intent_extra_key_restaurant_order"));
            }
        }
    }

    @Override
    public void reverseGeoCodeLatLng(LatLng latLng) {
        presenter.sendLocationPostReverseGeoCode(null, latLng.latitude, latLng.longitude, new StringBuilder());
    }

    @Override
    public void launchIntentToHandle(String deepLink) {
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
        open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileNumber)));
    }

    @Override
    public void launchSettings() {
        open(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
    }

    @Override
    public void rateAppOnPlayStore() {
        String link = getString(R.string.welraro_playstore_link);
        if (!link.isEmpty()) {
            launchIntentToHandle(link);
        }
    }

    @Override
    public void shareReceipt(String shareMessage, Object... extraPayload) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        open(Intent.createChooser(share, getString(R.string.share_receipt_via)));
    }

    @Override
    public void openSharePicker(String url, String sharedImage, boolean isImageSharingAllowed) {
        shareReceipt(url);
    }

    @Override
    public void launchChannel(String businessId, BasePayload resultHandlingPayload) {
        start(this, businessId);
    }

    @Override
    public void launchChannel(Business business, BasePayload resultHandlingPayload) {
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
        return title == null ? message : title + ": " + message;
    }

    // Features whose parts (speech, text to speech, file and contact pickers, app shortcuts,
    // languages, speed test, battery settings) are not in this SDK's code: they do nothing.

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

    @Override
    public void selectAddressForTaskbox(TaskModel task) {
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

    @Override
    public void launchContactPicker(String viewId, int position) {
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


    @Override
    public void selectAddressForForm(String address, int sourceOfLocation) {
    }

    @Override
    public void fillRequestedForm(String extractedString, String contactName, int form) {
    }
}
