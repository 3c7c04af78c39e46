package deeplink;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Turns a link (scheme://route/path?param=value) into the intent that names its route: the link
 * as data, the route (host and path) under {@link #EXTRA_ROUTE}, and each query parameter as a
 * string extra.
 */
public final class DeepLinkUtils {

    public static final String EXTRA_ROUTE = "route";

    private DeepLinkUtils() {
    }

    public static Intent toIntent(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            throw new IllegalArgumentException("Malformed link: " + uri);
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra(EXTRA_ROUTE, uri.getHost() + path);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        return intent;
    }
}
