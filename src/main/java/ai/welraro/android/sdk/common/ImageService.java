/*
 * The contract the SDK's image loading goes through. The host may supply its own implementation in
 * InitData. The default is Glide-based, and WelraroSingleton holds whichever one is in use.
 */
package ai.welraro.android.sdk.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Loads the SDK's images; the host may hand in its own through InitData. */
public interface ImageService {
    /**
     * Results and failures go to the callback. The view is also filled with the image.
     */
    void loadInto(ImageView imageView, RequestBuilder request, RequestCallback callback);

    void download(Context context, String url);

    /**
     * Answers from the cache alone, without downloading.
     */
    boolean isCached(Context context, String url);

    void loadBitmap(Context context, RequestBuilder request, RequestCallback callback);

    void loadDrawable(Context context, RequestBuilder request, RequestCallback callback);

    /**
     * The Sync methods block the calling thread and return the image directly.
     */
    Bitmap loadBitmapSync(Context context, RequestBuilder request);

    Drawable loadDrawableSync(Context context, RequestBuilder request);
}
