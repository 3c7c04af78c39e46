/*
 * Holds one question the chat assistant asks, as Gson reads its id, text, type and options from
 * JSON. Each field starts null when its key is absent.
 */
package consultchat

import com.google.gson.annotations.SerializedName

/** A question the chat assistant asks, with its options. */
class BotQuestion {
    @SerializedName("id")
    private var id: String? = null
    @SerializedName("question")
    private var question: String? = null
    /**
     * onConsultationModeSelected sends the chosen answer under this type, or under "option" when
     * the question or its type is null.
     */
    @SerializedName("type")
    private var type: String? = null
    @SerializedName("options")
    private var options: List<String>? = null

    fun getId(): String? = id

    fun setId(value: String?) {
        id = value
    }

    fun getQuestion(): String? = question

    fun setQuestion(value: String?) {
        question = value
    }

    fun getType(): String? = type

    fun setType(value: String?) {
        type = value
    }

    fun getOptions(): List<String>? = options

    fun setOptions(value: List<String>?) {
        options = value
    }
}
