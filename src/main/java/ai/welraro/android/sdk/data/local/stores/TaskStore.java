package ai.welraro.android.sdk.data.local.stores;

import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.data.local.database.DatabaseManager;
import ai.welraro.android.sdk.data.local.models.TaskModel;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** The tasks each business offers. */
public class TaskStore {
    private static TaskStore instance;

    public static synchronized TaskStore getInstance() {
        if (instance == null) {
            instance = new TaskStore();
        }
        return instance;
    }

    public List<TaskModel> getTasks(int businessId) {
        DatabaseManager.initialize(WelraroLib.getAppContext());
        List<TaskModel> tasks = new ArrayList<>();
        try (Cursor cursor = DatabaseManager.getInstance().getReadableDatabase().query("task", null,
                "business_id = ?", new String[]{String.valueOf(businessId)}, null, null, "tasklist_priority")) {
            while (cursor.moveToNext()) {
                tasks.add(new TaskModel(cursor));
            }
        }
        return tasks;
    }
}
