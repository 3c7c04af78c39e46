package ai.welraro.android.sdk.data.api.model;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;

import androidx.annotation.Keep;

/** A text message with quick replies. */
@Keep
public class TextModel extends BaseSmartActionModel<TextSmartActionData> {
}
