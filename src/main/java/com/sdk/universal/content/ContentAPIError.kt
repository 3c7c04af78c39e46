/*
 * Models an error payload from the content API, mapped by Gson from snake_case keys, and lets it
 * travel in a Parcel. writeToParcel and Creator.createFromParcel share one field order. The
 * numeric status and the meta map each get an int presence flag, while strings rely on Parcel's
 * own null handling. Meta values are written with writeValue, so they must be types Parcel can
 * encode, and they are read back with this class's class loader.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public class ContentAPIError(
	@SerializedName("message")
	private var message : String? = null,
	@SerializedName("status")
	private var status : Double? = null,
	@SerializedName("code")
	private var code : String? = null,
	@SerializedName("exception")
	private var exception : String? = null,
	@SerializedName("info")
	private var info : String? = null,
	@SerializedName("request_id")
	private var requestId : String? = null,
	@SerializedName("stack_trace")
	private var stackTrace : String? = null,
	@SerializedName("meta")
	private var meta : HashMap<String, Any?>? = null
) : Parcelable {
	override fun equals(other : Any?) : Boolean {
		if (this === other) return true
		if (other !is ContentAPIError) return false
		if (message != other.message) return false
		// Casting to Any? makes the comparison use Double.equals rather than IEEE comparison, so
		// NaN equals NaN and 0.0 differs from -0.0, matching what hashCode produces.
		if ((status as Any?) != (other.status as Any?)) return false
		if (code != other.code) return false
		if (exception != other.exception) return false
		if (info != other.info) return false
		if (requestId != other.requestId) return false
		if (stackTrace != other.stackTrace) return false
		if (meta != other.meta) return false
		return true
	}
	override fun hashCode() : Int {
		var result = message?.hashCode() ?: 0
		result = 31 * result + (status?.hashCode() ?: 0)
		result = 31 * result + (code?.hashCode() ?: 0)
		result = 31 * result + (exception?.hashCode() ?: 0)
		result = 31 * result + (info?.hashCode() ?: 0)
		result = 31 * result + (requestId?.hashCode() ?: 0)
		result = 31 * result + (stackTrace?.hashCode() ?: 0)
		result = 31 * result + (meta?.hashCode() ?: 0)
		return result
	}
	override fun toString() : String {
		return "ContentAPIError(message=$message, status=$status, code=$code, exception=$exception, info=$info, requestId=$requestId, stackTrace=$stackTrace, meta=$meta)"
	}
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(message)
		status?.let {
			dest.writeInt(1)
			dest.writeDouble(it)
		} ?: dest.writeInt(0)
		dest.writeString(code)
		dest.writeString(exception)
		dest.writeString(info)
		dest.writeString(requestId)
		dest.writeString(stackTrace)
		// A map of two entries writes 1, then 2, then key and value for each entry in the map's
		// iteration order; null writes only 0.
		meta?.let {
			dest.writeInt(1)
			dest.writeInt(it.size)
			it.forEach { (k, v)  ->
				dest.writeString(k) ; dest.writeValue(v)
			}
		} ?: dest.writeInt(0)
	}
	class Creator : Parcelable.Creator<ContentAPIError> {
		/**
		 * Reads each key with readString and each value with readValue, pairing them as written;
		 * the entry count read after the flag bounds the loop, so zero entries yields an empty
		 * map.
		 */
		override fun createFromParcel(parcel: Parcel) : ContentAPIError {
			return ContentAPIError(
				parcel.readString(),
				if(parcel.readInt() != 0) parcel.readDouble() else null,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if(parcel.readInt() != 0) 
					(0 until parcel.readInt()).
						associateTo(HashMap<String?, Any?>()) { parcel.readString() to parcel.readValue(ContentAPIError::class.java.classLoader) } as HashMap<String, Any?> 
				else null
			)
		}
		override fun newArray(size: Int) : Array<ContentAPIError?> {
			return arrayOfNulls(size)
		}
	}
	override fun describeContents() : Int = 0
	public companion object {
		@JvmField public val CREATOR : Parcelable.Creator<ContentAPIError> = Creator()
	}
}
