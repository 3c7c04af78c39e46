/*
 * A snapshot delete with DeleteImpl results that sends the value returned by val$a.c() to
 * GamesClientImpl.i.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

class SnapshotsImpl$4 extends SnapshotsImpl.DeleteImpl {
    SnapshotMetadata val$a;

    SnapshotsImpl$4() {
    }

    /**
     * val$a must be non-null here, or the c() call throws NullPointerException before the client
     * is reached.
     */
    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.i(this, this.val$a.c());
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
