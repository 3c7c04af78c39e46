/*
 * A quest load with LoadsImpl results that forwards the int array val$a, the int val$b and the
 * flag val$c, in that order, to GamesClientImpl.a.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class QuestsImpl$3 extends QuestsImpl.LoadsImpl {
    int[] val$a;
    int val$b;
    boolean val$c;

    QuestsImpl$3() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.a(this, this.val$a, this.val$b, this.val$c);
    }

    /**
     * Same cast-then-delegate step as the other calls: a client that is not a GamesClientImpl
     * throws ClassCastException.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
