/*
 * Static entry points that look up a Business in the shared BusinessStore instance, either by
 * numeric id or by slug string.
 */
package ai.welraro.android.sdk.data.local;

import ai.welraro.android.sdk.data.local.stores.BusinessStore;
import ai.welraro.android.sdk.data.local.models.Business;

import androidx.annotation.Keep;

@Keep
public class DataHelper {

    public static Business getBusiness(int businessId) {
        return BusinessStore.getInstance().getBusiness(businessId);
    }

    public static Business getBusiness(String businessSlug) {
        return BusinessStore.getInstance().getBusiness(businessSlug);
    }
}
