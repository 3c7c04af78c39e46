package com.obretia.valvirix.base.utils;

import android.content.Context;
import android.view.View;

/** A message bubble at a view of a list row (a Tooltip), under the setter names the in-clinic doctor list calls. */
public final class SnackbarUtils {

    private SnackbarUtils() {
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

        public Builder setMessage(CharSequence message) {
            tooltip.text(message);
            return this;
        }

        /** A cancelable message closes on a touch outside it. */
        public Builder setCancelable(boolean cancelable) {
            tooltip.dismissOnOutsideTouch(cancelable);
            return this;
        }

        public Builder setGravity(int gravity) {
            tooltip.gravity(gravity);
            return this;
        }

        public Builder setDismissOnTap(boolean dismissOnTap) {
            tooltip.dismissOnTap(dismissOnTap);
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
