/*
 * An invite load with LoadSocialInvitesImpl results that calls GamesClientImpl.c with itself and
 * 0.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class SocialImpl$5 extends SocialImpl.LoadSocialInvitesImpl {
    SocialImpl$5() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.c(this, 0);
    }

    /**
     * Cast then delegate; other client types throw ClassCastException.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
