package deeplink;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.caldebex.valvirix.R;

/**
 * Opens the screen of this app that takes a route's intent. A route that no screen takes (the
 * link handler aside) throws ActivityNotFoundException.
 */
public final class NavigationUtils {

    private NavigationUtils() {
    }

    public static void navigate(Intent intent, Context context, boolean clearTop, boolean newTask) {
        intent.setPackage(context.getPackageName());
        // A route whose first path segment names a screen of this app (scheme://home/<screen>/...)
        // opens that screen, the segments after it as its path parameters; so does one whose host
        // names it (scheme://<screen>?...); any other home route (scheme://home/<value>) opens the
        // home screen, which reads the value as its path route, and the bare one opens the home.
        android.net.Uri data = intent.getData();
        java.util.List<String> segments = data == null ? java.util.Collections.emptyList() : data.getPathSegments();
        if (!segments.isEmpty() && isScreen(context, segments.get(0))) {
            open(intent, context, segments.get(0), segments.subList(1, segments.size()));
        } else if (data != null && isScreen(context, data.getHost())) {
            open(intent, context, data.getHost(), segments);
        } else if (data != null && context.getString(R.string.route_home_activity).equals(data.getHost())) {
            // The home screen takes path parameters as its route, and its flags only without them.
            if (segments.isEmpty()) {
                intent.setComponent(new ComponentName(context.getPackageName(), context.getString(R.string.route_navigation_activity)));
            } else {
                open(intent, context, context.getString(R.string.route_navigation_activity), segments);
            }
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ComponentName target = intent.resolveActivity(context.getPackageManager());
        // A link that only the screen taking it would take again names no screen.
        if (target == null || target.getClassName().equals(context.getClass().getName())) {
            throw new ActivityNotFoundException("No screen for route " + intent.getStringExtra(DeepLinkUtils.EXTRA_ROUTE));
        }
        context.startActivity(intent);
    }

    private static boolean isScreen(Context context, String name) {
        try {
            context.getPackageManager().getActivityInfo(new ComponentName(context.getPackageName(), name), 0);
            return true;
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException | NullPointerException notAScreen) {
            return false;
        }
    }

    private static void open(Intent intent, Context context, String screen, java.util.List<String> params) {
        intent.setComponent(new ComponentName(context.getPackageName(), screen));
        intent.putStringArrayListExtra("extraPathParams", new java.util.ArrayList<>(params));
    }

    /**
     * As above, for a link that the URI-scheme handler took; couponPagetype (the link opens the
     * home route) travels with the intent as an extra of that name.
     */
    public static void navigate(Intent intent, Context context, boolean couponPagetype, boolean clearTop, boolean newTask) {
        intent.putExtra("couponPagetype", couponPagetype);
        navigate(intent, context, clearTop, newTask);
    }
}
