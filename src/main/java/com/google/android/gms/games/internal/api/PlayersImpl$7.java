/*
 * Like PlayersImpl$6 but with fixed flags: the cast GamesClientImpl gets "played_with", pageSize,
 * true and false.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$7 extends PlayersImpl.LoadPlayersImpl {
    int pageSize;

    protected void loadPlayedWithAll(GamesClientImpl impl) {
        impl.a(this, "played_with", pageSize, true, false);
    }

    @Override
    protected void zza(Api.zzb client) {
        loadPlayedWithAll((GamesClientImpl) client);
    }
}
