/*
 * A player load whose result shape comes from PlayersImpl.LoadPlayersImpl, not SocialImpl; it
 * calls GamesClientImpl.e with itself, 0, false and false.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class SocialImpl$6 extends PlayersImpl.LoadPlayersImpl {
    SocialImpl$6() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.e(this, 0, false, false);
    }

    /**
     * Narrows the client by cast before delegating to a.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
