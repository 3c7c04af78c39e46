/*
 * Turns a smart action message's JSON into a BaseSmartActionModel with Gson, then reads carousel
 * items or actionables out of the parsed model's data. The getters never return null. A null
 * model, data of another class or a missing list each give a new empty list, so callers can
 * iterate at once.
 */
package ai.welraro.android.sdk.internal;

import ai.welraro.android.sdk.common.WelraroConfig;
import ai.welraro.android.sdk.data.api.hsl.Actionable;
import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;
import ai.welraro.android.sdk.data.api.model.TextSmartActionData;
import ai.welraro.android.sdk.data.api.model.carousel.CarouselData;
import ai.welraro.android.sdk.data.api.model.carousel.CarouselItem;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** Reads the JSON body of a smart action (HSL) message into its model. */
public class HslActionParser {

    public static BaseSmartActionModel parse(String json) {
        Gson gson = WelraroConfig.getInstance().getSerializer();
        // The configured serializer is used when one is set, so its registered adapters apply;
        // otherwise a Gson from WelraroUtils.buildGson() is built for this call.
        return parse(gson == null ? WelraroUtils.buildGson() : gson, json);
    }

    public static BaseSmartActionModel parse(Gson gson, String json) {
        if (json == null) {
            return null;
        }
        // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here.
        return gson.fromJson(json, BaseSmartActionModel.class);
    }

    public static List<CarouselItem> getCarouselItems(BaseSmartActionModel model) {
        if (model != null && model.getData() instanceof CarouselData) {
            List<CarouselItem> items = ((CarouselData) model.getData()).getCarouselItems();
            if (items != null) {
                return items;
            }
        }
        return new ArrayList<>();
    }

    private static List<Actionable> quickReplies(BaseSmartActionModel model) {
        if (model != null && model.getData() instanceof TextSmartActionData) {
            List<Actionable> list = ((TextSmartActionData) model.getData()).getQuickRepliesList();
            if (list != null) {
                return list;
            }
        }
        return new ArrayList<>();
    }

    /** The buttons of a BUTTON message. */
    public static List<Actionable> getButtonActionables(BaseSmartActionModel model) {
        // Buttons and quick replies both come from the quick reply list of TextSmartActionData, so
        // both getters give the same list for one model.
        return quickReplies(model);
    }

    /** The quick replies of a TEXT message. */
    public static List<Actionable> getTextActionables(BaseSmartActionModel model) {
        return quickReplies(model);
    }
}
