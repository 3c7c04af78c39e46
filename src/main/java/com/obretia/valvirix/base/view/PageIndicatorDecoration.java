/*
 * Draws a row of page dots in a strip kept free at the bottom of the list, and marks the dot of
 * the first visible item. getItemOffsets reserves the strip under each item, and onDrawOver paints
 * the dots centred in it after the items are drawn, so the dots lie on top of them.
 */
package com.obretia.valvirix.base.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws one dot per page under a horizontal pager list: the first visible page's dot in the
 * active colour, the others in the inactive colour. The list leaves room for the dots below its
 * items.
 */
public class PageIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * The system display density turns the dp sizes below into pixels; at density 2, 24 dp is 48
     * px.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;
    private final int indicatorHeight = (int) (DP * 24);
    private final float radius = DP * 4;
    private final float spacing = DP * 12;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int activeColor;
    private final int inactiveColor;

    public PageIndicatorDecoration(int activeColor, int inactiveColor) {
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int count = adapter.getItemCount();
        int active = 0;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // findFirstVisibleItemPosition gives -1 when no item is laid out, and max turns that
            // into 0; without a LinearLayoutManager the first dot stays active.
            active = Math.max(0, ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition());
        }
        // This is the span from the first dot's centre to the last. Five dots 12 dp apart span 48
        // dp, and startX centres that span in the list's width.
        float width = spacing * (count - 1);
        float startX = (parent.getWidth() - width) / 2f;
        // The dots sit on the strip's centre line, half its height above the list's bottom edge.
        float y = parent.getHeight() - indicatorHeight / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == active ? activeColor : inactiveColor);
            canvas.drawCircle(startX + i * spacing, y, radius, paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = indicatorHeight;
    }
}
