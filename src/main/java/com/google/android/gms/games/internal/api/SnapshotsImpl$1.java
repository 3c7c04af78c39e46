/*
 * A snapshot load with LoadImpl results that passes its single flag val$a to GamesClientImpl.f
 * together with itself.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class SnapshotsImpl$1 extends SnapshotsImpl.LoadImpl {
    boolean val$a;

    SnapshotsImpl$1() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.f(this, this.val$a);
    }

    /**
     * Casts to GamesClientImpl, then calls a; other client types throw ClassCastException.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
