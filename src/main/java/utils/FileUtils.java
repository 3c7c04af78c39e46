package utils;

import java.io.File;
import java.util.Locale;

/** Checks on files the user picks for upload. */
public final class FileUtils {

    private FileUtils() {
    }

    private static String extension(String filePath) {
        int dot = filePath == null ? -1 : filePath.lastIndexOf('.');
        return dot < 0 ? "" : filePath.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isImageFile(String filePath) {
        switch (extension(filePath)) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp": case "heic":
                return true;
            default:
                return false;
        }
    }

    /** The formats the prescription upload accepts: JPEG and PNG. */
    public static boolean isSupportedImageFormat(String filePath) {
        switch (extension(filePath)) {
            case "jpg": case "jpeg": case "png":
                return true;
            default:
                return false;
        }
    }

    public static boolean isDocumentFile(String filePath) {
        return "pdf".equals(extension(filePath));
    }

    /** A null limit sets no limit; a missing file has size 0. */
    public static boolean isWithinSizeLimit(String filePath, Long maxBytes) {
        return maxBytes == null || new File(filePath).length() <= maxBytes;
    }

    /**
     * A local path for a picked or captured file: the path of a file address, or a copy of a
     * content address's data in the app's cache, under the name it gives; null when it can't be read.
     */
    public static String getPathFromUri(android.content.Context context, android.net.Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The copy keeps the picked file's name (and with it its type), as the content address gives it.
        String name = "picked_" + System.currentTimeMillis();
        try (android.database.Cursor cursor = context.getContentResolver().query(uri, new String[]{android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = new File(cursor.getString(0)).getName();
            }
        } catch (RuntimeException e) {
            // No name: the copy keeps its own.
        }
        File folder = new File(context.getCacheDir(), "picked/" + System.nanoTime());
        folder.mkdirs();
        File copy = new File(folder, name);
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri);
             java.io.OutputStream out = new java.io.FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            copy(in, out);
            return copy.getAbsolutePath();
        } catch (java.io.IOException | SecurityException e) {
            return null;
        }
    }

    /** Copies what is left of in to out. */
    public static void copy(java.io.InputStream in, java.io.OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /** A new, empty JPEG file in the app's pictures folder, for the camera to write into. */
    public static File createImageFile(android.content.Context context) {
        File folder = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        try {
            return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", folder != null ? folder : context.getCacheDir());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The largest file a consultation chat takes (5 MB). */
    /** The app's FileProvider authority, after the package name. */
    public static final String PROVIDER = ".provider";

    public static final long MAX_FILE_SIZE = 5L * 1024 * 1024;

    /** The file kinds a health-record document may be: images and PDF. */
    public static final String[] ALLOWED_FILE_TYPES = {"jpg", "jpeg", "png", "pdf"};

    /** The file kinds a member's record upload may be. */
    public static final String[] ALLOWED_TYPES = ALLOWED_FILE_TYPES;

}
