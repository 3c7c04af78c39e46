/*
 * A request load with LoadRequestsImpl results that passes three ints, val$a, val$b and val$c in
 * field order, to GamesClientImpl.a.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class RequestsImpl$3 extends RequestsImpl.LoadRequestsImpl {
    int val$a;
    int val$b;
    int val$c;

    RequestsImpl$3() {
    }

    /**
     * The three ints share one type, so a swapped order would still compile; the field order here
     * is the argument order.
     */
    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.a(this, this.val$a, this.val$b, this.val$c);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
