package ai.welraro.android.sdk.common;

import android.view.View;

/** View helpers shared by the SDK's screens. */
public class BaseUtils3 {
    public static void hideKeyboard(View view) {
        KeyboardUtils.hideKeyboard(view);
    }
}
