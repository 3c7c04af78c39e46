/*
 * Wraps one ChatModel as a message and derives display data from it. HSL messages are parsed once
 * in the constructor into a smart action model. For non-HSL messages, the action type, parameters
 * and cleaned display text are parsed from the body on first request and cached in fields. The sub
 * type is an int code chosen from the sender side and the ChatType, computed once and then reused.
 */
package ai.welraro.android.sdk.data.local.models;

import ai.welraro.android.sdk.WelraroCache;
import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;
import ai.welraro.android.sdk.data.api.model.BaseMessage;
import ai.welraro.android.sdk.internal.HslActionParser;
import ai.welraro.android.sdk.messaging.SmartActionsHelper;
import ai.welraro.android.sdk.common.WelraroConfig;
import ai.welraro.android.sdk.common.StringUtils2;

import android.os.Bundle;

import androidx.annotation.Keep;

import java.util.List;
import java.util.regex.Matcher;

@Keep
public class Chat extends BaseMessage {

    String displayText;
    /**
     * -1 marks the sub type as not yet computed; every code decideSubType returns is positive.
     */
    private int chatSubType = -1;
    List<String> nonHslSmartActionParams;
    String nonHslSmartActionType;
    Bundle extraFromGcmPush;

    ChatModel chatModel;
    BaseSmartActionModel smartActionModel;
    private boolean showTimestamp;

    public Chat(ChatModel chatModel) {
        super(0);
        this.chatModel = chatModel;
        if (chatModel.isHsl()) {
            WelraroConfig config = WelraroConfig.getInstance();
            smartActionModel = HslActionParser.parse(config.getSerializer(), chatModel.getBody());
        }
        showTimestamp = true;
    }

    @Override
    public ChatModel getChatModel() {
        return chatModel;
    }

    /** Returns the chat sub type, computed on first use. */
    public int getChatSubType() {
        if (chatSubType == -1) {
            chatSubType = decideSubType();
        }
        return chatSubType;
    }

    private int decideSubType() {
        // For user messages, any type not listed, including HSL types and TYPING_INDICATOR, falls
        // through to 1.
        if (chatModel.fromUser()) {
            if (chatModel.getType() == ChatModel.ChatType.IMAGE || chatModel.getType() == ChatModel.ChatType.CARD) {
                return 4;
            } else if (chatModel.getType() == ChatModel.ChatType.EMOTICON) {
                return 11;
            } else if (chatModel.getType() == ChatModel.ChatType.FEEDBACK_GIVEN) {
                return 8;
            } else if (chatModel.getType() == ChatModel.ChatType.FORM) {
                return 7;
            } else {
                return 1;
            }
        } else {
            return decideSubTypeForBusinessMsg();
        }
    }

    /** Sub types of business messages, beside the user's 1, 4, 7, 8 and 11. */
    private int decideSubTypeForBusinessMsg() {
        ChatModel.ChatType type = chatModel.getType();
        // Type checks run before the HSL check, so an HSL message whose type is IMAGE would get 5,
        // not 9; FEEDBACK_GIVEN has no business code and falls through to 2.
        if (type == ChatModel.ChatType.IMAGE || type == ChatModel.ChatType.CARD) {
            return 5;
        } else if (type == ChatModel.ChatType.EMOTICON) {
            return 12;
        } else if (type == ChatModel.ChatType.FORM) {
            return 6;
        } else if (type == ChatModel.ChatType.TYPING_INDICATOR) {
            return 10;
        } else if (chatModel.isHsl()) {
            return 9;
        }
        return 2;
    }

    /** Use this to get text to display */
    public String getDisplayText() {
        // HSL messages are never cleaned here, so they return null unless setDisplayText was
        // called. %20 is replaced before trimming, so "hi%20" becomes "hi" without a trailing
        // space.
        if (displayText == null && !chatModel.isHsl()) {
            // Remove smart action markup from the chat message text.
            displayText = cleanActions().replaceAll("%20", " ").trim();
        }
        return displayText;
    }

    /**
     * Overrides the cached text, and for HSL messages it is the only way to supply one; passing
     * null lets a non-HSL message derive its text again on the next getDisplayText call.
     */
    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    private String cleanActions() {
        String body = chatModel.getBody();
        // A null body yields an empty string, so getDisplayText returns "" rather than null for
        // it.
        if (body == null) return "";
        // Each match of the cached pattern is removed outright, not replaced by a space.
        Matcher matcher = WelraroCache.INSTANCE.getCleanActionPattern().matcher(body);
        return matcher.replaceAll("");
    }


    /** For non-HSL messages, returns the lower-cased smart action type. */
    public String getNonHslSmartActionType() {
        // A null result from parseActionType is not stored, so a body without an action type is
        // parsed again on each call.
        if (nonHslSmartActionType == null) {
            nonHslSmartActionType = SmartActionsHelper.parseActionType(chatModel.getBody());
            if (nonHslSmartActionType != null) {
                // Lower-casing makes "Call" and "CALL" in the body both come back as "call".
                nonHslSmartActionType = nonHslSmartActionType.toLowerCase();
            }
        }
        return nonHslSmartActionType;
    }

    public List<String> getNonHslSmartActionParams() {
        // Parsed on the first call, and after that the same list object is returned, unless the
        // parse gave null.
        if (nonHslSmartActionParams == null) {
            nonHslSmartActionParams = SmartActionsHelper.parseActionParams(chatModel.getBody());
        }
        return nonHslSmartActionParams;
    }

    /** Smart action model parsed from the body of an HSL message; null for non-HSL messages. */
    public BaseSmartActionModel getSmartActionModel() {
        return smartActionModel;
    }

    public boolean isQrWithoutText() {
        // Short-circuit && means only an HSL_TEXT_QR message reaches smartActionModel; such a
        // message counts as text-less when its text is null or empty.
        return chatModel.getType() == ChatModel.ChatType.HSL_TEXT_QR && !StringUtils2.notNullNonEmpty(smartActionModel.getText());
    }

    @Override
    public void setShowTimestamp(boolean timestamp) {
        showTimestamp = timestamp;
    }

    @Override
    public boolean shouldShowTimestamp() {
        return showTimestamp;
    }

    public void setExtraFromGcmPush(Bundle bundle) {
        this.extraFromGcmPush = bundle;
    }

    public Bundle getExtraFromGcmPush() {
        return extraFromGcmPush;
    }
}
