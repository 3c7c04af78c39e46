/*
 * Holds one answer the member can pick, as Gson reads its id, name and selected flag.
 * ChatViewModel sends the name as the member's message, except that the name "Other" opens the
 * message bar instead.
 */
package consultmodel

import com.google.gson.annotations.SerializedName

/** One answer the chat offers (a problem, a symptom, yes/no). */
class ProblemOption {
    @SerializedName("id")
    private var id: String? = null
    @SerializedName("name")
    private var name: String? = null
    @SerializedName("selected")
    private var selected: Boolean = false

    fun getId(): String? = id

    fun setId(value: String?) {
        id = value
    }

    fun getName(): String? = name

    fun setName(value: String?) {
        name = value
    }

    fun getSelected(): Boolean = selected

    fun setSelected(value: Boolean) {
        selected = value
    }
}
