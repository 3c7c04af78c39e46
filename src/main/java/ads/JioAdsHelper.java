package ads;

import android.app.Activity;

/**
 * The ad helper a dynamic page hands to its view model (from Koin, made for the page's activity).
 * The JioAds service is a stand-in (stubs/com/galsavik/jioads), so no ad is placed.
 */
public class JioAdsHelper {

    private final Activity activity;

    public JioAdsHelper(Activity activity) {
        this.activity = activity;
    }
}
