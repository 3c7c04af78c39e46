/*
 * Builds an immutable record of the app launcher icon, holding the caller's hash, the icon's
 * resource id and its pixel width and height, which are measured by reading only the bitmap
 * bounds.
 */
package app.settings;

import android.content.Context;
import android.graphics.BitmapFactory;

import vendor.kit.sdk.core.SdkCore;
import vendor.kit.sdk.core.services.common.SdkUtils;

public class AppIconInfo {

    public final String iconHash;
    public final int iconResourceId;
    public final int iconWidth;
    public final int iconHeight;

    public AppIconInfo(String iconHash, int iconResourceId, int iconWidth, int iconHeight) {
        this.iconHash = iconHash;
        this.iconResourceId = iconResourceId;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
    }

    /**
     * Returns null when iconHash is null, or when looking up or measuring the resource throws. In
     * that case the exception is logged and swallowed rather than rethrown, so callers must handle
     * a null result.
     */
    public static AppIconInfo loadIcon(Context context, String iconHash) {
        AppIconInfo iconInfo = null;

        if (iconHash != null) {
            try {
                int iconResourceId = SdkUtils.getAppIconResourceId(context);
                SdkCore.getLogger().debug("Fabric", "App icon resource ID is " + iconResourceId);

                // Only read the bitmap dimensions, without decoding the pixels
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(context.getResources(), iconResourceId, options);

                // Because inJustDecodeBounds is set, decodeResource builds no bitmap but fills
                // outWidth and outHeight, and those become the stored size.
                iconInfo = new AppIconInfo(iconHash, iconResourceId, options.outWidth, options.outHeight);

            } catch (Exception e) {
                SdkCore.getLogger().error("Fabric", "Failed to load icon", e);
            }
        }

        return iconInfo;
    }
}
