/*
 * Parcelable request carrying ParcelableTransferPreferences and a version code, serialized through
 * zzbp. Unlike its sibling requests it has no constructor that fills in the version, so every
 * creator must pass one.
 */
package com.google.android.gms.drive.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class SetPinnedDownloadPreferencesRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SetPinnedDownloadPreferencesRequest> CREATOR = new zzbp();
    final int a;
    final ParcelableTransferPreferences b;

    SetPinnedDownloadPreferencesRequest(int versionCode, ParcelableTransferPreferences preferences) {
        this.a = versionCode;
        this.b = preferences;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        zzbp.a(this, parcel, i);
    }
}
