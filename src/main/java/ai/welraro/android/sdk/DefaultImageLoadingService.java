/*
 * Implements ImageService with Glide: every load turns a RequestBuilder into Glide RequestOptions
 * through options, and drawable results pass through tint before they reach a caller. The
 * asynchronous methods report through a RequestCallback. The Sync methods block on Glide's future
 * and return null when loading fails. download only fills Glide's cache. isCached asks for the
 * same address from the cache alone.
 */
package ai.welraro.android.sdk;

import ai.welraro.android.sdk.common.ImageService;
import ai.welraro.android.sdk.common.RequestBuilder;
import ai.welraro.android.sdk.common.RequestCallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/** Image loading through Glide. */
public class DefaultImageLoadingService implements ImageService {

    /**
     * Builds the Glide options shared by the load methods. Each setting is applied only when the
     * request asks for it, so a default RequestBuilder gives Glide's own defaults.
     */
    private static RequestOptions options(RequestBuilder request) {
        RequestOptions options = new RequestOptions();
        // A placeholder of 0 means none. A set one also serves as the error image, so a failed
        // load still shows it.
        if (request.getPlaceholder() != 0) {
            options = options.placeholder(request.getPlaceholder()).error(request.getPlaceholder());
        }
        // NONE matches neither branch and leaves the image unscaled.
        if (request.getScaleType() == RequestBuilder.ScaleType.FIT_CENTER) {
            options = options.fitCenter();
        } else if (request.getScaleType() == RequestBuilder.ScaleType.CENTER_CROP) {
            options = options.centerCrop();
        }
        // SOURCE keeps the downloaded data in the disk cache rather than the resized result, so
        // the same address can be decoded again at other sizes.
        if (request.getSource() == RequestBuilder.Source.SOURCE) {
            options = options.diskCacheStrategy(DiskCacheStrategy.DATA);
        }
        return options;
    }

    /**
     * Drawables from the same resource share their state, so mutate is called before setTint.
     * Without it the tint would spread to every other user of that drawable. A null drawable or an
     * unset tint returns the input unchanged.
     */
    private static Drawable tint(Drawable drawable, RequestBuilder request) {
        if (drawable != null && request.getTint() != null) {
            drawable = drawable.mutate();
            drawable.setTint(request.getTint());
        }
        return drawable;
    }

    @Override
    public void loadInto(ImageView imageView, final RequestBuilder request, final RequestCallback callback) {
        // Glide ties this load to the view's context and puts the result in the view itself. The
        // listener only reports the outcome to the optional callback.
        Glide.with(imageView.getContext()).load(request.getUrl()).apply(options(request))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean first) {
                        if (callback != null) {
                            // Glide may give no exception, so a plain one is made to keep
                            // onFailure's argument non-null.
                            callback.onFailure(e == null ? new Exception("load failed") : e);
                        }
                        // Returning false lets Glide go on and set the error image or the resource
                        // on the view. True would mean the listener had handled it.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource source, boolean first) {
                        if (callback != null) {
                            // The callback gets the tinted drawable, but the view is set by Glide
                            // after the listener returns false, with the drawable Glide holds.
                            callback.onSuccess(tint(resource, request));
                        }
                        return false;
                    }
                }).into(imageView);
    }

    @Override
    public void download(Context context, String url) {
        // submit starts the download without a target, so the file only lands in Glide's cache for
        // later loads.
        Glide.with(context).downloadOnly().load(url).submit();
    }

    @Override
    public boolean isCached(Context context, String url) {
        try {
            // get blocks the calling thread until Glide answers. With onlyRetrieveFromCache a
            // cache miss fails the request, get throws, and the catch turns that into false.
            return Glide.with(context).downloadOnly().load(url)
                    .apply(new RequestOptions().onlyRetrieveFromCache(true)).submit().get() != null;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void loadBitmap(Context context, RequestBuilder request, final RequestCallback callback) {
        Glide.with(context).asBitmap().load(request.getUrl()).apply(options(request))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Unlike loadInto, this path calls the callback without a null check.
                        callback.onSuccess(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        callback.onFailure(new Exception("load failed"));
                    }

                    // Nothing from the resource is kept in a field, so there is nothing to release
                    // when Glide clears it.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    @Override
    public void loadDrawable(Context context, final RequestBuilder request, final RequestCallback callback) {
        Glide.with(context).load(request.getUrl()).apply(options(request))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        callback.onSuccess(tint(resource, request));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        callback.onFailure(new Exception("load failed"));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    @Override
    public Bitmap loadBitmapSync(Context context, RequestBuilder request) {
        try {
            // Blocks until the bitmap is decoded. Any failure, including interruption, gives null
            // instead of an exception.
            return Glide.with(context).asBitmap().load(request.getUrl()).apply(options(request)).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Drawable loadDrawableSync(Context context, RequestBuilder request) {
        try {
            // The tint is applied to the finished drawable the same way as in the asynchronous
            // paths.
            return tint(Glide.with(context).load(request.getUrl()).apply(options(request)).submit().get(), request);
        } catch (Exception e) {
            return null;
        }
    }
}
