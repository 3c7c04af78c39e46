/*
 * zza casts the client to GamesClientImpl and calls its a with "played_with", null, 0; differs
 * from PlayersImpl$11 only by passing true first.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$12 extends PlayersImpl.LoadPlayersImpl {
    protected void loadPlayedWithPlayersFiltered(GamesClientImpl impl) {
        impl.a(this, "played_with", null, 0, true, false);
    }

    @Override
    protected void zza(Api.zzb client) {
        loadPlayedWithPlayersFiltered((GamesClientImpl) client);
    }
}
