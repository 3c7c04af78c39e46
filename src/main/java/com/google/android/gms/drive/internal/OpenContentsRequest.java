/*
 * Parcelable request holding a DriveId, a mode and a request id. The public constructor stamps it
 * with version code 1. Serialization goes through zzbh, which is also its CREATOR.
 */
package com.google.android.gms.drive.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.drive.DriveId;

public class OpenContentsRequest extends AbstractSafeParcelable {
   public static final Creator<OpenContentsRequest> CREATOR = new zzbh();
   final int c;
   final int d;
   final DriveId b;
   final int a;

   OpenContentsRequest(int versionCode, DriveId id, int mode, int requestId) {
      this.a = versionCode;
      this.b = id;
      this.c = mode;
      this.d = requestId;
   }

   public OpenContentsRequest(DriveId id, int mode, int requestId) {
      this(1, id, mode, requestId);
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // Writing is handed to the static zzbh.a, the same class that serves as CREATOR for reading.
      zzbh.a(this, parcel, flags);
   }
}
