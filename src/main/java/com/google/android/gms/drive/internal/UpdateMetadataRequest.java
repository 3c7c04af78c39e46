/*
 * Parcelable request pairing a DriveId with a MetadataBundle, with version 1 from the public
 * constructor, serialized through zzbx. zzab$4 fills it from a MetadataChangeSet after first
 * handing that bundle the service's context.
 */
package com.google.android.gms.drive.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;

public class UpdateMetadataRequest extends AbstractSafeParcelable {
   public static final Creator<UpdateMetadataRequest> CREATOR = new zzbx();
   final DriveId b;
   final MetadataBundle c;
   final int a;

   UpdateMetadataRequest(int versionCode, DriveId id, MetadataBundle bundle) {
      this.a = versionCode;
      this.b = id;
      this.c = bundle;
   }

   public UpdateMetadataRequest(DriveId id, MetadataBundle bundle) {
      this(1, id, bundle);
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      zzbx.a(this, parcel, flags);
   }
}
