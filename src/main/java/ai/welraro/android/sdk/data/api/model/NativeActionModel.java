package ai.welraro.android.sdk.data.api.model;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;

import androidx.annotation.Keep;

/** An action the app runs on the device. */
@Keep
public class NativeActionModel extends BaseSmartActionModel<NativeActionData> {
}
