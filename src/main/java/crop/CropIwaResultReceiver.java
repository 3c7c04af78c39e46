package crop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.core.content.ContextCompat;

/**
 * Receives the crop screen's result (the cropped image's address) while its screen is registered:
 * the crop screen is started without a result, and sends it here when done.
 */
public class CropIwaResultReceiver extends BroadcastReceiver {

    private static final String ACTION_CROP_COMPLETED = "crop.action.CROP_COMPLETED";
    private static final String EXTRA_URI = "extra_uri";

    public interface Listener {
        void onImageSelected(Uri croppedImageUri);
    }

    private Listener listener;

    /** Tells the registered receivers of this app where the cropped image is. */
    public static void onCropCompleted(Context context, Uri croppedImageUri) {
        Intent intent = new Intent(ACTION_CROP_COMPLETED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_URI, croppedImageUri);
        context.sendBroadcast(intent);
    }

    public void register(Context context) {
        ContextCompat.registerReceiver(context, this, new IntentFilter(ACTION_CROP_COMPLETED), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri uri = intent.getParcelableExtra(EXTRA_URI);
        if (listener != null && uri != null) {
            listener.onImageSelected(uri);
        }
    }
}
