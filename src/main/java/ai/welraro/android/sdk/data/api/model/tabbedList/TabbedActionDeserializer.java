package ai.welraro.android.sdk.data.api.model.tabbedList;

import ai.welraro.android.sdk.data.api.hsl.BaseDeserializer;

import androidx.annotation.Keep;

import java.lang.reflect.Type;

import s1.d.d.j;
import s1.d.d.l;
import s1.d.d.o;
import s1.d.d.p_2;

/**
 * Builds a TabbedListTextOnlyActionable by filling the base fields first and then its four text
 * fields.
 */
@Keep
public class TabbedActionDeserializer extends BaseDeserializer<TabbedListTextOnlyActionable> {

    @Override
    public TabbedListTextOnlyActionable deserialize(l json, Type typeOfT, j context)
            throws p_2 {
        TabbedListTextOnlyActionable actionable = new TabbedListTextOnlyActionable();
        // Base fields are set before the cast below. A json element that is not an o throws
        // ClassCastException at the cast.
        initActionable(json, actionable, context);
        o jsonObject = (o) json;

        l emojiElement = jsonObject.x("emoji");
        // A null element leaves the field unset, so the getter returns null rather than a default.
        if (emojiElement != null) {
            actionable.setEmoji(emojiElement.j());
        }

        l expiredTextElement = jsonObject.x("expired_text");
        if (expiredTextElement != null) {
            actionable.setExpiredText(expiredTextElement.j());
        }

        l optionSelectedTextElement = jsonObject.x("option_selected_text");
        if (optionSelectedTextElement != null) {
            actionable.setOptionSelectedText(optionSelectedTextElement.j());
        }

        l optionUnselectedTextElement = jsonObject.x("option_unselected_text");
        if (optionUnselectedTextElement != null) {
            actionable.setOptionUnselectedText(optionUnselectedTextElement.j());
        }

        return actionable;
    }
}
