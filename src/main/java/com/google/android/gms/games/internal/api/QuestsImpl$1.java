/*
 * A quest call with AcceptImpl result handling that sends itself and its val$a string to
 * GamesClientImpl.h.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class QuestsImpl$1 extends QuestsImpl.AcceptImpl {
    String val$a;

    QuestsImpl$1() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.h(this, this.val$a);
    }

    /**
     * Casts the client to GamesClientImpl before delegating to a, so any other client type throws
     * ClassCastException.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
