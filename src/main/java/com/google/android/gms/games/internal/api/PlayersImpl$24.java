/*
 * Builds its result through LoadXpStreamResultImpl; zza casts the client to GamesClientImpl and
 * calls its d with this call, null and 0.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$24 extends PlayersImpl.LoadXpStreamResultImpl {
    protected void loadXpStreamUnpaged(GamesClientImpl impl) throws RemoteException {
        impl.d(this, null, 0);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadXpStreamUnpaged((GamesClientImpl) client);
    }
}
