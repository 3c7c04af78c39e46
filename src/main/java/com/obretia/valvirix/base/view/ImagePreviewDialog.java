package com.obretia.valvirix.base.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Full-size preview of an image: a bitmap, an image address or file path, or the first of a list
 * of them. Tapping the image closes it.
 */
public class ImagePreviewDialog extends DialogFragment {

    private final Object source;

    public ImagePreviewDialog() {
        this(null);
    }

    public ImagePreviewDialog(Object source) {
        this.source = source;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Object image = source instanceof List && !((List<?>) source).isEmpty() ? ((List<?>) source).get(0) : source;
        if (image instanceof Bitmap) {
            imageView.setImageBitmap((Bitmap) image);
        } else if (image != null) {
            Glide.with(imageView).load(image).into(imageView);
        }
        imageView.setOnClickListener(v -> dismiss());
        return imageView;
    }
}
