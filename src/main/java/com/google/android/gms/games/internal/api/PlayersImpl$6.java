/*
 * zza casts the client to GamesClientImpl and calls its a with this, "played_with", pageSize,
 * false and the flag field.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$6 extends PlayersImpl.LoadPlayersImpl {
    int pageSize;
    boolean flag;

    protected void loadPlayedWithPaged(GamesClientImpl impl) {
        impl.a(this, "played_with", pageSize, false, flag);
    }

    @Override
    protected void zza(Api.zzb client) {
        loadPlayedWithPaged((GamesClientImpl) client);
    }
}
