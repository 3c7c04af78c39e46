package consultation

import android.content.Context
import com.caldebex.valvirix.R
import consultmodel.DoctorInformation

/** Text helpers of the consultation chat. */
object ConsultationUtils {

    /** Splits on the pattern (a regular expression, e.g. "\\$"). */
    fun splitText(text: String, pattern: String): Array<String?> = text.split(Regex(pattern)).toTypedArray()

    /** A value to show: empty for a missing one or the text "null". */
    fun getValidData(value: String?): String = if (value == null || value == "null") "" else value

    /** The doctor's name in an active chat; the assistant's name before a doctor joins. */
    fun getDoctorDisplayName(info: DoctorInformation, context: Context, chatActive: Boolean): String =
        if (chatActive && !info.getDoctorName().isNullOrEmpty()) info.getDoctorName()!!
        else context.getString(R.string.text_consultation_assistant)
}
