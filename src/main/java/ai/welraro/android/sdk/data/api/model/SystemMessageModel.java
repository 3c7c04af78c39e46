package ai.welraro.android.sdk.data.api.model;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;

import androidx.annotation.Keep;

/** A system message (agent joined, chat closed). */
@Keep
public class SystemMessageModel extends BaseSmartActionModel<SystemMessageActionData> {
}
