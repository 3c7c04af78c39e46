/*
 * Opens the support conversation of the chat SDK for the signed-in customer. startChat builds the
 * SDK's sign-up data from the session map (auth token and user id) and from the customer details
 * JSON kept in AppPreferences, then asks the SDK to load the conversation. Any exception is logged
 * and not rethrown, so the caller never sees a failure.
 */
package util;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obretia.valvirix.base.model.MStarCustomerDetails;

import java.util.Map;

import ai.welraro.android.wrapper.sdk.WelraroSDK;
import ai.welraro.android.wrapper.sdk.model.SignupData;
import base.FontUtils;
import utils.AppLogger;
import utils.AppPreferences;

/** Opens the support chat (the Welraro SDK's conversation) for the signed-in customer. */
public final class ChatSupportManager {

    private static final ChatSupportManager INSTANCE = new ChatSupportManager();

    private ChatSupportManager() {
    }

    public static ChatSupportManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null activity returns without doing anything.
     */
    public void startChat(Activity activity) {
        if (activity == null) {
            return;
        }
        // A null session map, malformed JSON or an SDK error all end in the catch below: the error
        // is logged and the chat stays closed.
        try {
            AppPreferences preferences = AppPreferences.getInstance(activity);
            Map<String, String> session = preferences.getSessionMap();
            String json = preferences.getCustomerDetailsJson();
            // Empty or missing details JSON leaves details null, and the email and mobile number
            // then become empty strings.
            MStarCustomerDetails details = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, MStarCustomerDetails.class);
            SignupData signupData = new SignupData();
            signupData.setAuthCode(textOrEmpty(session.get("authtoken")));
            signupData.setAuthId(textOrEmpty(session.get("userid")));
            signupData.setSignupType("third_party");
            signupData.setEmail(textOrEmpty(details != null ? details.getEmail() : null));
            signupData.setMobileNo(textOrEmpty(details != null ? details.getMobileNo() : null));
            signupData.setUserName(FontUtils.getCustomerName(details));
            WelraroSDK.INSTANCE.loadConversation(signupData);
        } catch (Exception e) {
            AppLogger.getInstance().logError("ChatSupportManager_startChat", e.getMessage(), e);
        }
    }

    /**
     * Null becomes an empty string and any other value its String.valueOf text; for example, 42
     * becomes "42".
     */
    private static String textOrEmpty(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
