/*
 * Draws a pie chart centred in the view, sized to 80% of its shorter side. setValues stores the
 * numbers and invalidates, and onDraw turns each value into a wedge whose angle is its share of
 * the sum.
 */
package com.obretia.valvirix.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A pie chart drawn in code: each value takes its share of the circle in its colour. With no
 * values the circle is drawn whole in grey.
 */
public class PieChartView extends View {

    /**
     * Wedges take these colours in turn, so a sixth value reuses the first colour.
     */
    private static final int[] COLORS = {0xFFE91E63, 0xFF3F51B5, 0xFF4CAF50, 0xFFFF9800, 0xFF9C27B0};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float[] values = new float[0];

    public PieChartView(Context context) {
        super(context);
    }

    public void setValues(float... values) {
        this.values = values != null ? values : new float[0];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight()) * 0.8f;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        float total = 0;
        for (float value : values) {
            total += value;
        }
        // A sum of zero or less, such as all zeros, also gives the grey disk.
        if (total <= 0) {
            paint.setColor(Color.LTGRAY);
            canvas.drawOval(bounds, paint);
            return;
        }
        // At -90 degrees the first wedge starts at the top, and angles grow clockwise: values 1
        // and 3 give wedges of 90 and 270 degrees.
        float start = -90;
        for (int i = 0; i < values.length; i++) {
            float sweep = 360f * values[i] / total;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(bounds, start, sweep, true, paint);
            start += sweep;
        }
    }
}
