/*
 * Same as PlayersImpl$26 except the second boolean passed to a on the cast GamesClientImpl is
 * true, so the two calls differ only there.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$27 extends PlayersImpl.LoadProfileSettingsResultImpl {
    protected void loadProfileSettingsWithAutoSignIn(GamesClientImpl impl) throws RemoteException {
        impl.a(this, false, true);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadProfileSettingsWithAutoSignIn((GamesClientImpl) client);
    }
}
