/*
 * Builds a call whose status-only result is a LeaveMatchResult; zza casts the client to
 * GamesClientImpl and hands this call and the two strings val$a and val$b to a.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class TurnBasedMultiplayerImpl$7 extends TurnBasedMultiplayerImpl.LeaveMatchImpl {
    String val$a;
    String val$b;

    protected void a(GamesClientImpl impl) throws RemoteException {
        impl.a(this, val$a, val$b);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
