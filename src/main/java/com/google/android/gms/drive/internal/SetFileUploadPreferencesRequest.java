/*
 * Parcelable request wrapping one FileUploadPreferencesImpl. The public constructor stamps it with
 * version code 1, and it is serialized through zzbo, which is also its CREATOR. zzaa$2 builds one
 * of these to send preferences to the service.
 */
package com.google.android.gms.drive.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class SetFileUploadPreferencesRequest extends AbstractSafeParcelable {
   public static final Creator<SetFileUploadPreferencesRequest> CREATOR = new zzbo();
   final FileUploadPreferencesImpl b;
   final int a;

   SetFileUploadPreferencesRequest(int versionCode, FileUploadPreferencesImpl preferences) {
      this.a = versionCode;
      this.b = preferences;
   }

   public SetFileUploadPreferencesRequest(FileUploadPreferencesImpl preferences) {
      this(1, preferences);
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      zzbo.a(this, parcel, flags);
   }
}
