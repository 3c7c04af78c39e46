/*
 * Parcelable request pairing a resource's DriveId with a list of parent DriveIds. The public
 * constructor gives it version 1, and it is serialized through zzbq. zzab$3 builds it from the
 * resource's id.
 */
package com.google.android.gms.drive.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.drive.DriveId;

import java.util.List;

public class SetResourceParentsRequest extends AbstractSafeParcelable {
   public static final Creator<SetResourceParentsRequest> CREATOR = new zzbq();
   final DriveId b;
   final List<DriveId> c;
   final int a;

   SetResourceParentsRequest(int versionCode, DriveId id, List<DriveId> parentIds) {
      this.a = versionCode;
      this.b = id;
      // The list is stored as given, so later changes by the caller show up here until the request
      // is written.
      this.c = parentIds;
   }

   public SetResourceParentsRequest(DriveId id, List<DriveId> parentIds) {
      this(1, id, parentIds);
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      zzbq.a(this, parcel, flags);
   }
}
