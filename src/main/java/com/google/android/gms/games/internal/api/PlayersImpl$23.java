/*
 * Builds its result through LoadXpForGameCategoriesResultImpl; zza casts the client to
 * GamesClientImpl and calls its l with this call and a null argument.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$23 extends PlayersImpl.LoadXpForGameCategoriesResultImpl {
    protected void loadXpForGameCategories(GamesClientImpl impl) throws RemoteException {
        impl.l(this, null);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadXpForGameCategories((GamesClientImpl) client);
    }
}
