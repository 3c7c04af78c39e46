/*
 * zza casts the client to GamesClientImpl and passes this call to its a with "played_with", null,
 * 0, then the flags false and false.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$11 extends PlayersImpl.LoadPlayersImpl {
    protected void loadPlayedWithPlayers(GamesClientImpl client) {
        client.a(this, "played_with", null, 0, false, false);
    }

    @Override
    protected void zza(Api.zzb client) {
        loadPlayedWithPlayers((GamesClientImpl) client);
    }
}
