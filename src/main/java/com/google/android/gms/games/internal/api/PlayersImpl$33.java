/*
 * Same shape as PlayersImpl$32 but calls j on the cast GamesClientImpl, passing this call and
 * false; the result comes from Games.StatusImpl.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.internal.GamesClientImpl;

class PlayersImpl$33 extends Games.StatusImpl {
    protected void setProfileVisibilityOff(GamesClientImpl impl) throws RemoteException {
        impl.j(this, false);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        setProfileVisibilityOff((GamesClientImpl) client);
    }
}
