/*
 * A quest call with ClaimImpl result handling that sends itself and the two strings val$a and
 * val$b, in that order, to GamesClientImpl.b.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class QuestsImpl$2 extends QuestsImpl.ClaimImpl {
    String val$a;
    String val$b;

    QuestsImpl$2() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.b(this, this.val$a, this.val$b);
    }

    /**
     * The cast ties this call to GamesClientImpl; any other client type fails with
     * ClassCastException before a runs.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
