/*
 * Groups optional Language entries for three locale keys and parcels them. writeToParcel emits hi,
 * ar and enUs in that order, each as a flag followed by the nested Language data. Creator reads
 * them back in the same order as constructor arguments.
 */
package com.sdk.application.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocaleLanguage(
    @field:SerializedName("hi") var hi: Language? = null,
    @field:SerializedName("ar") var ar: Language? = null,
    @field:SerializedName("en_us") var enUs: Language? = null
) : Parcelable {

    // Each language is preceded by a 0/1 presence flag.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val hi = this.hi
        if (hi == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            hi.writeToParcel(dest, flags)
        }
        val ar = this.ar
        if (ar == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ar.writeToParcel(dest, flags)
        }
        val enUs = this.enUs
        if (enUs == null) {
            dest.writeInt(0)
            // enUs is written last, so returning after its null flag ends the parcel.
            return
        }
        dest.writeInt(1)
        enUs.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LocaleLanguage> {
        override fun createFromParcel(parcel: Parcel): LocaleLanguage {
            // Kotlin evaluates arguments left to right, so the three readInt calls consume the
            // flags in hi, ar, enUs order; the third condition is inverted but has the same
            // meaning.
            return LocaleLanguage(
                if (parcel.readInt() == 0) null else Language.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Language.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Language.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<LocaleLanguage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocaleLanguage> = Creator()
    }
}
