/*
 * A request update call with UpdateRequestsImpl results that sends itself and the string array
 * val$a to GamesClientImpl.b.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class RequestsImpl$1 extends RequestsImpl.UpdateRequestsImpl {
    String[] val$a;

    RequestsImpl$1() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.b(this, this.val$a);
    }

    /**
     * Casts to GamesClientImpl and hands off to a; other client types throw ClassCastException.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
