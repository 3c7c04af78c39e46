/*
 * Builds a call whose status-only result is a LoadMatchResult; zza casts the client to
 * GamesClientImpl and hands this call and the string val$a to g.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class TurnBasedMultiplayerImpl$10 extends TurnBasedMultiplayerImpl.LoadMatchImpl {
    String val$a;

    protected void a(GamesClientImpl impl) throws RemoteException {
        impl.g(this, val$a);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
