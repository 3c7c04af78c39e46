/*
 * A snapshot open with OpenImpl results that passes two strings, val$a and val$b, then the
 * SnapshotMetadataChange val$c and the SnapshotContents val$d to GamesClientImpl.a.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

class SnapshotsImpl$5 extends SnapshotsImpl.OpenImpl {
    String val$a;
    String val$b;
    SnapshotMetadataChange val$c;
    SnapshotContents val$d;

    SnapshotsImpl$5() {
    }

    /**
     * Field order maps directly to argument order; the two string fields share a type, so swapping
     * them would still compile.
     */
    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.a(this, this.val$a, this.val$b, this.val$c, this.val$d);
    }

    /**
     * Cast to GamesClientImpl, then a.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
