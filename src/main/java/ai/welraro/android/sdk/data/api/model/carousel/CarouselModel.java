package ai.welraro.android.sdk.data.api.model.carousel;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;

import androidx.annotation.Keep;

/** A carousel of cards. */
@Keep
public class CarouselModel extends BaseSmartActionModel<CarouselData> {
}
