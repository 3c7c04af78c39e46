/*
 * Shows a paginated list of diagnostic health packages from the Algolia view model, optionally
 * narrowed to one lab or one category. onCreate copies the lab name, lab id or category from the
 * intent into the view model and activity state, then waits for the login status check before the
 * first loadPackages. observeViewModel sends package results to updateItems, which fills the
 * adapter or shows an empty state. When a category is set or no lab id is set, it also builds a
 * category list from a facet. Category taps and the filter bottom sheet both write into the view
 * model and call loadPackages again.
 */
package com.obretia.valvirix.diagnostics_v2.ui.diagnosticPackage.packageListPage

import com.caldebex.valvirix.R
import views.setVisible
import router.AppRouter
import baseui.BaseDiagnosticsActivity
import adapters.AlgoliaPackageTestAdapter
import adapters.FilterOptionAdapter
import databinding.ActivityHealthPackagesBinding
import models.DiagnosticsTestItem
import algolia.AlgoliaDiagnosticsViewModel
import fragments.DiagnosticsFilterFragment
import cart.DiagnosticsCartHelper
import filter.FilterBottomSheet
import utils.DiagnosticsCommonUtil
import utils.AppLogger
import login.DiagnosticsLoginViewModel
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PackagesListActivity : BaseDiagnosticsActivity() {
    private lateinit var binding: ActivityHealthPackagesBinding
    private lateinit var algoliaPackageTestAdapter: AlgoliaPackageTestAdapter
    private val diagnosticsAlgoliaViewModel: AlgoliaDiagnosticsViewModel by viewModel()
    private val diagnosticsLoginViewModel: DiagnosticsLoginViewModel by viewModel()
    private val diagnosticsCartHelper: DiagnosticsCartHelper by inject()
    private val diagnosticsCommonUtil: DiagnosticsCommonUtil by inject()
    /**
     * Holds the category from "package_category" or from a non-numeric first extraPathParams
     * entry, and empty means none was requested. While it is non-empty and there is no search
     * term, updateItems leaves the adapter as it is.
     */
    private var selectedCategory: String = ""

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_health_packages)
        setupToolbar(binding.packagesToolbar, "", R.drawable.ic_arrow_back_new)
        binding.packagesTitle.text = getString(R.string.txt_health_packages)
        // The cast needs the layout to give packagesList a LinearLayoutManager, or it throws
        // ClassCastException before anything loads.
        binding.packagesList.addOnScrollListener(
            diagnosticsAlgoliaViewModel.createPaginationListener(
                binding.packagesList.layoutManager as LinearLayoutManager
            )
        )
        // After recreation the fragment manager restores the filter fragment itself, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.frame_layout, DiagnosticsFilterFragment())
                .commit()
        }
        // get lab name
        val labName = intent.getStringExtra("LAB_NAME")
        labName?.let {
            // The header changes only for a non-empty name, but the view model still receives the
            // name even when it is empty.
            if (it.isNotEmpty()) binding.packagesHeaderText.text = getString(R.string.txt_showing_all_health_packages) + " " + getString(R.string.txt_by) + " " + labName
            diagnosticsAlgoliaViewModel.setLabName(it)
        }
        selectedCategory = intent.getStringExtra("package_category") ?: ""
        // get lab id
        intent?.let { intent->
            if (intent.hasExtra("LAB_ID")) diagnosticsAlgoliaViewModel.setLabId(intent.getIntExtra("LAB_ID", 0))
            else if (intent.hasExtra("extraPathParams")) {
                val data = intent.getStringArrayListExtra("extraPathParams")
                data?.let {
                    val value = it.firstOrNull()
                    value?.let {
                        // For example, ["123"] sets lab id 123 and ["Diabetes"] sets the category.
                        // A digits-only value too large for Int gives null from toIntOrNull and is
                        // ignored.
                        if (TextUtils.isDigitsOnly(it)) {
                            value.toIntOrNull()?.let { id -> diagnosticsAlgoliaViewModel.setLabId(id) }
                        }
                        else {
                            selectedCategory = value
                        }
                    }
                }
            }
        }

        diagnosticsAlgoliaViewModel.setScreenType("Package")
        // Packages load only inside this callback, after the login check finishes.
        diagnosticsLoginViewModel.checkLoginStatus(diagnosticsAlgoliaViewModel){
            diagnosticsAlgoliaViewModel.loadPackages()
        }
        // This runs after the intent parsing, so the adapter gets the resolved lab id. updateItems
        // later refreshes the sort key but not the lab id.
        algoliaPackageTestAdapter = AlgoliaPackageTestAdapter(
            emptyList(),
            diagnosticsCartHelper,
            diagnosticsAlgoliaViewModel.getLabId(),
            supportFragmentManager,
            "Package View All Page",
            diagnosticsAlgoliaViewModel.getSortKey()
        )
        binding.packagesList.adapter = algoliaPackageTestAdapter
        binding.packagesFilter.setOnClickListener { onFilterClick(it) }
        binding.packagesLocation.text = diagnosticsCommonUtil.getLocationName()
        binding.packagesSearch.setOnClickListener {
            onViewAllClick(it)
        }
    }

    private fun onFilterClick(view: View) {
        // The sheet starts from the current attributes and selections. The dot shows whenever at
        // least one selection remains, and each confirm reloads from the first result set.
        FilterBottomSheet(diagnosticsAlgoliaViewModel.getFilterAttributes(),diagnosticsAlgoliaViewModel.getFilterSelections()) { selections ->
            binding.packagesFilterDot.setVisible(selections.isNotEmpty())
            diagnosticsAlgoliaViewModel.setFilterSelections(selections)
            diagnosticsAlgoliaViewModel.loadPackages()
        }.show(supportFragmentManager, "diagnostics")
    }

    private fun onViewAllClick(view: View) {
        val route = resources.getString(R.string.route_diagnostic_search_package)
        // The search screen receives the current lab id, or 0 when no lab is set.
        val intent = Intent().apply { putExtra("LAB_ID", diagnosticsAlgoliaViewModel.getLabId()) }
        AppRouter.navigate(route, intent, this)
        // Navigation has already happened, so an analytics failure here is only logged.
        try {
            analytics().commonDiagnosticsRevampClickEvent(
                "dia_Search_packPLP",
                "Package View All Page"
            )
        } catch (e: Exception) {
            AppLogger.getInstance().logError(
                "commonDiagnosticsRevampClickEvent" + "dia_Search_packPLP",
                e.message,
                e
            )
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateItems(items: List<DiagnosticsTestItem>) {
        // This runs when the screen was opened by lab id alone. The name comes from the first
        // item's category whose id matches the lab id. For lab 42 and categories [{7}, {42, "X"}],
        // the name becomes "X". If nothing matches, the name stays empty and the next result tries
        // again.
        if (diagnosticsAlgoliaViewModel.getLabId() != 0 && diagnosticsAlgoliaViewModel.getLabName()
                .isEmpty()
        ) {
            val data: DiagnosticsTestItem? = items.firstOrNull()
            diagnosticsAlgoliaViewModel.setLabName(
                data?.getCategories()
                    ?.firstOrNull { it.id == diagnosticsAlgoliaViewModel.getLabId() }?.name
                    ?: ""
            )
            if (diagnosticsAlgoliaViewModel.getLabName()
                    .isNotEmpty()
            ) binding.packagesHeaderText.text =
                getString(R.string.txt_showing_all_health_packages) + " " + getString(R.string.txt_by) + " " + diagnosticsAlgoliaViewModel.getLabName()
        }

        // Empty results with no facet filters and no lab id mean nothing is available at all. The
        // method returns before the adapter update, so the adapter keeps whatever items it held.
        if (items.isEmpty() && (diagnosticsAlgoliaViewModel.getFacetFilters()
                .isNullOrEmpty() && diagnosticsAlgoliaViewModel.getLabId() == 0)
        ) {
            binding.packagesEmptyLayout.setVisible(items.isEmpty())
            binding.packagesEmptyText.text =
                getString(R.string.txt_no_tests_packages_are_available_for_the_selection_made)
            binding.packagesHeaderText.setVisible(false)
            binding.packagesHeader.setVisible(false)
            return
        }
        // The list is replaced only when no category was requested or a search is active.
        if (selectedCategory.isEmpty() || diagnosticsAlgoliaViewModel.getSearchTerm()
                .isNotEmpty()
        ) {
            binding.packagesEmptyLayout.setVisible(items.isEmpty())
            if (items.isEmpty()) {
                binding.packagesEmptyText.text =
                    getString(R.string.txt_no_tests_packages_are_available_under_the_applied_filter_s)
            }
            algoliaPackageTestAdapter.setItems(items)
            algoliaPackageTestAdapter.setSortKey(diagnosticsAlgoliaViewModel.getSortKey())
            // The items and the sort key were both replaced, so every row is redrawn.
            algoliaPackageTestAdapter.notifyDataSetChanged()
        }
    }


    private fun onCategorySelected(value: String) {
        // Picking a category clears any filter-sheet selections and hides the dot, so filters
        // never carry over between categories.
        diagnosticsAlgoliaViewModel.setCategoryFilter(value)
        diagnosticsAlgoliaViewModel.setFilterSelections(hashMapOf())
        binding.packagesFilterDot.setVisible(false)
        diagnosticsAlgoliaViewModel.loadPackages()
    }

    override fun showNetworkError(value: Boolean) {
        // Network and API errors each swap the content for their own error view.
        binding.packagesContent.setVisible(!value)
        binding.packagesNetworkErrorView.setVisible(value)
    }

    override fun showErrorMessage(message: String) {
        diagnosticsCommonUtil.showSnackbar(binding.packagesRoot, message)
    }

    override fun showApiError(value: Boolean) {
        binding.packagesContent.setVisible(!value)
        binding.packagesApiErrorView.setVisible(value)
    }

    override fun observeViewModel() {
        bindLoadingState(diagnosticsAlgoliaViewModel, binding.packagesProgressBar,diagnosticsCartHelper.getLoadingLiveData(),diagnosticsCartHelper.getErrorLiveData())

        diagnosticsAlgoliaViewModel.getLoadingData().observe(this) {
            // Only an exact true shows the bar, so a null value hides it.
            binding.packagesProgressBar.setVisible(it == true)
        }

        diagnosticsAlgoliaViewModel.getPackagesData().observe(this) { items ->
            updateItems(items)
        }

        // This check runs once, when observation starts. Later changes to the lab id or category
        // do not add or remove the facet observer.
        if (selectedCategory.isNotEmpty() || diagnosticsAlgoliaViewModel.getLabId() ==0) {
            diagnosticsAlgoliaViewModel.getFacetsData().observe(this) { data ->
                val facetsData = data!!
                var empty = true
                facetsData.entries.forEach { entry ->
                    if (entry.key.raw == "popularPackageSection") {
                        val data =
                            entry.value.map { it.value }
                        empty = data.isEmpty()
                        // The match ignores case and the last match wins. With category "cardiac"
                        // and data ["Full Body", "Cardiac"], position is 1. With no match or no
                        // category, the first entry is selected.
                        var selectedPosition = 0
                        selectedCategory.takeIf { it.isNotEmpty() }?.let { category ->
                            data.forEachIndexed { index, value ->
                                if (value.equals(
                                        category,
                                        true
                                    )
                                ) selectedPosition = index
                            }
                        }
                        // category options from the popularPackageSection facet
                        val adapter = FilterOptionAdapter(
                            data, isHorizontal = false
                        ) { position ->
                            onCategorySelected(data[position])
                        }.apply { setSelectedPosition(selectedPosition) }
                        binding.packagesSections.adapter = adapter
                        binding.packagesSections.scrollToPosition(selectedPosition)
                        // Each facets emission applies the selected category straight away. That
                        // clears filter selections and triggers another loadPackages. getOrNull
                        // skips this when data is empty.
                        data.getOrNull(selectedPosition)?.let { onCategorySelected(it) }
                    }
                }
                // This overwrites the empty text set in updateItems whenever facets arrive.
                binding.packagesEmptyLayout.setVisible(empty)
                binding.packagesSectionsLayout.setVisible(!empty)
                binding.packagesEmptyText.text =
                    getString(R.string.txt_no_tests_packages_are_available_for_the_selection_made)
            }
        }
    }


}
