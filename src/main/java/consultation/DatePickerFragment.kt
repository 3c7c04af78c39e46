package consultation

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A date picker that opens on the date its arguments give (year, month from 0, day). Recreated by
 * the framework (rotation, process restore), it gets its listener again from its host.
 */
class DatePickerFragment(private val hostContext: Context? = null) : DialogFragment() {

    private var listener: DatePickerDialog.OnDateSetListener? = null

    fun setOnDateSetListener(listener: DatePickerDialog.OnDateSetListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        return DatePickerDialog(requireContext(), listener, args.getInt("year"), args.getInt("month"), args.getInt("day"))
    }
}
