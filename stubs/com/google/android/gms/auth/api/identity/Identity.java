// Stand-in for Play services' Identity API (com.google.android.gms:play-services-auth is not
// served): a sign-in service, not rebuilt. Its client acts as on a device without Play services.
package com.google.android.gms.auth.api.identity;

import android.content.Context;

public final class Identity {
    private Identity() {
    }

    public static SignInClient getSignInClient(Context context) {
        return new SignInClient();
    }
}
