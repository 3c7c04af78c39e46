/*
 * Builds a text bubble in two stages. The Builder collects the options, with defaults of
 * WRAP_CONTENT size, bottom placement and closing on an outside touch. build then creates the
 * popup right away: it makes a white-on-dark TextView, wraps it in a PopupWindow and fixes its
 * touch behaviour. show places that window relative to the anchor and does nothing while the
 * anchor is not attached to a window, so it can be called later.
 */
package com.obretia.valvirix.base.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A text bubble shown beside a view: below it (Gravity.BOTTOM) or above it (any other gravity).
 * With dismissOnOutsideTouch a touch outside closes it.
 */
public class Tooltip {

    private final PopupWindow popup;
    private final View anchor;
    private final int gravity;

    private Tooltip(Builder builder) {
        TextView text = new TextView(builder.context);
        text.setText(builder.text);
        text.setTextColor(Color.WHITE);
        // The padding values are raw pixels, not density-independent units.
        text.setPadding(24, 16, 24, 16);
        text.setBackgroundColor(Color.parseColor("#333333"));
        popup = new PopupWindow(text, builder.width, builder.height);
        popup.setOutsideTouchable(builder.dismissOnOutsideTouch);
        // An explicit focusable value wins. Otherwise focus follows dismissOnOutsideTouch, so
        // dismissOnOutsideTouch(false) with no focusable call gives a popup that does not take
        // focus.
        popup.setFocusable(builder.focusable != null ? builder.focusable : builder.dismissOnOutsideTouch);
        if (builder.dismissOnTap) {
            // The listener is set on the text view, which is the popup's whole content, so a tap
            // anywhere on the bubble closes it.
            text.setOnClickListener(v -> popup.dismiss());
        }
        // PopupWindow needs a background drawable for outside touches to close it on older
        // platform versions. A transparent one keeps the text view's grey as the only visible
        // background.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        anchor = builder.anchorView;
        gravity = builder.gravity;
    }

    public void show() {
        // Without an attached anchor there is no window token to show against, and showing would
        // throw. The call therefore returns silently, and show must be called again once the view
        // is attached.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        if (gravity == Gravity.BOTTOM) {
            popup.showAsDropDown(anchor);
        } else {
            // The popup's height is not known before it is shown, so the content is first measured
            // with no size constraint.
            popup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Moving up by the anchor height plus the bubble height places the bubble just above
            // the anchor. For example, a 48 px anchor and a 40 px bubble give a y offset of -88.
            popup.showAsDropDown(anchor, 0, -anchor.getHeight() - popup.getContentView().getMeasuredHeight());
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text;
        private boolean dismissOnOutsideTouch = true;
        /**
         * Only Gravity.BOTTOM places the bubble below the anchor. Any other value, including TOP
         * or CENTER, places it above.
         */
        private int gravity = Gravity.BOTTOM;
        private boolean showArrow;
        /**
         * This is boxed so that null can mean "never set", which makes the constructor fall back
         * to dismissOnOutsideTouch.
         */
        private Boolean focusable;
        private boolean dismissOnTap;
        private boolean animated;
        /**
         * Width and height are passed to the PopupWindow as they are, and WRAP_CONTENT sizes the
         * window to the text.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismiss) {
            this.dismissOnOutsideTouch = dismiss;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Whether the bubble takes focus; by default it does when an outside touch closes it. */
        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /** A tap on the bubble closes it. */
        public Builder dismissOnTap(boolean dismissOnTap) {
            this.dismissOnTap = dismissOnTap;
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Tooltip build() {
            return new Tooltip(this);
        }
    }
}
