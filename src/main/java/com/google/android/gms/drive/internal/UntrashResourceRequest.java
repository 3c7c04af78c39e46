/*
 * Parcelable request carrying one DriveId, with version code 1 from the public constructor,
 * serialized through zzbw. zzab$7 sends it for the resource's own id.
 */
package com.google.android.gms.drive.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.drive.DriveId;

public class UntrashResourceRequest extends AbstractSafeParcelable {
   public static final Creator<UntrashResourceRequest> CREATOR = new zzbw();
   final DriveId b;
   final int a;

   UntrashResourceRequest(int versionCode, DriveId id) {
      this.a = versionCode;
      this.b = id;
   }

   public UntrashResourceRequest(DriveId id) {
      this(1, id);
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      zzbw.a(this, parcel, flags);
   }
}
