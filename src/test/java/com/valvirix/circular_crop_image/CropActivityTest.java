/*
 * Drives the circular crop screen under Robolectric, passing a picture file as the uri extra. A
 * readable 40 by 20 PNG is cropped to its centre square, the Uri of the resulting file reaches a
 * CropIwaResultReceiver listener, and the activity then finishes. A missing file instead shows the
 * invalid-file toast and finishes.
 */
package com.valvirix.circular_crop_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.caldebex.valvirix.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import crop.CropIwaResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CropActivityTest {

    /**
     * Builds the activity with the file's Uri under the uri extra and runs it through setup, so
     * onCreate through onResume have run.
     */
    private CropActivity open(File picture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("uri", Uri.fromFile(picture));
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    @Test
    public void pictureIsCroppedToItsCentreSquareAndHandedToTheReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", picture);
        List<Uri> cropped = new ArrayList<>();
        CropIwaResultReceiver receiver = new CropIwaResultReceiver();
        receiver.setListener(cropped::add);
        // Registered on the application before the activity opens, so the result is heard when the
        // crop completes.
        receiver.register(app);

        CropActivity activity = open(picture);
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The second child of the content root is taken as the crop control.
        layout.getChildAt(1).performClick();
        // Runs the main looper's queued work, so the result reaches the listener before the count
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, cropped.size());
        Bitmap square = BitmapFactory.decodeFile(cropped.get(0).getPath());
        // The shorter side of 40 by 20 is 20, so the square is 20 by 20.
        assertEquals(20, square.getWidth());
        assertEquals(20, square.getHeight());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pictureThatCantBeReadIsRefused() {
        CropActivity activity = open(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png"));
        assertEquals(activity.getString(R.string.text_invalid_file_type), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
