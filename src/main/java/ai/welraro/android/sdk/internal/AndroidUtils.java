/*
 * Static helpers the SDK uses to work with the Android platform: launching dial, SMS, web,
 * settings and file-picker intents, reading metadata for content URIs, saving bitmaps to the
 * shared Pictures folder, and checking SDK level, permissions, location and battery settings. Most
 * methods stand alone and take a Context from the caller, but several read the application context
 * from WelraroLib or WelraroConfig, so those must be set up first. File details flow from
 * getFileDetails through getFileName, getFileSizeInMbs and getFileMimeType, each querying the
 * content resolver first and falling back to the URI path. The device-specific settings launchers
 * share canIntentBeHandled and report an absent screen by throwing ActivityNotFoundException.
 */
package ai.welraro.android.sdk.internal;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.LogUtils;
import ai.welraro.android.sdk.common.BaseUtils;
import ai.welraro.android.sdk.common.WelraroConfig;
import ai.welraro.android.sdk.common.StringUtils;
import ai.welraro.android.sdk.common.StringUtils2;
import ai.welraro.android.sdk.messaging.FilePathUtils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Utility class that holds common Android lib related methods
 */
@Keep
public class AndroidUtils extends BaseUtils {

    /**
     * Opens the dialer with the number filled in rather than placing the call, so no call
     * permission is used; a null or empty number returns without doing anything.
     */
    public static void callNumber(Context context, String number) {
        if (!StringUtils2.notNullNonEmpty(number)) {
            return;
        }
        // A raw '#' would start a URI fragment and cut the number short, so the whole number is
        // percent-encoded first; for example '*123#' becomes '*123%23'.
        if (number.contains("#")) {
            number = Uri.encode(number);
        }
        Uri uriNumber = Uri.parse("tel:" + number);
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // NEW_TASK lets a non-Activity context, such as the application context, start the dialer.
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callIntent.setData(uriNumber);
        try {
            context.startActivity(callIntent);
        } catch (ActivityNotFoundException e) {
            // A device with no dialer raises this; it is logged and swallowed, so the caller gets
            // no signal that nothing opened.
            AnalyticUtils.logException(e, "AndroidUtils$callNumber");
        }
    }

    /**
     * True when at least one activity resolves the intent; flags of 0 apply no extra filtering to
     * the query.
     */
    public static boolean canIntentBeHandled(Context context, Intent intent) {
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
        return infos.size() > 0;
    }

    /**
     * Checks whether <fileID>.jpg is absent from the app-named folder under the public Pictures
     * directory, the same place saveBitmapAndGetFile writes to. A missing folder is created with
     * mkdir first; if that mkdir fails, success becomes true and the method returns true whatever
     * the file's state.
     */
    public static boolean checkIfNewFile(String fileID) {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        File mediaStorageDir = new File(path, AndroidUtils.getAppName());
        boolean success = false;
        if (!mediaStorageDir.exists()) {
            success = !mediaStorageDir.mkdir();
        }
        File image = new File(mediaStorageDir, fileID + ".jpg");
        return success || !image.exists();
    }

    /**
     * Method to convert files size to mega bytes
     */
    private static double convertFileSizeToMb(double size) {
        // Divides by 1000 and then by 1024, so 2,048,000 bytes gives 2048 and then 2.0.
        return size / 1000.0 / 1024.0;
    }

