package ai.welraro.android.sdk.data.api.model;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;

import androidx.annotation.Keep;

/** Actionable buttons under a text. */
@Keep
public class ButtonModel extends BaseSmartActionModel<TextSmartActionData> {
}
