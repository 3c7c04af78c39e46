/*
 * Describes a menu item that can hold a list of child items of the same type, forming a tree, with
 * value equality, hashing and Parcel support. Equality and hashing go through the child list, so
 * they recurse over the whole subtree. writeToParcel and
 * ApplicationLevelMenuItemCreator.createFromParcel share a strict field order. visibleOn,
 * isDisabled and child are each preceded by an int presence flag, and each child is written and
 * read recursively through the same methods.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

class ApplicationLevelMenuItemSchema(

        @field:SerializedName("visible_on")
        private var visibleOn: VisibleOnSchema? = null,
        @field:SerializedName("display")
        private var display: String? = null,
        @field:SerializedName("permissions")
        private var permissions: ArrayList<String>? = null,
        @field:SerializedName("title")
        private var title: String? = null,
        @field:SerializedName("link")
        private var link: String? = null,
        @field:SerializedName("icon")
        private var icon: String? = null,
        @field:SerializedName("is_disabled")
        private var isDisabled: Boolean? = null,
        @field:SerializedName("child")
        private var child: ArrayList<ApplicationLevelMenuItemSchema>? = null) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplicationLevelMenuItemSchema) return false

        // visibleOn is compared by its own equals, and the child lists are compared element by
        // element, which recurses into every nested item.
        if (visibleOn != other.visibleOn) return false
        if (display != other.display) return false
        if (permissions != other.permissions) return false
        if (title != other.title) return false
        if (link != other.link) return false
        if (icon != other.icon) return false
        if (isDisabled != other.isDisabled) return false
        if (child != other.child) return false

        return true
    }

    override fun hashCode(): Int {
        var result = visibleOn?.hashCode() ?: 0
        result = 31 * result + (display?.hashCode() ?: 0)
        result = 31 * result + (permissions?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (isDisabled?.hashCode() ?: 0)
        result = 31 * result + (child?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApplicationLevelMenuItemSchema(visibleOn=$visibleOn, display=$display, permissions=$permissions, title=$title, link=$link, icon=$icon, isDisabled=$isDisabled, child=$child)"
    }

    /**
     * The write order is visibleOn, display, permissions, title, link, icon, isDisabled, then
     * child, and createFromParcel reads back in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.visibleOn == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // visibleOn writes its fields inline without a type marker, so the reader has to know
            // the concrete type and decode it with VisibleOnSchema's creator.
            this.visibleOn!!.writeToParcel(dest, flags)
        }
        dest.writeString(this.display)
        // A null list is written with a length of -1, and createStringArrayList turns that back
        // into null.
        dest.writeStringList(this.permissions)
        dest.writeString(this.title)
        dest.writeString(this.link)
        dest.writeString(this.icon)
        if (this.isDisabled == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (this.isDisabled!!) 1 else 0)
        }

        // With two children where the first has no children, the parcel holds 1, 2, the first
        // child's fields ending in 0, then the second child's fields.
        if (this.child == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The count is written so the reader knows how many child records follow, since
            // children are written back to back with no separators.
            dest.writeInt(this.child!!.size)
            this.child!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationLevelMenuItemSchema> = ApplicationLevelMenuItemCreator()
    }

    class ApplicationLevelMenuItemCreator : Parcelable.Creator<ApplicationLevelMenuItemSchema> {
        override fun createFromParcel(parcel: Parcel): ApplicationLevelMenuItemSchema {

            var visibleOn: VisibleOnSchema? = null
            var display: String?
            var permissions: ArrayList<String>? = null
            var title: String?
            var link: String?
            var icon: String?
            var isDisabled: Boolean? = null
            var child: ArrayList<ApplicationLevelMenuItemSchema>? = null

            // A non-zero flag means a VisibleOnSchema record follows; with 0, visibleOn stays
            // null.
            if (parcel.readInt() != 0) {
                // parcelableCreator looks up VisibleOnSchema's CREATOR, which reads the fields
                // that visibleOn.writeToParcel wrote.
                visibleOn = parcelableCreator<VisibleOnSchema>().createFromParcel(parcel)
            }

            display = parcel.readString()
            permissions = parcel.createStringArrayList()
            title = parcel.readString()
            link = parcel.readString()
            icon = parcel.readString()

            // As in writeToParcel, the second int is 1 for true and 0 for false.
            if (parcel.readInt() != 0) {
                isDisabled = parcel.readInt() != 0
            }

            if (parcel.readInt() != 0) {
                // size is taken directly from the parcel and is used both as the initial capacity
                // and as the number of child records to read.
                val size = parcel.readInt()
                child = ArrayList(size)
                (0 until size).forEach {
                    // Each child is decoded through this same creator, so nesting depth on read
                    // equals the depth of the tree that was written.
                    child.add(ApplicationLevelMenuItemSchema.CREATOR.createFromParcel(parcel))
                }
            }

            return ApplicationLevelMenuItemSchema(visibleOn, display, permissions, title, link, icon, isDisabled, child)
        }

        /**
         * Returns an array of nulls of the requested size, as Parcel expects when it builds typed
         * arrays.
         */
        override fun newArray(size: Int): Array<ApplicationLevelMenuItemSchema?> {
            return arrayOfNulls(size)
        }

    }
}
