/*
 * Built through its Builder from a context, a list of image sources and a start position. show()
 * opens a full-screen black dialog whose single ImageView Glide fills with the image at that
 * position.
 */
package com.obretia.valvirix.base.zoomdismiss;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/** Shows one of a list of images over the whole screen; a tap or back closes it. */
public class ImageViewer {

    private final Context context;
    private final List<String> images;
    private final int startPosition;

    private ImageViewer(Builder builder) {
        this.context = builder.context;
        this.images = builder.images;
        this.startPosition = builder.startPosition;
    }

    public void show() {
        // Each call makes a new dialog, so show() can run again after a close.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The image fills the screen, so a tap anywhere on it closes the dialog.
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        // The start position is pinned to the list's indexes: -2 gives 0, and 7 in a list of three
        // gives 2.
        int position = Math.min(Math.max(startPosition, 0), images.size() - 1);
        Glide.with(context).load(images.get(position)).into(imageView);
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final List<String> images;
        /**
         * The position stays 0, the first image, unless it is set.
         */
        private int startPosition;

        public Builder(Context context, List<String> images) {
            this.context = context;
            this.images = images;
        }

        public Builder setStartPosition(int startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public ImageViewer build() {
            return new ImageViewer(this);
        }
    }
}
