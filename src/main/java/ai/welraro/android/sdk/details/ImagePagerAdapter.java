/*
 * Builds one full-screen image page per address as the ViewPager asks for it, loading each image
 * when its page is made. Attached pages are tracked by position so a screen can reach the page
 * being shown.
 */
package ai.welraro.android.sdk.details;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** One page per image address, each a FullScreenImageLayout from the given page layout. */
public class ImagePagerAdapter extends PagerAdapter {
    private final List<String> imageUrls;
    private final int layoutId;
    /**
     * Holds only the pages the pager currently keeps; destroyItem removes their entries.
     */
    private final SparseArray<FullScreenImageLayout> layouts = new SparseArray<>();

    public ImagePagerAdapter(List<String> imageUrls, int layoutId) {
        this.imageUrls = imageUrls;
        this.layoutId = layoutId;
    }

    /** The page at position while it is attached; null otherwise. */
    public FullScreenImageLayout getLayoutAt(int position) {
        return layouts.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, then added once, because instantiateItem must add the view
        // to the container itself.
        FullScreenImageLayout page = (FullScreenImageLayout) LayoutInflater.from(container.getContext())
                .inflate(layoutId, container, false);
        container.addView(page);
        page.loadImage(imageUrls.get(position));
        layouts.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        layouts.remove(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view is itself the key that instantiateItem returns.
        return view == object;
    }
}
