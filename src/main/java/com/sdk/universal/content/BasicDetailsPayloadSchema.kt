/*
 * Holds site details named by Gson's SerializedName keys and moves them between Android components
 * through a Parcel. writeToParcel writes every field in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so adding, removing or reordering a
 * field must be done in both places together. Nullable strings go straight through writeString and
 * readString. The lists, the map and the nested objects are each preceded by an int presence flag,
 * 0 for null and 1 for present, followed by a size where there is one.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * All fields are private, nullable and default to null, so construction with no arguments yields
 * an instance whose fields are all null.
 */
data class BasicDetailsPayloadSchema(
    @field:SerializedName("name")
    private var name: String? = null,
    /*The URL of the logo.*/
    @field:SerializedName("logo_url")
    private var logoUrl: String? = null,
    /*The URL of the favicon icon, a small icon associated with a particular website and which usually appears in address bar.*/
    @field:SerializedName("favicon_url")
    private var faviconUrl: String? = null,
    /*Title of the site.*/
    @field:SerializedName("title")
    private var title: String? = null,
    /*Meta title of the site.*/
    @field:SerializedName("meta_title")
    private var metaTitle: String? = null,
    /*Meta description of the site.*/
    @field:SerializedName("meta_description")
    private var metaDescription: String? = null,
    /*Meta image of the site.*/
    @field:SerializedName("meta_image")
    private var metaImage: String? = null,
    /*List of what's new entries*/
    @field:SerializedName("whats_new")
    private var whatsNew: ArrayList<WhatsNew>? = null,
    /*List of features*/
    @field:SerializedName("features")
    private var features: ArrayList<Features>? = null,
    /*Authentication settings.*/
    @field:SerializedName("authentication")
    private var authentication: HashMap<String, Any?>? = null,
    /*Business account settings.*/
    @field:SerializedName("business_account")
    private var businessAccount: BusinessAccount? = null,
    /*Seller support details.*/
    @field:SerializedName("seller_support")
    private var sellerSupport: SellerSupport? = null,
    /*Copyright string.*/
    @field:SerializedName("copyright")
    private var copyright: String? = null,
    /*Address string.*/
    @field:SerializedName("address")
    private var address: String? = null,
    /*The URL where the documentation can be accessed.*/
    @field:SerializedName("documentation_url")
    private var documentationUrl: String? = null,
    /*The URL where the FAQ can be accessed.*/
    @field:SerializedName("faq_url")
    private var faqUrl: String? = null,
    /*The URL where the facebook options can be accessed.*/
    @field:SerializedName("facebook_url")
    private var facebookUrl: String? = null,
    /*The URL where the instagram can be accessed.*/
    @field:SerializedName("instagram_url")
    private var instagramUrl: String? = null,
    /*The URL where the privacy policy can be accessed.*/
    @field:SerializedName("privacy_url")
    private var privacyUrl: String? = null,
    /*The URL where the twitter options can be accessed.*/
    @field:SerializedName("twitter_url")
    private var twitterUrl: String? = null,
    /*The URL where the termsofservice policy can be accessed.*/
    @field:SerializedName("termsofservice_url")
    private var termsofserviceUrl: String? = null

) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(logoUrl)
        writeString(faviconUrl)
        writeString(title)
        writeString(metaTitle)
        writeString(metaDescription)
        writeString(metaImage)
        // The property is a var, so it is copied to a local val and the null check and loop see
        // the same reference. A null list writes only 0, while a two-item list writes 1, then 2,
        // then each item's own fields.
        val whatsNewList = whatsNew
        if (whatsNewList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(whatsNewList.size)
            // Each item writes itself into this same parcel, so its layout sits inline here and
            // must be read back in place by the matching creator.
            for (currItem in whatsNewList) {
                currItem.writeToParcel(this, flags)
            }
        }
        // Same flag, size and items layout as whatsNew; an empty non-null list writes 1 then 0,
        // which reads back as an empty list rather than null.
        val featuresList = features
        if (featuresList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(featuresList.size)
            for (currItem in featuresList) {
                currItem.writeToParcel(this, flags)
            }
        }

        // Written as flag, entry count, then key and value pairs. writeValue tags each value with
        // its type so readValue can rebuild it, and a value of a type Parcel cannot marshal makes
        // this call throw.
        val authenticationMap = authentication
        if (authenticationMap == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(authenticationMap.size)
            authenticationMap.forEach {
                writeString(it.key)
                writeValue(it.value)
            }
        }

        // Nested objects get only a presence flag with no size, so their own writeToParcel decides
        // how many bytes follow.
        val account = businessAccount
        if (account == null) {
            writeInt(0)
        } else {
            writeInt(1)
            account.writeToParcel(this, flags)
        }
        val support = sellerSupport
        if (support == null) {
            writeInt(0)
        } else {
            writeInt(1)
            support.writeToParcel(this, flags)
        }
        // These strings come after the nested objects, so they are read correctly only if each
        // nested object reads back exactly what it wrote.
        writeString(copyright)
        writeString(address)
        writeString(documentationUrl)
        writeString(faqUrl)
        writeString(facebookUrl)
        writeString(instagramUrl)
        writeString(privacyUrl)
        writeString(twitterUrl)
        writeString(termsofserviceUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasicDetailsPayloadSchema> =
            object : Parcelable.Creator<BasicDetailsPayloadSchema> {
                override fun createFromParcel(parcel: Parcel): BasicDetailsPayloadSchema =
                    with(parcel) {
                        // Named arguments are evaluated in the order they are written, and this is
                        // what keeps the reads aligned with the write order in writeToParcel.
                        BasicDetailsPayloadSchema(
                            name = readString(),
                            logoUrl = readString(),
                            faviconUrl = readString(),
                            title = readString(),
                            metaTitle = readString(),
                            metaDescription = readString(),
                            metaImage = readString(),
                            whatsNew = if (readInt() == 0) null else ArrayList<WhatsNew>().apply {
                                    // The readInt in the if above is the presence flag, where any
                                    // nonzero value counts as present, and this readInt is the
                                    // item count.
                                    repeat(readInt()) {
                                        // this@with is the parcel, because inside apply a plain
                                        // this would be the list being filled.
                                        add(parcelableCreator<WhatsNew>().createFromParcel(this@with))
                                    }
                            },
                            features = if (readInt() == 0) null else ArrayList<Features>().apply {
                                repeat(readInt()) {
                                    add(Features.CREATOR.createFromParcel(this@with))
                                }
                            },
                            authentication = if (readInt() == 0) null else HashMap<String, Any?>().apply {
                                // Values are loaded with this class's class loader, which
                                // readValue uses to find Parcelable or Serializable value classes.
                                repeat(readInt()) {
                                    // keys are stored as read, a null key included
                                    (this as HashMap<String?, Any?>).put(readString(), readValue(BasicDetailsPayloadSchema::class.java.classLoader))
                                }
                            },
                            businessAccount = if (readInt() == 0) null else BusinessAccount.CREATOR.createFromParcel(this),
                            sellerSupport = if (readInt() == 0) null else SellerSupport.CREATOR.createFromParcel(this),
                            copyright = readString(),
                            address = readString(),
                            documentationUrl = readString(),
                            faqUrl = readString(),
                            facebookUrl = readString(),
                            instagramUrl = readString(),
                            privacyUrl = readString(),
                            twitterUrl = readString(),
                            termsofserviceUrl = readString()
                        )
                    }

                // Supplies the null-filled array that the Parcelable.Creator contract asks for.
                override fun newArray(size: Int): Array<BasicDetailsPayloadSchema?> = arrayOfNulls(size)
            }
    }
}
