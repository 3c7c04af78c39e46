/*
 * zza casts the client to GamesClientImpl and calls its a with "nearby", null, 0, false, false;
 * PlayersImpl$10 differs only by passing true first.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$9 extends PlayersImpl.LoadPlayersImpl {
    protected void loadNearbyPlayersUnpaged(GamesClientImpl impl) {
        impl.a(this, "nearby", null, 0, false, false);
    }

    @Override
    protected void zza(Api.zzb client) {
        loadNearbyPlayersUnpaged((GamesClientImpl) client);
    }
}
