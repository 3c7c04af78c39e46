package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Kotlin data class for a single size variant.
 */
data class Size(
	
	@field:SerializedName("quantity")
    var quantity: Int? = null, // Java Integer (nullable Int)
	
	@field:SerializedName("value")
    var value: Any? = null,     // Java Object (nullable Any)
	@field:SerializedName("display")
    var display: Any? = null,     // Java Object (nullable Any)
	@field:SerializedName("is_available")
    var isAvailable: Boolean? = null // Java Boolean (nullable Boolean)
	
) : Parcelable {
    override fun describeContents() = 0

    // WRITE: Explicit write for all nullable primitive types and generic Objects
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        
        // Handle nullable Int: writeInt(1) and writeInt(value) or writeInt(0)
        if (quantity != null) {
            writeInt(1)
            writeInt(quantity!!)
        } else {
            writeInt(0)
        }
        
        // Handle generic Object?
        writeValue(value)
        
        // Handle generic Object?
        writeValue(display)
        
        // Handle nullable Boolean: writeInt(1) and writeInt(0 or 1) or writeInt(0)
        if (isAvailable != null) {
            writeInt(1)
            // Null writes 0, false writes 1, 0, and true writes 1, 1, so the reader can tell null
            // apart from false.
            writeInt(if (isAvailable!!) 1 else 0) 
        } else {
            writeInt(0)
        }
    }

    // READ: Explicit read logic for reading Objects from the Parcel.
    companion object CREATOR : Parcelable.Creator<Size> {

        /**
         * Fields are read in the same order they are written: quantity, value, display,
         * isAvailable. Reordering either side shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): Size = with(parcel) {
            // value and display go through writeValue, which tags each with its type. readValue
            // resolves non-platform types with Size's class loader, and writeValue fails on types
            // it cannot marshal.
            Size(
                // 1. quantity (nullable Int) - Reading a presence flag then the primitive value.
                quantity = if (readInt() != 0) readInt() else null, 
                
                // 2. value (nullable Any) - Reads the value using readValue.
                value = readValue(Size::class.java.classLoader), 
                
                // 3. display (nullable Any) - Reads the value using readValue.
                display = readValue(Size::class.java.classLoader),
                
                // 4. isAvailable (nullable Boolean) - Reading a presence flag then the primitive value (0 or 1).
                isAvailable = if (readInt() != 0) (readInt() != 0) else null 
            )
        }

        override fun newArray(size: Int): Array<Size?> {
            return arrayOfNulls(size)
        }
    }
}
