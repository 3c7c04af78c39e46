package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import utils.AppLogger;

/** Loads a prescription image from an address and keeps a bitmap as a local image file. */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** The image at the address, or null when it can't be loaded. */
    public static Bitmap getBitmapFromUrl(String url, Context context) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            AppLogger.getInstance().logError("ImageUtils_getBitmapFromUrl", e.getMessage(), e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Writes the bitmap as a JPEG in the app's cache and gives its address; null on failure. */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "prescription_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
            return Uri.fromFile(file);
        } catch (Exception e) {
            AppLogger.getInstance().logError("ImageUtils_getImageUri", e.getMessage(), e);
            return null;
        }
    }
}
