/*
 * Holds nine optional social-network link objects, which Gson fills from JSON by the
 * SerializedName keys, and carries them across Android Parcels. writeToParcel writes each field in
 * declaration order as an int presence flag, followed by the link's own parcel data when the flag
 * is 1. Creator.createFromParcel reads that same sequence back and passes each present link to its
 * type's CREATOR. The two methods share only this field order, so adding, removing or reordering a
 * field needs the same change in both. googlePlus uses the GooglePlusLink type from the
 * application configuration package, not this one.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.application.configuration.GooglePlusLink

data class SocialLinks(

    @SerializedName("facebook")
    var facebook: FacebookLink? = null,

    @SerializedName("instagram")
    var instagram: InstagramLink? = null,

    @SerializedName("twitter")
    var twitter: TwitterLink? = null,

    @SerializedName("pinterest")
    var pinterest: PinterestLink? = null,

    @SerializedName("google_plus")
    var googlePlus: GooglePlusLink? = null,

    @SerializedName("youtube")
    var youtube: YoutubeLink? = null,

    @SerializedName("linked_in")
    var linkedIn: LinkedInLink? = null,

    @SerializedName("vimeo")
    var vimeo: VimeoLink? = null,

    @SerializedName("blog_link")
    var blogLink: BlogLink? = null

) : Parcelable {

    /**
     * Writes 0 for a null link, or 1 followed by the link's data. For example, a null facebook and
     * a set instagram give 0, then 1, then instagram's data, then twitter's flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (facebook == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            facebook?.writeToParcel(dest, flags)
        }

        if (instagram == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            instagram?.writeToParcel(dest, flags)
        }

        if (twitter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            twitter?.writeToParcel(dest, flags)
        }

        if (pinterest == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pinterest?.writeToParcel(dest, flags)
        }

        if (googlePlus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            googlePlus?.writeToParcel(dest, flags)
        }

        if (youtube == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            youtube?.writeToParcel(dest, flags)
        }

        if (linkedIn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            linkedIn?.writeToParcel(dest, flags)
        }

        if (vimeo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            vimeo?.writeToParcel(dest, flags)
        }

        if (blogLink == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            blogLink?.writeToParcel(dest, flags)
        }
    }

    /**
     * Returning 0 means none of these fields is flagged as holding a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SocialLinks> {
        /**
         * Kotlin evaluates arguments left to right, so the flags are consumed in the order
         * writeToParcel wrote them. Each present link's CREATOR must read exactly what its
         * writeToParcel wrote, or every later field is misread.
         */
        override fun createFromParcel(parcel: Parcel): SocialLinks {
            return SocialLinks(
                if (parcel.readInt() == 0) null else FacebookLink.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else InstagramLink.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else TwitterLink.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else PinterestLink.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else GooglePlusLink.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else YoutubeLink.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else LinkedInLink.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else VimeoLink.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else BlogLink.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SocialLinks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a public static field, which the Android Parcel machinery
         * looks up by name when it rebuilds this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SocialLinks> = Creator()
    }
}
