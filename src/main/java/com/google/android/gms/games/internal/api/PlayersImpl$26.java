/*
 * Builds its result through LoadProfileSettingsResultImpl; zza casts the client to GamesClientImpl
 * and calls its a with this call, false and false.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$26 extends PlayersImpl.LoadProfileSettingsResultImpl {
    protected void loadProfileSettings(GamesClientImpl impl) throws RemoteException {
        impl.a(this, false, false);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadProfileSettings((GamesClientImpl) client);
    }
}
