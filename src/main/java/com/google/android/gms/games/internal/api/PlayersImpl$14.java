/*
 * zza casts the client to GamesClientImpl and calls its b with this, 0, true and false; differs
 * from PlayersImpl$13 only in the first flag.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$14 extends PlayersImpl.LoadPlayersImpl {
    protected void loadPlayersByTypeCollection(GamesClientImpl impl) throws RemoteException {
        impl.b(this, 0, true, false);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadPlayersByTypeCollection((GamesClientImpl) client);
    }
}
