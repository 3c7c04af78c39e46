/*
 * Keeps the profile-photo sheet's last choice as a code in uploadResult for an observer to read.
 * Each click handler overwrites it through setValue, so the handlers must run on the main thread.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** The profile-photo sheet's choice: 2 the camera, 3 the gallery, 0 closed without a choice. */
public class UploadProfileViewModel extends AndroidViewModel {

    private final MutableLiveData<Integer> uploadResult = new MutableLiveData<>();

    public UploadProfileViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Integer> getUploadResult() {
        return uploadResult;
    }

    public void onCameraClick() {
        uploadResult.setValue(2);
    }

    public void onGalleryClick() {
        uploadResult.setValue(3);
    }

    public void onCancelClick() {
        uploadResult.setValue(0);
    }
}
