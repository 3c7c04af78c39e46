/*
 * Result types and callbacks behind DrivePreferencesApi file-upload preferences. zzb is the
 * result, pairing a Status with a FileUploadPreferences. zzc is the base for operations such as
 * zzaa$1 and produces a zzb with null preferences when only a status is available. zza receives
 * the service's reply and completes the pending result with a zzb, built from either a bare status
 * or a preference response.
 */
package com.google.android.gms.drive.internal;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.DrivePreferencesApi;
import com.google.android.gms.drive.FileUploadPreferences;
import com.google.android.gms.internal.zzpr;

public class zzaa implements DrivePreferencesApi {
   private class zzb implements DrivePreferencesApi.FileUploadPreferencesResult {
      private final Status b;
      private final FileUploadPreferences c;

      private zzb(Status status, FileUploadPreferences preferences) {
         this.b = status;
         this.c = preferences;
      }

      @Override
      public Status getStatus() {
         return this.b;
      }

      @Override
      public FileUploadPreferences getFileUploadPreferences() {
         return this.c;
      }
   }

   abstract class zzc extends zzt {
      protected DrivePreferencesApi.FileUploadPreferencesResult a(Status status) {
         return zzaa.this.new zzb(status, null);
      }

      @Override
      protected Result zzc(Status status) {
         return a(status);
      }
   }

   class zza extends zzd {
      private final zzpr.zzb<DrivePreferencesApi.FileUploadPreferencesResult> b;

      zza(zzpr.zzb<DrivePreferencesApi.FileUploadPreferencesResult> callback) {
         this.b = callback;
      }

      @Override
      public void a(Status status) {
         // Status-only replies carry no preferences, so getFileUploadPreferences on this result
         // returns null and callers must check the status first.
         this.b.setResult(zzaa.this.new zzb(status, null));
      }

      @Override
      public void a(OnDeviceUsagePreferenceResponse response) {
         this.b.setResult(zzaa.this.new zzb(Status.a, response.a()));
      }
   }
}
