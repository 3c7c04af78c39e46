package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.caldebex.valvirix.R

/**
 * Asks whether to take a test out of the order; onRemove runs once the user agrees. Recreated by
 * the framework (rotation, process restore) it has no onRemove and closes; the test's remove opens it anew.
 */
class RemoveTestDialogFragment(private val onRemove: (() -> Unit)? = null) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onRemove == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.text_remove_test_question)
            .setPositiveButton(R.string.text_remove_test) { _, _ -> onRemove?.invoke() }
            .setNegativeButton(R.string.text_keep_test, null)
            .create()
}
