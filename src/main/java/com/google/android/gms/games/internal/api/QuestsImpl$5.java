/*
 * A quest load with LoadsImpl results that carries no fields and calls GamesClientImpl.a with
 * fixed arguments: three nulls, then 0 and false.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class QuestsImpl$5 extends QuestsImpl.LoadsImpl {
    QuestsImpl$5() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.a(this, null, null, null, 0, false);
    }

    /**
     * Delegates to a through a cast to GamesClientImpl.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
