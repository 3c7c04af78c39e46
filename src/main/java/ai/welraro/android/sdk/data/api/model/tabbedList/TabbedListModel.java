package ai.welraro.android.sdk.data.api.model.tabbedList;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;
import ai.welraro.android.sdk.data.api.model.TextSmartActionData;

import androidx.annotation.Keep;

/** A list in tabs. */
@Keep
public class TabbedListModel extends BaseSmartActionModel<TextSmartActionData> {
}
