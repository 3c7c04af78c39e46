package filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import algolia.AlgoliaDiagnosticsViewModel
import com.caldebex.valvirix.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import views.setVisible

/**
 * The filter applied to its screen's items, shown above them while there is one: the filter its
 * caller hands (a product page's lab), else the filters of the screen's diagnostics search.
 */
open class DiagnosticsFilterFragment(private val filterData: LiveData<String>? = null) : Fragment() {

    private val algoliaViewModel: AlgoliaDiagnosticsViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_diagnostics_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (filterData != null) {
            filterData.observe(viewLifecycleOwner) { show(view as TextView, listOfNotNull(it?.takeIf(String::isNotEmpty))) }
            return
        }
        algoliaViewModel.searchItems().observe(viewLifecycleOwner) {
            show(view as TextView, algoliaViewModel.getAppliedFilters())
        }
    }

    private fun show(view: TextView, filters: List<String>) {
        view.text = getString(R.string.txt_applied_filters, filters.joinToString(", "))
        view.setVisible(filters.isNotEmpty())
    }
}
