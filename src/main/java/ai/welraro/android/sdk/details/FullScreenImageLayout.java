/*
 * Shows one image full screen with a progress spinner while it downloads and an error view if the
 * download fails. Its child views are bound in onFinishInflate, so it must be inflated from a
 * layout that contains them before loadImage is called. The loading flag links loadImage's
 * callbacks to getBitmap, which refuses to return an image until the download ends.
 */
package ai.welraro.android.sdk.details;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.WelraroException;
import ai.welraro.android.sdk.image.ImageLoader;
import ai.welraro.android.sdk.common.RequestBuilder;
import ai.welraro.android.sdk.sync.AsyncListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class FullScreenImageLayout extends RelativeLayout{
    private ImageView imageView;
    private LinearLayout errorView;
    private ProgressBar progressBar;
    /**
     * Set in loadImage and cleared by either callback; while it is true, getBitmap returns null.
     */
    private boolean loading = false;

    public FullScreenImageLayout(Context context) {
        super(context);
    }

    public FullScreenImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The string is passed to the image loader as given, so a local file path from the upload
     * preview and a remote URL go through the same path. The image stays invisible, not gone,
     * until it arrives.
     */
    public void loadImage(String imageUrl) {
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.INVISIBLE);
        RequestBuilder.Builder builder = new RequestBuilder.Builder();
        builder.url(imageUrl);
        builder.scaleType(RequestBuilder.ScaleType.FIT_CENTER);
        builder.placeholder(R.drawable.img_placeholder);
        RequestBuilder request = builder.build();
        ImageLoader.downloadInto(imageView, request, new AsyncListener() {
            @Override
            public void onError(WelraroException exception) {
                // On failure, loading is cleared, so a later getBitmap call reads whatever
                // drawable the image view holds rather than returning null.
                loading = false;
                errorView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Object response) {
                // The loader's response is cast to Drawable, so a response of any other type would
                // throw here.
                Drawable drawable = (Drawable) response;
                imageView.setImageDrawable(drawable);
                progressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                loading = false;
            }
        });
    }

    public boolean isLoading() { return this.loading; }

    /**
     * While a download is running, the user sees a short toast and callers such as
     * shareCurrentImage get null and share nothing.
     */
    public Bitmap getBitmap() {
        if( isLoading()) {
            Toast.makeText(
                    getContext(),
                    R.string.image_downloading,
                    Toast.LENGTH_SHORT).show();
            return null;
        }
        return ImageLoader.getBitmap(imageView.getDrawable());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView = (ImageView) findViewById(R.id.fullscreen_image);
        errorView = (LinearLayout) findViewById(R.id.linearLayout_error_view_holder);
        progressBar = (ProgressBar) findViewById(R.id.progress_fullscreen);
    }
}
