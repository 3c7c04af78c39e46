/*
 * zza casts the client to GamesClientImpl and calls the five-argument b with this, a null, 0, then
 * false and false, RemoteException propagating to the caller.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$19 extends PlayersImpl.LoadPlayersImpl {
    protected void loadPlayersByIdUnpaged(GamesClientImpl impl) throws RemoteException {
        impl.b(this, null, 0, false, false);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadPlayersByIdUnpaged((GamesClientImpl) client);
    }
}
