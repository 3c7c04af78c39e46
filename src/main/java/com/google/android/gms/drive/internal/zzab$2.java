/*
 * Operation that sends a ListParentsRequest for the resource's DriveId and delivers the answer
 * through zzab.zza as a MetadataBufferResult.
 */
package com.google.android.gms.drive.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;

class zzab$2 extends zzs.zzh {
   zzab val$a;

   protected void a(zzu service) throws RemoteException {
      service.b().a(new ListParentsRequest(this.val$a.a), new zzab.zza(this));
   }

   @Override
   protected void zza(Api.zzb client) throws RemoteException {
      a((zzu) client);
   }
}
