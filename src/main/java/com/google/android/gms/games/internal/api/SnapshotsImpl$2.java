/*
 * A snapshot open with OpenImpl results that forwards the string val$a, the flag val$b and the int
 * val$c, in that order, to GamesClientImpl.a.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class SnapshotsImpl$2 extends SnapshotsImpl.OpenImpl {
    String val$a;
    boolean val$b;
    int val$c;

    SnapshotsImpl$2() {
    }

    protected void a(GamesClientImpl gamesClientImpl) throws RemoteException {
        gamesClientImpl.a(this, this.val$a, this.val$b, this.val$c);
    }

    /**
     * The cast narrows the client so a can call the four-argument overload.
     */
    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        a((GamesClientImpl) client);
    }
}
