package com.obretia.valvirix.base;

import android.net.Uri;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.obretia.valvirix.base.model.ActivityResultLauncherEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A screen's camera, gallery and document pickers. Each result goes out on the default EventBus
 * as an ActivityResultLauncherEvent, told apart by request code: 202 camera, 203 gallery, 205
 * document; a picker left without a result posts nothing. Made as a field initializer, before the
 * screen starts, as the result API requires.
 */
public final class PickerLaunchers {

    private final ActivityResultLauncher<Uri> camera;
    private final ActivityResultLauncher<String> gallery;
    private final ActivityResultLauncher<String[]> document;

    public PickerLaunchers(ActivityResultCaller caller) {
        camera = caller.registerForActivityResult(new ActivityResultContracts.TakePicture(), taken -> {
            if (Boolean.TRUE.equals(taken)) {
                post(202, null);
            }
        });
        gallery = caller.registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri != null) {
                post(203, uri);
            }
        });
        document = caller.registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> {
            if (uri != null) {
                post(205, uri);
            }
        });
    }

    private static void post(int requestCode, Uri uri) {
        ActivityResultLauncherEvent event = new ActivityResultLauncherEvent();
        event.setResult(true);
        event.setRequestCode(requestCode);
        event.setUri(uri);
        EventBus.getDefault().post(event);
    }

    /** Takes a photo into the given file's address. */
    public void launchCamera(Uri output) {
        camera.launch(output);
    }

    public void launchGallery() {
        gallery.launch("image/*");
    }

    public void launchDocumentPicker(String[] mimeTypes) {
        document.launch(mimeTypes);
    }
}
