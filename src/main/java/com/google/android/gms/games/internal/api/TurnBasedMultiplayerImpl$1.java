/*
 * Builds a call whose status-only result is an InitiateMatchResult. zza casts the client to
 * GamesClientImpl and passes this call itself and the TurnBasedMatchConfig held in val$a to the
 * client's a method.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;

class TurnBasedMultiplayerImpl$1 extends TurnBasedMultiplayerImpl.InitiateMatchImpl {
    TurnBasedMatchConfig val$a;

    protected void a(GamesClientImpl impl) throws RemoteException {
        impl.a(this, val$a);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        // The cast throws ClassCastException for any client that is not a GamesClientImpl.
        a((GamesClientImpl) client);
    }
}
