package helpers;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The screens of the order and payment flow that registered while they run, held weakly. */
public final class ActivityRegistry {

    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityRegistry() {
    }

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }
}
