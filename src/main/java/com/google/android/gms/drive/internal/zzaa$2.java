/*
 * Operation that sends the stored FileUploadPreferencesImpl to the service in a
 * SetFileUploadPreferencesRequest, with a zzbr built from this operation as its callback.
 */
package com.google.android.gms.drive.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;

class zzaa$2 extends zzt.zza {
   FileUploadPreferencesImpl val$a;

   protected void a(zzu service) throws RemoteException {
      service.b().a(new SetFileUploadPreferencesRequest(this.val$a), new zzbr(this));
   }

   @Override
   protected void zza(Api.zzb client) throws RemoteException {
      a((zzu) client);
   }
}
