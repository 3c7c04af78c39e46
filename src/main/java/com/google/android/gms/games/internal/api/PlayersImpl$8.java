/*
 * zza casts the client to GamesClientImpl and calls the two-argument a with this call and the flag
 * field, which defaults to false.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$8 extends PlayersImpl.LoadPlayersImpl {
    boolean flag;

    protected void loadPlayersByFlag(GamesClientImpl impl) throws RemoteException {
        impl.a(this, flag);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadPlayersByFlag((GamesClientImpl) client);
    }
}
