package deeplink;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.net.Uri;

import com.caldebex.valvirix.R;

import config.AppConfig;
import utils.AppLogger;

/**
 * Opens the screen an incoming link names: app links (the route schema) by their route, offers
 * links on the offers route, other links on home. The activity that took the link finishes once
 * a screen opened.
 */
public class DeepLinkRouter {

    private final Activity activity;
    private final AppConfig config;

    public DeepLinkRouter(Activity activity, AppConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public void openOffersLink(String url) {
        open(Uri.parse(activity.getString(R.string.route_schema) + activity.getString(R.string.route_offers))
                .buildUpon().appendQueryParameter("url", url).build());
    }

    public void routeUrl(String url) {
        Uri uri = Uri.parse(url);
        String schema = Uri.parse(activity.getString(R.string.route_schema)).getScheme();
        if (schema != null && schema.equals(uri.getScheme())) {
            open(uri);
        } else {
            open(Uri.parse(activity.getString(R.string.route_schema) + activity.getString(R.string.route_home_activity) + "/"));
        }
    }

    private void open(Uri uri) {
        try {
            NavigationUtils.navigate(DeepLinkUtils.toIntent(uri), activity, false, true);
            activity.finish();
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            AppLogger.getInstance().logError("DeepLinkRouter_open", e.getMessage(), e);
        }
    }
}
