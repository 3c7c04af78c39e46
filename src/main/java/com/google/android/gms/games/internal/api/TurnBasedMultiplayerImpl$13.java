/*
 * Builds a call whose status-only result is a LoadMatchesResult; zza casts the client to
 * GamesClientImpl and calls a with this call, a null string, 0 and a null int array.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.internal.zzpr;

class TurnBasedMultiplayerImpl$13 extends TurnBasedMultiplayerImpl.LoadMatchesImpl {
    protected void a(GamesClientImpl impl) throws RemoteException {
        // The explicit casts on this and on each null choose which overload of a is called;
        // without them the call could be ambiguous.
        impl.a((zzpr.zzb) this, (String) null, 0, (int[]) null);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
