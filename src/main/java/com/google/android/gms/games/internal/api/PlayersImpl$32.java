/*
 * Its result type comes from Games.StatusImpl rather than a PlayersImpl base; zza casts the client
 * to GamesClientImpl and calls its i with false.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$32 extends Games.StatusImpl {
    protected void setProfileVisibilityOn(GamesClientImpl impl) throws RemoteException {
        impl.i(this, false);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        setProfileVisibilityOn((GamesClientImpl) client);
    }
}
