/*
 * getItemOffsets reserves an 8 px gap on either side of each item and a 32 px band under it;
 * onDrawOver then draws the dot row centred in that band after the items, so the dots sit on top.
 */
package uf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces a horizontal strip's items and draws one dot per item under it: the first fully shown
 * item's dot in the active colour, the others in the inactive one.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACING = 8;
    private static final int DOT_RADIUS = 6;
    private static final int INDICATOR_HEIGHT = 32;

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ItemSpacingDecoration(int activeColor, int inactiveColor) {
        activePaint.setColor(activeColor);
        inactivePaint.setColor(inactiveColor);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(SPACING, 0, SPACING, INDICATOR_HEIGHT);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter or fewer than two items, no dots are drawn.
        if (adapter == null || adapter.getItemCount() < 2) {
            return;
        }
        int count = adapter.getItemCount();
        int active = 0;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully shown;
            // clamping to 0 then highlights the first dot.
            active = Math.max(((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition(), 0);
        }
        float step = DOT_RADIUS * 4f;
        // Dot centres are 24 px apart; for 3 dots in a 300 px wide list, start = (300 - 48) / 2 =
        // 126, giving centres at 126, 150 and 174.
        float start = (parent.getWidth() - step * (count - 1)) / 2f;
        float y = parent.getHeight() - INDICATOR_HEIGHT / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * step, y, DOT_RADIUS, i == active ? activePaint : inactivePaint);
        }
    }
}
