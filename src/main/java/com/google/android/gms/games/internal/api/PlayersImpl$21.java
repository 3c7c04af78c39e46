/*
 * zza casts the client to GamesClientImpl and calls the six-argument b with this, two nulls, 0,
 * then false and false, propagating RemoteException.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$21 extends PlayersImpl.LoadPlayersImpl {
    protected void loadPlayersByIdScopedUnpaged(GamesClientImpl impl) throws RemoteException {
        impl.b(this, null, null, 0, false, false);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadPlayersByIdScopedUnpaged((GamesClientImpl) client);
    }
}
