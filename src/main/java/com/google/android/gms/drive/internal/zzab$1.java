package com.google.android.gms.drive.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;

class zzab$1 extends zzab.zzd {
   boolean val$a;
   zzab val$b;

   // The superclass is an inner class of zzab and needs its enclosing instance.
   zzab$1(zzab resource) {
      resource.super();
      this.val$b = resource;
   }

   protected void a(zzu service) throws RemoteException {
      // Sends the resource id along with the val$a flag. zzab.zzb turns the reply into a
      // MetadataResult.
      service.b().a(new GetMetadataRequest(this.val$b.a, this.val$a), new zzab.zzb(this));
   }

   @Override
   protected void zza(Api.zzb client) throws RemoteException {
      a((zzu) client);
   }
}
