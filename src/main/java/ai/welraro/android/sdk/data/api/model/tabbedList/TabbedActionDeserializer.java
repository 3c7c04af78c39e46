/*
 * Gson uses this custom deserializer to build a TabbedListTextOnlyActionable. First, the shared
 * BaseDeserializer step fills the common actionable fields. Then four tabbed-list text fields are
 * copied from their JSON keys when present. A missing key leaves its field null.
 */
package ai.welraro.android.sdk.data.api.model.tabbedList;

import ai.welraro.android.sdk.data.api.hsl.BaseDeserializer;

import androidx.annotation.Keep;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

@Keep
public class TabbedActionDeserializer extends BaseDeserializer<TabbedListTextOnlyActionable> {

    @Override
    public TabbedListTextOnlyActionable deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        TabbedListTextOnlyActionable actionable = new TabbedListTextOnlyActionable();
        initActionable(json, actionable, context);
        // This cast throws ClassCastException if the element is a JSON array or primitive.
        JsonObject jsonObject = (JsonObject) json;

        JsonElement emojiElement = jsonObject.get("emoji");
        // Only a missing key is skipped. An explicit JSON null still counts as present, and
        // calling getAsString on it throws UnsupportedOperationException. A number is turned into
        // text, so 5 becomes "5". The same holds for the three keys below.
        if (emojiElement != null) {
            actionable.setEmoji(emojiElement.getAsString());
        }

        JsonElement expiredTextElement = jsonObject.get("expired_text");
        if (expiredTextElement != null) {
            actionable.setExpiredText(expiredTextElement.getAsString());
        }

        JsonElement optionSelectedTextElement = jsonObject.get("option_selected_text");
        if (optionSelectedTextElement != null) {
            actionable.setOptionSelectedText(optionSelectedTextElement.getAsString());
        }

        JsonElement optionUnselectedTextElement = jsonObject.get("option_unselected_text");
        if (optionUnselectedTextElement != null) {
            actionable.setOptionUnselectedText(optionUnselectedTextElement.getAsString());
        }

        return actionable;
    }
}
