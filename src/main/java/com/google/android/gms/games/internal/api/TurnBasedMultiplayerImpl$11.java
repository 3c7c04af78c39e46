/*
 * Builds a call whose status-only result is an InitiateMatchResult; zza casts the client to
 * GamesClientImpl and calls c with this call and two null arguments.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class TurnBasedMultiplayerImpl$11 extends TurnBasedMultiplayerImpl.InitiateMatchImpl {
    protected void a(GamesClientImpl impl) throws RemoteException {
        impl.c(this, null, null);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
