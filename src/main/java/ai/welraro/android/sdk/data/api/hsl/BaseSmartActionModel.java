/*
 * Holds one smart action read from JSON: generic typed data, display text, title, voice text,
 * subtitle, an action kind, raw form fields and silent actions, plus flags for alert notifications
 * and opening the mic automatically. T fixes the data type per action kind. Arrays stay as raw
 * JsonArray for callers to parse, and title, subtitle and fields have no getters.
 */
package ai.welraro.android.sdk.data.api.hsl;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

@Keep
public class BaseSmartActionModel<T extends BaseSmartActionData> {

    /**
     * Typed by the caller's choice of T; it must match the JSON shape behind "data".
     */
    T data;

    String text;

    String title;

    @SerializedName("voice_text")
    String voiceText;

    String subtitle;

    SmartActionType type;

    JsonArray fields;

    /**
     * Both flags stay false when their keys are absent.
     */
    @SerializedName("disable_alert_notification")
    boolean notificationDisabled;

    @SerializedName("mic_auto_open")
    boolean autoOpenMic;

    @SerializedName("silent_actions")
    JsonArray silentActions;

    @Keep
    public enum SmartActionType {
        CAROUSEL,
        BUTTON,
        RECEIPT,
        TAB_LIST,
        BANNERS,
        TEXT,
        SILENT,
        SYSTEM,
        NATIVE_ACTION,
        FORM
    }

    public boolean autoOpenMic() {
        return autoOpenMic;
    }

    public T getData() {
        return data;
    }

    public JsonArray getSilentActions() {
        return silentActions;
    }

    public String getText() {
        return text;
    }

    public SmartActionType getType() {
        return type;
    }

    public String getVoiceText() {
        return voiceText;
    }

    public boolean isNotificationDisabled() {
        return notificationDisabled;
    }

}
