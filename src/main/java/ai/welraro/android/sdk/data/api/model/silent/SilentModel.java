package ai.welraro.android.sdk.data.api.model.silent;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;
import ai.welraro.android.sdk.data.api.model.TextSmartActionData;

import androidx.annotation.Keep;

/** A message that only carries silent actions. */
@Keep
public class SilentModel extends BaseSmartActionModel<TextSmartActionData> {
}
