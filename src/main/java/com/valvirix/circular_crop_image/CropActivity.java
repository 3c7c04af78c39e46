/*
 * Loads the image named by the "uri" extra and shows it centre-cropped above a done button. On
 * click, it cuts the largest centred square, writes it as a PNG to the cache directory, passes
 * that file's Uri to CropIwaResultReceiver and finishes. An image that can't be opened or decoded
 * shows a toast and closes the screen before any view is built.
 */
package com.valvirix.circular_crop_image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.caldebex.valvirix.R;
import com.valvirix.circular_crop_image.config.InitialPosition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import crop.CropIwaResultReceiver;

/**
 * Crops the picture given as the "uri" extra to its centre square (the profile photo is shown as a
 * circle in that square), saves it in the app's cache and hands its address to CropIwaResultReceiver.
 */
public class CropActivity extends Activity {

    /**
     * Never null once the button exists, because onCreate finishes first when decoding fails;
     * crop() depends on that.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getParcelableExtra("uri");
        bitmap = uri != null ? load(uri) : null;
        if (bitmap == null) {
            Toast.makeText(this, R.string.text_invalid_file_type, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(this);
        // Looked up by the InitialPosition constant's name, so that name must match an
        // ImageView.ScaleType name or valueOf throws.
        imageView.setScaleType(ImageView.ScaleType.valueOf(InitialPosition.CENTER_CROP.name()));
        imageView.setImageBitmap(bitmap);
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText(R.string.text_crop_done);
        done.setOnClickListener(v -> crop());
        layout.addView(done);
        setContentView(layout);
    }

    private Bitmap load(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // Any failure to open or decode yields null, which onCreate reports as an invalid
            // file.
            return in != null ? BitmapFactory.decodeStream(in) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private void crop() {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For 400x300 the side is 300 and the square starts at x=50, y=0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // A failed write closes the screen without calling the receiver.
            Toast.makeText(this, R.string.text_invalid_file_type, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        CropIwaResultReceiver.onCropCompleted(this, Uri.fromFile(file));
        finish();
    }
}
