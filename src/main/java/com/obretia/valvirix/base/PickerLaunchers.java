package com.obretia.valvirix.base;

import android.net.Uri;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.obretia.valvirix.base.model.ActivityResultLauncherEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A screen's camera, gallery and document pickers. Each result goes out on the default EventBus
 * as an ActivityResultLauncherEvent, told apart by request code: 202 camera, 203 gallery, 205
 * document; a picker left without a result posts nothing. A result comes back before the screen
 * resumes, and the screens join the bus in onResume: it goes out once the screen is resumed. Made
 * as a field initializer, before the screen starts, as the result API requires.
 */
public final class PickerLaunchers {

    private final ActivityResultLauncher<Uri> camera;
    private final ActivityResultLauncher<String> gallery;
    private final ActivityResultLauncher<String[]> document;
    private final ActivityResultCaller caller;

    public PickerLaunchers(ActivityResultCaller caller) {
        this.caller = caller;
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

    private void post(int requestCode, Uri uri) {
        ActivityResultLauncherEvent event = new ActivityResultLauncherEvent();
        event.setResult(true);
        event.setRequestCode(requestCode);
        event.setUri(uri);
        Lifecycle lifecycle = caller instanceof LifecycleOwner ? ((LifecycleOwner) caller).getLifecycle() : null;
        if (lifecycle == null || lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            EventBus.getDefault().post(event);
            return;
        }
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                lifecycle.removeObserver(this);
                EventBus.getDefault().post(event);
            }
        });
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
