/*
 * A load with LoadRequestsImpl results and no fields, calling GamesClientImpl.a with itself, two
 * nulls and three zeros.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class RequestsImpl$7 extends RequestsImpl.LoadRequestsImpl {
    RequestsImpl$7() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.a(this, null, null, 0, 0, 0);
    }

    /**
     * Casts the client to GamesClientImpl, then delegates to a.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
