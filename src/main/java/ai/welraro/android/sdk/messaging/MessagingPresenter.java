package ai.welraro.android.sdk.messaging;

import ai.welraro.android.sdk.common.BasePresenter;
import ai.welraro.android.sdk.common.BaseView;
import ai.welraro.android.sdk.data.api.QueryResults;
import ai.welraro.android.sdk.data.api.hsl.Actionable;
import ai.welraro.android.sdk.data.api.hsl.BasePayload;
import ai.welraro.android.sdk.data.api.hsl.CarouselPayload;
import ai.welraro.android.sdk.data.api.hsl.LaunchBotPayload;
import ai.welraro.android.sdk.data.api.hsl.ShoppingDefaultPayload;
import ai.welraro.android.sdk.data.api.hsl.UrlBasedPayload;
import ai.welraro.android.sdk.data.api.model.BaseMessage;
import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.Form;
import ai.welraro.android.sdk.data.local.models.TaskModel;

import androidx.annotation.Keep;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public interface MessagingPresenter extends BasePresenter {

    void getNumberOfLanguagesSupportedForBusiness(String locale);

    void updateSelectionMapping(int formId, int key, int value);

    void setSelectionMapping(int formId, int key, int value);

    int deleteSpeechSessionChat();

    void handleSpeechRecognitionError(String errorMessage);

    int showPartialSpeechResult(String partialResult);

    void setAndSendSpeechResult();

    void destroy();

    boolean checkWebViewCloseAction(String nextUrl);

    /**
     * Returns a boxed Integer, so callers should allow for null before unboxing.
     */
    Integer getLastSelectedTab(int formId);

    void setLastSelectedTab(int formId, int position);

    androidx.collection.ArrayMap<Integer, Integer> getSelectionMapping(int formId);

    void fetchNewerChats(long timestamp);

    void onTypingStatusChanged(boolean isTyping);

    void addNewSpeedTestMessage(String ttsString, boolean isBotMessage, long timeDelay, int resID);

    Business getBusiness();

    void sendNoteMessage(String textMessage);

    void sendFormMessageWithoutStoring(String textMessage);

    void onAutoOpenMessageReceived(Form bundle);

    void onNewChatReceived(Chat chat);

    void sendTaskMessage(TaskModel taskSchedulerForm);

    void sendAthenaSmartActionMessage(String athenaSmartActionPayload);

    void sendNativeActionPermissionMessage(boolean isAllowed);

    void validateFileDetails(String fileName, double fileSize, String fileHash, String mimeType);

    void shouldDisplayUserEngagementScreen(int size);

    void sendCustomData(HashMap<String, String> map);

    void sendLocationAutoMessage(Business business, String latitude, String longitude);

    void sendLocationPostReverseGeoCode(String payload, double latitude, double longitude, StringBuilder fullAddress);

    void sendLocation(String payload, LatLng latLng);

    void sendSimpleTextMessage(String textMessage);

    void clearChats();

    void stop();

    /**
     * params is varargs and may be empty.
     */
    void handleActionableClicked(Actionable hslActionable, Object... params);

    void sendCarouselMessage(String text, String type, String payload);

    void rateApp();

    void checkFileValidity(HashMap<String, String> fileData, String[] mediaTypes);

    void sendFileUploadMessage(String response, String source, String fileType);

    void sendAndStoreNoteMessage(Business business, String message);

    void onBatteryOptimizationAllowed(boolean batteryIgnoreAllowed);

    void pause();

    void clearSendLocationRequest();

    /**
     * Redeclares BasePresenter's resume as part of this contract.
     */
    @Override
    void resume();

    void giveFeedbackFromSettings();

    void sendSimpleTextMessageWithType(String message, int type);

    void sendFreeFormMessage(String message);

    void addSingleChatToUI(Chat chat);

    void onQuickReplySelected(int position);

    void onPaginatedDataReceived(androidx.loader.content.Loader<List<BaseMessage>> loader, List<BaseMessage> list);

    List<BaseMessage> getChats();

    /**
     * The screen side of the contract. Because this nested type is named View, the Android view
     * type is fully qualified where it is used.
     */
    @Keep
    interface View extends BaseView {
        void displayLanguagesSupportedForBusiness();

        int getChatLimitPerPagination();

        void getFileFromStorage(String[] mimeTypes);

        void getImageFromCamera();

        void changeComposeCursorVisibility(boolean isVisible);

        void numberOfLanguagesSupportedForBusiness(int size);

        void notifyListOfChatsAdded(int listSize, int removedItemsCount);

        void onSingleNewChatAdded(Chat chat, boolean isPrevious);

        void onTextEntryFocusChanged(boolean hasFocus);

        /**
         * Uses android.view.View, not the enclosing View interface.
         */
        void onQuickReplySelected(int position, android.view.View groupView);

        void hideQuickReplyAndAddChat(Chat chat);

        void selectAddressForTaskbox(TaskModel task);

        void autoLaunch(String packageName);

        void showGalleryPicker();

        void checkAndCreateAppShortcut(com.google.gson.JsonObject componentPayload);

        void launchIntentToHandle(String deepLink);

        void prepareForFileUpload();

        void playTTSAudio(String textToSpeech, boolean isPremiumAudioEnabled);

        void loadDefaultCarouselDetail(ShoppingDefaultPayload carouselPayload, int ctaPosition);

        String getTitledResponse(String message, String title, String subTitle);

        void callNumber(String mobileNumber);

        void showQuickReplyTutorial();

        void rateAppOnPlayStore();

        /**
         * This overload also takes selectedListJsonArray. Use it when multi-select has a previous
         * selection to pass.
         */
        void launchSearchForResult(String searchTitle, String actionID, int searchCode, ArrayList<QueryResults> queryList, int position, String payload,
                                   String requestPayload, String url, boolean isMultiSelectEnabled, String selectedListJsonArray);

        /**
         * Same as the overload above, without a previous selection.
         */
        void launchSearchForResult(String searchTitle, String actionID, int searchCode, ArrayList<QueryResults> queryList, int position, String payload,
                                   String requestPayload, String url, boolean isMultiSelectEnabled);

        void launchSettings();

        void openPickerAndSendLocation();

        void displayImageDialog(String imageViewUrl, double aspectRatio, String requestPayload, String answerKey);

        void shareReceipt(String shareMessage, Object... extraPayload);

        void loadCarouselDetail(CarouselPayload payload);

        void showTypingIndicator(boolean isTyping);

        void hideTypingIndicator();

        void launchContactPicker(String viewId, int position);

        void onDelete(Chat chat);

        void showFileSizeErrorDialog(String fileSizeLimit);

        void hideMessagingKeyboard();

        void getNativeActionPermission(String actionPermissionKey);

        void checkAndRequestIgnoreBatteryOptimization();

        void launchAutoStartSettings();

        void reverseGeoCodeLatLng(LatLng payload);

        void openConfigurableWebView(UrlBasedPayload urlBasedPayload);

        void loadInAppWebView(String extractedUrl);

        void launchChannelWithRouter(LaunchBotPayload launchBotPayload);

        void giveFeedback(Chat chat);

        /**
         * Takes a business id. The overload below takes a Business object.
         */
        void launchChannel(String businessId, BasePayload resultHandlingPayload);

        void launchChannel(Business business, BasePayload resultHandlingPayload);

        void loadInformationWebViewForResult(String url);

        void openSharePicker(String url, String sharedImage, boolean isImageSharingAllowed);

        void displayTaskbox(boolean isChatActive);

        void onNonHslSmartActionClicked(Chat chat, String recurrenceType, List<String> days);

        void giveFeedbackFromSettings(int position);

        void onMessageReceived(Chat message);

        void notifyItemRangeChanged(int positionStart, int itemCount);

        void notifyItemChanged(int position);

        /**
         * hideProgress, showError and showProgress redeclare the BaseView methods.
         */
        @Override
        void hideProgress();

        @Override
        void showError(String message);

        @Override
        void showProgress();

        void selectAddressForForm(String address, int sourceOfLocation);

        void fillRequestedForm(String extractedString, String contactName, int form);
    }
}
