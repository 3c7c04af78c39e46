/*
 * Builds a call whose status-only result is an UpdateMatchResult. zza casts the client to
 * GamesClientImpl and forwards this call with val$a, the byte array val$b and the
 * ParticipantResult array val$c to a.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.games.multiplayer.ParticipantResult;

class TurnBasedMultiplayerImpl$5 extends TurnBasedMultiplayerImpl.UpdateMatchImpl {
    String val$a;
    byte[] val$b;
    ParticipantResult[] val$c;

    protected void a(GamesClientImpl impl) throws RemoteException {
        impl.a(this, val$a, val$b, val$c);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
