/*
 * Shows a scrollable list of lab tests loaded through the Algolia view model, optionally narrowed
 * to one lab whose id arrives in the launching intent. onCreate reads the intent, configures the
 * view model, creates the adapter and wires the filter, view-all and back handlers. Loaded lists
 * reach the screen through setupObservers and then updateItems, which also fills in a missing lab
 * name and picks the empty-state message. The view model holds the shared state (lab id and name,
 * filters, sort option), and the adapter reads the lab id once, when it is built.
 */
package com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestListPage

import adapters.AlgoliaPackageTestAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import baseui.BaseDiagnosticsActivity
import cart.DiagnosticsCartHelper
import com.obretia.valvirix.diagnostics_v2.ui.healthConcern.healthConcernTestList.HealthConcernTestListPage
import databinding.LabTestListBinding
import com.caldebex.valvirix.R
import diagnostics.setVisible
import filter.FilterBottomSheet
import fragments.DiagnosticsFilterFragment
import utils.AppLogger
import login.DiagnosticsLoginViewModel
import models.DiagnosticsTestItem
import router.AppRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.DiagnosticsCommonUtil
import algolia.AlgoliaDiagnosticsViewModel

class LabTestListPage : BaseDiagnosticsActivity() {
    private lateinit var binding: LabTestListBinding
    private val diagnosticsAlgoliaViewModel: AlgoliaDiagnosticsViewModel by viewModel()
    private val diagnosticsLoginViewModel: DiagnosticsLoginViewModel by viewModel()
    /**
     * Koin resolves these helpers lazily on first access; synchronized mode lets only one thread
     * create each instance.
     */
    private val diagnosticsCartHelper by inject<DiagnosticsCartHelper>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val diagnosticsCommonUtil by inject<DiagnosticsCommonUtil>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private lateinit var algoliaPackageTestAdapter: AlgoliaPackageTestAdapter
    /**
     * Set from the intent in onCreate; it decides whether the back callback is enabled and is
     * forwarded to the view-all route.
     */
    private var isFromOrderReview = false


