/*
 * Draws a rating bar whose stars are painted as custom paths rather than from drawables. onMeasure
 * picks the view size and derives the star size and outline width. onDraw then fills every star
 * through a bitmap shader that is split at the current rating, so stars are filled up to a
 * fractional position. Each star is also outlined in the star colour. The fill shader and the star
 * path are rebuilt on every draw, so they track the current rating and size.
 */
package com.moengage.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.delight.pushlibrary.R;

public class MoERatingBar extends RatingBar {
    /**
     * Diameter of one star in pixels, set in onMeasure after the outline width is subtracted.
     */
    private float starSize;
    private int starColor = Color.rgb(97, 97, 97), backgroundColor = Color.TRANSPARENT;
    private int pointCount = 5;
    /**
     * -1 means the outline width is still unset; onMeasure then derives it from the star size.
     */
    private int strokeWidth = -1;
    private final Paint fillPaint = new Paint();
    private final Paint strokePaint = new Paint();
    /**
     * Reused across draws; onDraw rewinds it before rebuilding so earlier geometry is not kept.
     */
    private Path starPath = new Path();
    private final RectF bounds = new RectF();
    // represents the ratio of outer radius of star to inner radius.
    private float innerRadiusRatio = 2.2f;
    private final float density = getResources().getDisplayMetrics().density;

    private Bitmap tileBitmap;

    public MoERatingBar(Context context) {
        this(context, null);
    }

    public MoERatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
        initPaints();
    }

    public MoERatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(context, attrs);
        initPaints();
    }

    public void setColor(int color) {
        starColor = color;
    }

    /**
     * Places the two bitmaps side by side in one new bitmap; the height comes from startBitmap,
     * and both inputs are created with the same height.
     */
    private Bitmap combineBitmaps(Bitmap startBitmap, Bitmap endBitmap) {
        tileBitmap = Bitmap.createBitmap(startBitmap.getWidth() + endBitmap.getWidth(),
                startBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tileBitmap);
        canvas.drawBitmap(startBitmap, 0, 0, null);
        canvas.drawBitmap(endBitmap, startBitmap.getWidth(), 0, null);
        return tileBitmap;
    }

    private BitmapShader createRatingShader(int filledColor, int emptyColor) {
        // Width in pixels that corresponds to the rating. For example, a rating of 2.5 with 5
        // stars across 500px gives 250, so the left 250px are filled and the right 250px are
        // empty.
        int achievedWidth = (int)(getRating() * getWidth() / getNumStars());
        // A single solid bitmap is used when the split would leave either part empty;
        // Bitmap.createBitmap rejects zero widths. A rating of 0 gives all empty, and a full
        // rating gives all filled.
        if(achievedWidth > 0 && getWidth()-achievedWidth > 0) {
            Bitmap start = Bitmap.createBitmap(achievedWidth, getHeight(),
                    Bitmap.Config.ARGB_8888);
            start.eraseColor(filledColor);
            Bitmap end = Bitmap.createBitmap(getWidth()-achievedWidth, getHeight(),
                    Bitmap.Config.ARGB_8888);
            end.eraseColor(emptyColor);
            tileBitmap = combineBitmaps(start, end);
        } else {
            tileBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            tileBitmap.eraseColor((achievedWidth > 0) ? filledColor : emptyColor);
        }
        return new BitmapShader(tileBitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
    }

    /**
     * hollowPercent acts as the point count: 0 draws a circle inside an r-by-r box, and any other
     * value draws a star with that many points.
     */
    private Path buildStarPath(float r, int hollowPercent) {

        if(hollowPercent == 0) {
            starPath.addOval(new RectF(0, 0, r, r), Path.Direction.CW);
            starPath.close();
            return starPath;
        }

        float outerR = r / 2;
        float innerR = outerR / innerRadiusRatio;
        // With 5 points, step is 72° and halfStep is 36°, so inner vertices sit halfway between
        // outer ones at radius outerR/2.2.
        float step = (float) Math.toRadians(360f / hollowPercent);
        float halfStep = step / 2;

        starPath.setFillType(Path.FillType.EVEN_ODD);
        // At theta 0, the vertex formula gives (outerR, 0), the top centre of the star.
        starPath.moveTo(outerR, 0);

        for (double theta = 0; theta < (float) (2 * Math.PI); theta += step) {
            starPath.lineTo((float) (outerR - outerR * Math.sin(theta)),
                    (float) (outerR - outerR * Math.cos(theta)));
            starPath.lineTo((float) (outerR - innerR * Math.sin(theta + halfStep)),
                    (float) (outerR - innerR * Math.cos(theta + halfStep)));
        }
        starPath.close();
        return starPath;
    }


    private void initPaints () {
        fillPaint.setAntiAlias(true);

        // strokeWidth is still -1 at this point; onMeasure sets the real width before the first
        // draw.
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setAntiAlias(true);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MoERatingBar,
                0, 0);

        try {
            starColor = array.getInteger(R.styleable.MoERatingBar_starColor,
                    Color.rgb(97, 97, 97));
        } finally {
            array.recycle();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The shader is rebuilt from the current rating and view size on each draw, so rating
        // changes show without cached state.
        BitmapShader shader = createRatingShader(starColor, backgroundColor);
        fillPaint.setShader(shader);

        starPath.rewind();
        starPath = buildStarPath(starSize, pointCount);

        for (int i = 0; i < getNumStars(); ++i) {
            strokePaint.setColor(starColor);
            starPath.computeBounds(bounds, true);
            // Bounds are recomputed each pass, so the offset moves the path's current centre to
            // the centre of slot i. For example, with 5 stars across 500px, star 0 is centred at
            // x=50 and star 1 at x=150.
            starPath.offset((i + 0.5f) * getWidth() / getNumStars() - bounds.centerX(),
                    getHeight() / 2 - bounds.centerY());
            canvas.drawPath(starPath, fillPaint);
            canvas.drawPath(starPath, strokePaint);
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        // Default width is 40dp per star, so 5 stars at density 2 give 400px.
        int defSize = (int)(40 * density * getNumStars());
        int width, height;
        int widthSize;
        int heightSize;

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == View.MeasureSpec.AT_MOST) {
            width = Math.min(defSize, widthSize);
        } else {
            width = defSize;
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == View.MeasureSpec.AT_MOST) {
            // Without an exact height, one square cell per star is the target.
            height = Math.min(heightSize, width/getNumStars());
        } else {
            height = width/getNumStars();
        }

        // Each star fits its slot and the height. For example, width 400 with 5 stars and height
        // 80 gives 80, an outline width of 80/15=5 by integer cut, and a star size of 75.
        starSize = Math.min(height, width/getNumStars());
        // Computed only while unset; once it is non-negative, later measures keep the first value.
        if(strokeWidth < 0) {
            strokeWidth = (int)(starSize / 15);
        }

        strokePaint.setStrokeWidth(strokeWidth);
        // The outline width is taken off so the stroke drawn around the path stays inside the
        // star's slot.
        starSize -= strokeWidth;

        setMeasuredDimension(width, height);
    }
}
