/*
 * Builds a call whose status-only result is an UpdateMatchResult. zza casts the client to
 * GamesClientImpl and forwards this call with val$a, the byte array val$b, val$c and the
 * ParticipantResult array val$d, in that order, to a.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.games.multiplayer.ParticipantResult;

class TurnBasedMultiplayerImpl$4 extends TurnBasedMultiplayerImpl.UpdateMatchImpl {
    String val$a;
    byte[] val$b;
    String val$c;
    ParticipantResult[] val$d;

    protected void a(GamesClientImpl impl) throws RemoteException {
        impl.a(this, val$a, val$b, val$c, val$d);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
