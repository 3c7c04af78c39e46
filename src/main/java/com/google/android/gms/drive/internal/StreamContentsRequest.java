/*
 * Parcelable request holding a single DriveId and a version code, serialized through zzbs; its
 * only constructor takes the version from the caller.
 */
package com.google.android.gms.drive.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.drive.DriveId;

public class StreamContentsRequest extends AbstractSafeParcelable {
   public static final Creator<StreamContentsRequest> CREATOR = new zzbs();
   final DriveId b;
   final int a;

   StreamContentsRequest(int versionCode, DriveId id) {
      this.a = versionCode;
      this.b = id;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      zzbs.a(this, parcel, flags);
   }
}
