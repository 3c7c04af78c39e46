/*
 * Wraps Tooltip.Builder under a different set of setter names. Each setter passes its value to the
 * matching Tooltip.Builder call and returns this for chaining. build returns the Tooltip itself,
 * and the caller still has to call show on it.
 */
package com.obretia.valvirix.base.utils;

import android.content.Context;
import android.view.View;

/** The text bubble beside a view (a Tooltip), under the setter names the doctor's profile calls. */
public final class PopupUtils {

    /**
     * The private constructor leaves the nested Builder as the only way to use this class.
     */
    private PopupUtils() {
    }

    public static class Builder {
        private final Tooltip.Builder tooltip;

        public Builder(Context context) {
            tooltip = new Tooltip.Builder(context);
        }

        public Builder anchorTo(View anchor) {
            tooltip.anchorView(anchor);
            return this;
        }

        public Builder setText(CharSequence text) {
            tooltip.text(text);
            return this;
        }

        /**
         * If setFocusable is never called, this value also decides whether the bubble takes focus,
         * because Tooltip uses the outside-touch flag when no focus value was set.
         */
        public Builder setOutsideTouchable(boolean touchable) {
            tooltip.dismissOnOutsideTouch(touchable);
            return this;
        }

        public Builder setGravity(int gravity) {
            tooltip.gravity(gravity);
            return this;
        }

        /**
         * Calling this sets focus explicitly and overrides that fallback, whatever the
         * outside-touch setting is.
         */
        public Builder setFocusable(boolean focusable) {
            tooltip.focusable(focusable);
            return this;
        }

        public Builder setWidth(int width) {
            tooltip.width(width);
            return this;
        }

        public Builder setHeight(int height) {
            tooltip.height(height);
            return this;
        }

        public Tooltip build() {
            return tooltip.build();
        }
    }
}
