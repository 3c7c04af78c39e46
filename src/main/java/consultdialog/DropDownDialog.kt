package consultdialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import consultmodel.ProblemOption
import consultview.ChatView

/**
 * A list of the question's answers to pick one from; the pick goes to the chat. The answers are
 * kept in the arguments and the chat is the host, so a dialog recreated by the framework (rotation,
 * process restore) still shows them and sends the pick.
 */
class DropDownDialog(private var options: List<ProblemOption> = emptyList(), private var view: ChatView? = null) : DialogFragment() {

    init {
        arguments = Bundle().apply { putString("options", Gson().toJson(options)) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (options.isEmpty()) {
            options = Gson().fromJson(requireArguments().getString("options"), Array<ProblemOption>::class.java).toList()
        }
        if (view == null) view = context as? ChatView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(options.map { it.getName() ?: "" }.toTypedArray()) { _, which -> view?.onProblemSelected(options[which]) }
            .create()
}
