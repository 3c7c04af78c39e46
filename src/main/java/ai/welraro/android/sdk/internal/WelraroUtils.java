/*
 * Static helpers used across the SDK: building the Gson that maps an action's "type" field to its
 * model class, SDK start-up, user and notification helpers, image saving and URL host checks.
 * getDefaultData fetches query results for a form URL into FormCache's LRU cache. It places a
 * shared in-progress marker under the URL until the asynchronous response replaces or removes it,
 * and it announces new data through a local broadcast. Image saving writes a JPEG to the public
 * Pictures folder and exposes it through a FileProvider URI, and saveFileToDevice asks the media
 * scanner to index a saved file.
 */
package ai.welraro.android.sdk.internal;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.ExtensionApi;
import ai.welraro.android.sdk.WelraroCache;
import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.WelraroSingleton;
import ai.welraro.android.sdk.InitData;
import ai.welraro.android.sdk.InitDataCallback;
import ai.welraro.android.sdk.DefaultImageLoadingService;
import ai.welraro.android.sdk.common.ApiClient;
import ai.welraro.android.sdk.common.WelraroConfig;
import ai.welraro.android.sdk.common.StringUtils;
import ai.welraro.android.sdk.data.api.FeedbackApi;
import ai.welraro.android.sdk.data.api.QueryResults;
import ai.welraro.android.sdk.data.api.hsl.Actionable;
import ai.welraro.android.sdk.data.api.hsl.ActionableDeserializer;
import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;
import ai.welraro.android.sdk.data.api.model.ButtonModel;
import ai.welraro.android.sdk.data.api.model.FormsHSLModel;
import ai.welraro.android.sdk.data.api.model.NativeActionModel;
import ai.welraro.android.sdk.data.api.model.SystemMessageModel;
import ai.welraro.android.sdk.data.api.model.TextModel;
import ai.welraro.android.sdk.data.api.model.carousel.CarouselModel;
import ai.welraro.android.sdk.data.api.model.receipt.ReceiptModel;
import ai.welraro.android.sdk.data.api.model.silent.SilentModel;
import ai.welraro.android.sdk.data.api.model.tabbedList.TabbedActionDeserializer;
import ai.welraro.android.sdk.data.api.model.tabbedList.TabbedListModel;
import ai.welraro.android.sdk.data.api.model.tabbedList.TabbedListTextOnlyActionable;
import ai.welraro.android.sdk.data.model.User;
import ai.welraro.android.sdk.form.FormCache;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.util.LruCache;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Keep
public class WelraroUtils {

