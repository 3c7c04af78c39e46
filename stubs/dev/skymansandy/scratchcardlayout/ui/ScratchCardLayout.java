/*
 * Stand-in for the scratch card view of the scratchcardlayout library (not served by the
 * registry). It draws the cover over its children and reports each scratch as a touch drag that
 * clears the cover: progress is the share of the cover's grid cells touched, and the card counts as
 * revealed past 60 percent.
 */
package dev.skymansandy.scratchcardlayout.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;

public class ScratchCardLayout extends FrameLayout {

    private static final int GRID = 10;
    private final boolean[] scratched = new boolean[GRID * GRID];
    private Drawable scratchDrawable;
    private ScratchListener listener;
    private boolean started;
    private boolean revealed;

    public ScratchCardLayout(Context context) {
        this(context, null);
    }

    public ScratchCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        invalidate();
    }

    public void setScratchListener(ScratchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scratchDrawable != null && !revealed) {
            scratchDrawable.setBounds(0, 0, getWidth(), getHeight());
            scratchDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (revealed || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        if (!started) {
            started = true;
            if (listener != null) listener.onScratchStarted();
        }
        int col = (int) Math.min(GRID - 1, Math.max(0, event.getX() * GRID / getWidth()));
        int row = (int) Math.min(GRID - 1, Math.max(0, event.getY() * GRID / getHeight()));
        scratched[row * GRID + col] = true;
        int count = 0;
        for (boolean b : scratched) if (b) count++;
        int percent = count * 100 / scratched.length;
        if (listener != null) listener.onScratchProgress(this, percent);
        if (percent > 60) {
            revealed = true;
            invalidate();
            if (listener != null) listener.onScratchComplete();
        }
        return true;
    }
}
