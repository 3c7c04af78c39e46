package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.IncludedTestsAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import models.IncludedTest

/** A package's tests, all of them, under the package's name and their count. */
class IncludedTestsDialogFragment(
    private val title: String,
    private val tests: List<IncludedTest>,
    private val count: Int
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(TextView(context).apply { text = context.resources.getQuantityString(com.caldebex.valvirix.R.plurals.tests, count, count).let { "$title ($it)" } })
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = IncludedTestsAdapter(tests)
            })
        }
    }
}
