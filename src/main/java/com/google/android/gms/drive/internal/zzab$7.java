/*
 * Operation that sends an UntrashResourceRequest for the resource's DriveId, with a zzbr built
 * from this operation as its callback.
 */
package com.google.android.gms.drive.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;

class zzab$7 extends zzt.zza {
   zzab val$a;

   protected void a(zzu service) throws RemoteException {
      service.b().a(new UntrashResourceRequest(this.val$a.a), new zzbr(this));
   }

   @Override
   protected void zza(Api.zzb client) throws RemoteException {
      a((zzu) client);
   }
}
