package ai.welraro.android.sdk.data.api.hsl;

import androidx.annotation.Keep;

import s1.d.d.i;
import s1.d.d.y.c;

/**
 * Generic over the data class, so each smart action kind carries its own BaseSmartActionData
 * subtype in data.
 */
@Keep
public class BaseSmartActionModel<T extends BaseSmartActionData> {

    T data;

    String text;

    String title;

    @c("voice_text")
    String voiceText;

    String subtitle;

    SmartActionType type;

    i fields;

    /**
     * False unless set, so alert notifications stay on by default.
     */
    @c("disable_alert_notification")
    boolean notificationDisabled;

    /**
     * Likewise false by default, so the mic does not open on its own.
     */
    @c("mic_auto_open")
    boolean autoOpenMic;

    @c("silent_actions")
    i silentActions;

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

    public i getSilentActions() {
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
