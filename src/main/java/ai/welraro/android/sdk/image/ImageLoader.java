/*
 * Maps named icons to remote asset URLs and file types to bundled drawables, and wraps a shared
 * image service for async, sync and prefetch loads. Every load goes through getService(), which
 * reads the service from the singleton. The async loaders hand the service a RequestCallback that
 * passes the result to an AsyncListener only while the owning Activity is not finishing.
 * getImageUrl builds each icon URL from the configured image folder plus a path suffix from the
 * map. downloadResources and downloadTaskboxIcons gather icon or task URLs the service does not
 * report as cached and request them inside a callable given to WelraroAsync. Both static maps are
 * filled once in the static initializer and only read after that.
 */
package ai.welraro.android.sdk.image;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.WelraroException;
import ai.welraro.android.sdk.WelraroSingleton;
import ai.welraro.android.sdk.LogUtils;
import ai.welraro.android.sdk.data.local.stores.BusinessStore;
import ai.welraro.android.sdk.data.local.stores.TaskStore;
import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.data.local.models.TaskModel;
import ai.welraro.android.sdk.internal.AndroidUtils;
import ai.welraro.android.sdk.common.WelraroConfig;
import ai.welraro.android.sdk.common.ImageService;
import ai.welraro.android.sdk.common.RequestBuilder;
import ai.welraro.android.sdk.common.RequestCallback;
import ai.welraro.android.sdk.common.StringUtils2;
import ai.welraro.android.sdk.sync.AsyncListener;
import ai.welraro.android.sdk.sync.WelraroAsync;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The annotation keeps this class and its public members from being removed or renamed by code
 * shrinking, so callers that reach them by name still find them.
 */
@Keep
public final class ImageLoader {

    private static final String TAG = "ImageLoader_";
    /**
     * Each IMAGE_ constant is a key for getImageUrl and imageToUrlNameMap, and its text differs
     * from the asset file name it resolves to; passing any string not put into the map below makes
     * getImageUrl throw.
     */
    public static final String IMAGE_ARROW_RIGHT = "arrow_right";
    public static final String IMAGE_ATTACH = "attach";
    public static final String IMAGE_CALL_WHITE = "call";
    public static final String IMAGE_CAMERA = "simple_camera_white";
    public static final String IMAGE_CONTACT_PICKER = "contact_picker";
    public static final String IMAGE_CONTACTS = "contacts";
    public static final String IMAGE_GOOGLE_PLAY = "google_play";
    public static final String IMAGE_EMAIL_WHITE = "email";
    public static final String IMAGE_ERROR_INBOX = "error_inbox";
    public static final String IMAGE_GIVE_FEEDBACK_WHITE = "feedback";
    public static final String IMAGE_MAP_WHITE = "map";
    public static final String IMAGE_MOVIE_FILTER = "movie_filter";
    public static final String IMAGE_PLUS = "plus";
    public static final String IMAGE_RUPEE_WHITE = "rupee";
    public static final String IMAGE_SETTINGS_WHITE = "settings";
    public static final String IMAGE_SHARE_WHITE = "share";
    public static final String IMAGE_SHORTCUT_BACKGROUND = "shortcut_background";
    public static final String IMAGE_STAR = "star";
    public static final String IMAGE_THUMB_WHITE = "thumb";
    public static final String IMAGE_TICK_MARK = "tickmark";
    public static final String IMAGE_WALLET_CREATE = "img_wallet_create";
    public static final String IMAGE_WEB_WHITE = "web";
    public static final String IMAGE_WHY_WHITE = "why";
    public static final String IMAGE_MESSAGE = "message";
    public static final String IMAGE_OTP_PHONE_ICON = "otp_phone_icon";

    /**
     * Insertion order is kept, so downloadResources checks and queues the icons in the order they
     * are put below. Each value starts with a slash, which is what separates the folder from the
     * file name in getImageUrl.
     */
    static final Map<String, String> imageToUrlNameMap = new LinkedHashMap<>();
    /**
     * Keys are either MIME types or bare extensions without a dot, and lookups are exact string
     * matches, so case and any leading dot matter.
     */
    static HashMap<String, Integer> fileTypeToDrawableMap;

