package ai.welraro.android.sdk.widget.speech;

/** Moves a bar's height toward the height the speech level asks for. */
class SpeechBar {
    private static final float STEP = 0.2f;
    private final BarRect barRect;
    private float target;
    private boolean running;

    SpeechBar(BarRect barRect) {
        this.barRect = barRect;
        target = barRect.height;
    }

    BarRect getBarRect() {
        return barRect;
    }

    void start() {
        running = true;
    }

    void stop() {
        running = false;
        target = barRect.height;
    }

    /** level is the speech loudness (rms dB): louder makes the bar taller, up to twice its size. */
    void update(float level) {
        target = barRect.height * (1f + Math.min(level, 10f) / 10f);
    }

    void animateFrame() {
        if (!running) return;
        float h = barRect.getHeight();
        barRect.setHeight(h + (target - h) * STEP);
    }
}
