package deeplink;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the screen of this app that takes a route's intent. A route that no screen takes throws
 * ActivityNotFoundException.
 */
public final class NavigationUtils {

    private NavigationUtils() {
    }

    public static void navigate(Intent intent, Context context, boolean clearTop, boolean newTask) {
        intent.setPackage(context.getPackageName());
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
