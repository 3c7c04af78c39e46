/*
 * zza casts the client to GamesClientImpl and calls its a with this, pageSize, true and false;
 * unlike PlayersImpl$4 both flags are fixed.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$5 extends PlayersImpl.LoadPlayersImpl {
    /**
     * Defaults to 0 when not assigned before zza runs.
     */
    int pageSize;

    protected void loadPlayersByQueryAll(GamesClientImpl impl) throws RemoteException {
        impl.a(this, pageSize, true, false);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadPlayersByQueryAll((GamesClientImpl) client);
    }
}
