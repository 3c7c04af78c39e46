/*
 * Holds a speciality's id and name. startConsultation sends the id, or an empty string when the
 * speciality or its id is null.
 */
package consultmodel

import com.google.gson.annotations.SerializedName

/** A speciality a consultation is for. */
class Speciality {
    @SerializedName("id")
    private var id: String? = null
    @SerializedName("name")
    private var name: String? = null

    fun getId(): String? = id

    fun setId(value: String?) {
        id = value
    }

    fun getName(): String? = name

    fun setName(value: String?) {
        name = value
    }
}
