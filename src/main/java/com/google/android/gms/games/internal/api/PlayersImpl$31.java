/*
 * Builds its result through UpdateGamerProfileImpl; zza casts the client to GamesClientImpl and
 * calls its a with this, null, false, null, false, false.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$31 extends PlayersImpl.UpdateGamerProfileImpl {
    protected void updateGamerProfile(GamesClientImpl impl) throws RemoteException {
        impl.a(this, null, false, null, false, false);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        updateGamerProfile((GamesClientImpl) client);
    }
}