    static {
        imageToUrlNameMap.put(IMAGE_SHORTCUT_BACKGROUND, "/img_app_shortcut.png");
        imageToUrlNameMap.put(IMAGE_ATTACH, "/ic_action_attach.png");
        imageToUrlNameMap.put(IMAGE_SHARE_WHITE, "/ic_smart_action_share.png");
        imageToUrlNameMap.put(IMAGE_CALL_WHITE, "/ic_smart_action_call.png");
        imageToUrlNameMap.put(IMAGE_MESSAGE, "/ic_action_write.png");
        imageToUrlNameMap.put(IMAGE_GOOGLE_PLAY, "/ic_smart_action_black_playstore.png");
        imageToUrlNameMap.put(IMAGE_ERROR_INBOX, "/emoji_error_mono.png");
        imageToUrlNameMap.put(IMAGE_EMAIL_WHITE, "/ic_smart_action_email.png");
        imageToUrlNameMap.put(IMAGE_WEB_WHITE, "/ic_smart_action_web.png");
        imageToUrlNameMap.put(IMAGE_MAP_WHITE, "/ic_smart_action_map.png");
        imageToUrlNameMap.put(IMAGE_RUPEE_WHITE, "/ic_smart_action_rupee.png");
        imageToUrlNameMap.put(IMAGE_THUMB_WHITE, "/ic_smart_action_thumb.png");
        imageToUrlNameMap.put(IMAGE_SETTINGS_WHITE, "/ic_smart_action_setting.png");
        imageToUrlNameMap.put(IMAGE_GIVE_FEEDBACK_WHITE, "/ic_smart_action_give_feedback.png");
        imageToUrlNameMap.put(IMAGE_WHY_WHITE, "/ic_smart_action_why.png");
        imageToUrlNameMap.put(IMAGE_ARROW_RIGHT, "/ic_action_arrow_line_right.png");
        imageToUrlNameMap.put(IMAGE_CONTACT_PICKER, "/ic_smart_action_phonebook.png");
        imageToUrlNameMap.put(IMAGE_MOVIE_FILTER, "/ic_smart_action_movie_filter.png");
        imageToUrlNameMap.put(IMAGE_CAMERA, "/ic_smart_action_camera.png");
        imageToUrlNameMap.put(IMAGE_STAR, "/ic_smart_action_star.png");
        imageToUrlNameMap.put(IMAGE_PLUS, "/ic_action_plus.png");
        imageToUrlNameMap.put(IMAGE_TICK_MARK, "/ic_action_tick.png");
        imageToUrlNameMap.put(IMAGE_CONTACTS, "/ic_form_people.png");
        imageToUrlNameMap.put(IMAGE_WALLET_CREATE, "/img_wallet_create.png");
        imageToUrlNameMap.put(IMAGE_OTP_PHONE_ICON, "/img_otp.png");

        // Several keys share one drawable: both the MIME type and the extensions of a format point
        // to the same icon, and csv reuses the doc icon.
        fileTypeToDrawableMap = new HashMap<>();
        fileTypeToDrawableMap.put("application/pdf", R.drawable.ic_file_type_pdf);
        fileTypeToDrawableMap.put("pdf", R.drawable.ic_file_type_pdf);

        fileTypeToDrawableMap.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", R.drawable.welraro_ic_file_type_xls);
        fileTypeToDrawableMap.put("application/vnd.ms-excel", R.drawable.welraro_ic_file_type_xls);
        fileTypeToDrawableMap.put("xls", R.drawable.welraro_ic_file_type_xls);
        fileTypeToDrawableMap.put("xlsx", R.drawable.welraro_ic_file_type_xls);

        fileTypeToDrawableMap.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", R.drawable.ic_file_type_doc);
        fileTypeToDrawableMap.put("application/msword", R.drawable.ic_file_type_doc);
        fileTypeToDrawableMap.put("doc", R.drawable.ic_file_type_doc);
        fileTypeToDrawableMap.put("docx", R.drawable.ic_file_type_doc);

        fileTypeToDrawableMap.put("text/csv", R.drawable.ic_file_type_doc);
        fileTypeToDrawableMap.put("csv", R.drawable.ic_file_type_doc);
    }

    /**
     * Passes no listener, so the result only reaches the view and failures go unreported.
     */
    public static void downloadInto(ImageView imageView, RequestBuilder requestBuilder) {
        downloadInto(imageView, requestBuilder, null);
    }

