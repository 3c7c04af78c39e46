/*
 * Describes a carousel: a width category, an image aspect ratio kept as text, an optional caption
 * above the cards, and the list of CarouselItem cards. The width names and ratio values are
 * offered as string constants.
 */
package ai.welraro.android.sdk.data.api.model.carousel;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionData;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class CarouselData implements BaseSmartActionData {

    public static final String FAT = "FAT";
    public static final String BIG = "BIG";
    public static final String MEDIUM = "MEDIUM";
    public static final String THIN = "THIN";

    /**
     * Ratios are stored as strings. For example, 16 divided by 9 is 1.777…, which rounds to 1.78
     * at two places.
     */
    public static final String RATIO_16_9 = "1.78";
    public static final String RATIO_FROM_IMAGE = "-1";

    @CarouselItemType String width;
    @SerializedName("image_aspect_ratio") String imageAspectRatio;
    @SerializedName("top_caption") String topCaption;
    List<CarouselItem> items;

    /**
     * This source-only annotation lists no allowed values, so the compiler does not limit width to
     * the four constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Keep
    public @interface CarouselItemType {}

    public List<CarouselItem> getCarouselItems() {
        return items;
    }

    public String getImageAspectRatio() {
        return imageAspectRatio;
    }

    public String getTopCaption() {
        return topCaption;
    }

    /**
     * Falls back to MEDIUM when width is absent, so this getter never returns null. Any other
     * string, even one outside the four constants, is returned as is.
     */
    public String getWidth() {
        return width == null ? MEDIUM : width;
    }
}
