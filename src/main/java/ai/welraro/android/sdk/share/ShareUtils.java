package ai.welraro.android.sdk.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Shares an image with a text through the apps that take it. */
public class ShareUtils {
    public static void shareImage(Activity activity, Uri imageUri, String text, String chooserTitle) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(share, chooserTitle));
        } catch (ActivityNotFoundException ignored) {
            // Nothing on the device takes a shared image.
        }
    }
}
