/*
 * Holds a file name, content type, size, tags and nested Params for the JSON keys Gson maps
 * through the serialized names, and lets Android pass the object as a Parcelable. writeToParcel
 * and Creator.createFromParcel must handle the fields in the same order: fileName, contentType,
 * size, tags, params.
 */
package com.sdk.application.filestorage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FileUploadStart(
	@SerializedName("file_name")
	var fileName: String? = null,
	@SerializedName("content_type")
	var contentType: String? = null,
	@SerializedName("size")
	var size: Int? = null,
	@SerializedName("tags")
	var tags: ArrayList<String>? = null,
	@SerializedName("params")
	var params: Params? = null
): Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<FileUploadStart> = Creator()
	}

	class Creator : Parcelable.Creator<FileUploadStart> {
		/**
		 * Reads fields in writeToParcel's order. Each nullable Int or Params is preceded by a 0/1
		 * flag, and a 0 flag means the value itself was never written and must not be read.
		 */
		override fun createFromParcel(source: Parcel): FileUploadStart = FileUploadStart(
			source.readString(),
			source.readString(),
			if (source.readInt() == 0) null else source.readInt(),
			source.createStringArrayList(),
			if (source.readInt() == 0) null else Params.CREATOR.createFromParcel(source)
		)

		override fun newArray(size: Int): Array<FileUploadStart?> = arrayOfNulls(size)
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(fileName)
		dest.writeString(contentType)
		// A 0 flag marks null, and 1 is followed by the value. For example, size 2048 writes 1
		// then 2048.
		if (size == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(size!!)
		}

		dest.writeStringList(tags)
		if (params == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// Params writes its fields inline here, so its Creator must be called at this same
			// position when reading.
			params!!.writeToParcel(dest, flags)
		}

	}
}
