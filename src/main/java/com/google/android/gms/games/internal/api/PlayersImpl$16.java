/*
 * zza casts the client to GamesClientImpl and calls its c with this, 0, true and false; differs
 * from PlayersImpl$15 only in the first flag.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$16 extends PlayersImpl.LoadPlayersImpl {
    protected void loadPlayersByKindCollection(GamesClientImpl impl) throws RemoteException {
        impl.c(this, 0, true, false);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadPlayersByKindCollection((GamesClientImpl) client);
    }
}
