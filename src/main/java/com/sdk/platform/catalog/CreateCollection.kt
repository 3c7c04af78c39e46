/*
 * Carries the fields of a catalog collection-creation request, with each property bound to a JSON
 * key through Gson's SerializedName, and lets the object pass through an Android Parcel.
 * writeToParcel emits the 25 fields in one fixed order, and the private Parcel constructor reads
 * them back in that same order. Most fields are preceded by a 1 or 0 int that says whether a value
 * follows. Creator and the static CREATOR route the framework's unparcelling to that constructor.
 * equals, hashCode and toString each cover all 25 fields.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so the no-argument form yields an all-null
 * request that Gson or callers fill in afterwards. The explicit equals, hashCode and toString
 * below replace the versions the data class would otherwise generate, so a new field must be added
 * to each of them by hand.
 */
data class CreateCollection constructor(


    @SerializedName("_custom_json")
    var customJson: HashMap<String, Any?>? = null,

    @SerializedName("_locale_language")
    var localeLanguage: HashMap<String, Any?>? = null,

    @SerializedName("_schedule")
    var schedule: CollectionSchedule? = null,

    @SerializedName("allow_facets")
    var allowFacets: Boolean? = null,

    @SerializedName("allow_sort")
    var allowSort: Boolean? = null,

    @SerializedName("app_id")
    var appId: String? = null,

    @SerializedName("badge")
    var badge: CollectionBadge? = null,

    @SerializedName("banners")
    var banners: CollectionBanner? = null,

    @SerializedName("created_by")
    var createdBy: UserInfo? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("is_active")
    var isActive: Boolean? = null,

    @SerializedName("is_visible")
    var isVisible: Boolean? = null,

    @SerializedName("logo")
    var logo: CollectionImage? = null,

    @SerializedName("meta")
    var meta: HashMap<String, Any?>? = null,

    @SerializedName("modified_by")
    var modifiedBy: UserInfo? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("priority")
    var priority: Int? = null,

    @SerializedName("published")
    var published: Boolean? = null,

    @SerializedName("query")
    var query: ArrayList<CollectionQuery>? = null,

    @SerializedName("seo")
    var seo: SeoDetail? = null,

    @SerializedName("slug")
    var slug: String? = null,

    @SerializedName("sort_on")
    var sortOn: String? = null,

    @SerializedName("tags")
    var tags: ArrayList<String>? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("visible_facets_keys")
    var visibleFacetsKeys: ArrayList<String>? = null
) : Parcelable {
    // Reads fields in the order written by writeToParcel; a leading 0 marks a null value.
    private constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            // A map is stored as its size followed by key/value pairs. For example, {"k": 7}
            // arrives as 1, 1, "k", 7 after the presence marker. readValue resolves typed values
            // with this class's class loader, and the map is then cast to the declared
            // String-keyed type.
            val map = HashMap<String?, Any?>()
            repeat(parcel.readInt()) {
                map[parcel.readString()] = parcel.readValue(CreateCollection::class.java.classLoader)
            }
            map
        } as HashMap<String, Any?>?,
        parcel.readInt().takeIf { it != 0 }?.let {
            val map = HashMap<String?, Any?>()
            repeat(parcel.readInt()) {
                map[parcel.readString()] = parcel.readValue(CreateCollection::class.java.classLoader)
            }
            map
        } as HashMap<String, Any?>?,
        parcel.readInt().takeIf { it != 0 }?.let {
            // Nested objects are rebuilt by their own CREATOR, which must consume exactly what
            // their writeToParcel produced, or every later field shifts.
            CollectionSchedule.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            // A Boolean takes two ints: presence, then 1 or 0. For example, false is 1, 0, true is
            // 1, 1 and null is a single 0, so false and null stay distinct.
            parcel.readInt() != 0
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            parcel.readInt() != 0
        },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            CollectionBadge.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            CollectionBanner.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            UserInfo.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            parcel.readInt() != 0
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            parcel.readInt() != 0
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            CollectionImage.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            val map = HashMap<String?, Any?>()
            repeat(parcel.readInt()) {
                map[parcel.readString()] = parcel.readValue(CreateCollection::class.java.classLoader)
            }
            map
        } as HashMap<String, Any?>?,
        parcel.readInt().takeIf { it != 0 }?.let {
            UserInfo.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            // The presence int is separate from the value, so a priority of 0 comes back as 0
            // rather than null.
            parcel.readInt()
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            parcel.readInt() != 0
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            // The entries are read back by count alone, with no marker per element. The list is
            // then cast to ArrayList, which is the type Kotlin's mutableListOf creates on the JVM.
            val list = mutableListOf<CollectionQuery>()
            repeat(parcel.readInt()) {
                list.add(CollectionQuery.CREATOR.createFromParcel(parcel))
            }
            list
        } as ArrayList<CollectionQuery>?,
        parcel.readInt().takeIf { it != 0 }?.let {
            SeoDetail.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    // Compares all 25 fields pairwise with ==, so two nulls match and nested objects, maps and
    // lists are compared by their own equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateCollection) return false

        if (customJson != other.customJson) return false
        if (localeLanguage != other.localeLanguage) return false
        if (schedule != other.schedule) return false
        if (allowFacets != other.allowFacets) return false
        if (allowSort != other.allowSort) return false
        if (appId != other.appId) return false
        if (badge != other.badge) return false
        if (banners != other.banners) return false
        if (createdBy != other.createdBy) return false
        if (description != other.description) return false
        if (isActive != other.isActive) return false
        if (isVisible != other.isVisible) return false
        if (logo != other.logo) return false
        if (meta != other.meta) return false
        if (modifiedBy != other.modifiedBy) return false
        if (name != other.name) return false
        if (priority != other.priority) return false
        if (published != other.published) return false
        if (query != other.query) return false
        if (seo != other.seo) return false
        if (slug != other.slug) return false
        if (sortOn != other.sortOn) return false
        if (tags != other.tags) return false
        if (type != other.type) return false
        if (visibleFacetsKeys != other.visibleFacetsKeys) return false

        return true
    }


    // Folds every field with the usual multiply-by-31 step, and a null field contributes 0. For
    // example, if customJson hashes to 5 and localeLanguage to 3, the running value is 5*31+3 =
    // 158 before schedule is mixed in. Int overflow simply wraps. It uses the same fields as
    // equals, so equal objects hash alike.
    override fun hashCode(): Int {
        var result = customJson?.hashCode() ?: 0
        result = 31 * result + (localeLanguage?.hashCode() ?: 0)
        result = 31 * result + (schedule?.hashCode() ?: 0)
        result = 31 * result + (allowFacets?.hashCode() ?: 0)
        result = 31 * result + (allowSort?.hashCode() ?: 0)
        result = 31 * result + (appId?.hashCode() ?: 0)
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + (banners?.hashCode() ?: 0)
        result = 31 * result + (createdBy?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (isActive?.hashCode() ?: 0)
        result = 31 * result + (isVisible?.hashCode() ?: 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (meta?.hashCode() ?: 0)
        result = 31 * result + (modifiedBy?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (priority?.hashCode() ?: 0)
        result = 31 * result + (published?.hashCode() ?: 0)
        result = 31 * result + (query?.hashCode() ?: 0)
        result = 31 * result + (seo?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (sortOn?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (visibleFacetsKeys?.hashCode() ?: 0)
        return result
    }

    // Lists every field by name and relies on each value's own toString for nested objects, maps
    // and lists.
    override fun toString(): String {
        return "CreateCollection(customJson=$customJson, localeLanguage=$localeLanguage, schedule=$schedule, allowFacets=$allowFacets, allowSort=$allowSort, appId=$appId, badge=$badge, banners=$banners, createdBy=$createdBy, description=$description, isActive=$isActive, isVisible=$isVisible, logo=$logo, meta=$meta, modifiedBy=$modifiedBy, name=$name, priority=$priority, published=$published, query=$query, seo=$seo, slug=$slug, sortOn=$sortOn, tags=$tags, type=$type, visibleFacetsKeys=$visibleFacetsKeys)"
    }

    // Returns 0, so no special contents such as file descriptors are declared.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the read order in the private constructor. Inserting, removing or
    // reordering a field in one place without the other corrupts every field after it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // A map is written as marker 1, its size, then each key with writeString and each
            // value with writeValue. A null map writes only 0.
            customJson?.run {
                writeInt(1)
                writeInt(size)
                forEach {
                    writeString(it.key)
                    writeValue(it.value)
                }
            } ?: writeInt(0)

            localeLanguage?.run {
                writeInt(1)
                writeInt(size)
                forEach {
                    writeString(it.key)
                    writeValue(it.value)
                }
            } ?: writeInt(0)

            // A nested object writes itself into the same parcel, with the same flags, right after
            // its presence marker.
            schedule?.run {
                writeInt(1)
                this.writeToParcel(parcel, flags)
            } ?: writeInt(0)

            // true becomes 1, 1, false becomes 1, 0 and null becomes 0, matching the two-step read
            // in the constructor.
            allowFacets?.run {
                writeInt(1)
                writeInt(if (this) 1 else 0)
            } ?: writeInt(0)

            allowSort?.run {
                writeInt(1)
                writeInt(if (this) 1 else 0)
            } ?: writeInt(0)

            // Strings need no presence marker, because Parcel's writeString encodes null itself
            // and readString returns it as null.
            writeString(appId)

            badge?.run {
                writeInt(1)
                this.writeToParcel(parcel, flags)
            } ?: writeInt(0)

            banners?.run {
                writeInt(1)
                this.writeToParcel(parcel, flags)
            } ?: writeInt(0)

            createdBy?.run {
                writeInt(1)
                this.writeToParcel(parcel, flags)
            } ?: writeInt(0)

            writeString(description)

            isActive?.run {
                writeInt(1)
                writeInt(if (this) 1 else 0)
            } ?: writeInt(0)

            isVisible?.run {
                writeInt(1)
                writeInt(if (this) 1 else 0)
            } ?: writeInt(0)

            logo?.run {
                writeInt(1)
                this.writeToParcel(parcel, flags)
            } ?: writeInt(0)

            meta?.run {
                writeInt(1)
                writeInt(size)
                forEach {
                    writeString(it.key)
                    writeValue(it.value)
                }
            } ?: writeInt(0)

            modifiedBy?.run {
                writeInt(1)
                this.writeToParcel(parcel, flags)
            } ?: writeInt(0)

            writeString(name)

            // The presence int comes first so that a stored 0 is not mistaken for a missing value.
            priority?.run {
                writeInt(1)
                writeInt(this)
            } ?: writeInt(0)

            published?.run {
                writeInt(1)
                writeInt(if (this) 1 else 0)
            } ?: writeInt(0)

            // A list is written as marker 1, its size, then each element's own parcel data in
            // order, which the constructor reads back by count.
            query?.run {
                writeInt(1)
                writeInt(this.size)
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)

            seo?.run {
                writeInt(1)
                this.writeToParcel(parcel, flags)
            } ?: writeInt(0)

            writeString(slug)
            writeString(sortOn)
            // writeStringList records a null list itself, and createStringArrayList on the reading
            // side returns null for it, so tags and visibleFacetsKeys need no separate marker.
            writeStringList(tags)
            writeString(type)
            writeStringList(visibleFacetsKeys)
        }
    }

    
    // Bridges the framework to the private Parcel constructor. newArray returns an array of nulls
    // of the requested size for the framework to fill.
    class Creator : Parcelable.Creator<CreateCollection> {
        override fun createFromParcel(source: Parcel): CreateCollection {
            return CreateCollection(source)
        }

        override fun newArray(size: Int): Array<CreateCollection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android's Parcelable
         * lookup expects to find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CreateCollection> = Creator()
    }

}
