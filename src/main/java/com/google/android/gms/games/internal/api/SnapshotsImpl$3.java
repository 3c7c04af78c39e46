/*
 * A snapshot commit with CommitImpl results that hands the Snapshot val$a and the
 * SnapshotMetadataChange val$b to GamesClientImpl.a.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

class SnapshotsImpl$3 extends SnapshotsImpl.CommitImpl {
    Snapshot val$a;
    SnapshotMetadataChange val$b;

    SnapshotsImpl$3() {
    }

    /**
     * The call object itself goes first, as in every call class here, followed by the snapshot and
     * then the change.
     */
    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.a(this, this.val$a, this.val$b);
    }

    /**
     * Cast then delegate to a.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
