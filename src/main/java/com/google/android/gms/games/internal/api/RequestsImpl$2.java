/*
 * Same shape as RequestsImpl$1, but the string array val$a goes to GamesClientImpl.c instead of b,
 * still with UpdateRequestsImpl results.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class RequestsImpl$2 extends RequestsImpl.UpdateRequestsImpl {
    String[] val$a;

    RequestsImpl$2() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.c(this, this.val$a);
    }

    /**
     * Narrowing cast before the typed a call.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
