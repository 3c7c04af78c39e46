/*
 * An invite update call with SocialInviteUpdateImpl results that sends itself and null to
 * GamesClientImpl.o.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class SocialImpl$1 extends SocialImpl.SocialInviteUpdateImpl {
    SocialImpl$1() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.o(this, null);
    }

    /**
     * Casts to GamesClientImpl, then calls a; other client types throw ClassCastException.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
