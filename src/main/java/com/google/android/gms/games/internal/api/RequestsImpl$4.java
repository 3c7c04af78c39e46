/*
 * A send call with SendRequestImpl results; it has no fields and calls GamesClientImpl.a with
 * null, null, 0, null, 0.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class RequestsImpl$4 extends RequestsImpl.SendRequestImpl {
    RequestsImpl$4() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.a(this, null, null, 0, null, 0);
    }

    /**
     * Casts the client to GamesClientImpl before delegating to a.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
