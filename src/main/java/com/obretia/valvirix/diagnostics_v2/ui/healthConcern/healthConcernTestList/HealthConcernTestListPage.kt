/*
 * Shows the diagnostic tests and packages for one health concern, with quick-filter tabs that
 * narrow the list by type. onCreate builds the binding and list adapter, adds the filter fragment,
 * reads the concern from the launching intent into the Algolia view model, and passes loadTests as
 * the callback of the login check. From then on the view model drives the page through LiveData:
 * the loading state toggles the progress bar, and each emitted item list replaces the adapter
 * contents. Tab clicks change the view model's type filter and reload, and the search bar
 * navigates by route. Error callbacks from the base activity show dedicated error views or a
 * snackbar.
 */
package com.obretia.valvirix.diagnostics_v2.ui.healthConcern.healthConcernTestList

import baseui.BaseDiagnosticsActivity
import adapters.AlgoliaPackageTestAdapter
import bindings.HealthConcernTestListBinding
import cart.DiagnosticsCartHelper
import com.caldebex.valvirix.R
import views.setVisible
import fragments.DiagnosticsFilterFragment
import utils.AppLogger
import login.DiagnosticsLoginViewModel
import models.DiagnosticsTestItem
import router.AppRouter
import utils.DiagnosticsCommonUtil
import algolia.AlgoliaDiagnosticsViewModel

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import java.util.Locale

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HealthConcernTestListPage : BaseDiagnosticsActivity() {

    private lateinit var binding: HealthConcernTestListBinding
    /**
     * Assigned in onCreate; updateItems uses it, so it must exist before the view model delivers
     * any item list.
     */
    private lateinit var algoliaPackageTestAdapter: AlgoliaPackageTestAdapter

    /**
     * Holds the health concern, type filter, listing type and loaded items; the adapter, the
     * scroll listener and the tab handlers all read or change state through it.
     */
    private val diagnosticsAlgoliaViewModel: AlgoliaDiagnosticsViewModel by viewModel()
    private val diagnosticsLoginViewModel: DiagnosticsLoginViewModel by viewModel()
    private val diagnosticsCartHelper: DiagnosticsCartHelper by inject()
    private val diagnosticsCommonUtil: DiagnosticsCommonUtil by inject()

    // ------------------------------------------------------------------
    // onCreate
    // ------------------------------------------------------------------

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any other use of binding, including the toolbar setup on the next line.
        binding = DataBindingUtil.setContentView<HealthConcernTestListBinding>(this, R.layout.activity_health_concern_test_list)
        setupToolbar(binding.toolbar, "", R.drawable.ic_arrow_back_new)

        // Starts with no items; real data only arrives through updateItems, which also re-reads
        // the listing type fixed here at construction.
        algoliaPackageTestAdapter = AlgoliaPackageTestAdapter(
            emptyList(),
            diagnosticsCartHelper,
            childFragmentManager = supportFragmentManager,
            testDetailsPageRefIntent = "Health Concern View All Page",
            listingType = diagnosticsAlgoliaViewModel.getListingType()
        )
        binding.recyclerView.adapter = algoliaPackageTestAdapter
        // The cast requires the layout to give the RecyclerView a LinearLayoutManager; any other
        // manager, or none, makes this line throw.
        binding.recyclerView.addOnScrollListener(
            diagnosticsAlgoliaViewModel.createScrollListener(binding.recyclerView.layoutManager as LinearLayoutManager)
        )

        // Only on first creation: after recreation the fragment manager restores the existing
        // filter fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.frame_layout, DiagnosticsFilterFragment()).commit()
        }

        setupClickListeners()

        // The health concern comes either as a plain extra or as the first deep-link path parameter
        intent?.let { intent ->
            when {
                // The HEALTH_CONCERN extra takes priority; if it is present but null, nothing is
                // set and the path parameters are not checked. The title is shown as given but
                // lowercased for the query, so "Diabetes" displays as is and "diabetes" goes to
                // the view model.
                intent.hasExtra("HEALTH_CONCERN") -> {
                    intent.getStringExtra("HEALTH_CONCERN")?.let { title ->
                        binding.healthConcernTitle.text = title
                        diagnosticsAlgoliaViewModel.setHealthConcern(title.lowercase(Locale.getDefault()))
                    }
                }

                intent.hasExtra("extraPathParams") -> {
                    val healthConcernFromPath = intent.getStringArrayListExtra("extraPathParams")
                    // Only the first path element is used; an empty list gives null from
                    // getOrNull, leaving the title blank and no concern set.
                    healthConcernFromPath?.getOrNull(0)?.let { title ->
                        binding.healthConcernTitle.text = title
                        diagnosticsAlgoliaViewModel.setHealthConcern(title.lowercase(Locale.getDefault()))
                    }
                }
            }
        }

        diagnosticsLoginViewModel.checkLoginStatus(diagnosticsAlgoliaViewModel) {
            diagnosticsAlgoliaViewModel.loadTests()
        }
    }

    // ------------------------------------------------------------------
    // Observers
    // ------------------------------------------------------------------

    override fun setupObservers() {
        // Compared with true so that a null value hides the progress bar rather than failing.
        diagnosticsAlgoliaViewModel.getLoadingState().observe(this) { isLoading ->
            binding.progressBar.setVisible(isLoading == true)
        }

        bindLoadingState(
            diagnosticsAlgoliaViewModel,
            binding.progressBar,
            diagnosticsCartHelper.getCartStateLiveData(),
            diagnosticsCartHelper.getCartSummary()
        )

        // Every emission replaces the whole list through updateItems.
        diagnosticsAlgoliaViewModel.getTestItems().observe(this, ::updateItems)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateItems(testList: List<DiagnosticsTestItem>) {
        // An empty list shows the empty-result layout; the RecyclerView itself stays visible, just
        // with no rows.
        binding.layoutEmptyResult.setVisible(testList.isEmpty())
        algoliaPackageTestAdapter.setItems(testList)
        algoliaPackageTestAdapter.setListingType(diagnosticsAlgoliaViewModel.getListingType())
        // Rebinds every row so that both the new items and the possibly changed listing type take
        // effect.
        algoliaPackageTestAdapter.notifyDataSetChanged()
    }

    override fun showApiErrorView(show: Boolean) {
        binding.confirmationApiErrorView.setVisible(show)
    }

    override fun showNetworkErrorView(show: Boolean) {
        binding.confirmationNetworkErrorView.setVisible(show)
    }

    override fun showErrorMessage(message: String) {
        diagnosticsCommonUtil.showSnackBar(binding.rootLayout, message)
    }

    // ------------------------------------------------------------------
    // Click listeners
    // ------------------------------------------------------------------

    private fun setupClickListeners() {
        // The three tab handlers follow one pattern: style the clicked tab as selected and the
        // other two as unselected, set the type filter ("" for all, "Test" or "Package"), reload,
        // then send the same click event to two analytics sinks.
        binding.tabAll.setOnClickListener {
            selectTab(binding.tabAll)
            deselectTab(binding.tabLabTest)
            deselectTab(binding.tabPackages)
            diagnosticsAlgoliaViewModel.setTypeFilter("")
            diagnosticsAlgoliaViewModel.loadTests()
            // Each analytics call has its own try, so a failure in the first still lets the second
            // run, and neither can break the tab click; errors are only logged.
            try {
                analytics().commonDiagnosticsRevampClickEvent("dia_QuickFilter_HCplp","Specific Health Concern PLP")
            } catch (e: Exception) {
                AppLogger.getInstance().e("commonDiagnosticsRevampClickEventdia_QuickFilter_HCplp",e.message,e)
            }
            try {
                clickEventHelper.commonDiagnosticsRevampClickEvent("dia_QuickFilter_HCplp","Specific Health Concern PLP")
            } catch (e: Exception) {
                AppLogger.getInstance().e("commonDiagnosticsRevampClickEventdia_QuickFilter_HCplp",e.message,e)
            }
        }

        binding.tabLabTest.setOnClickListener {
            deselectTab(binding.tabAll)
            selectTab(binding.tabLabTest)
            deselectTab(binding.tabPackages)
            diagnosticsAlgoliaViewModel.setTypeFilter("Test")
            diagnosticsAlgoliaViewModel.loadTests()
            try {
                analytics().commonDiagnosticsRevampClickEvent("dia_QuickFilter_HCplp","Specific Health Concern PLP")
            } catch (e: Exception) {
                AppLogger.getInstance().e("commonDiagnosticsRevampClickEventdia_QuickFilter_HCplp",e.message,e)
            }
            try {
                clickEventHelper.commonDiagnosticsRevampClickEvent("dia_QuickFilter_HCplp","Specific Health Concern PLP")
            } catch (e: Exception) {
                AppLogger.getInstance().e("commonDiagnosticsRevampClickEventdia_QuickFilter_HCplp",e.message,e)
            }
        }

        binding.tabPackages.setOnClickListener {
            deselectTab(binding.tabAll)
            deselectTab(binding.tabLabTest)
            selectTab(binding.tabPackages)
            diagnosticsAlgoliaViewModel.setTypeFilter("Package")
            diagnosticsAlgoliaViewModel.loadTests()
            try {
                analytics().commonDiagnosticsRevampClickEvent("dia_QuickFilter_HCplp","Specific Health Concern PLP")
            } catch (e: Exception) {
                AppLogger.getInstance().e("commonDiagnosticsRevampClickEventdia_QuickFilter_HCplp",e.message,e)
            }
            try {
                clickEventHelper.commonDiagnosticsRevampClickEvent("dia_QuickFilter_HCplp","Specific Health Concern PLP")
            } catch (e: Exception) {
                AppLogger.getInstance().e("commonDiagnosticsRevampClickEventdia_QuickFilter_HCplp",e.message,e)
            }
        }
        // Starts a fresh instance of this page without extras, so neither intent branch in
        // onCreate sets a health concern for it.
        binding.recyclerView.setOnClickListener {
            startActivity(Intent(this, HealthConcernTestListPage::class.java))
        }

        // Navigation happens first, so a failing analytics call below cannot stop the user
        // reaching search.
        binding.searchBar.setOnClickListener {
            AppRouter.navigate(
                resources.getString(R.string.route_diagnostic_search_package),
                this
            )
            try {
                analytics().commonDiagnosticsRevampClickEvent("dia_Search_HCplp","Specific Health Concern PLP")
            } catch (e: Exception) {
                AppLogger.getInstance().e("commonDiagnosticsRevampClickEventdia_Search_HCplp",e.message,e)
            }
            try {
                clickEventHelper.commonDiagnosticsRevampClickEvent("dia_Search_HCplp","Specific Health Concern PLP")
            } catch (e: Exception) {
                AppLogger.getInstance().e("commonDiagnosticsRevampClickEventdia_Search_HCplp",e.message,e)
            }
        }
    }

    /**
     * Tab state lives only in this styling; selectTab and deselectTab set matching drawable and
     * text colour pairs, so every handler must call one of them for each of the three tabs to keep
     * exactly one highlighted.
     */
    private fun selectTab(tab: TextView) {
        tab.background = ContextCompat.getDrawable(tab.context, R.drawable.diagnostics_category_tab_selected)
        tab.setTextColor(ContextCompat.getColor(tab.context, R.color.white))
    }

    private fun deselectTab(tab: TextView) {
        tab.background = ContextCompat.getDrawable(tab.context, R.drawable.diagnostics_category_tab_unselected)
        tab.setTextColor(ContextCompat.getColor(tab.context, R.color.colorEbony80))
    }
}
