/*
 * Holds data for a text smart action: an optional compact actionable from mini_actionable, a list
 * of quick-reply actionables from quick_replies, and a free-form analytics map.
 */
package ai.welraro.android.sdk.data.api.model;

import ai.welraro.android.sdk.data.api.hsl.Actionable;
import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionData;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

@Keep
public class TextSmartActionData implements BaseSmartActionData {

    @SerializedName("mini_actionable") private Actionable miniActionable;

    @SerializedName("quick_replies") private List<Actionable> quickReplies;

    /**
     * Values keep whatever types Gson picks for untyped JSON, such as Double for numbers.
     */
    private Map<String, Object> analytics;


    public Actionable getMiniActionable() {
        return miniActionable;
    }

    public List<Actionable> getQuickRepliesList() {
        return quickReplies;
    }

    public Map<String, Object> getAnalytics() {
        return analytics;
    }
}
