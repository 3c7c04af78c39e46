package ai.welraro.android.sdk.data.api.hsl;

import androidx.annotation.Keep;

import java.lang.reflect.Type;

import s1.d.d.j;
import s1.d.d.l;
import s1.d.d.p_2;

@Keep
public class ActionableDeserializer extends BaseDeserializer<Actionable> {
    /**
     * Starts from an empty Actionable and lets initActionable fill every field, payload included.
     */
    @Override
    public Actionable deserialize(l json, Type typeOfT, j context) throws p_2 {
        Actionable actionable = new Actionable();

        initActionable(json, actionable, context);

        return actionable;
    }
}
