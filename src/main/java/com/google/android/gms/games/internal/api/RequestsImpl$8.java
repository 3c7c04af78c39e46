/*
 * A summaries load with LoadRequestSummariesImpl results that calls GamesClientImpl.g with itself,
 * null and 0.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class RequestsImpl$8 extends RequestsImpl.LoadRequestSummariesImpl {
    RequestsImpl$8() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.g(this, null, 0);
    }

    /**
     * Narrows the client by cast; a non-GamesClientImpl client throws ClassCastException.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