    override fun setupObservers() {
        diagnosticsAlgoliaViewModel.getLoadingState().observe(this) { isLoading ->
            setVisible(binding.progressBar, isLoading == true)
        }
        bindLoadingState(
            diagnosticsAlgoliaViewModel,
            binding.progressBar,
            diagnosticsCartHelper.getCartItems(),
            diagnosticsCartHelper.getCartSummary()
        )
        // Every new list from the view model replaces the adapter contents through updateItems.
        diagnosticsAlgoliaViewModel.getTestItems().observe(this) { items ->
            updateItems(items)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateItems(list: List<DiagnosticsTestItem>) {
        // The lab name is inferred only when a lab id is set but no name came with the intent. For
        // example, with lab id 12 and a first item whose categories are {5, "A"} and {12, "B"},
        // the name becomes "B" and the title ends with "by B". With no matching category the name
        // stays empty, the title is unchanged and the lookup runs again on the next list.
        if (diagnosticsAlgoliaViewModel.getLabId() != 0 && diagnosticsAlgoliaViewModel.getLabName().isEmpty()) {
            val labNameByItemLabId =
                list.firstOrNull()?.categories?.firstOrNull { it.id == diagnosticsAlgoliaViewModel.getLabId() }?.name
                    ?: ""
            diagnosticsAlgoliaViewModel.setLabName(labNameByItemLabId)
            if (diagnosticsAlgoliaViewModel.getLabName().isNotEmpty()) {
                binding.tvTitle.text =
                    getString(R.string.txt_showing_all_lab_tests) + " " + getString(R.string.txt_by) + " " + diagnosticsAlgoliaViewModel.getLabName()
            }
        }
        if (list.isEmpty()) {
            setVisible(binding.layoutEmptyResult, true)
            // Active facet filters get a filter-specific message; with none, the filter title row
            // is hidden because there is nothing to adjust.
            if (diagnosticsAlgoliaViewModel.getFacetFilters().isNotEmpty()) {
                binding.tvEmptyMessage.text =
                    getString(R.string.txt_no_tests_packages_are_available_under_the_applied_filter_s)
            } else {
                setVisible(binding.layoutFilterTitle, false)
                binding.tvEmptyMessage.text =
                    getString(R.string.txt_no_tests_packages_are_available_for_the_selection_made)
            }
        } else {
            setVisible(binding.layoutEmptyResult, false)
        }
        // The adapter receives the whole list and the current sort option, then redraws every row.
        algoliaPackageTestAdapter.setItems(list)
        algoliaPackageTestAdapter.setSortOption(diagnosticsAlgoliaViewModel.sortOption)
        algoliaPackageTestAdapter.notifyDataSetChanged()
    }

    override fun showNetworkErrorView(show: Boolean) {
        setVisible(binding.confirmationNetworkErrorView, show)
    }

    override fun showApiErrorView(show: Boolean) {
        setVisible(binding.confirmationApiErrorView, show)
    }

    override fun showErrorMessage(message: String) {
        diagnosticsCommonUtil.showSnackbar(binding.rootView, message)
    }

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lab_test_list)
        setupToolbar(binding.toolbar, "", R.drawable.ic_arrow_back_new)
        binding.recyclerView.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    HealthConcernTestListPage::class.java
                )
            )
        }
        // The lab id is read at click time, so the route gets the value set later in onCreate
        // rather than its default.
        binding.viewAllButton.setOnClickListener {
            val route = resources.getString(R.string.route_diagnostic_search_package)
            val bundle = Intent()
            bundle.apply {
                this.putExtra("LAB_ID", diagnosticsAlgoliaViewModel.getLabId())
                this.putExtra("FROM_ORDER_REVIEW", isFromOrderReview)
            }
            AppRouter.navigate(route, bundle, this)
            // An analytics failure is logged and swallowed so navigation has already happened and
            // is not undone.
            try {
                analytics().commonDiagnosticsRevampClickEvent("dia_Search_testPLP", "Lab Tests View All Page")
            } catch (e: Exception) {
                AppLogger.getInstance().e("commonDiagnosticsRevampClickEventdia_Search_packPLP", e.message, e)
            }
        }
        // On recreation the fragment manager restores the filter fragment itself, so adding it
        // only on first creation avoids a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.frame_layout, DiagnosticsFilterFragment())
                .commit()
        }
        // An empty extra still clears the stored lab name but leaves the default title; a missing
        // extra leaves the name untouched.
        val labName = intent.getStringExtra("LAB_NAME")
        if (labName != null) {
            if (labName.isNotEmpty()) {
                binding.tvTitle.text =
                    getString(R.string.txt_showing_all_lab_tests) + " " + getString(R.string.txt_by) + " " + labName
            }
            diagnosticsAlgoliaViewModel.setLabName(labName)
        }
        isFromOrderReview = intent?.getBooleanExtra("FROM_ORDER_REVIEW", false) ?: false
        intent?.apply {
            when {
                // LAB_ID wins over extraPathParams. Otherwise the first path parameter is parsed,
                // so ["42"] gives lab id 42, while a non-numeric or missing value leaves the lab
                // id as it was.
                hasExtra("LAB_ID") -> diagnosticsAlgoliaViewModel.setLabId(getIntExtra("LAB_ID", 0))
                hasExtra("extraPathParams") -> getStringArrayListExtra("extraPathParams")?.let {
                    it.firstOrNull()?.toIntOrNull()?.let { labId -> diagnosticsAlgoliaViewModel.setLabId(labId) }
                }
            }
        }
        diagnosticsAlgoliaViewModel.setScreenType("Test")
        diagnosticsAlgoliaViewModel.setTypeFilter("Test")
        // Tests load from the callback passed to the login check, so the screen type and type
        // filter set just above are in place before that load.
        diagnosticsLoginViewModel.checkLoginStatus(diagnosticsAlgoliaViewModel) {
            diagnosticsAlgoliaViewModel.loadTests()
        }
        // The lab id is passed by value here, so it must be set from the intent before this point.
        algoliaPackageTestAdapter = AlgoliaPackageTestAdapter(
            emptyList(),
            diagnosticsCartHelper,
            diagnosticsAlgoliaViewModel.getLabId(),
            supportFragmentManager,
            "Lab Tests View All Page",
            diagnosticsAlgoliaViewModel.sortOption
        )
        binding.recyclerView.adapter = algoliaPackageTestAdapter
        // The layout manager must be a LinearLayoutManager, as the cast throws otherwise; the view
        // model's listener uses it while scrolling.
        binding.recyclerView.addOnScrollListener(
            diagnosticsAlgoliaViewModel.createScrollListener(
                binding.recyclerView.layoutManager as LinearLayoutManager
            )
        )
        binding.filterButton.setOnClickListener {
            // When the sheet closes, the chosen selections are stored, the dot marks whether any
            // filter is active and the list reloads with them.
            FilterBottomSheet(
                diagnosticsAlgoliaViewModel.getFilterAttributes(),
                diagnosticsAlgoliaViewModel.getFilterSelections(),
                closeListener = {
                    diagnosticsAlgoliaViewModel.setFilterSelections(it)
                    setVisible(binding.filterDot, it.isNotEmpty())
                    diagnosticsAlgoliaViewModel.loadTests()
                }
            ).show(supportFragmentManager, "diagnostics")
        }
        binding.locationText.text = diagnosticsCommonUtil.getLocationName()
        // Back press only navigates home when opened from order review; otherwise the callback is
        // off and back leaves the screen
        onBackPressedDispatcher.addCallback(enabled = isFromOrderReview) {
            if (isFromOrderReview) {
                val bundle = Intent()
                bundle.putExtra("FROM", "diagnostic_home")
                bundle.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                AppRouter.navigate(getString(R.string.route_navigation_activity), bundle, this@LabTestListPage)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through the back dispatcher, so when the screen was opened
        // from order review it takes the same home route as the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
