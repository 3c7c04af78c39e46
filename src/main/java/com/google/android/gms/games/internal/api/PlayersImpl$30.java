/*
 * Builds its result through LoadStockProfileImagesImpl; zza casts the client to GamesClientImpl
 * and calls its m with this call as the only argument.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$30 extends PlayersImpl.LoadStockProfileImagesImpl {
    protected void loadStockProfileImages(GamesClientImpl impl) throws RemoteException {
        impl.m(this);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadStockProfileImages((GamesClientImpl) client);
    }
}
