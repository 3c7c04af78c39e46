/*
 * Same shape as PlayersImpl$24 but calls e rather than d on the cast GamesClientImpl, passing this
 * call, null and 0.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$25 extends PlayersImpl.LoadXpStreamResultImpl {
    protected void loadXpStreamPaged(GamesClientImpl impl) throws RemoteException {
        impl.e(this, null, 0);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadXpStreamPaged((GamesClientImpl) client);
    }
}
