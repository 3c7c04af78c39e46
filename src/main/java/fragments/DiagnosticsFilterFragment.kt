package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import algolia.AlgoliaDiagnosticsViewModel
import com.caldebex.valvirix.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import views.setVisible

/** The filters applied to the diagnostics search of its screen, shown above the results while any are. */
class DiagnosticsFilterFragment : Fragment() {

    private val algoliaViewModel: AlgoliaDiagnosticsViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_diagnostics_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        algoliaViewModel.searchItems().observe(viewLifecycleOwner) {
            val filters = algoliaViewModel.getAppliedFilters()
            (view as TextView).text = getString(R.string.txt_applied_filters, filters.joinToString(", "))
            view.setVisible(filters.isNotEmpty())
        }
    }
}
