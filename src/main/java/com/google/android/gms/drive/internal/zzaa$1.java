package com.google.android.gms.drive.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;

class zzaa$1 extends zzaa.zzc {
   zzaa val$a;

   // The superclass is an inner class of zzaa and needs its enclosing instance.
   zzaa$1(zzaa preferencesApi) {
      preferencesApi.super();
      this.val$a = preferencesApi;
   }

   protected void a(zzu service) throws RemoteException {
      // Passes this call in as the callback, so the service reply completes it.
      service.b().d(this.val$a.new zza(this));
   }

   @Override
   protected void zza(Api.zzb client) throws RemoteException {
      a((zzu) client);
   }
}
