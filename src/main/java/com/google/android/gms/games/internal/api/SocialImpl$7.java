/*
 * Like SocialImpl$6 but with true as the first flag, calling e(this, 0, true, false) with
 * PlayersImpl.LoadPlayersImpl results.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class SocialImpl$7 extends PlayersImpl.LoadPlayersImpl {
    SocialImpl$7() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.e(this, 0, true, false);
    }

    /**
     * Casts the client to GamesClientImpl, then calls a.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
