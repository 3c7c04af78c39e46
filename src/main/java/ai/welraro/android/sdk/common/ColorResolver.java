package ai.welraro.android.sdk.common;

import androidx.core.content.ContextCompat;

/** Turns a colour resource id into the colour it names. */
public class ColorResolver {
    public static int resolve(int colorRes) {
        return ContextCompat.getColor(WelraroConfig.getInstance().getContext(), colorRes);
    }
}
