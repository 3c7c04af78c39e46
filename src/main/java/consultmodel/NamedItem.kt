package consultmodel

import com.google.gson.annotations.SerializedName

/** A named party of a medicine order (doctor, speciality, patient). */
class NamedItem {
    @SerializedName("name")
    private var name: String? = null
    @SerializedName("age")
    private var age: String? = null

    fun getName(): String? = name

    fun setName(value: String?) {
        name = value
    }

    fun getAge(): String? = age

    fun setAge(value: String?) {
        age = value
    }
}
