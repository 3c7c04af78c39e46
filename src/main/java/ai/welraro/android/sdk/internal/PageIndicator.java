/*
 * Draws one dot per pager page in a LinearLayout. Once it is registered as the pager's page change
 * listener, it moves the selected drawable to the current page's dot. setup() has to run first,
 * because onPageSelected only restyles dots already in the container. setup() also clears the
 * container, so it can run again.
 */
package ai.welraro.android.sdk.internal;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/** A row of dots under a pager, the current page's dot marked. */
public class PageIndicator implements ViewPager.OnPageChangeListener {
    private final int count;
    private final LinearLayout dotsContainer;
    private final Context context;
    private final ViewGroup root;
    private final int marginRes;
    private final int selectedRes;
    private final int deselectedRes;

    public PageIndicator(int count, LinearLayout dotsContainer, Context context, ViewGroup root,
                         int marginRes, int selectedRes, int deselectedRes) {
        this.count = count;
        this.dotsContainer = dotsContainer;
        this.context = context;
        this.root = root;
        this.marginRes = marginRes;
        this.selectedRes = selectedRes;
        this.deselectedRes = deselectedRes;
    }

    /** Builds the dots; with one page or none no dots show. */
    public void setup() {
        dotsContainer.removeAllViews();
        if (count < 2) {
            return;
        }
        // The margin resource sets each dot's width and height and, halved, its left and right
        // gaps; e.g. 8px gives 8x8 dots with 8px between neighbours.
        int margin = context.getResources().getDimensionPixelSize(marginRes);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(margin, margin);
            params.setMargins(margin / 2, 0, margin / 2, 0);
            dot.setLayoutParams(params);
            // The first dot starts selected, matching page 0 before any page change arrives.
            dot.setImageResource(i == 0 ? selectedRes : deselectedRes);
            dotsContainer.addView(dot);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Loops over the dots actually present, so with no dots nothing happens, and a position
        // past the last dot leaves every dot deselected.
        for (int i = 0; i < dotsContainer.getChildCount(); i++) {
            ((ImageView) dotsContainer.getChildAt(i)).setImageResource(i == position ? selectedRes : deselectedRes);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
