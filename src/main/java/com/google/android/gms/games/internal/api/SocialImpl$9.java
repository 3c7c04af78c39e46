/*
 * A player load with PlayersImpl.LoadPlayersImpl results that calls GamesClientImpl.f with itself,
 * null and false.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class SocialImpl$9 extends PlayersImpl.LoadPlayersImpl {
    SocialImpl$9() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.f(this, null, false);
    }

    /**
     * Narrows the client by cast before calling a.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
