/*
 * Pairs an event name, read from the JSON key event_name, with a SystemMessagePayload holding
 * agent details. Each getter returns null when its key is absent.
 */
package ai.welraro.android.sdk.data.api.model;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionData;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SystemMessageActionData implements BaseSmartActionData {
    
    @SerializedName("event_name")
    private String eventName;
    private SystemMessagePayload payload;

    public String getEventName() {
        return eventName;
    }

    public SystemMessagePayload getPayload() {
        return payload;
    }
}
