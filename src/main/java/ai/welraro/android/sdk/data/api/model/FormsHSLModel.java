package ai.welraro.android.sdk.data.api.model;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;

import androidx.annotation.Keep;

/** A form sent as a smart action. */
@Keep
public class FormsHSLModel extends BaseSmartActionModel<TextSmartActionData> {
}
