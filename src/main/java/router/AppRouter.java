package router;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the screen a route names. A route string (the route_* resources) holds the screen's
 * class name.
 */
public final class AppRouter {

    private AppRouter() {
    }

    public static void navigate(String route, Intent intent, Context context) {
        Intent target = intent == null ? new Intent() : intent;
        target.setClassName(context, route);
        if (!(context instanceof android.app.Activity)) {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(target);
    }

    public static void navigate(String route, Context context) {
        navigate(route, new Intent(), context);
    }
}
