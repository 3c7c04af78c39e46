/*
 * A snapshot load with LoadImpl results and no fields, always calling GamesClientImpl.c with
 * itself, null, null and false.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class SnapshotsImpl$6 extends SnapshotsImpl.LoadImpl {
    SnapshotsImpl$6() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.c(this, null, null, false);
    }

    /**
     * Casts the client before delegating to a; other client types throw ClassCastException.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
