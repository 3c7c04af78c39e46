/*
 * zza casts the client to GamesClientImpl, which throws ClassCastException for any other client,
 * then calls its b with this, 0, false and false.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$13 extends PlayersImpl.LoadPlayersImpl {
    protected void loadPlayersByTypeUnpaged(GamesClientImpl impl) throws RemoteException {
        impl.b(this, 0, false, false);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadPlayersByTypeUnpaged((GamesClientImpl) client);
    }
}
