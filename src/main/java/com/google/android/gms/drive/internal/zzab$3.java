/*
 * Operation that sends a SetResourceParentsRequest built from the resource's DriveId and the
 * stored parent list, with a zzbr built from this operation as its callback.
 */
package com.google.android.gms.drive.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;

import java.util.List;

class zzab$3 extends zzt.zza {
   List val$a;
   zzab val$b;

   protected void a(zzu service) throws RemoteException {
      service.b().a(new SetResourceParentsRequest(this.val$b.a, this.val$a), new zzbr(this));
   }

   @Override
   protected void zza(Api.zzb client) throws RemoteException {
      a((zzu) client);
   }
}
