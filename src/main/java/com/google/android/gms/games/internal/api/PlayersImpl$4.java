/*
 * zza casts the client to GamesClientImpl and calls its a with this, pageSize, a fixed false and
 * the flag field.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$4 extends PlayersImpl.LoadPlayersImpl {

    /**
     * Default to 0 and false when not assigned before zza runs.
     */
    int pageSize;
    boolean flag;

    protected void loadPlayersByQueryPaged(GamesClientImpl impl) throws RemoteException {
        impl.a(this, pageSize, false, flag);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadPlayersByQueryPaged((GamesClientImpl) client);
    }
}
