/*
 * Builds a call whose status-only result is a LoadMatchesResult; zza casts the client to
 * GamesClientImpl and hands this call, the int val$a and the int array val$b to a.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class TurnBasedMultiplayerImpl$9 extends TurnBasedMultiplayerImpl.LoadMatchesImpl {
    int val$a;
    int[] val$b;

    protected void a(GamesClientImpl impl) throws RemoteException {
        impl.a(this, val$a, val$b);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