    public static void downloadInto(final ImageView imageView,
                                    RequestBuilder requestBuilder,
                                    final AsyncListener<Drawable> listener) {
        // Returns before starting any load, so a caller whose Activity is finishing gets neither a
        // response nor an error.
        if (isContextAnActivityWhichIsFinishing(imageView.getContext())) {
            return;
        }

        getService().loadInto(imageView, requestBuilder, new RequestCallback() {
            @Override
            public void onSuccess(Object drawable) {
                deliverDrawable((Drawable) drawable);
            }

            // The finishing check is repeated here because the Activity may have begun finishing
            // while the load was running; the drawable is then dropped without notice.
            public void deliverDrawable(Drawable drawable) {
                if (listener != null && !isContextAnActivityWhichIsFinishing(
                        imageView.getContext())) {
                    listener.onResponse(drawable);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // Unlike success, failures are reported even when the Activity is finishing, since
                // this path makes no finishing check.
                if (listener != null) {
                    listener.onError(new WelraroException(exception));
                }
            }
        });
    }

    /**
     * Builds a request that carries only the URL, with no listener, and defers everything else to
     * the service's defaults.
     */
    public static void downloadInto(ImageView imageView, String imageUrl) {
        RequestBuilder.Builder builder = new RequestBuilder.Builder();
        builder.url(imageUrl);

        downloadInto(imageView, builder.build(), null);
    }

    /**
     * Asks the service to fetch the URL without a target view or callback, so this only warms
     * whatever cache the service keeps.
     */
    public static void downloadOnly(Context context, String imageURL) {
        if (isContextAnActivityWhichIsFinishing(context)) {
            return;
        }

        getService().download(context, imageURL);
    }

    /**
     * Each URL is handed to downloadOnly separately, so the finishing check runs once per URL, and
     * an empty list does nothing.
     */
    public static void downloadOnlyAllImages(Context context, List<String> imageURLs) {
        for (String url : imageURLs) {
            LogUtils.logD(TAG, "Downloading now! : " + url);
            downloadOnly(context, url);
        }
    }

    public static void downloadResources(final Context context) {
        Callable callable = new Callable() {
            @Override
            public Boolean call() throws Exception {
                // The cache checks and downloads run inside the callable given to WelraroAsync.get
                // with no listener, so the returned Boolean is not delivered anywhere in this
                // class.
                Set<String> imagesList = imageToUrlNameMap.keySet();
                List<String> uncachedList = new ArrayList<>();
                for (String image : imagesList) {
                    // Cannot throw here, because every name comes from the map's own key set.
                    String imageURL = getImageUrl(image);

                    boolean present = ImageLoader.getService().isCached(context, imageURL);
                    LogUtils.logD(TAG, "imageURL :: " + imageURL + " --> " + (present ? "Found In cache" : "Not found In cache"));

                    if (!present) {
                        uncachedList.add(imageURL);
                    }
                }

                downloadOnlyAllImages(context, uncachedList);

                return Boolean.TRUE;
            }
        };

        WelraroAsync.get(callable, null);
    }

    public static void downloadTaskboxIcons(final Context context) {
        Callable callable = new Callable() {
            @Override
            public Boolean call() throws Exception {
                List<String> uncachedList = new ArrayList<>();
                // Only active businesses are scanned, and tasks whose icon URL is null or empty
                // are skipped before any cache check.
                List<Business> businessList = BusinessStore.getInstance().getAll();

                for (Business business : businessList) {
                    if (business.isActive()) {
                        LogUtils.logD(TAG, "Downloading task images for Business :: " + business.getName());
                        List<TaskModel> tasks = TaskStore.getInstance().getTasks(business.getId());

                        for (TaskModel task : tasks) {
                            String url = task.getIconUrl();
                            if (StringUtils2.notNullNonEmpty(url)) {
                                LogUtils.logD(TAG, "Downloading images for Task :: " + task.getQuestion());

                                boolean present = ImageLoader.getService().isCached(context, url);
                                LogUtils.logD(TAG, "imageURL :: " + url + " --> " + (present ? "Found In cache" : "Not found In cache"));

                                if (!present) {
                                    uncachedList.add(url);
                                }
                            }
                        }

                        // Runs once for each active business, after that business's tasks have
                        // been scanned.
                        downloadOnlyAllImages(context, uncachedList);
                    }
                }

                return Boolean.TRUE;
            }
        };

        WelraroAsync.get(callable, null);
    }

    /**
     * All loads go through the image service held by WelraroSingleton, so it must be set before any
     * method here is called.
     */
    public static ImageService getService() {
        return WelraroSingleton.INSTANCE.getImageService();
    }

    /**
     * The identifier is inserted without any check or encoding, so for identifier "ab" and image
     * folder "f" the result is the asset host, then "f", then "/ic_coupon_ab.png"; unlike
     * getImageUrl, there is no lookup that could fail.
     */
    public static String getCouponIconUrl(String identifier) {
        return new StringBuilder()
                .append("https://mobileassets.example/")
                .append(WelraroConfig.getInstance().getImageFolder())
                .append("/ic_coupon_").append(identifier).append(".png")
                .toString();
    }

    /**
     * Contexts that are not Activities, such as the application context, are never treated as
     * finishing, so loads on them always proceed.
     */
    static boolean isContextAnActivityWhichIsFinishing(Context context) {
        return context instanceof Activity && AndroidUtils.isFinishing((Activity) context);
    }

    /**
     * Extracts a Bitmap without drawing: a TransitionDrawable yields the bitmap of its first
     * BitmapDrawable layer in layer order, so layers [color, bitmap] give layer 1's bitmap. A
     * BitmapDrawable yields its own bitmap, and any other type or a transition with no bitmap
     * layer gives null.
     */
    public static Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        Bitmap bitmap = null;
        if (drawable instanceof TransitionDrawable) {
            TransitionDrawable transitionDrawable = (TransitionDrawable) drawable;
            int count = transitionDrawable.getNumberOfLayers();
            for (int i = 0; i < count; i++) {
                Drawable layer = transitionDrawable.getDrawable(i);
                if (layer instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) layer).getBitmap();
                    break;
                }
            }
        } else if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }

        return bitmap;
    }

    /**
     * The listener is called on both paths with no null check, so callers must supply one. As in
     * the other async loaders, a finishing Activity suppresses the response but not the error.
     */
    public static void getBitmap(final Context context, RequestBuilder requestBuilder, final AsyncListener<Bitmap> listener) {
        if (isContextAnActivityWhichIsFinishing(context)) {
            return;
        }

        getService().loadBitmap(context, requestBuilder, new RequestCallback() {
            @Override
            public void onSuccess(Object bitmap) {
                deliverBitmap((Bitmap) bitmap);
            }

            public void deliverBitmap(Bitmap bitmap) {
                if (!isContextAnActivityWhichIsFinishing(context)) {
                    listener.onResponse(bitmap);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                listener.onError(new WelraroException(exception));
            }
        });
    }

    /**
     * For IMAGE_STAR with image folder "f", the result is the asset host, then "f", then
     * "/ic_smart_action_star.png". No slash is added after the folder, so the folder value
     * directly follows the host and the map value's leading slash supplies the separator.
     */
    public static String getImageUrl(String imageName) {
        if (!imageToUrlNameMap.containsKey(imageName)) {
            throw new WelraroException("Image name couldn't be found");
        }
        return "https://mobileassets.example/" + WelraroConfig.getInstance().getImageFolder() + imageToUrlNameMap.get(imageName);
    }

    public static void getDrawable(final Context context, RequestBuilder requestBuilder, final AsyncListener<Drawable> listener) {
        if (isContextAnActivityWhichIsFinishing(context)) {
            return;
        }

        getService().loadDrawable(context, requestBuilder, new RequestCallback() {
            @Override
            public void onSuccess(Object drawable) {
                deliverDrawable((Drawable) drawable);
            }

            public void deliverDrawable(Drawable drawable) {
                if (!isContextAnActivityWhichIsFinishing(context)) {
                    listener.onResponse(drawable);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // The original exception is not attached, so the listener sees only this fixed
                // message and the cause of the failure is lost.
                listener.onError(new WelraroException("Failed to load drawable"));
            }
        });
    }

    public static Bitmap getBitmapSync(Context context, RequestBuilder requestBuilder) {
        return getBitmapSync(context, requestBuilder, true);
    }

    /**
     * When the service returns null and placeholder is true, the bundled placeholder is decoded
     * and returned instead; with false, null goes back to the caller. The one-argument overload
     * passes true.
     */
    public static Bitmap getBitmapSync(Context context, RequestBuilder requestBuilder, boolean placeholder) {
        Bitmap bitmap = getService().loadBitmapSync(context, requestBuilder);
        if (bitmap == null && placeholder) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_placeholder_haptiklib);
        }

        return bitmap;
    }

    /**
     * Unlike getBitmapSync, there is no flag: a null from the service always becomes the
     * placeholder drawable.
     */
    public static Drawable getDrawableSync(Context context, RequestBuilder requestBuilder) {
        Drawable drawable = getService().loadDrawableSync(context, requestBuilder);
        if (drawable == null) {
            return ContextCompat.getDrawable(context, R.drawable.ic_placeholder_haptiklib);
        }
        return drawable;
    }

    /**
     * Any key not in the map, including null or a differently cased "PDF", falls back to the doc
     * icon, so this never returns an unset resource.
     */
    public static int getFileTypeDrawable(String filenameExtension) {
        Integer res = fileTypeToDrawableMap.get(filenameExtension);
        return res == null ? R.drawable.ic_file_type_doc : res;
    }
}
