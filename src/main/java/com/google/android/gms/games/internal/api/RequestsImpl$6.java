/*
 * An update call with UpdateRequestsImpl results that invokes GamesClientImpl.a with itself and
 * three nulls.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.internal.zzpr;

class RequestsImpl$6 extends RequestsImpl.UpdateRequestsImpl {
    RequestsImpl$6() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        // The explicit casts fix which overload of a is chosen, since typeless nulls could match
        // more than one of its signatures.
        gamesClientImpl.a((zzpr.zzb) this, (String) null, (String) null, (String[]) null);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
