/*
 * Operation that sends the stored MetadataChangeSet's bundle as an UpdateMetadataRequest for the
 * resource's DriveId, with zzab.zzb reporting the metadata result.
 */
package com.google.android.gms.drive.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.drive.MetadataChangeSet;

class zzab$4 extends zzab.zzd {
   MetadataChangeSet val$a;
   zzab val$b;

   // The superclass is an inner class of zzab and needs its enclosing instance.
   zzab$4(zzab resource) {
      resource.super();
      this.val$b = resource;
   }

   protected void a(zzu service) throws RemoteException {
      // This call on the bundle with the service's context runs first, so the request on the next
      // line is built from the bundle after that call.
      this.val$a.a().a(service.getContext());
      service.b().a(new UpdateMetadataRequest(this.val$b.a, this.val$a.a()), new zzab.zzb(this));
   }

   @Override
   protected void zza(Api.zzb client) throws RemoteException {
      a((zzu) client);
   }
}
