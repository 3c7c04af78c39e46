/*
 * DriveResource that holds one DriveId and gives its operation classes, zzab$1 to zzab$7, the id
 * they send. The inner zzd is the base for metadata operations and turns a bare Status into a zzc
 * result with null metadata. zzb and zza are callbacks that complete a pending result. zzb builds
 * a zzc with the response's metadata wrapped in zzp, and zza builds a zzs.zzg with a
 * MetadataBuffer from a list-parents reply. On a status-only reply both leave the data null.
 */
package com.google.android.gms.drive.internal;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.internal.zzpr;

public class zzab implements DriveResource {
   /**
    * Protected, so the operation classes in this package can read it through their zzab reference,
    * as in val$b.a.
    */
   protected final DriveId a;

   public zzab(DriveId driveId) {
      this.a = driveId;
   }

   public DriveId a() {
      return this.a;
   }

   /**
    * This class is non-static, so subclasses must be created through a zzab instance, as zzab$1
    * and zzab$4 do with resource.super().
    */
   abstract class zzd extends zzt {
      public DriveResource.MetadataResult a(Status status) {
         return new zzc(status, null);
      }

      @Override
      public Result zzc(Status status) {
         return a(status);
      }
   }

   private static class zzc implements DriveResource.MetadataResult {
      private final Metadata b;
      private final Status a;

      public zzc(Status status, Metadata metadata) {
         this.a = status;
         this.b = metadata;
      }

      @Override
      public Status getStatus() {
         return this.a;
      }
   }

   static class zzb extends com.google.android.gms.drive.internal.zzd {
      private final zzpr.zzb<DriveResource.MetadataResult> a;

      public zzb(zzpr.zzb<DriveResource.MetadataResult> callback) {
         this.a = callback;
      }

      @Override
      public void a(Status status) {
         this.a.setResult(new zzc(status, (Metadata)null));
      }

      @Override
      public void a(OnMetadataResponse response) {
         this.a.setResult(new zzc(Status.a, new zzp(response.a())));
      }
   }

   static class zza extends com.google.android.gms.drive.internal.zzd {
      private final zzpr.zzb<DriveApi.MetadataBufferResult> a;

      public zza(zzpr.zzb<DriveApi.MetadataBufferResult> callback) {
         this.a = callback;
      }

      @Override
      public void a(Status status) {
         this.a.setResult(new zzs.zzg(status, (MetadataBuffer)null, false));
      }

      @Override
      public void a(OnListParentsResponse response) {
         this.a.setResult(new zzs.zzg(Status.a, new MetadataBuffer(response.b()), false));
      }
   }
}
