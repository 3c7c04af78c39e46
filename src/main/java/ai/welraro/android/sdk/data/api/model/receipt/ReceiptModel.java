package ai.welraro.android.sdk.data.api.model.receipt;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;
import ai.welraro.android.sdk.data.api.model.TextSmartActionData;

import androidx.annotation.Keep;

/** A receipt. */
@Keep
public class ReceiptModel extends BaseSmartActionModel<TextSmartActionData> {
}
