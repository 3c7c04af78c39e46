package consultdialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import consultmodel.ProblemOption
import consultview.ChatView

/** A list of the question's answers to pick one from; the pick goes to the chat. */
class DropDownDialog(private val options: List<ProblemOption>, private val view: ChatView) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(options.map { it.getName() ?: "" }.toTypedArray()) { _, which -> view.onProblemSelected(options[which]) }
            .create()
}
