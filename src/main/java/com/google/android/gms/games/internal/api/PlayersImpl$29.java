/*
 * zza casts the client to GamesClientImpl and calls its a with this call and a null Account,
 * producing a LoadPlayersResult.
 */
package com.google.android.gms.games.internal.api;

import android.accounts.Account;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.internal.zzpr;

class PlayersImpl$29 extends PlayersImpl.LoadPlayersImpl {
    protected void loadPlayersForAccount(GamesClientImpl impl) throws RemoteException {
        // Both casts are needed because a bare null would leave the choice among the overloads of
        // a ambiguous; they bind the (zzpr.zzb, Account) overload.
        impl.a((zzpr.zzb) this, (Account) null);
    }

    @Override
    protected void zza(Api.zzb client) throws RemoteException {
        loadPlayersForAccount((GamesClientImpl) client);
    }
}
