package ai.welraro.android.sdk.messaging;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** The file system path behind a content or file address, where one can be found. */
public class FilePathUtils {
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index == -1 ? null : cursor.getString(index);
            }
        } catch (RuntimeException ignored) {
            // A provider without a DATA column has no path to give.
        }
        return null;
    }
}
