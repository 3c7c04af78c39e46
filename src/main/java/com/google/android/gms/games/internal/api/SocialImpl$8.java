/*
 * A player load with PlayersImpl.LoadPlayersImpl results that calls GamesClientImpl.s with itself
 * and null.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class SocialImpl$8 extends PlayersImpl.LoadPlayersImpl {
    SocialImpl$8() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.s(this, null);
    }

    /**
     * Cast then delegate; a wrong client type throws ClassCastException.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
