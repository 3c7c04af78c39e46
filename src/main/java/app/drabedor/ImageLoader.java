/*
 * Loads bitmap drawables from files on disk and hands them to an ImageView or a callback without
 * blocking the main thread. enqueue sends each request to a background HandlerThread, which
 * resolves the entry's file path, answers from the shared BitmapMemoryCache when it can, and
 * otherwise submits a LoadTask to a fixed thread pool; the task decodes a downsampled bitmap,
 * caches it and posts the result through a Handler on the main looper. Message what 1 preloads a
 * list into the cache, 2 serves one request and 3 tears everything down. ensureStarted builds the
 * threads, release destroys them, and scheduleRelease with attach gives a one-minute grace period.
 */
package app.drabedor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps the pool between 2 and 4 threads while leaving one core free: 8 cores give min(7, 4)
     * = 4, and 2 cores give min(1, 4) = 1, which is raised to 2.
     */
    public static final int threadPoolSize = Math.max(2, Math.min(cpuCount - 1, 4));


    public static final String TAG = ImageLoader.class.getSimpleName() + "-Drabedor";
    public Context context;
    public final SecurePrefs prefs;
    public final BitmapMemoryCache memoryCache;
    public ExecutorService executor;
    public HandlerThread workerThread;
    public Handler workerHandler;
    public Handler mainHandler;
    public boolean started;

    public final String staticDir;
    public final String dynamicDir;

    /**
     * Runs on the worker thread. Returning false lets the Handler's own handleMessage run after
     * this callback.
     */
    public final Handler.Callback workerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Sent with a delay by scheduleRelease; attach removes it if a new activity
                // arrives in time.
                case 3:
                    release();
                    break;

                case 2:
                    DrawableEntry request = (DrawableEntry) msg.obj;
                    if(request != null) {

                        // An entry that already carries a drawable needs no loading and is posted
                        // straight back.
                        if(request.getDrawable() == null) {
                            // Resolves the file path before the cache lookup and the task both use
                            // the entry.
                            prepareTarget(ImageLoader.this, request);
                            final BitmapDrawable cache = getMemoryCache(ImageLoader.this).get(request.getFullKey());
                            if(cache != null) {
                                request.setDrawable(cache);
                                request.setLoaded(true);
                                sendResult(getMainHandler(ImageLoader.this), request);
                            } else {
                                // The task gets the main handler, so its result reaches the view
                                // or callback.
                                getExecutor(ImageLoader.this).submit(
                                        new LoadTask(getContext(ImageLoader.this),
                                                getPrefs(ImageLoader.this),
                                                request,
                                                getMemoryCache(ImageLoader.this),
                                                getMainHandler(ImageLoader.this)
                                        )
                                );
                            }
                        } else {
                            sendResult(getMainHandler(ImageLoader.this), request);
                        }
                    }
                    break;

                // A preload gets no result handler, so its tasks only fill the cache and nothing
                // is delivered; entries already cached are skipped.
                case 1:
                    // The sender must pass a non-null ArrayList, since the for-each loop throws on
                    // null.
                    ArrayList<DrawableEntry> list = (ArrayList<DrawableEntry>) msg.obj;
                    for(DrawableEntry dr : list) {
                        if(dr == null) {
                            continue;
                        }
                        prepareTarget(ImageLoader.this, dr);
                        if(getMemoryCache(ImageLoader.this).get(dr.getFullKey()) == null) {
                            getExecutor(ImageLoader.this).submit(
                                    new LoadTask(getContext(ImageLoader.this),
                                            getPrefs(ImageLoader.this),
                                            dr,
                                            getMemoryCache(ImageLoader.this),
                                            null)
                            );
                        }
                    }
                    break;
            }
            return false;
        }
    };


    /**
     * Runs on a pool thread, decoding one entry's file into the cache and posting the entry to
     * resultHandler when there is one.
     */
    public static class LoadTask implements Callable {
        /**
         * A weak reference keeps a queued task from holding the activity in memory; if it has been
         * cleared, the decoded bitmap is dropped without being cached.
         */
        public final WeakReference contextRef;
        public final Handler resultHandler;
        public DrawableEntry request;
        public final BitmapMemoryCache cache;
        public final SecurePrefs prefs;

        public LoadTask(Context ctx, SecurePrefs prefs, DrawableEntry req, BitmapMemoryCache cache, Handler res) {
            this.contextRef = new WeakReference(ctx);
            this.prefs = prefs;
            this.request = req;
            this.resultHandler = res;
            this.cache = cache;
        }

        @Override
        public Object call() {
            if(request == null) {
                return null;
            }
            try {

                // Checks the cache again because another task for the same key may have finished
                // since the worker thread looked.
                BitmapDrawable fromMem = cache.get(request.getFullKey());
                if(fromMem == null) {
                    String dest = request.getLabel();
                    if (PaymentUtils.isNotBlankValue(dest)) {
                        File file = new File(dest);
                        if(file.exists()) {
                            Bitmap bmp = decodeSampled(file.getAbsolutePath(), request.getWidth(), request.getHeight(), cache);
                            if(bmp != null && contextRef.get() != null) {
                                fromMem = new BitmapDrawable(((Context)contextRef.get()).getResources(), bmp);
                                cache.put(request.getFullKey(), fromMem);
                            }
                        } else {
                            // A missing file is recorded only while no image sync is in progress;
                            // an unset sync state counts as "synced".
                            if(prefs != null && !"in_progress".equalsIgnoreCase(prefs.getString("drabedor2fa_img_sync_state", "synced"))) {
                                // Index 0 marks a missing static image and index 1 a missing
                                // dynamic one; each flag is written only if it is not already set.
                                if (!prefs.getBoolean("drabedor2fa_img_static_missing_file_state", false) && request.getIndex() == 0) {
                                    prefs.putBoolean("drabedor2fa_img_static_missing_file_state", true);
                                } else if (!prefs.getBoolean("drabedor2fa_img_dyn_missing_file_state", false) && request.getIndex() == 1) {
                                    prefs.putBoolean("drabedor2fa_img_dyn_missing_file_state", true);
                                }
                            }
                        }
                    }
                }
                // A request with neither a view nor a callback is dropped, so the finally block
                // posts nothing for it.
                if(request.getViewRef() != null || request.getCallback() != null) {
                    request.setDrawable(fromMem);
                    request.setLoaded(fromMem != null);
                } else {
                    request = null;
                }
            }catch(Exception ex){
                PaymentUtils.logException(getTag(), ex);
            } finally{
                // The entry is posted even after a logged exception, with drawable and loaded as
                // they were last set.
                if(request != null) {
                    sendResult(resultHandler, request);
                }
            }
            return null;
        }
    }

    /**
     * Both image directories live under the app's private files directory, and the threads start
     * at once.
     */
    public ImageLoader(Activity activity, SecurePrefs prefs, BitmapMemoryCache cache){
        this.context = activity;
        this.prefs = prefs;
        this.memoryCache = cache;
        staticDir =  this.context.getFilesDir().getAbsolutePath()
                + File.separator + "drabedor2fa_static_images";
        dynamicDir =  this.context.getFilesDir().getAbsolutePath()
                + File.separator + "drabedor2fa_dynamic_images";

        ensureStarted();
    }


    /**
     * Takes over a loader that may have been released, restarting its threads, and cancels any
     * pending delayed release.
     */
    public void attach(Activity activity){
        this.context = activity;
        ensureStarted();
        if(workerHandler != null){
            workerHandler.removeMessages(3);
        }
    }

    /**
     * Does nothing while started; after release it builds a new pool, worker thread and handlers.
     * The main handler uses the current context's main looper.
     */
    public final void ensureStarted(){
        if (!started) {
            executor = Executors.newFixedThreadPool(threadPoolSize);
            workerThread = new HandlerThread("DRABEDOR_2FA_IMAGE_HANDLER_THREAD", 10);
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper(), workerCallback);
            mainHandler = new Handler(context.getMainLooper());
            started = true;
        }
    }

    public void enqueue(DrawableEntry entry) {
        ensureStarted();
        if(workerHandler != null && entry != null){
            workerHandler.sendMessage(workerHandler.obtainMessage(2, entry));
        }
    }

    /**
     * Release runs 60 000 ms later on the worker thread unless attach removes the message first.
     */
    public void scheduleRelease() {
        if(workerHandler != null) {
            workerHandler.sendMessageDelayed(workerHandler.obtainMessage(3), 60000);
        }
    }

    /**
     * Clears pending messages on both handlers and shuts down the pool; tasks already submitted
     * still run and keep their own handler reference. started is reset in finally, so
     * ensureStarted rebuilds even after an exception.
     */
    public void release() {
        try {
            if(mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler = null;
            }
            if(workerHandler != null) {
                workerHandler.removeCallbacksAndMessages(null);
                workerHandler = null;
            }
            if (executor != null) {
                executor.shutdown();
                executor = null;
            }
            if (workerThread != null) {
                try {
                    workerThread.quitSafely();
                } catch (Exception ex) {
                    PaymentUtils.logException(TAG, ex);
                }
                workerThread = null;
            }
        } catch(Exception ex) {
            PaymentUtils.logException(TAG, ex);
        } finally{
            started = false;
        }
    }

    public static Bitmap decodeSampled(String file, final int reqWidth, final int reqHeight, final BitmapMemoryCache cache) {
        return decodeFile(file, reqWidth, reqHeight, cache);
    }

    /**
     * Decodes in two passes: the first reads only the image bounds, which are used to choose a
     * sample size and a reusable bitmap, and the second decodes the pixels. A requested width or
     * height of 0 is treated as 512.
     */
    public static Bitmap decodeFile(String file, final int reqWidth, final int reqHeight, final BitmapMemoryCache cache) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        options.inSampleSize = calculateInSampleSize(options,
                reqWidth == 0 ? 512 : reqWidth, reqHeight == 0 ? 512 : reqHeight);
        applyBitmapReuse(options, cache);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file, options);
    }

    /**
     * The first loop doubles the sample size while both halved dimensions stay above the request.
     * The second caps the total pixels at twice the requested area, and each doubling divides the
     * pixels by 4. For a 4000x3000 image and a 512x512 request, the loop stops at 4, giving 750
     * 000 pixels; the cap of 524 288 then raises the size to 8.
     */
    public static int calculateInSampleSize(final BitmapFactory.Options options, int reqWidth,
                                                   int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;


        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfWidth / inSampleSize) > reqWidth && (halfHeight / inSampleSize) > reqHeight) {
                inSampleSize *= 2;
            }

            final long maxPixels = (long) reqWidth * reqHeight * 2;
            for (long totalPixels = (long) width * height / ((long) inSampleSize * inSampleSize); totalPixels > maxPixels; totalPixels /= 4) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static String getTag(){
        return TAG;
    }

    public static void sendResult(final Handler handler, final DrawableEntry entry) {
        deliverImage(handler,  entry);
    }

    public static Context getContext(ImageLoader loader){
        return loader.context;
    }

    public static BitmapMemoryCache getMemoryCache(ImageLoader loader){
        return loader.memoryCache;
    }

    public static SecurePrefs getPrefs(ImageLoader loader){
        return loader.prefs;
    }

    public static void applyBitmapReuse(final BitmapFactory.Options options, final BitmapMemoryCache cache) {
        // Decoded bitmaps must be mutable, because getReusableBitmap later accepts only mutable
        // bitmaps for reuse.
        options.inMutable = true;
        if (cache != null) {
            // Takes a released bitmap whose allocation is at least the sampled size; inBitmap is
            // left unset when none fits.
            Bitmap inBitmap = cache.getReusableBitmap(options);
            if (inBitmap != null) {
                options.inBitmap = inBitmap;
            }
        }
    }

    public static Handler getMainHandler(ImageLoader loader){
        return loader.mainHandler;
    }

    public static ExecutorService getExecutor(ImageLoader loader){
        return loader.executor;
    }

    /**
     * Runs the delivery on the handler's thread. A callback takes precedence over a view and
     * receives the retry count and the drawable, which may be null; a view is updated only while
     * it is still alive and a drawable is present.
     */
    public static void deliverImage(final Handler handler, final DrawableEntry entry) {
        if (handler != null && entry != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (entry.getCallback() != null) {
                            entry.getCallback().onResult(entry.getRetries(), entry.getDrawable());
                        } else if (entry.getViewRef() != null){
                            View view = (View) entry.getViewRef().get();
                            if (view != null && entry.getDrawable() != null) {
                                if (view instanceof ImageView) {
                                    ImageView imageView = (ImageView) view;
                                    // Clears the old image first; a pinned entry then sets the
                                    // drawable as the background instead of the image content.
                                    imageView.setImageDrawable(null);
                                    if (entry.getDrawable() != null) {
                                        if (entry.isPinned()) {
                                            imageView.setBackground(entry.getDrawable());
                                        } else {
                                            imageView.setImageDrawable(entry.getDrawable());
                                        }
                                    } else {
                                        if (entry.getRank() != -1) {
                                            if (entry.isPinned()) {
                                                imageView.setBackgroundResource(entry.getRank());
                                            } else {
                                                imageView.setImageResource(entry.getRank());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch(Exception ex) {
                        PaymentUtils.logException(getTag(), ex);
                    }
                }
            });
        }
    }

    /**
     * Runs only while the label is blank, so a path is resolved once per entry. Index 0 uses the
     * url as a file name in the static directory; index 1 rewrites it first, so "42" becomes
     * "mk_42.png" in the dynamic directory. Other indexes leave the label blank.
     */
    public final void resolveFile(DrawableEntry entry) {
        if(entry != null && PaymentUtils.isNullOrBlank(entry.getLabel())) {
            if(entry.getIndex() == 0) {
                entry.setLabel(staticDir + File.separator + entry.getUrl());
            } else if(entry.getIndex() == 1) {
                entry.setUrl("mk_" + entry.getUrl() + ".png");
                entry.setLabel(dynamicDir + File.separator + entry.getUrl());
            }
        }
    }

    public static void prepareTarget(ImageLoader loader, DrawableEntry entry){
        loader.resolveFile(entry);
    }

}
