/*
 * zza casts the client to GamesClientImpl and calls the six-argument b with this, two nulls, 0,
 * true and false; differs from PlayersImpl$21 only there.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$22 extends PlayersImpl.LoadPlayersImpl {
    protected void loadPlayersByIdScopedCollection(GamesClientImpl impl) throws RemoteException {
        impl.b(this, null, null, 0, true, false);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadPlayersByIdScopedCollection((GamesClientImpl) client);
    }
}
