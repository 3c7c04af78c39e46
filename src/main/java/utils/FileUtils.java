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
}
