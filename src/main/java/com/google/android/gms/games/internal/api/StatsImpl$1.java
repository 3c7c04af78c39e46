/*
 * Builds the call for a stats load whose status-only result is a LoadPlayerStatsResult; zza casts
 * the supplied client to GamesClientImpl and forwards this call and the stored flag val$a to e.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class StatsImpl$1 extends StatsImpl.LoadsImpl {
    boolean val$a;

    protected void a(GamesClientImpl impl) throws RemoteException {
        impl.e(this, val$a);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        // The cast throws ClassCastException if the client is not a GamesClientImpl, so this call
        // only works with that client type.
        a((GamesClientImpl) client);
    }
}
