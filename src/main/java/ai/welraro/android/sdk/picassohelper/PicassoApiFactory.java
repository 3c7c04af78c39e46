/*
 * Returns a fresh PicassoApiImpl as the PicassoApi on every call; nothing is cached.
 */
package ai.welraro.android.sdk.picassohelper;

import ai.welraro.android.sdk.util.PicassoApi;

import androidx.annotation.Keep;

@Keep
public class PicassoApiFactory {

    public static PicassoApi getPicassoApi() {
        return new PicassoApiImpl();
    }
}
