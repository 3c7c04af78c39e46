package deeplink;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Opens the screen of this app that takes a route's intent. A route that no screen takes throws
 * ActivityNotFoundException.
 */
public final class NavigationUtils {

    private NavigationUtils() {
    }

    public static void navigate(Intent intent, Context context, boolean clearTop, boolean newTask) {
        intent.setPackage(context.getPackageName());
        // A route whose first path segment names a screen of this app (scheme://home/<screen>/...)
        // opens that screen, the segments after it as its path parameters.
        java.util.List<String> segments = intent.getData() == null ? java.util.Collections.emptyList() : intent.getData().getPathSegments();
        if (!segments.isEmpty()) {
            ComponentName screen = new ComponentName(context.getPackageName(), segments.get(0));
            try {
                context.getPackageManager().getActivityInfo(screen, 0);
                intent.setComponent(screen);
                intent.putStringArrayListExtra("extraPathParams", new java.util.ArrayList<>(segments.subList(1, segments.size())));
            } catch (PackageManager.NameNotFoundException notAScreen) {
                // Left to the screens whose links match it.
            }
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new ActivityNotFoundException("No screen for route " + intent.getStringExtra(DeepLinkUtils.EXTRA_ROUTE));
        }
        context.startActivity(intent);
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
