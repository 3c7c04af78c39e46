package filter

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import algolia.AlgoliaDiagnosticsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The filters of a diagnostics listing: each attribute with its values to tick (one of its orders); closing the sheet
 * hands the values ticked, by attribute, to closeListener. Recreated by the framework (rotation, process restore), it
 * has neither its filters nor its listener: it closes, and the host's filter button opens it again.
 */
class FilterBottomSheet(
    private val filterAttributes: Map<String, List<String>> = emptyMap(),
    private val appliedFilters: HashMap<String, List<String>> = HashMap(),
    private val closeListener: (HashMap<String, List<String>>) -> Unit = {}
) : BottomSheetDialogFragment() {

    private val selections = HashMap(appliedFilters)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        filterAttributes.forEach { (attribute, values) ->
            list.addView(TextView(context).apply { text = attribute })
            val group = ArrayList<CheckBox>()
            values.forEach { value ->
                list.addView(CheckBox(context).apply {
                    group.add(this)
                    text = value
                    isChecked = selections[attribute].orEmpty().contains(value)
                    setOnCheckedChangeListener { box, checked ->
                        val chosen = selections[attribute].orEmpty().filter { it != value } + if (checked) listOf(value) else emptyList()
                        if (chosen.isEmpty()) selections.remove(attribute) else selections[attribute] = chosen
                        // One order at a time: picking one drops the other.
                        if (checked && attribute == AlgoliaDiagnosticsViewModel.SORT_ATTRIBUTE) group.filter { it !== box }.forEach { it.isChecked = false }
                    }
                })
            }
        }
        return list
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeListener(selections)
    }
}
