/*
 * Describes a reason with an id, display name, nested sub-reasons of the same type, qc type
 * strings, question sets, a free-form meta map and an active flag. Gson loads it from JSON, and it
 * is carried through Android Parcels. Parceling is recursive: writeToParcel calls itself on each
 * sub-reason and the reading constructor calls CREATOR for each, so a tree of reasons travels in
 * depth-first order. Both sides must keep the same field order.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Reason (

    @SerializedName("id")
    var id : kotlin.Int? = null,
    @SerializedName("display_name")
    var displayName : kotlin.String? = null,
    @SerializedName("reasons")
    var reasons : ArrayList<Reason>? = null,
    @SerializedName("qc_type")
    var qcType : ArrayList<kotlin.String>? = null,
    @SerializedName("question_set")
    var questionSet : ArrayList<QuestionSet>? = null,
    @SerializedName("meta")
    var meta : HashMap<String,Any?>? = null,
    @SerializedName("is_active")
    var isActive : kotlin.Boolean? = null

) : Parcelable{
    /**
     * The lists and the map use a presence int, then a count, then that many entries. qcType
     * instead relies on Parcel's own string-list encoding, which handles null by itself.
     */
    private constructor(parcel: Parcel) : this(
            id = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        displayName = parcel.readString(),
        reasons = parcel.readInt().let { if (it == 0) null else ArrayList<Reason>().apply { repeat(parcel.readInt()) { add(CREATOR.createFromParcel(parcel)) } } },
        qcType = parcel.createStringArrayList(),
        questionSet = parcel.readInt().let { if (it == 0) null else ArrayList<QuestionSet>().apply { repeat(parcel.readInt()) { add(QuestionSet.CREATOR.createFromParcel(parcel)) } } },
        meta = parcel.readInt().let { if (it == 0) null else parcel.readInt().let { count -> HashMap<String, Any?>(count).apply { repeat(count) { put(parcel.readString()!!, parcel.readValue(Reason::class.java.classLoader)) } } } },
        isActive = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
    )

    companion object CREATOR : Parcelable.Creator<Reason> {
        override fun createFromParcel(parcel: Parcel): Reason {
            return Reason(parcel)
        }

        override fun newArray(size: Int): Array<Reason?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id.let {
            if (it == null) 0 else {
                dest.writeInt(1)
                it
            }
        })
        dest.writeString(displayName)
        // For two sub-reasons this writes 1, 2 and then each child's full encoding in turn, which
        // the reader consumes with one CREATOR call per child.
        dest.writeInt(reasons.let {
            if (it == null) 0 else {
                dest.writeInt(1)
                it.size
            }
        })
        if (reasons != null) {
            for (v in reasons!!) {
                v.writeToParcel(dest, flags)
            }
        }
        dest.writeStringList(qcType)
        dest.writeInt(questionSet.let {
            if (it == null) 0 else {
                dest.writeInt(1)
                it.size
            }
        })
        if (questionSet != null) {
            for (v in questionSet!!) {
                v.writeToParcel(dest, flags)
            }
        }
        // Each meta entry is written as a string key followed by writeValue, so values must be
        // types that Parcel.writeValue accepts. Keys must be non-null because the reader applies
        // !! to each one.
        dest.writeInt(meta.let {
            if (it == null) 0 else {
                dest.writeInt(1)
                it.size
            }
        })
        meta?.entries?.forEach {
            dest.writeString(it.key)
            dest.writeValue(it.value)
        }
        // isActive uses the same layout as id, a 0 alone for null or a 1 followed by the value,
        // and it is the last item in the stream.
        dest.writeInt(isActive.let {
            if (it == null) 0 else {
                dest.writeInt(1)
                if (it) 1 else 0
            }
        })
    }

}
