/*
 * Its result is the Status itself via UpdateProfileSettingsResultImpl; zza casts the client to
 * GamesClientImpl and calls its h with this and false.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$28 extends PlayersImpl.UpdateProfileSettingsResultImpl {
    protected void updateProfileSettings(GamesClientImpl impl) throws RemoteException {
        impl.h(this, false);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        updateProfileSettings((GamesClientImpl) client);
    }
}
