/*
 * Detects a two-finger double tap on a view and reports it through the abstract onDoubleTap.
 * onTouch tracks one sequence in the shared fields: the first down starts it, each lift of one
 * finger while two were down counts a tap, and the second full release fires the callback if two
 * such taps happened within the timeout.
 */
package app.drabedor;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class DoubleTapDetector implements View.OnTouchListener {

    /**
     * The window is the platform double-tap timeout plus 100 ms, measured from the down that
     * started the sequence.
     */
    public static final int DOUBLE_TAP_TIMEOUT = 100 + ViewConfiguration.getDoubleTapTimeout();;

    public long lastDownTime = 0;
    public boolean tapReleased = false;
    public int tapCount = 0;
    public View target;

    public final void startTap(long downTime) {
        lastDownTime = downTime;
        tapReleased = false;
        tapCount = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                // A new sequence starts only when none is pending or the old one has timed out, so
                // a second down inside the window keeps the tap count built so far.
                if (lastDownTime == 0 || event.getEventTime() - lastDownTime > DOUBLE_TAP_TIMEOUT) {
                    target = v;
                    startTap(event.getDownTime());
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // The pointer count still includes the finger being lifted, so 2 means exactly two
                // fingers were down; a lift with three or more down cancels the sequence.
                if (event.getPointerCount() == 2){
                    tapCount++;
                } else {
                    lastDownTime = 0;
                }
                break;

            case MotionEvent.ACTION_UP:
                // The first full release only marks that one tap has ended; only a later release
                // can fire.
                if (!tapReleased) {
                    tapReleased = true;
                } else {
                    // For example, two two-finger taps give a tapCount of 2, and the callback
                    // fires only if this release comes before the window ends.
                    if (tapCount == 2 && event.getEventTime() - lastDownTime < DOUBLE_TAP_TIMEOUT) {
                        // Cleared first so that the next down starts a fresh sequence.
                        lastDownTime = 0;
                        onDoubleTap(target);
                        return true; // consumed
                    }
                }
                break;

            default:
                break;
        }
        return false;
    }

    public abstract void onDoubleTap(View view);

}
