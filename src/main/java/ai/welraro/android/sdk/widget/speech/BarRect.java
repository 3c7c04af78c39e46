/*
 * One bar of the speech animation, holding its fixed place and resting size and drawing at a
 * height that can change. setHeight keeps the drawn rectangle in step with the height.
 */
package ai.welraro.android.sdk.widget.speech;

import android.graphics.RectF;

/** One bar of the speech animation: centred on (x, y), with its resting height. */
class BarRect {
    final int x;
    final int y;
    final int width;
    final int height;
    final int radius;
    /**
     * Reused for every height change instead of built anew for each frame.
     */
    private final RectF rect = new RectF();
    private float currentHeight;

    BarRect(int x, int y, int width, int height, int radius) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.radius = radius;
        reset();
    }

    void setHeight(float h) {
        // The height never drops below twice the radius, so the rounded ends still fit; with
        // radius 4, asking for 3 gives 8.
        currentHeight = Math.max(2 * radius, h);
        // Spans x to x+width and is centred vertically on y; with y 50 and height 20 it runs from
        // 40 to 60.
        rect.set(x, y - currentHeight / 2, x + width, y + currentHeight / 2);
    }

    float getHeight() {
        return currentHeight;
    }

    void reset() {
        setHeight(height);
    }

    RectF getRect() {
        return rect;
    }
}
