/*
 * A quest load with LoadsImpl results and no fields that always calls GamesClientImpl.a with
 * itself, then null, null, false and null.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class QuestsImpl$6 extends QuestsImpl.LoadsImpl {
    QuestsImpl$6() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.a(this, null, null, false, null);
    }

    /**
     * Narrows the client by cast, then delegates to a.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
