/*
 * Keeps two local image directories, one static and one dynamic, in step with versions and archive
 * URLs supplied in a map, doing the work on a background thread. syncImages stops runs from
 * overlapping with a sync-state flag and a start time held in SecurePrefs. It then compares stored
 * version numbers and directory contents to decide which archives to fetch. downloadAndExtract
 * fetches an archive through ApiClient, unzipFile flattens it into the directory, applyDeleteList
 * removes the files named in delete_list.txt, and hasRequiredFiles checks the result against
 * RequiredFileNames. After every run that was not skipped, the state returns to synced and the
 * registered ResultCallback listeners are told with code 1.
 */
package app.drabedor;

import android.app.Activity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ImageSyncManager {
    public static final String TAG = ImageSyncManager.class.getSimpleName() + "-Examplepay";
    /**
     * Created lazily by addListener and guarded by lock; notifyListeners holds the lock only while
     * it copies the set.
     */
    public Set listeners;
    public final Object lock = new Object();

    /**
     * Used by applyDeleteList with only a name set; when both name and extension are null, no file
     * is accepted.
     */
    public static class FileNameFilter implements FilenameFilter {
        public final String extension;
        public final String name;

        public FileNameFilter(String name, String extension) {
            this.name = name;
            this.extension = extension == null ? null : extension.toLowerCase();
        }

        // An exact file name takes precedence over the extension
        @Override
        public boolean accept(File dir, String name) {
            String expectedName = this.name;
            if (expectedName != null) {
                return expectedName.equalsIgnoreCase(name);
            }
            String expectedExtension = this.extension;
            if (expectedExtension != null) {
                // The extension is a plain suffix, lowercased once in the constructor, so "png"
                // also matches a name ending in "xpng".
                return name.toLowerCase().endsWith(expectedExtension);
            }
            return false;
        }
    }

    /**
     * notifyListeners calls onResult with 1 and null, and ignores the return value.
     */
    public interface ResultCallback {
        Object onResult(int i, Object obj);
    }

    /**
     * INSTANCE is built when this holder class is first initialized, which happens on the first
     * getInstance call.
     */
    public static abstract class InstanceHolder {
        public static final ImageSyncManager INSTANCE = new ImageSyncManager();

        public static ImageSyncManager getInstance() {
            return INSTANCE;
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Here dirPath is the path of the zip file to download to, and localDir is the directory to
     * extract into.
     */
    public static boolean installArchive(String url, String dirPath, String localDir) {
        return downloadAndExtract(url, dirPath, localDir);
    }

    public static boolean isImageDirReady(String path) {
        return hasRequiredFiles(path);
    }

    public static ImageSyncManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * While InstanceHolder is being initialized, INSTANCE still reads as null, so only that first
     * construction passes; any later new ImageSyncManager() throws.
     */
    public ImageSyncManager() {
        if (getInstance() != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }
    }

    /**
     * Returns at once. The synchronized modifier only covers starting the thread, so the guard
     * between runs is the pref-based state inside run.
     */
    public synchronized void syncImages(final Activity activity, final SecurePrefs securePrefs, final Map imageInfo) {
        // Each archive is downloaded to a fixed zip path under the app's files directory and
        // extracted into a sibling directory.
        final String staticLocalZipPath = activity.getFilesDir().getAbsolutePath() + File.separator + "static_images.zip";
        final String staticLocalDir = activity.getFilesDir().getAbsolutePath() + File.separator + "drabedor2fa_static_images";
        final String dynLocalZipPath = activity.getFilesDir().getAbsolutePath() + File.separator + "dynamic_images.zip";
        final String dynLocalDir = activity.getFilesDir().getAbsolutePath() + File.separator + "drabedor2fa_dynamic_images";
        new Thread() {
            @Override
            public void run() {
                // Without prefs or image info, the thread ends without touching the sync state or
                // notifying listeners.
                if (securePrefs != null && imageInfo != null) {
                    String syncState;
                    // The class-level lock makes the read, check and write of the sync state
                    // atomic across threads in this process.
                    synchronized (ImageSyncManager.class) {
                        syncState = securePrefs.getString("drabedor2fa_img_sync_state", "synced");
                        if ("in_progress".equals(syncState)) {
                            long startTime = securePrefs.getLong("drabedor2fa_img_start_time", 0L);
                            // Worked example: a start 200 s ago gives toMinutes 3, which is not
                            // more than 3, so the run still counts as active; 240 s gives 4 and
                            // the state is cleared.
                            long elapsed = new Date().getTime() - startTime;
                            // A sync running for more than three minutes is considered abandoned
                            if (TimeUnit.MILLISECONDS.toMinutes(elapsed) > 3L) {
                                syncState = "";
                            }
                        }
                        // This claims the sync with a fresh start time; syncState keeps its old
                        // value, so the check below lets this thread proceed.
                        if (!"in_progress".equals(syncState)) {
                            securePrefs.putString("drabedor2fa_img_sync_state", "in_progress");
                            securePrefs.putLong("drabedor2fa_img_start_time", new Date().getTime());
                        }
                    }
                    // When another run holds in_progress, this thread exits without resetting the
                    // state or notifying listeners.
                    if (!"in_progress".equals(syncState)) {
                        try {
                            String staticVersion = (String) imageInfo.get("img_static_l_version");
                            String dynVersion = (String) imageInfo.get("img_dyn_l_version");
                            String staticUrl = (String) imageInfo.get("img_static_url");
                            // Keys are version strings and values are archive URLs; a value of
                            // another type makes these casts throw, and the catch below handles
                            // it.
                            HashMap<String, String> dynUrls = (HashMap<String, String>) imageInfo.get("img_dyn_url_list");

                            // The empty default makes any non-blank supplied version differ from
                            // the stored one on the first run.
                            String savedStaticVersion = securePrefs.getString("drabedor2fa_img_static_version_number", "");
                            File staticDir = new File(staticLocalDir);
                            boolean staticDirReady = staticDir.exists();
                            // If the path exists as a regular file, mkdir fails, staticDirReady
                            // becomes false and the static step is skipped.
                            if (!staticDirReady || !staticDir.isDirectory()) {
                                staticDirReady = staticDir.mkdir();
                            }
                            // A set missing-file flag, an unlistable or empty directory, or absent
                            // required files each force a download even when the versions match.
                            boolean staticMissing = securePrefs.getBoolean("drabedor2fa_img_static_missing_file_state", false);
                            boolean staticNeedsSync;
                            if (!staticMissing && staticDir.list() != null) {
                                if (staticDir.list() != null && Objects.requireNonNull(staticDir.list()).length == 0) {
                                    staticNeedsSync = true;
                                } else {
                                    staticNeedsSync = !ImageSyncManager.isImageDirReady(staticLocalDir);
                                }
                            } else {
                                staticNeedsSync = true;
                            }
                            if (PaymentUtils.isNotBlankValue(staticVersion) && PaymentUtils.isNotBlankValue(staticUrl) && staticDirReady
                                    && (staticNeedsSync || !staticVersion.equalsIgnoreCase(savedStaticVersion))) {
                                boolean installed = ImageSyncManager.installArchive(staticUrl, staticLocalZipPath, staticLocalDir);
                                // The version is stored only when the install succeeded and the
                                // required files are present, so a failed or incomplete install is
                                // retried on the next run.
                                if (installed && ImageSyncManager.isImageDirReady(staticLocalDir)) {
                                    securePrefs.putBoolean("drabedor2fa_img_static_missing_file_state", false);
                                    securePrefs.putString("drabedor2fa_img_static_version_number", staticVersion);
                                }
                            }

                            String savedDynVersion = securePrefs.getString("drabedor2fa_img_dyn_version_number", "");
                            File dynDir = new File(dynLocalDir);
                            boolean dynDirReady = dynDir.exists();
                            if (!dynDirReady || !dynDir.isDirectory()) {
                                dynDirReady = dynDir.mkdir();
                            }
                            // Unlike the static side, no required-file check is made: a non-empty
                            // directory with the missing flag clear counts as present.
                            boolean dynNeedsSync = true;
                            if (!securePrefs.getBoolean("drabedor2fa_img_dyn_missing_file_state", false) && dynDir.list() != null) {
                                if (dynDir.list() == null || Objects.requireNonNull(dynDir.list()).length != 0) {
                                    dynNeedsSync = false;
                                }
                            }
                            if (PaymentUtils.isNotBlankValue(dynVersion) && dynUrls != null && dynUrls.size() > 0 && dynDirReady
                                    && (dynNeedsSync || !dynVersion.equalsIgnoreCase(savedDynVersion))) {
                                // Dynamic archives are applied in ascending version order
                                ArrayList<String> versions = new ArrayList<>(dynUrls.keySet());
                                // Plain String order compares versions lexically, so "10" sorts
                                // before "9".
                                Collections.sort(versions, new Comparator<String>() {
                                    @Override
                                    public int compare(String first, String second) {
                                        return first.compareTo(second);
                                    }
                                });
                                boolean installed = false;
                                Iterator<String> it = versions.iterator();
                                while (it.hasNext()) {
                                    String version = it.next();
                                    // Every archive shares one zip path and one directory, so a
                                    // later version overwrites same-named files from earlier ones.
                                    installed = ImageSyncManager.installArchive(dynUrls.get(version), dynLocalZipPath, dynLocalDir);
                                    if (!installed) {
                                        // The first failed archive stops the loop; archives
                                        // already extracted stay in place.
                                        break;
                                    }
                                    // Progress is saved after each archive, so a stop midway
                                    // leaves the last installed key as the stored version.
                                    securePrefs.putString("drabedor2fa_img_dyn_version_number", version);
                                }
                                if (installed) {
                                    securePrefs.putBoolean("drabedor2fa_img_dyn_missing_file_state", false);
                                    // Once every archive succeeds, the stored version becomes
                                    // dynVersion from the map, which need not equal the last key.
                                    securePrefs.putString("drabedor2fa_img_dyn_version_number", dynVersion);
                                }
                            }
                        } catch (Exception e) {
                            // Any failure, including a bad cast, is logged; the finally block
                            // still runs.
                            PaymentUtils.logException(ImageSyncManager.getTag(), e);
                        } finally {
                            // The state is reset even on failure, so the next call need not wait
                            // out the three-minute timeout.
                            securePrefs.putString("drabedor2fa_img_sync_state", "synced");
                            ImageSyncManager.this.notifyListeners();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Returns false for blank arguments or a null download path. When the path is returned but no
     * file exists there, the result is still true. applyDeleteList runs whatever unzipFile
     * returned.
     */
    public static boolean downloadAndExtract(String url, String dirPath, String localDir) {
        ApiClient apiClient = ApiClient.getInstance();
        if (PaymentUtils.isNotBlankValue(url) && PaymentUtils.isNotBlankValue(dirPath) && PaymentUtils.isNotBlankValue(localDir)) {
            String filePath = apiClient.downloadFile(url, dirPath);
            if (filePath != null) {
                boolean isSuccess = true;
                try {
                    File fileToExtract = new File(filePath);
                    if (fileToExtract.exists()) {
                        isSuccess = unzipFile(filePath, localDir);
                        applyDeleteList(localDir);
                    }
                    // The downloaded zip is removed whether or not extraction succeeded.
                    PaymentUtils.deleteRecursively(fileToExtract);
                    return isSuccess;
                } catch (Exception e) {
                    PaymentUtils.logException(TAG, e);
                    // If an exception is thrown after unzipFile, the extraction result is still
                    // returned; before it, isSuccess is still true.
                    return isSuccess;
                }
            }
            // When the download returns no path, the zip path is deleted before false is returned.
            PaymentUtils.deleteRecursively(new File(dirPath));
        }
        return false;
    }

    // Removes the files listed in the archive's delete_list.txt from the directory
    public static void applyDeleteList(String dirPath) {
        File[] filterList;
        if (PaymentUtils.isNotBlankValue(dirPath)) {
            File dirEntry = new File(dirPath);
            // Only the first match is used, and the filter compares the name ignoring case.
            if (dirEntry.exists() && dirEntry.isDirectory() && (filterList = dirEntry.listFiles(new FileNameFilter("delete_list.txt", null))) != null && filterList.length > 0) {
                File filteredFile = filterList[0];
                if (filteredFile != null && filteredFile.exists()) {
                    String line = null;
                    ArrayList fileNamesToDelete = new ArrayList();
                    BufferedReader reader = null;
                    try {
                        reader = new BufferedReader(new FileReader(filteredFile));
                    } catch (FileNotFoundException e) {
                        PaymentUtils.logException(TAG, e);
                    }
                    if (reader != null) {
                        while (true) {
                            try {
                                String readLine = reader.readLine();
                                line = readLine;
                                if (readLine == null) {
                                    break;
                                }
                                // A blank line becomes an empty name. That resolves to "dir/",
                                // whose canonical path lacks the trailing separator, so
                                // isInsideDir rejects it and the directory survives.
                                fileNamesToDelete.add(line.trim());
                            } catch (IOException e2) {
                                PaymentUtils.logException(TAG, e2);
                                break;
                            }
                        }
                        try {
                            reader.close();
                        } catch (IOException e4) {
                            PaymentUtils.logException(TAG, e4);
                        }
                    }
                    if (fileNamesToDelete.size() > 0) {
                        Iterator it = fileNamesToDelete.iterator();
                        while (it.hasNext()) {
                            String f = (String) it.next();
                            File target = new File(dirPath + File.separator + f);
                            try {
                                // Entries that resolve outside the directory, such as "../x", are
                                // skipped; delete_list.txt itself stays unless it is listed.
                                if (isInsideDir(dirEntry, target)) {
                                    PaymentUtils.deleteRecursively(target);
                                }
                            } catch (IOException e3) {
                                PaymentUtils.logException(TAG, e3);
                            }
                        }
                    }
                }
            }
        }
    }

    private static boolean isInsideDir(File dir, File target) throws IOException {
        // Canonical paths resolve ".." and symlinks first. Appending the separator stops a sibling
        // such as /data/imgs2 from passing as inside /data/imgs.
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return target.getCanonicalPath().startsWith(base);
    }

    /**
     * An empty required list passes any path, even a blank or missing one. Otherwise the directory
     * must hold at least one regular file, and every required name must appear among its top-level
     * files, matched case-sensitively.
     */
    public static boolean hasRequiredFiles(String path) {
        if (RequiredFileNames.fileNames.size() == 0) {
            return true;
        }
        if (PaymentUtils.isNotBlankValue(path)) {
            File directory = new File(path);
            if (directory.exists()) {
                ArrayList fileNames = new ArrayList();
                File[] files = directory.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        if (file.isFile()) {
                            fileNames.add(file.getName());
                        }
                    }
                }
                if (fileNames.size() > 0) {
                    Iterator it = RequiredFileNames.fileNames.iterator();
                    while (it.hasNext()) {
                        String requiredName = (String) it.next();
                        if (!fileNames.contains(requiredName)) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    // Entries are flattened into the target directory by their file name only
    public static boolean unzipFile(String zipFilePath, String extractPath) {
        try {
            File extractDir = new File(extractPath);
            if (extractDir.exists()) {
                File zipFile = new File(zipFilePath);
                if (zipFile.exists()) {
                    ZipFile zf = new ZipFile(zipFile);
                    // result stays -1 unless a file entry is copied, so an archive holding no
                    // files, or only directories, reports failure.
                    int result = -1;
                    try {
                        if (zf.size() > 0) {
                            Enumeration<? extends ZipEntry> entries = zf.entries();
                            while (entries.hasMoreElements()) {
                                ZipEntry ze = entries.nextElement();
                                if (ze != null && !ze.isDirectory()) {
                                    File file = new File(extractDir, ze.getName());
                                    // Keeping only the final name segment drops any folders, so
                                    // "a/b/c.png" is written to extractDir/c.png and cannot land
                                    // outside the directory.
                                    File newFile = new File(extractDir, file.getName());
                                    InputStream inputStream = zf.getInputStream(ze);
                                    FileOutputStream fos = new FileOutputStream(newFile);
                                    result = copyStream(inputStream, fos);
                                    // A failed copy stops extraction, and files already written
                                    // stay in place.
                                    if (result == -1) {
                                        break;
                                    }
                                }
                            }
                        }
                    } finally {
                        zf.close();
                    }
                    if (result > -1) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any error is logged at level 6, and the method reports false.
            PaymentUtils.logByLevel(6, "Unzip Image", "Unzip Image exception: " + PaymentUtils.trimOrDefault(e.getMessage(), ""));
        }
        return false;
    }

    // Returns 1 on success and -1 on failure; both streams are closed afterwards
    public static int copyStream(InputStream is, OutputStream os) throws IOException {
        int isSuccess = -1;
        if (is == null || os == null) {
            return -1;
        }
        try {
            BufferedInputStream bufferedInput = new BufferedInputStream(is);
            BufferedOutputStream bufferedOutput = new BufferedOutputStream(os);
            try {
                // Copies one byte at a time; the buffered wrappers keep each read and write from
                // hitting the underlying streams.
                while (true) {
                    int ch = bufferedInput.read();
                    if (ch == -1) {
                        break;
                    }
                    bufferedOutput.write(ch);
                }
                isSuccess = 1;
            } finally {
                // Closing the wrappers flushes output and closes is and os, which the outer
                // finally then closes again.
                bufferedOutput.close();
                bufferedInput.close();
            }
        } catch (IOException e) {
            // An IOException during copying is logged and yields -1. An exception from the closes
            // in the finally block propagates to the caller instead.
            PaymentUtils.logException(TAG, e);
        } finally {
            is.close();
            os.close();
        }
        return isSuccess;
    }

    public void addListener(ResultCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (this.lock) {
            if (this.listeners == null) {
                this.listeners = new HashSet();
            }
            // Set semantics mean that adding the same callback twice keeps a single entry.
            this.listeners.add(callback);
        }
    }

    public void removeListener(ResultCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (this.lock) {
            Set set = this.listeners;
            if (set != null) {
                set.remove(callback);
            }
        }
    }

    /**
     * Callbacks run on the calling thread, which is the sync thread after a sync. They run outside
     * the lock on a copy, so they may add or remove listeners while being notified.
     */
    public void notifyListeners() {
        if (this.listeners != null) {
            Set clone = null;
            synchronized (this.lock) {
                clone = new HashSet(this.listeners);
            }
            Iterator it = clone.iterator();
            while (it.hasNext()) {
                ResultCallback callback = (ResultCallback) it.next();
                callback.onResult(1, null);
            }
        }
    }
}
