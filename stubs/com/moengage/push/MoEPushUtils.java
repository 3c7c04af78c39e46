/* Stand-in for the MoEngage push library's MoEPushUtils (the library's core is not served by any registry): a MoEngage payload says push_from=moengage. */
package com.moengage.push;

import android.os.Bundle;

public final class MoEPushUtils {

    private MoEPushUtils() {
    }

    public static boolean isMoEngageBundle(Bundle bundle) {
        return bundle != null && "moengage".equals(bundle.getString("push_from"));
    }
}
