/*
 * A quest load with LoadsImpl results that passes the flag val$a first and the string array val$b
 * second to GamesClientImpl.b.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class QuestsImpl$4 extends QuestsImpl.LoadsImpl {
    boolean val$a;
    String[] val$b;

    QuestsImpl$4() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.b(this, this.val$a, this.val$b);
    }

    /**
     * The cast is what lets a take the concrete client type; a mismatched client throws
     * ClassCastException.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
