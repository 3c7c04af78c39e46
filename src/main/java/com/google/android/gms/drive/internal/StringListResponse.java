/*
 * Parcelable response holding a version code and a list of strings, both exposed through getters
 * and serialized through zzbt.
 */
package com.google.android.gms.drive.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

public class StringListResponse extends AbstractSafeParcelable {
   public static final Creator<StringListResponse> CREATOR = new zzbt();
   private final int a;
   private final List<String> b;

   StringListResponse(int versionCode, List<String> strings) {
      this.a = versionCode;
      this.b = strings;
   }

   public int a() {
      return this.a;
   }

   public List<String> b() {
      // Returns the stored list itself, so a caller that changes it changes this response too.
      return this.b;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      zzbt.a(this, parcel, flags);
   }
}
