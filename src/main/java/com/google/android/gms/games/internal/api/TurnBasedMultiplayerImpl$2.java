/*
 * Builds a call whose status-only result is an InitiateMatchResult; zza casts the client to
 * GamesClientImpl and hands this call and the string val$a to c.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class TurnBasedMultiplayerImpl$2 extends TurnBasedMultiplayerImpl.InitiateMatchImpl {
    String val$a;

    protected void a(GamesClientImpl impl) throws RemoteException {
        impl.c(this, val$a);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