    public static void copyToClipboard(Context context, String messageText) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is the clip's user-visible description; the message is stored as plain text
        // and replaces whatever clip was there before.
        ClipData clip = ClipData.newPlainText("Welraro Message", messageText);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Gets Application Name from Package Manager
     */
    public static String getAppName() {
        // Depends on WelraroLib's application context being available, unlike most methods here,
        // which use the caller's context.
        PackageManager packageManager = WelraroLib.getAppContext().getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(WelraroLib.getAppContext().getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            AnalyticUtils.logException(e, "AndroidUtils$getAppName");
        }
        // When the lookup fails the fallback label 'App' is returned, and that value also becomes
        // the folder name used by checkIfNewFile and saveBitmapAndGetFile.
        return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "App");
    }

    /**
     * Returns null when the package is not found or any runtime error occurs, for example before
     * WelraroConfig has a context. Callers must check for null.
     */
    public static ApplicationInfo getApplicationInfo() {
        ApplicationInfo ai;
        try {
            Context context = WelraroConfig.getInstance().getContext();
            // GET_META_DATA fills ApplicationInfo.metaData, so callers can read the manifest's
            // meta-data entries from the result.
            ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
        return ai;
    }

    public static String getCustomDataJSON(HashMap<String, String> stringHashMap) {
        // Serialises the map to a JSON object string with the shared Gson instance, for example
        // {"a":"1"}; this needs WelraroConfig to be initialised.
        return WelraroConfig.getInstance().getGson().toJson(stringHashMap);
    }

    /**
     * Builds a string-valued map with the keys file_display_name, file_size (megabytes as a
     * decimal string) and file_mime_type, plus real_file_path when the size had to be read from
     * disk.
     */
    public static HashMap<String, String> getFileDetails(Context context, Uri uri) {
        HashMap<String, String> metaDataObject = new HashMap<>();

        metaDataObject.put("file_display_name", getFileName(context, uri));

        double fileSizeInMbs = getFileSizeInMbs(context, uri);
        // A zero from both the resolver and the URI-path fallback means the size is unknown, so
        // the resolved filesystem path is tried next; if that path is empty, file_size stays 0.0.
        if (fileSizeInMbs == 0) {
            String realFilePath = FilePathUtils.getRealPathFromUri(context, uri);
            if (StringUtils2.notNullNonEmpty(realFilePath)) {
                metaDataObject.put("real_file_path", realFilePath);
                fileSizeInMbs = getFileSizeFromRealPath(realFilePath);
            }
        }
        // String.valueOf on a double gives text such as '2.0' or '0.0'.
        metaDataObject.put("file_size", String.valueOf(fileSizeInMbs));

        metaDataObject.put("file_mime_type", getFileMimeType(context, uri));

        return metaDataObject;
    }

    public static File getFileFromFilePath(String filePath) {
        Uri uri = Uri.parse(filePath);
        return new File(uri.getPath());
    }

    /**
     * Gets MIME type of a file
     *
     * @param context Context from where the method is called
     * @param uri     Uri of the selected file
     * @return <code>String</code> which represents the MIME type of the file
     */
    public static String getFileMimeType(Context context, Uri uri) {
        // The content provider's reported type comes first; when it is null or empty, the type is
        // guessed from the path's file extension through the JDK file name map, which may itself
        // return null.
        String mimeType = context.getContentResolver().getType(uri);
        if (!StringUtils2.notNullNonEmpty(mimeType)) {
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            mimeType = fileNameMap.getContentTypeFor(uri.getPath());
        }
        return mimeType;
    }

    /**
     * Gets file name for the Uri
     *
     * @param context Context from where the method is called
     * @param uri     Uri for which file name is needed
     * @return <code>String</code> representing the file name
     */
    public static String getFileName(Context context, Uri uri) {
        String name = null;
        // All columns are requested, but only DISPLAY_NAME is read.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            // getColumnIndex returns -1 when the provider has no such column, and the nameIndex
            // check below guards against that.
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            cursor.moveToFirst();
            if (nameIndex >= 0) {
                name = cursor.getString(nameIndex);
            }
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        // When the provider gives no name, the last segment of the URI path is used, so
        // '/external/images/42' gives '42'.
        if (!StringUtils2.notNullNonEmpty(name)) {
            File file = getFileFromFilePath(uri.getPath());
            name = file.getName();
        }
        return name;
    }

    /**
     * Method to get files size from real file path, it should be used as it is synchronous
     *
     * @param filePath file path
     * @return size it size is 0 then you should post process it
     */
    public static Double getFileSizeFromRealPath(String filePath) {
        // A missing file and an empty file both give 0.0.
        double fileSize = 0;
        File file = new File(filePath);

        if (file.exists()) {
            fileSize = file.length();
            // File.length() is in bytes, so 512,000 bytes becomes 512,000 / 1000 / 1024 = 0.5.
            fileSize = convertFileSizeToMb(fileSize);
        }
        return fileSize;
    }

    /**
     * Gets file size for the Uri in megabytes
     *
     * @param context Context from where the method is called
     * @param uri     Uri for which file size is needed
     * @return <code>Double</code> representing the file size in megabytes
     */
    public static Double getFileSizeInMbs(Context context, Uri uri) {
        double size = 0;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
            cursor.moveToFirst();
            // A zero SIZE value here sends the code to the file-length fallback below.
            size = cursor.getLong(sizeIndex);
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }

        // Zero means the provider gave nothing useful, so the length of a file at the URI's path
        // is tried; File.length() returns 0 when no such file exists, so the result can still be
        // 0.0.
        if (size == 0) {
            File file = getFileFromFilePath(uri.getPath());
            size = file.length();
        }
        // Conversion happens once, after the fallback, so both sources are reported in the same
        // unit.
        size = convertFileSizeToMb(size);
        return size;
    }

    private static String getIntentType(String[] mimeTypes) {
        if (mimeTypes == null && mimeTypes.length <= 0) {
            return "*/*";
        }

        for (String extension : mimeTypes) {
            if (extension.contains("image")) {
                return "image/*";
            }
        }
        return "application/*";
    }

    /**
     * Width in pixels of the default display as reported by getSize, which can leave out system
     * decorations.
     */
    public static int getScreenWidth(Context context) {
        Display display;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Gets TextView height for given text by measuring a TextView
     *
     * @param message   text String
     * @param textSize  textSize
     * @param viewWidth views max width
     * @return returns height of TextView as pixels
     */
    @SuppressWarnings("SamePameterValue")
    public static int getTextViewHeightFromText(String message, int textSize, int viewWidth) {
        // Needs an initialised WelraroConfig, since the view is built on its context.
        Context context = WelraroConfig.getInstance().getContext();

        // The view is never attached to a window; it exists only so measure() can lay out the
        // text.
        TextView textView = new TextView(context);

        textView.setText(message);
        // The text is capped at six lines, so longer messages report the height of six lines.
        textView.setMaxLines(6);
        // textSize is read as scaled pixels (sp), while viewWidth is in plain pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // AT_MOST lets the text wrap within viewWidth, and an UNSPECIFIED height lets it grow to
        // its natural height up to the line cap.
        textView.measure(View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return textView.getMeasuredHeight();

    }

    /**
     * Gets the current user's serial number by reflection, through Process.myUserHandle() and then
     * UserManager.getSerialNumberForUser(handle). It returns the number as a decimal string, or an
     * empty string when the service is missing, the call yields null, or a reflective call fails.
     */
    @SuppressWarnings("TryWithIdenticalCatches")
    private static String getUserSerial(Context context) {
        Object userManager = context.getSystemService(Context.USER_SERVICE);
        if (userManager == null) {
            return "";
        }
        try {
            Method myUserHandleMethod = android.os.Process.class.getMethod("myUserHandle");
            // myUserHandle is static, so the receiver argument is ignored.
            Object myUserHandle = myUserHandleMethod.invoke(android.os.Process.class);

            // The parameter type is taken from the handle's runtime class, so the lookup only
            // matches when that class is exactly the declared parameter type.
            Method getSerialNumberForUser = userManager.getClass().getMethod("getSerialNumberForUser", myUserHandle.getClass());
            Long userSerial = (Long) getSerialNumberForUser.invoke(userManager, myUserHandle);

            if (userSerial != null) {
                return String.valueOf(userSerial);
            } else {
                return "";
            }
        } catch (NoSuchMethodException e) {
            return "";

        } catch (IllegalArgumentException e) {
            return "";

        } catch (InvocationTargetException e) {
            return "";
        } catch (IllegalAccessException e) {
            return "";
        }
    }

    /**
     * Checks requestedPermissions, the manifest's uses-permission entries, by exact string match;
     * this says nothing about whether the user has granted the permission at runtime.
     */
    @SuppressWarnings("SameParameterValue")
    public static boolean hasPermissionInManifest(Context context, String permissionName) {
        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest requests none, hence the null check.
            final String[] declaredPermissions = packageInfo.requestedPermissions;
            if (declaredPermissions != null) {
                for (String p : declaredPermissions) {
                    if (p.equals(permissionName)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package is logged and reported as false.
            AnalyticUtils.logException(e);
        }
        return false;
    }

    /**
     * Utility to test if an Activity has finished.
     *
     * @param activity - activity to check.
     */
    public static boolean isFinishing(Activity activity) {
        // On API 17 and above this asks isDestroyed() rather than isFinishing(); below 17
        // isDestroyed() does not exist, so isFinishing() is used instead.
        return AndroidUtils.isJellyBeanMR1orHigher() ? activity.isDestroyed() : activity.isFinishing();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        // Below API 23 there is no battery-optimization exemption to check, so the method reports
        // true.
        if (AndroidUtils.isMarshmallowOrHigher()) {
            String packageName = context.getPackageName();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return pm.isIgnoringBatteryOptimizations(packageName);
        } else {
            return true;
        }
    }

    /**
     * Checks if device SDK is Android JellyBean MR1 or higher
     *
     * @return <code>boolean</code> which is <code>true</code> iff SDK is Android JellyBean MR1 or above
     */
    public static boolean isJellyBeanMR1OrHigher() {
        // Same check as isJellyBeanMR1orHigher below; isFinishing calls that lower-case variant,
        // and the shell-based settings launcher calls this one.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Checks if device SDK is Android JellyBean MR1 or higher
     *
     * @return <code>boolean</code> which is <code>true</code> iff SDK is Android JellyBean MR1 or above
     */
    public static boolean isJellyBeanMR1orHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Checks if device SDK is Android JellyBean or higher
     *
     * @return <code>boolean</code> which is <code>true</code> iff SDK is Android JellyBean or above
     */
    public static boolean isJellyBeanOrHigher() {
        return VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN;
    }


    /**
     * Checks if device SDK is Android Kitkat Watch or higher
     *
     * @return <code>boolean</code> which is <code>true</code> iff SDK is Android KitKat Watch or above
     */
    public static boolean isKitkatWatchOrHigher() {
        return VERSION.SDK_INT >= VERSION_CODES.KITKAT_WATCH;
    }

    /**
     * Check if location services are enabled or not
     *
     * @return true if location services are enabled, false if not
     */
    public static boolean isLocationAvailable(Context context) {
        // From API 19 the single LOCATION_MODE setting is read; if it is missing, locationMode
        // stays 0, which equals LOCATION_MODE_OFF, so the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            // Before API 19, any non-empty list of allowed providers counts as enabled.
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Check if the SDK is Android Lollipop or above
     */
    public static boolean isLollipopOrHigher() {
        return Build.VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP;
    }

    /**
     * Check if the SDK is Marshmallow or above
     */
    public static boolean isMarshmallowOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Checks whether an app is installed on device or not
     *
     * @param context     The context from which the method is called
     * @param packageName The package name of the app which we are checking
     * @return <code>boolean</code> which is <code>true</code> iff app with package name, packageName is installed on the device
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Existence is judged only by whether getPackageInfo throws; GET_ACTIVITIES affects
            // just what goes into the unused result, and any runtime error also gives false.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Opens any URI with ACTION_VIEW in a new task; when no app can handle it, the error is logged
     * with its stack trace as the message and swallowed.
     */
    public static void launchAction(Context context, String intentUri) {
        Intent launchIntent = new Intent(Intent.ACTION_VIEW);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.setData(Uri.parse(intentUri));
        try {
            context.startActivity(launchIntent);
        } catch (ActivityNotFoundException e) {
            AnalyticUtils.logException(e, Log.getStackTraceString(e));
        }
    }

    /**
     * Starts an explicit component only after canIntentBeHandled finds it, and otherwise throws
     * ActivityNotFoundException so the caller of launchSettingsScreenBasedOnDevice sees the
     * failure.
     */
    private static void launchAutoAndroidSettings(Context context, String packageName, String className) {
        ComponentName componentName =
                new ComponentName(packageName, className);
        Intent intent = new Intent();
        intent.setComponent(componentName);
        if (canIntentBeHandled(context, intent)) {
            context.startActivity(intent);
        } else {
            throw new ActivityNotFoundException("Activity not found to execute this method");
        }
    }

    /**
     * A null or empty array returns without showing anything. The array is passed as
     * EXTRA_MIME_TYPES, so its entries are read as MIME types such as 'image/png'.
     */
    public static void launchFilePicker(Activity activity, String[] fileExtensions, int requestCode) {
        if (fileExtensions == null || fileExtensions.length == 0) {
            return;
        }
        Intent intent = new Intent();
        intent.setType(getIntentType(fileExtensions));
        intent.putExtra(Intent.EXTRA_MIME_TYPES, fileExtensions);
        // From API 19 ACTION_OPEN_DOCUMENT opens the system document picker, which reads
        // EXTRA_MIME_TYPES; older devices fall back to ACTION_GET_CONTENT with only the coarse
        // type.
        String action = VERSION.SDK_INT < VERSION_CODES.KITKAT ? Intent.ACTION_GET_CONTENT : Intent.ACTION_OPEN_DOCUMENT;
        intent.setAction(action);
        // resolveActivity is checked first, so a device with no picker shows a short toast instead
        // of throwing.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            String chooseFileText = activity.getResources().getString(R.string.welraro_choose_file_text);
            Intent toLaunch = Intent.createChooser(intent, chooseFileText);
            // The chosen file comes back in the activity's onActivityResult under requestCode.
            activity.startActivityForResult(toLaunch, requestCode);
        } else {
            String chooseFileError = activity.getResources().getString(R.string.welraro_choose_file_error);
            Toast.makeText(activity, chooseFileError, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens this app's details page in system settings, and if that screen is missing falls back
     * to the general application list; an exception from the fallback propagates, as the throws
     * clause declares.
     */
    public static void launchGeneralSettingsScreen(Context context) throws ActivityNotFoundException {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The data URI has the form package:<packageName>, which tells the details screen
            // which app to show.
            intent.setData(Uri.fromParts("package", context.getApplicationInfo().packageName, null));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_SETTINGS);
            context.startActivity(intent);
        }
    }

    /**
     * Checks that the manufacturer's protected-apps activity exists, then starts it by running an
     * 'am start' shell command rather than startActivity; a failed exec throws IOException, and a
     * missing activity throws ActivityNotFoundException.
     */
    private static void launchHuwaeiSettings(Context context) throws ActivityNotFoundException, IOException {
        ComponentName componentName =
                new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity");

        Intent intent = new Intent();
        intent.setComponent(componentName);
        if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {

            String commandToLaunchAutoSettings = "am start -n com.huawei.systemmanager/.optimize.process.ProtectActivity";

            boolean isJellyBeanMR1OrAbove = isJellyBeanMR1OrHigher();

            if (isJellyBeanMR1OrAbove) {
                // From API 17 the command gains '--user' and the serial from getUserSerial, so a
                // serial of 0 gives '... --user 0'.
                commandToLaunchAutoSettings += " --user " + getUserSerial(context);
            }

            // exec only starts the process; its exit status and output are not read, so a rejected
            // command is not reported here.
            Runtime.getRuntime().exec(commandToLaunchAutoSettings);

        } else {
            throw new ActivityNotFoundException("Activity not found to execute this method");
        }
    }

    /**
     * Chooses a manufacturer-specific background or auto-start settings screen by comparing
     * Build.MANUFACTURER case-insensitively, with Build.DEVICE also checked in one branch. Unknown
     * manufacturers, and the other devices of that branch, get nothing launched and no exception.
     * Helpers throw ActivityNotFoundException, or IOException in the shell branch, when the screen
     * is missing, and this method passes them on through throws Exception.
     */
    public static void launchSettingsScreenBasedOnDevice(Context context) throws Exception {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.DEVICE;
        String packageName;
        String className;
        if (manufacturer.equalsIgnoreCase("xiaomi")) {
            launchXiaomiSettings(context);
        } else if (manufacturer.equalsIgnoreCase("huawei")) {
            launchHuwaeiSettings(context);
        } else if (manufacturer.equalsIgnoreCase("oppo")) {
            packageName = "com.coloros.safecenter";
            className = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
            launchAutoAndroidSettings(context, packageName, className);
        } else if (manufacturer.toLowerCase().matches("asus")) {
            packageName = "com.asus.mobilemanager";
            className = "com.asus.mobilemanager.MainActivity";
            launchAutoAndroidSettings(context, packageName, className);
        } else if (manufacturer.toLowerCase().matches("oneplus")) {
            // Only these two device codes take this branch; other devices of this manufacturer
            // launch nothing.
            if (model.toLowerCase().matches("oneplus5") || model.toLowerCase().matches("oneplus5t")) {
                packageName = "com.android.settings";
                className = "com.android.settings.Settings$BgOptimizeAppListActivity";
                launchAutoAndroidSettings(context, packageName, className);
            }
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            packageName = "com.iqoo.secure";
            className = "com.iqoo.secure.MainActivity";
            launchAutoAndroidSettings(context, packageName, className);
        } else if (manufacturer.equalsIgnoreCase("letv")) {
            packageName = "com.letv.android.letvsafe";
            className = "com.letv.android.letvsafe.BackgroundAppManageActivity";
            launchAutoAndroidSettings(context, packageName, className);
        }
    }

    public static void launchWebpage(Context context, String url) {
        // The URL is normalised by StringUtils.fixUrl first and then opened like any other URI
        // through launchAction.
        String incomingUrl = StringUtils.fixUrl(url);
        launchAction(context, incomingUrl);
    }

    /**
     * Targets an explicit component and passes the app's package name in the 'extra_pkgname'
     * extra; the action given to the constructor stays on the intent alongside the component.
     */
    private static void launchXiaomiSettings(Context context) throws ActivityNotFoundException {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        ComponentName componentName =
                new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity");
        intent.setComponent(componentName);
        intent.putExtra("extra_pkgname", context.getPackageName());
        if (canIntentBeHandled(context, intent)) {
            context.startActivity(intent);
        } else {
            throw new ActivityNotFoundException("Activity not Found to execute this method");
        }
    }

    public static boolean nonEmptyStringResource(int resourceId) {
        // Needs WelraroConfig's context, and throws for an unknown resource id.
        Context context = WelraroConfig.getInstance().getContext();
        // Returns true only when the resolved text is non-null and non-empty.
        return StringUtils2.notNullNonEmpty(context.getString(resourceId));
    }

    /**
     * Logs each bundle entry at debug level under the fixed tag BUNDLE_EXTRAS, prefixed by the
     * caller's tag, for example 'Push - id: 7'; a null bundle logs nothing.
     */
    public static void printBundleValues(String tag, Bundle bundle) {
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                LogUtils.logD("BUNDLE_EXTRAS", tag + " - " + key + ": " + bundle.get(key));
            }
        }
    }

    /**
     * Redirect user to PlayStore to rate app
     */
    public static void rateOnPlayStore(Context context) {
        // The store link comes from a string resource, and the intent is started only when some
        // activity resolves it, so on a device with no handler nothing happens.
        String playStoreLink = context.getString(R.string.welraro_playstore_link);
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(playStoreLink));
        ResolveInfo info = packageManager.resolveActivity(intent, 0);
        if (info != null && info.activityInfo != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Method to save bitmap on device in Pictures folder of the developers App
     *
     * @param bitmap   bitmap to save
     * @param fileName name of the file
     * @return the file saved, or null if it could not be created
     */

    public static File saveBitmapAndGetFile(Bitmap bitmap, String fileName) {
        // Writes fileName.jpg into the app-named folder under public Pictures, creating any
        // missing folders with mkdirs. If the file already exists it is returned as it is without
        // writing, so an existing name keeps its old image.
        File file = null;
        if (bitmap != null) {
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            File mediaStorageDir = new File(path, AndroidUtils.getAppName());
            // success starts true so an existing folder goes straight to writing; it turns false
            // only when mkdirs fails, and then null is returned.
            boolean success = true;
            if (!mediaStorageDir.exists()) {
                success = mediaStorageDir.mkdirs();
            }

            if (success) {
                file = new File(mediaStorageDir, fileName + ".jpg");

                if (!file.exists()) {

                    try {

                        FileOutputStream outputStream = new FileOutputStream(file);

                        // JPEG at quality 100, the top of the 0 to 100 range that compress
                        // accepts.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                        // Any write error yields null, just as a null bitmap does in the else
                        // branch.
                        file = null;
                    }
                }
            }

        } else {
            AnalyticUtils.logException(new NullPointerException("Bitmap is null with fileName " + fileName));
        }
        return file;
    }

    /**
     * Opens an SMS app addressed to 'to' with the body filled in through the 'sms_body' extra; the
     * message is not sent automatically. Any exception, not only a missing handler, is logged and
     * swallowed.
     */
    public static void sendText(Context context, String to, String body) {
        try {
            Uri smsToUri = Uri.parse("smsto:" + to);
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            smsIntent.putExtra("sms_body", body);
            context.startActivity(smsIntent);
        } catch (Exception e) {
            AnalyticUtils.logException(e, Log.getStackTraceString(e));
        }
    }
}
