/*
 * zza casts the client to GamesClientImpl and calls the five-argument b with this, null, 0, true
 * and false; differs from PlayersImpl$19 only there.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$20 extends PlayersImpl.LoadPlayersImpl {
    protected void loadPlayersByIdCollection(GamesClientImpl impl) throws RemoteException {
        impl.b(this, null, 0, true, false);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadPlayersByIdCollection((GamesClientImpl) client);
    }
}