    /**
     * Marker list stored in the cache for every URL whose fetch is pending; the same instance is
     * used for all URLs.
     */
    private static final ArrayList<QueryResults> QUERY_IN_PROGRESS = new ArrayList<>();
    /**
     * Pattern for saved image file names, formatted in the device's default locale and followed by
     * .jpg.
     */
    private static final SimpleDateFormat STORAGE_TIME_FORMAT =
        new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());

    /**
     * Each registered subtype is chosen by the value of the JSON "type" field, so
     * {"type":"TEXT",...} becomes a TextModel. Actionable and TabbedListTextOnlyActionable use
     * their own deserializers.
     */
    public static Gson buildGson() {
        RuntimeTypeAdapterFactory<BaseSmartActionModel> runtimeTypeAdapterFactory =
            RuntimeTypeAdapterFactory.of(BaseSmartActionModel.class, "type");
        runtimeTypeAdapterFactory.registerSubtype(CarouselModel.class, "CAROUSEL");
        runtimeTypeAdapterFactory.registerSubtype(ButtonModel.class, "BUTTON");
        runtimeTypeAdapterFactory.registerSubtype(ReceiptModel.class, "RECEIPT");
        runtimeTypeAdapterFactory.registerSubtype(TabbedListModel.class, "TAB_LIST");
        runtimeTypeAdapterFactory.registerSubtype(TextModel.class, "TEXT");
        runtimeTypeAdapterFactory.registerSubtype(SilentModel.class, "SILENT");
        runtimeTypeAdapterFactory.registerSubtype(NativeActionModel.class, "NATIVE_ACTION");
        runtimeTypeAdapterFactory.registerSubtype(SystemMessageModel.class, "SYSTEM");
        runtimeTypeAdapterFactory.registerSubtype(FormsHSLModel.class, "FORM");

        ExtensionApi extensionApi = WelraroSingleton.INSTANCE.getExtensionApi();
        // BANNERS is registered only when an extension API is present, so without one a BANNERS
        // action has no mapped subtype.
        if (!extensionApi.isNull()) {
            runtimeTypeAdapterFactory.registerSubtype(extensionApi.getBannerModelClass(), "BANNERS");
        }

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(runtimeTypeAdapterFactory);
        gsonBuilder.registerTypeAdapter(Actionable.class, new ActionableDeserializer());
        gsonBuilder.registerTypeAdapter(TabbedListTextOnlyActionable.class, new TabbedActionDeserializer());
        return gsonBuilder.create();
    }

    /**
     * Casting truncates toward zero, so one is added only when a positive fraction was dropped.
     * For 2.3 the cast gives 2, which is below 2.3, so 3 is returned. For -2.3 the cast gives -2,
     * which is not below -2.3, so -2 is returned.
     */
    public static int ceil(float value) {
        int intPart = (int) value;
        return intPart < value ? intPart + 1 : intPart;
    }

    public static void clearNotificationForBusiness(Context context, int businessId) {
        NotificationManager notificationManager = (NotificationManager) context
            .getSystemService(Context.NOTIFICATION_SERVICE);
        // A business's notification id is its businessId, so this cancels that notification and
        // then clears the business's cached earlier notifications.
        notificationManager.cancel(businessId);
        WelraroCache.removePreviousNotificationsForBusiness(businessId);
    }

    /**
     * Returns null for a null bitmap or when writing the file fails. Otherwise it saves the image
     * as a JPEG at quality 100 and returns a content URI under this app's FileProvider authority.
     */
    public static Uri createAndReturnImageUri(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        Uri imageUri = null;
        try {
            File imageFile = WelraroUtils.getNewImageFile();

            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();

            imageUri =
                FileProvider.getUriForFile(context, WelraroUtils.getFileProviderAuthority(context), imageFile);
        } catch (IOException exception) {
            AnalyticUtils.logException(exception);
        }
        return imageUri;
    }

    public static void getDefaultData(final String url) {
        final LruCache<String, ArrayList<QueryResults>> cache = FormCache.getCache();
        FeedbackApi feedbackApi = ApiClient.create(FeedbackApi.class);
        Location userLocation = WelraroSingleton.INSTANCE.getUserLocation();
        String userId = PrefUtils.getUserId(WelraroLib.getAppContext());
        // Without a known location the request sends 0.0 for both coordinates.
        double latitude = 0.0;
        double longitude = 0.0;
        if (userLocation != null) {
            latitude = userLocation.getLatitude();
            longitude = userLocation.getLongitude();
        }
        feedbackApi
            .getQueryResults(url, userId, latitude, longitude)
            .enqueue(new Callback<QueryResults.QueryResultsWrapper>() {
                @Override
                public void onResponse(Call<QueryResults.QueryResultsWrapper> call,
                                       Response<QueryResults.QueryResultsWrapper> response) {
                    QueryResults.QueryResultsWrapper wrapper = response.body();
                    if (wrapper == null) return;

                    ArrayList<QueryResults> validatorList = wrapper.getData();
                    if (validatorList != null) {
                        // When the server says not to cache, the stored form data for this URL is
                        // cleared before the new list is put.
                        if (!wrapper.isShouldCache()) {
                            FormCache.clearForm(url);
                        }
                        cache.put(url, validatorList);
                        // Listeners get the URL as an extra, so they can read the fresh list from
                        // the cache by that key.
                        Intent intent = new Intent("intent_filter_search_data_available");
                        intent.putExtra("intent_extra_key_url", url);
                        LocalBroadcastManager.getInstance(WelraroLib.getAppContext()).sendBroadcast(intent);
                    } else {
                        // A body with no data list drops the entry, including the in-progress
                        // marker.
                        cache.remove(url);
                    }
                }

                @Override
                public void onFailure(Call<QueryResults.QueryResultsWrapper> queryResultsCall, Throwable t) {
                }
            });
        // Marks the request as pending until the response arrives
        cache.put(url, QUERY_IN_PROGRESS);
    }

    public static String getFileProviderAuthority(Context context) {
        // This must match the authority the app declares for its FileProvider, or getUriForFile in
        // createAndReturnImageUri throws.
        return context.getPackageName() + ".haptiklib.fileprovider";
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static File getNewImageFile() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File folder = new File(dir, AndroidUtils.getAppName());
        // The result of mkdir is ignored: an existing folder is fine, and the file name is built
        // either way.
        folder.mkdir();

        return new File(folder, STORAGE_TIME_FORMAT.format(new Date(System.currentTimeMillis())) + ".jpg");
    }

    public static String getAddressStringFromAddress(Address address) {
        String addressString = "";
        int i = 0;
        String addressLine;
        // Collects lines from index 0 until the first index with no line and joins them with
        // newlines. trim drops the final newline, and an address with no lines gives an empty
        // string.
        while ((addressLine = address.getAddressLine(i)) != null) {
            addressString += (addressLine + "\n");
            i++;
        }
        return addressString.trim();
    }

    public static boolean initWelraroSDK(Application application) {
        // An Application that implements InitDataCallback supplies its own init data; any other
        // gets default values. The result is true in both cases.
        if (application instanceof InitDataCallback) {
            InitData initData = ((InitDataCallback) application).getClientSetupData();
            WelraroLib.init(initData);
        } else {
            initSDKWithDefaultValues(application);
        }
        return true;
    }

    private static void initSDKWithDefaultValues(Application application) {
        WelraroConfig.getInstance().setApplication(application);
        InitData initData =
            new InitData.Builder(application).imageLoadingService(new DefaultImageLoadingService()).build();
        WelraroLib.init(initData);
    }

    /**
     * A user counts as verified when OTP-verified or when a non-empty phone is stored; a null user
     * is not verified.
     */
    public static boolean isUserVerified(User user) {
        if (user == null) return false;
        if (user.isOtpVerified()) {
            return true;
        }
        return StringUtils.notNullNonEmpty(user.getPhone());
    }

    public static String getUserFirstName() {
        String firstName = WelraroCache.INSTANCE.getUser().getFirstName();
        if (StringUtils.notNullNonEmpty(firstName)) {
            return firstName;
        }
        // Falls back to a localised placeholder name when the cached user has no first name.
        return WelraroLib.getAppContext().getString(R.string.welraro_username_alternative);
    }

    public static boolean shouldLaunchWebViewActivity(String url) {
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null && uri.getScheme() == null) {
            uri = Uri.parse("https://" + url);
        }
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        // The host is compared in lowercase and matches any of the four domains or a subdomain of
        // one.
        return isHostOrSubdomain(host, "chatvendor.example") || isHostOrSubdomain(host, "chatvendor-ai.example") || isHostOrSubdomain(host, "chatvendorapi.example") || isHostOrSubdomain(host, "chatvendor-mobi.example");
    }

    private static boolean isHostOrSubdomain(String host, String domain) {
        // The leading dot makes a.b.example match b.example while xb.example does not.
        return host.equals(domain) || host.endsWith("." + domain);
    }

    public static boolean isValueInt(float mValue) {
        // True when the float has no fractional part, so 3.0 gives true and 3.5 gives false.
        return (mValue == (int)mValue);
    }

    public static void saveFileToDevice(Context context, Uri savedFileUri) {
        if (savedFileUri != null) {
            // The broadcast asks the media scanner to index the file so it shows up in galleries.
            // A null URI does nothing and shows no toast.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(savedFileUri);
            context.sendBroadcast(mediaScanIntent);
            Toast.makeText(context, context.getString(R.string.image_saved), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An empty array returns true.
     */
    public static boolean areAllTrue(boolean[] array) {
        for (boolean b : array) {
            if (!b) return false;
        }
        return true;
    }
}
