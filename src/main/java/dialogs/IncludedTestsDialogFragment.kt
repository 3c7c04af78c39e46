/*
 * Shows a package's tests in a vertical sheet, a heading line over a list of them. The test list
 * travels as JSON text in the arguments and is decoded again on each read of tests, while title
 * and count are read straight from the bundle.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import adapters.IncludedTestsAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import models.IncludedTest

/**
 * A package's tests, all of them, under the package's name and their count. They are kept in the
 * arguments, so a sheet recreated by the framework (rotation, process restore) shows them again.
 */
class IncludedTestsDialogFragment() : BottomSheetDialogFragment() {

    constructor(title: String, tests: List<IncludedTest>, count: Int) : this() {
        // The count is stored apart from the list, so the heading shows the count given, not the
        // list's size.
        arguments = bundleOf("title" to title, "tests" to Gson().toJson(tests), "count" to count)
    }

    private val title get() = requireArguments().getString("title").orEmpty()
    private val tests get() = Gson().fromJson(requireArguments().getString("tests"), Array<IncludedTest>::class.java).toList()
    private val count get() = requireArguments().getInt("count")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            // The plural string is picked by count and filled with it, then put in brackets after
            // the title.
            addView(TextView(context).apply { text = context.resources.getQuantityString(com.caldebex.valvirix.R.plurals.tests, count, count).let { "$title ($it)" } })
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = IncludedTestsAdapter(tests)
            })
        }
    }
}
