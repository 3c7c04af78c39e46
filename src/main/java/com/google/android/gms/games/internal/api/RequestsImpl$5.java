/*
 * Identical in body to RequestsImpl$4: a SendRequestImpl call with the fixed arguments null, null,
 * 0, null, 0 to GamesClientImpl.a.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class RequestsImpl$5 extends RequestsImpl.SendRequestImpl {
    RequestsImpl$5() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.a(this, null, null, 0, null, 0);
    }

    /**
     * Cast then delegate; a wrong client type throws ClassCastException.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
