/*
 * Draws five white rounded bars around the view's centre as a speech-level indicator. onLayout
 * rebuilds the bars from the measured size. startAnimation starts each SpeechBar and sets
 * animating so onDraw keeps invalidating, setLevel forwards levels of 1 or more, and stopAnimation
 * stops the bars and resets their rects. Each onDraw advances every bar one frame before drawing
 * it.
 */
package ai.welraro.android.sdk.widget.speech;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SpeechProgressView extends View {

    /**
     * Heights are in dp and multiplied by density in createBars; the array length fixes the bar
     * count.
     */
    private static final int[] barHeights = new int[]{16, 28, 25, 34, 20};
    private Paint                     paint;
    private int                       barWidth;
    private int                       barGap;
    private List<SpeechBar>           bars      = new ArrayList<>();
    private boolean                   animating = false;
    float                             density;


    public SpeechProgressView(Context context) {
        super(context);
        init();
    }

    public SpeechProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpeechProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        density = getResources().getDisplayMetrics().density;
        // Width and gap are raw pixels, not scaled by density.
        barWidth = 6;
        barGap = 18;
    }

    private void createBars() {
        // With barWidth 6 and barGap 18, startX is width/2 − 60 and x steps by 30, giving width/2
        // − 60 up to width/2 + 60, symmetric about the middle.
        int startX = (getMeasuredWidth() / 2) - 2 * barGap - 4 * barWidth;
        bars = new ArrayList<>();
        for (int i = 0; i < barHeights.length; i++) {
            int x = startX + i * (2 * barWidth + barGap);
            float barHeight = barHeights[i] * density;
            // Each bar gets half the measured height as its y, a width of twice barWidth and a
            // scaled height; barWidth is also the corner radius used in onDraw.
            BarRect rect = new BarRect(x, getMeasuredHeight() / 2, 2 * barWidth, (int) barHeight, barWidth);
            SpeechBar speechBar1 = new SpeechBar(rect);
            bars.add(speechBar1);
        }
    }

    private void resetBars(){
        for (SpeechBar bar : bars) {
            bar.stop();
            bar.getBarRect().reset();
        }
    }

    private void updateBars() {
        for (SpeechBar bar : bars) {
            bar.start();
        }
        invalidate();
    }

    /**
     * animating is set before the requested redraw actually runs, so the first onDraw already
     * keeps the loop going.
     */
    public void startAnimation() {
        updateBars();
        animating = true;
    }

    public void setLevel(float level) {
        // Levels below 1 are ignored, so the bars keep their last update.
        if(level < 1) return;
        for (SpeechBar bar : bars) {
            bar.update(level);
        }
    }

    public void stopAnimation() {
        animating = false;
        resetBars();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (SpeechBar bar: bars) {
            bar.animateFrame();
            RectF rectf = bar.getBarRect().getRect();
            canvas.drawRoundRect(rectf, barWidth, barWidth, paint);
        }
        if (animating) invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bars are built on the first layout and rebuilt whenever the size changes, since their
        // positions depend on the measured width and height.
        if (bars.isEmpty() || changed) {
            bars.clear();
            createBars();
        }
    }
}
