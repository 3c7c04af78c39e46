/*
 * Forwards a player load: zza casts the client to GamesClientImpl, then the helper calls its a
 * with this call, the name field and a fixed false.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$1 extends PlayersImpl.LoadPlayersImpl {
    /**
     * Null unless assigned before zza runs.
     */
    String name;

    protected void loadNamedPlayers(GamesClientImpl client) throws RemoteException { client.a(this, name, false); }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadNamedPlayers((GamesClientImpl) client);
    }
}
