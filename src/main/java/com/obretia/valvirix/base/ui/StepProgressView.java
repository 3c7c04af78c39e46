/*
 * Draws a horizontal progress track with labelled markers for a list of integer values.
 * setProgress stores a percentage and the value list, then invalidates the view. onDraw draws a
 * full-width inactive line across the vertical middle and overlays an active line up to that
 * percentage. It then places one circle per value, at a position proportional to that value over
 * the list maximum. Circles at or left of the active end get the active style and label colour,
 * the rest the inactive style, and each label is printed below its circle.
 */
package com.obretia.valvirix.base.ui;


import com.caldebex.valvirix.R;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class StepProgressView extends View {

    /**
     * Percentage of the inner width covered by the active line, read as progress / 100; it starts
     * at 50 until setProgress replaces it.
     */
    private float progress;
    private final Paint progressPaint;
    private final Paint backgroundPaint;
    private final Paint circlePaint;

    private final Paint circleFillWhitePaint;
    private final Paint circleFillBlackPaint;
    private final Paint paint;
    private final Paint textPaint;
    /**
     * Values to mark on the track; onDraw calls size() on it every frame, so it must never be
     * null.
     */
    private ArrayList<Integer> prices;
    private final Paint circleGrayPaint;

    public StepProgressView(Context context) {
        this(context, null);
    }

    public StepProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorProgressText));
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.text_size_12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Lato-Semibold.ttf"));

        prices = new ArrayList<>();

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorActiveProgress));
        progressPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.density_size_8));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.colorInActiveProgress));
        backgroundPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.density_size_8));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.colorActiveProgress));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.density_size_2));

        circleGrayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleGrayPaint.setColor(ContextCompat.getColor(context, R.color.colorInActiveProgress));
        circleGrayPaint.setStyle(Paint.Style.STROKE);
        circleGrayPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.density_size_2));

        circleFillWhitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleFillWhitePaint.setColor(Color.WHITE);
        circleFillWhitePaint.setStyle(Paint.Style.FILL);

        circleFillBlackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleFillBlackPaint.setColor(Color.BLACK);
        circleFillBlackPaint.setStyle(Paint.Style.FILL);

        progress = 50.0f;
    }

    /**
     * Converts a dp value to pixels using this view's display metrics.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float padding = getPaddingLeft();
        float padding1 = getPaddingRight();
        // Inner drawing width between the horizontal paddings; the height is not padded, so both
        // lines sit at the view's vertical centre.
        float width = getWidth() - padding - padding1;
        float height = getHeight();

        // Example: progress 25 with an inner width of 400 px gives 100 px of active line starting
        // at the left padding.
        float progressWidth = progress / 100 * width;

        // Draw background line
        canvas.drawLine(padding, height / 2, padding+width, (height / 2), backgroundPaint);

        // Draw progress line
        canvas.drawLine(padding, height / 2,
                padding+progressWidth, (height / 2), progressPaint);

        // maxOrNull yields null for an empty list, in which case only the two lines are drawn.
        Integer max = CollectionsKt.maxOrNull(prices);

        if (max != null) {
            int maxValue = max;
            // Each value maps to value / max of the inner width, measured from the left padding;
            // with values 100, 250, 500, width 400 and padding 16 the first two markers fall at 96
            // and 216, and when the max is zero or less every fraction is 0.
            for (int i = 0; i < prices.size(); i++) {
                // Calculate the x-coordinate for each circle
                float x = (maxValue > 0 ? prices.get(i) / (float) maxValue : 0) * width + padding; // Normalize the x-coordinate based on the list value and max value
                // The last marker is pinned 2 px inside the right end whatever its value, so in
                // the example above it lands at 414 rather than 416.
                if (i == prices.size() -1) {
                    x = padding+width - 2;
                }

                // Adjust the color based on progress
                String price = "\u20b9" + prices.get(i);

                // A marker counts as reached when its x is not past the active end; the fill is
                // drawn before the outline so the stroke stays visible on top.
                if (x<=padding+progressWidth) {
                    // Draw circle
                    canvas.drawCircle(x, (height / 2), getContext().getResources().getDimension(R.dimen.density_size_3),
                            circleFillWhitePaint);
                    canvas.drawCircle(x, (height / 2), getContext().getResources().getDimension(R.dimen.density_size_3),
                            circlePaint);

                    // Draw text
                    textPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorProgressText));
                }else {
                    // Draw circle
                    canvas.drawCircle(x, (height / 2), getContext().getResources().getDimension(R.dimen.density_size_3),
                            circleFillBlackPaint);
                    canvas.drawCircle(x, (height / 2), getContext().getResources().getDimension(R.dimen.density_size_3),
                            circleGrayPaint);

                    // Draw text
                    textPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
                }

                // Adjust text position based on its position
                if (i == 0) {
                    // The first label starts at its marker and the last ends at it, so neither
                    // runs past the track ends, while inner labels are centred; the alignment is
                    // set on every pass because textPaint is shared across iterations.
                    textPaint.setTextAlign(Paint.Align.LEFT);
                } else if (i == prices.size() -1) {
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                } else {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                }

                // The label's bounds give its vertical centre relative to the baseline;
                // subtracting exactCenterY centres the text on the track line, and adding
                // density_size_15 moves it below the line.
                Rect textBounds = new Rect();
                textPaint.getTextBounds(price, 0, price.length(), textBounds);
                float textY = (height / 2) - textBounds.exactCenterY() + getContext().getResources().getDimension(R.dimen.density_size_15);
                // End labels are nudged outward by density_size_4; with a single value the index
                // is both first and last, so it gets left alignment but the rightward shift.
                if (i==(prices.size()-1)){
                    x = x + getContext().getResources().getDimension(R.dimen.density_size_4);
                }else if (i==0) {
                    x = x - getContext().getResources().getDimension(R.dimen.density_size_4);
                }
                canvas.drawText(price, x, textY, textPaint);
            }
        }

    }

    /**
     * Keeps a reference to the given list rather than a copy, so later changes to it show on the
     * next redraw; invalidate schedules onDraw with the new values.
     */
    public void setProgress(ArrayList<Integer> priceList, float progress) {
        this.progress = progress;
        this.prices = priceList;
        invalidate();
    }

}
