/*
 * zza casts the client to GamesClientImpl and passes this call to its a with "nearby", null, 0,
 * then the flags true and false.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$10 extends PlayersImpl.LoadPlayersImpl {
    protected void loadNearbyPlayers(GamesClientImpl client) {
        client.a(this, "nearby", null, 0, true, false);
    }

    @Override
    protected void zza(Api.zzb client) {
        loadNearbyPlayers((GamesClientImpl) client);
    }
}
