package app.drabedor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.LruCache;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * LRU cache of drawables measured in KB, plus a pool of evicted bitmaps that later decodes can
 * write into.
 */
public final class BitmapMemoryCache {
    public final int maxSizeKb;
    public LruCache lruCache;
    public Set reusableBitmaps;

    /**
     * Creates a memory cache sized to the given fraction of the maximum heap.
     */
    public BitmapMemoryCache(float percent) {
        if(percent < 0.010f || percent > 0.80f) {
            throw new IllegalArgumentException("Memcache - percent must be between 0.01 and 0.8 (inclusive)");
        }
        // E.g. percent 0.1 with a 256 MB heap gives 26214 KB.
        maxSizeKb =  java.lang.Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
        init();
    }

    /**
     * Returns the cache stored in the retained fragment, creating it if missing.
     * @return BitmapMemoryCache - cache instance stored in the retained fragment of the specified {@link FragmentManager}
     */
    public static BitmapMemoryCache getInstance(FragmentManager mgr, float percent) {
        // The fragment survives configuration changes, so a recreated activity gets the same
        // cache; percent is used only when the cache is first created.
        final RetainFragment mRetainFragment = getRetainFragment(mgr);
        BitmapMemoryCache cache = (BitmapMemoryCache) mRetainFragment.getValue();
        if (cache == null) {
            cache = new BitmapMemoryCache(percent);
            mRetainFragment.setValue(cache);
        }
        return cache;
    }

    /**
     * Returns a retainable fragment to store cache with the specified {@link FragmentManager}
     * @return The retainable fragment to store cache
     */
    public static RetainFragment getRetainFragment(FragmentManager fm) {
        RetainFragment mRetainFragment = (RetainFragment) fm.findFragmentByTag("MK_2FA_Retain_Fragment");
        if (mRetainFragment == null) {
            mRetainFragment = new RetainFragment();
            fm.beginTransaction().add(mRetainFragment, "MK_2FA_Retain_Fragment").commitAllowingStateLoss();
        }
        return mRetainFragment;
    }

    public Bitmap getReusableBitmap(BitmapFactory.Options options) {
        // Collected references and immutable bitmaps are pruned during the scan; a match is
        // removed from the pool so it is handed out only once.
        if (reusableBitmaps != null && !reusableBitmaps.isEmpty()) {
            // A synchronized set still needs a manual lock around iteration.
            synchronized (reusableBitmaps) {
                final Iterator<SoftReference<Bitmap>> iterator = reusableBitmaps.iterator();
                Bitmap item = null;
                while (iterator.hasNext()) {
                    final Bitmap candidate = iterator.next().get();
                    if (candidate != null && candidate.isMutable()) {
                        if (canReuse(candidate, options)) {
                            item = candidate;
                            iterator.remove();
                            break;
                        }
                    } else {
                        iterator.remove();
                    }
                }
                return item;
            }
        }
        return null;
    }

    public BitmapDrawable get(String key) {
        if (lruCache != null) {
            return (BitmapDrawable) lruCache.get(key);
        }
        return null;
    }

    public void clear() {
        if (lruCache != null) {
            lruCache.evictAll();
        }
    }

    public void put(String key, BitmapDrawable value) {
        if (key != null && value != null && lruCache != null) {
            lruCache.put(key, value);
        }
    }

    /**
     * Creates the set of reusable bitmaps and the underlying LRU cache.
     */
    public final void init() {
        reusableBitmaps = Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());
        // The capacity is in KB and sizeOf returns KB, so the units match.
        lruCache = new LruCache<String, BitmapDrawable>(maxSizeKb) {
            //Keep the bitmap of a removed entry for reuse
            @Override
            public void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
                // Called on eviction, explicit removal, clear() and replacement by put, so every
                // dropped bitmap joins the reuse pool.
                reusableBitmaps.add(new SoftReference<>(oldValue.getBitmap()));
            }

            //Measure cached size(size is KB)
            @Override
            public int sizeOf(String key, BitmapDrawable value) {
                final int size = sizeOfDrawable(value) / 1024;
                // Rounds down to KB but counts at least 1; e.g. 100x100 ARGB_8888 is 40000 bytes,
                // so 39 KB.
                return size == 0 ? 1 : size;
            }
        };
    }

    public static boolean canReuse(Bitmap bitmap, BitmapFactory.Options options) {
        // Bytes of the sampled decode in the candidate's config; e.g. 2000x1500 at sample 4 in
        // ARGB_8888 needs 500*375*4 = 750000 bytes.
        int byteCount = options.outWidth / options.inSampleSize * (options.outHeight / options.inSampleSize) * bytesPerPixel(bitmap.getConfig());
        return byteCount <= bitmap.getAllocationByteCount();
    }

    public static int bytesPerPixel(Bitmap.Config config) {
        if (config == Bitmap.Config.ARGB_8888) return 4;
        else if (config == Bitmap.Config.RGB_565|| config == Bitmap.Config.ARGB_4444) return 2;
        else if (config == Bitmap.Config.ALPHA_8) return 1;

        return 1;
    }

    public static int getBitmapSize(BitmapDrawable value) {
        Bitmap bitmap = value.getBitmap();
        if (bitmap == null) return 0;

        return bitmap.getAllocationByteCount();
    }

    public static int sizeOfDrawable(BitmapDrawable value) {
        return getBitmapSize(value);
    }


    /**
     * Retained fragment that keeps the cache across configuration changes.
     *
     */
    public static class RetainFragment extends Fragment {
        public Object value;

        /**
         * Returns the retained value.
         * Anything can be stored as the value.
         * @return Anything
         */
        public Object getValue() {
            return value;
        }

        /**
         * Stores the retained value. Anything can be stored as the value.
         * @param o -- Anything
         */
        public void setValue(Object o) {
            value = o;
        }

        /**
         * Default Constructor - Mandatory for fragments.
         */
        public RetainFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            /** setRetainInstance(true) prevents the instance of a Fragment from being destroyed,
             * calling onCreate(Bundle) on your Fragment will be called only once and not when the Activity is recreated.
             */
            setRetainInstance(true);
        }
    }
}
