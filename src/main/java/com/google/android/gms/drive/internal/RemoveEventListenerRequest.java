/*
 * Parcelable request naming a DriveId and an event type, with optional TransferProgressOptions,
 * serialized through zzbm. Public callers get version 1 and null options through the constructor
 * chain.
 */
package com.google.android.gms.drive.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.events.TransferProgressOptions;

public class RemoveEventListenerRequest extends AbstractSafeParcelable {
   public static final Creator<RemoveEventListenerRequest> CREATOR = new zzbm();
   final int c;
   final DriveId b;
   final TransferProgressOptions d;
   final int a;

   RemoveEventListenerRequest(int versionCode, DriveId id, int eventType, TransferProgressOptions options) {
      this.a = versionCode;
      this.b = id;
      this.c = eventType;
      this.d = options;
   }

   /**
    * Chains through the three-argument constructor with null options, which then adds version 1;
    * for example (id, 8) ends as version 1, id, type 8, options null.
    */
   public RemoveEventListenerRequest(DriveId id, int eventType) {
      this(id, eventType, null);
   }

   RemoveEventListenerRequest(DriveId id, int eventType, TransferProgressOptions options) {
      this(1, id, eventType, options);
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      zzbm.a(this, parcel, flags);
   }
}
