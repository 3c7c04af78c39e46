/*
 * zza casts the client to GamesClientImpl and calls its a with this call and a null String array,
 * producing a LoadPlayersResult.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.internal.zzpr;

class PlayersImpl$3 extends PlayersImpl.LoadPlayersImpl {
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadPlayersByIdArray((GamesClientImpl) client);
    }

    protected void loadPlayersByIdArray(GamesClientImpl impl) throws RemoteException {
        // The casts to zzpr.zzb and String[] make the compiler bind the array overload of a, which
        // a bare null could not select.
        impl.a((zzpr.zzb) this, (String[]) null);
    }
}
