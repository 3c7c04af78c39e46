/*
 * Like PlayersImpl$1 but passes the flag field to a instead of a fixed false; zza casts the client
 * to GamesClientImpl first.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$2 extends PlayersImpl.LoadPlayersImpl {
    /**
     * Both fields keep their defaults, null and false, unless assigned before zza runs.
     */
    String name;
    boolean flag;

    protected void loadPlayersByIdList(GamesClientImpl impl) throws RemoteException {
        impl.a(this, name, flag);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadPlayersByIdList((GamesClientImpl) client);
    }
}
