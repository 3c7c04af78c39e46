/*
 * Reads the current user's stored notifications from the local Room database on one background
 * thread and exposes them as LiveData of CustomPushNotificationResponse, copying each stored
 * entity field by field. The first getNotifications call starts a load, and retry starts another.
 * Each load shows progress before reading and dismisses it on the main thread after posting the
 * list. onCleared stops the executor and drops the callbacks.
 */
package viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;

import com.caldebex.valvirix.data.db.ValvirixDatabase;
import com.obretia.valvirix.base.model.CustomPushNotificationResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.BaseViewModel;
import notifications.NotificationEntity;
import utils.AppLogger;
import utils.AppPreferences;

/**
 * The signed-in user's received notifications, as the messaging service stored them in the local
 * database (valvirix.db), read off the main thread.
 */
public class NotificationViewModel extends BaseViewModel {

    /** What the screen does for the view model. */
    public interface NotificationCallbacks {
        void showProgress();

        void dismiss();
    }

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    /**
     * There is only one thread, so loads started by retry run one after another, never at the same
     * time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final MutableLiveData<List<CustomPushNotificationResponse>> notifications = new MutableLiveData<>();
    private NotificationCallbacks callbacks;
    private boolean loaded;

    public NotificationViewModel(@NonNull Application application) {
        super(application);
    }

    public void setCallbacks(NotificationCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Loads the list once; the screen observes it. */
    public LiveData<List<CustomPushNotificationResponse>> getNotifications() {
        // Only the first call loads; later calls just return the same LiveData.
        if (!loaded) {
            loaded = true;
            load();
        }
        return notifications;
    }

    @Override
    public void retry() {
        load();
    }

    private void load() {
        if (callbacks != null) {
            callbacks.showProgress();
        }
        // The user id is read before the task is queued, so the background read uses the id that
        // was current when load was called.
        String userId = AppPreferences.getInstance(getApplication()).getUserId();
        executor.execute(() -> {
            List<CustomPushNotificationResponse> list = new ArrayList<>();
            // Each load opens its own database instance, and the finally closes it even when
            // reading fails.
            ValvirixDatabase database = Room.databaseBuilder(getApplication(), ValvirixDatabase.class, "valvirix.db").build();
            try {
                for (NotificationEntity entity : database.notificationDao().getNotifications(userId)) {
                    list.add(toResponse(entity));
                }
            } catch (RuntimeException e) {
                AppLogger.getInstance().e("NotificationViewModel", "notifications not readable: " + e.getMessage(), e);
            } finally {
                database.close();
            }
            // This uses postValue because it runs off the main thread. The dismiss goes through
            // the main-thread handler and checks callbacks again, since onCleared may have cleared
            // them in the meantime.
            notifications.postValue(list);
            mainThread.post(() -> {
                if (callbacks != null) {
                    callbacks.dismiss();
                }
            });
        });
    }

    static CustomPushNotificationResponse toResponse(NotificationEntity entity) {
        CustomPushNotificationResponse response = new CustomPushNotificationResponse();
        response.setIdentifier(entity.getIdentifier());
        response.setNotificationTitle(entity.getTitle());
        response.setNotificationMessage(entity.getMessage());
        response.setDate(entity.getDate());
        response.setImgUrl(entity.getImgUrl());
        response.setActionLink(entity.getActionLink());
        response.setUserID(entity.getUserId());
        response.setConsultationData(entity.getConsultationData());
        return response;
    }

    @Override
    protected void onCleared() {
        executor.shutdown();
        callbacks = null;
        super.onCleared();
    }
}
