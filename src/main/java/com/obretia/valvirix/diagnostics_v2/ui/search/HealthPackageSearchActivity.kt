/*
 * Runs a search screen for diagnostic tests and packages. With an empty query it lists popular
 * packages, popular tests and recent searches, and once text is typed it shows results from the
 * search view model. onCreate reads the lab id and order-review flag from the intent, checks
 * login, builds the one adapter, and wires the scroll and text listeners. observeViewModel routes
 * LiveData from both view models into the update methods, which all feed that adapter. Tapping a
 * result saves it as a history row on a background thread and then reloads recent searches.
 */
package com.obretia.valvirix.diagnostics_v2.ui.search

import base.FontUtils
import com.caldebex.valvirix.R


import bindings.ActivityHealthPackageSearchBinding

import com.obretia.valvirix.diagnostics_v2.models.AlgoliaProductTest
import com.obretia.valvirix.diagnostics_v2.models.PopularPackageResponse
import com.obretia.valvirix.diagnostics_v2.models.PopularTestResponse

import adapters.DiagnosticsSearchAdapter

import history.SearchHistory
import history.SearchHistoryDatabase

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import utils.AppLogger

import login.DiagnosticsLoginViewModel

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

import baseui.BaseDiagnosticsActivity
import algolia.AlgoliaDiagnosticsViewModel
import viewmodels.DiagnosticsViewModel
import fragments.DiagnosticsFilterFragment
import cart.DiagnosticsCartHelper
import utils.DiagnosticsCommonUtil
import views.setVisible

class HealthPackageSearchActivity : BaseDiagnosticsActivity() {

    /**
     * Resolved from Koin on first access. The synchronized lazy guarantees a single lookup even if
     * first touched from two threads.
     */
    private val diagnosticsCartHelper: DiagnosticsCartHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    private val viewModel: DiagnosticsViewModel by viewModel()
    private val diagnosticsAlgoliaViewModel: AlgoliaDiagnosticsViewModel by viewModel()
    private val diagnosticsCommonUtil: DiagnosticsCommonUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    /**
     * Assigned at the top of onCreate. Every listener and update method below reads it.
     */
    private lateinit var binding: ActivityHealthPackageSearchBinding
    /**
     * Built in onCreate. The update methods write into it, so they depend on onCreate having
     * created it.
     */
    private lateinit var diagnosticsSearchAdapter: DiagnosticsSearchAdapter
    private val diagnosticsLoginViewModel: DiagnosticsLoginViewModel by viewModel()

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_health_package_search)
        setupToolbar(binding.toolbar, getString(R.string.txt_search), R.drawable.ic_arrow_back_new)
        supportFragmentManager.beginTransaction().add(R.id.frame_layout, DiagnosticsFilterFragment()).commit()
        // Falls back to 0 and false when the extras are absent.
        diagnosticsAlgoliaViewModel.setLabId(intent.getIntExtra("LAB_ID",0))
        diagnosticsAlgoliaViewModel.setFromOrderReview(intent.getBooleanExtra("FROM_ORDER_REVIEW",false))

        // Popular data is requested only when the search view model reports no loaded data, which
        // avoids a second fetch.
        diagnosticsLoginViewModel.checkLoginStatus(viewModel){
            if (!diagnosticsAlgoliaViewModel.isDataLoaded())
                viewModel.loadPopularData()
        }
        // Starts with empty lists. historyItem is wired to saveInHistory, so a tapped result is
        // recorded in history.
        diagnosticsSearchAdapter = DiagnosticsSearchAdapter(emptyList(),diagnosticsAlgoliaViewModel.getSearchText(),diagnosticsCartHelper,
            searchItems = emptyList(), manager = supportFragmentManager ,historyItem = ::saveInHistory, filterItems = diagnosticsAlgoliaViewModel.getAppliedFilters())
        binding.recyclerSearch.adapter = diagnosticsSearchAdapter
        // The cast requires the layout to give recyclerSearch a LinearLayoutManager; any other
        // manager throws ClassCastException here.
        binding.recyclerSearch.addOnScrollListener(diagnosticsAlgoliaViewModel.getScrollListener(binding.recyclerSearch.layoutManager as LinearLayoutManager))
        setupListeners()
        viewModel.loadRecentSearches(this)
    }
    /**
     * The when takes the first matching branch only, so extraPathParams wins over
     * SEARCH_QUERY_TEXT. Each setText fires the text watcher, so a prefilled query starts a search
     * at once, and the cursor is moved to the end of the text.
     */
    private fun prefillSearchFromIntent() {
        intent?.let {
            when {
                // Case-1: search text passed as a path parameter list
                it.hasExtra("extraPathParams") -> {
                    val list = it.getStringArrayListExtra("extraPathParams")
                    list?.firstOrNull()?.let { searchText ->
                        binding.editSearch.setText(searchText)
                        binding.editSearch.setSelection(binding.editSearch.length())
                    }
                }

                // Case-2: search text passed directly
                it.hasExtra("SEARCH_QUERY_TEXT") -> {
                    intent.getStringExtra("SEARCH_QUERY_TEXT")?.let { searchText ->
                        binding.editSearch.setText(searchText)
                        binding.editSearch.setSelection(binding.editSearch.length())
                    }
                }

                // Case-3: opened from the universal search
                it.hasExtra("IS_FROM_UNIVERSAL_SEARCH") -> {
                    // This branch runs only when SEARCH_QUERY_TEXT is absent.
                    // prefillFromUniversalSearch then reads the empty default for the query.
                    prefillFromUniversalSearch()
                }
            }
        }
    }
    private fun prefillFromUniversalSearch() {
        val isFromUniversalSearch = intent?.extras?.getBoolean("IS_FROM_UNIVERSAL_SEARCH", false)
        val searchQueryText = intent?.extras?.getString("SEARCH_QUERY_TEXT", "")

        // Either condition is enough. For example, a false flag with query "cbc" still fills the
        // field.
        if (isFromUniversalSearch == true || !searchQueryText.isNullOrEmpty()) {
            binding.editSearch.setText(searchQueryText)
            binding.editSearch.setSelection(binding.editSearch.length())
        }
    }
    /**
     * Runs on Dispatchers.IO. The item's name becomes the history text and the whole item is
     * stored as Gson JSON. Only SQLiteException is caught; the DAO call is skipped if the DAO is
     * null.
     */
    private fun saveInHistory(historyItem: AlgoliaProductTest) {
        CoroutineScope(Dispatchers.IO).launch {
            val objHistory = SearchHistory()
            try {
                objHistory.searchText = historyItem.name
                objHistory.response = Gson().toJson(historyItem)
                objHistory.timestamp = System.currentTimeMillis()
                SearchHistoryDatabase(this@HealthPackageSearchActivity).getDatabase().searchHistoryDao()
                    ?.insert(objHistory)
                // Reloads after the insert so the new entry appears in the recent list.
                viewModel.loadRecentSearches(this@HealthPackageSearchActivity)
            } catch (exception: SQLiteException) {
                exception.printStackTrace()
                AppLogger.getInstance().logException("DiagnosticsSearchActivity_searchHistory", exception.message, exception)
            }
        }
    }
    private fun setupListeners() {
        binding.imgClear.setOnClickListener(::clearSearchText)
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The clear button shows only while the field has text.
                binding.imgClear.visibility =
                    if (s?.toString().isNullOrEmpty()) View.GONE else View.VISIBLE
                val searchText = binding.editSearch.text.toString()
                // The view model's text is updated first, so the analytics call and
                // updateSearchItems both read the current query.
                diagnosticsAlgoliaViewModel.updateSearchText(searchText)
                if (searchText.isEmpty()) {
                    // An empty query resets results and sends no analytics event.
                    diagnosticsAlgoliaViewModel.resetSearch()
                } else {
                    // Analytics failures are logged and swallowed so that the search below still
                    // runs.
                    try {
                        analytics().trackSearchEvent("hp_LabTests_UniversalSearch",
                            "Search Page", diagnosticsAlgoliaViewModel.getSearchText(),diagnosticsCommonUtil.getSessionId())
                    } catch (exception: Exception) {
                        AppLogger.getInstance().logException(
                            "commonDiagnosticsRevampClickEvent_dia_Page Back Button",
                            exception.message,
                            exception
                        )
                    }
                    diagnosticsAlgoliaViewModel.performSearch()
                }
            }
        })
        // Called after the watcher is attached, so prefilled text triggers a search.
        prefillSearchFromIntent()
        // The keyboard opens only when the view model already has data.
        if (diagnosticsAlgoliaViewModel.isDataLoaded()) {
            FontUtils.showKeyboard(binding.editSearch)
        }
    }
    /**
     * The unused view parameter lets this serve as a click-listener reference. Clearing the text
     * already fires the watcher's reset, and resetSearch runs once more explicitly.
     */
    private fun clearSearchText(view: View) {
        binding.editSearch.text?.clear()
        FontUtils.showKeyboard(binding.editSearch)
        diagnosticsAlgoliaViewModel.resetSearch()
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun updatePopularPackages(testPackage: PopularPackageResponse) {
        diagnosticsSearchAdapter.setPopularPackages(testPackage)
        // Redraws only while the field is empty. During a search, the data is stored in the
        // adapter and appears at the next full refresh.
        if (binding.editSearch.text.isNullOrEmpty()) diagnosticsSearchAdapter.notifyDataSetChanged()
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun updatePopularTests(popularTestData: PopularTestResponse) {
        diagnosticsSearchAdapter.setPopularTests(popularTestData)
        if (binding.editSearch.text.isNullOrEmpty()) diagnosticsSearchAdapter.notifyDataSetChanged()
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun updateRecentSearch(searchHistories: List<SearchHistory>) {
        diagnosticsSearchAdapter.setRecentSearches(searchHistories)
        if (binding.editSearch.text.isNullOrEmpty()) diagnosticsSearchAdapter.notifyDataSetChanged()
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun updateSearchItems(data: List<AlgoliaProductTest>) {
        // A non-empty result that arrives while the query is empty is discarded and the search
        // reset, so results never show for an empty query.
        if (diagnosticsAlgoliaViewModel.getSearchText().isEmpty() && data.isNotEmpty()) {
            diagnosticsAlgoliaViewModel.resetSearch()
            return
        }
        if (data.isEmpty())
            binding.txtSearchTerm.setVisible(false)
        else{
            binding.txtSearchTerm.setVisible(true)
            // The template string is formatted with the current query.
            val fullText = String.format(binding.root.context.getString(R.string.showing_all_variants_for), diagnosticsAlgoliaViewModel.getSearchText())
            val spannableString = SpannableString(fullText)
            val color = ContextCompat.getColor(binding.root.context, R.color.colour_text_black)
            val foregroundColorSpan = ForegroundColorSpan(color)
            // The span starts at the template length minus 2. If the template ends in a
            // two-character placeholder such as %s, that index is where the query begins. For
            // example, "Showing all variants for %s" has length 27, so the span starts at 25. With
            // query "CBC" it covers 25 to 28, exactly "CBC".
            spannableString.setSpan(
                foregroundColorSpan,
                binding.root.context.getString(R.string.showing_all_variants_for).length - 2,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Apply bold style to the same portion of the text
            val boldStyleSpan = StyleSpan(android.graphics.Typeface.BOLD)
            // Uses the same range as the colour span, so only the query is bold.
            spannableString.setSpan(
                boldStyleSpan,
                binding.root.context.getString(R.string.showing_all_variants_for).length - 2,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.txtSearchTerm.text = spannableString
        }
        // Query, items and filters are all set before a single full notify, so rows bind against
        // consistent state.
        diagnosticsSearchAdapter.setSearchText(diagnosticsAlgoliaViewModel.getSearchText())
        diagnosticsSearchAdapter.setSearchItems(data)
        diagnosticsSearchAdapter.setAppliedFilters(diagnosticsAlgoliaViewModel.getAppliedFilters())
        diagnosticsSearchAdapter.notifyDataSetChanged()
    }
    /**
     * The content and the network-error view are toggled opposite to each other, so exactly one
     * shows.
     */
    override fun showNetworkError(isVisible: Boolean) {
        binding.layoutParent.setVisible(!isVisible)
        binding.homeNetworkErrorView.setVisible(isVisible)
    }

    override fun showMessage(message: String) {
        diagnosticsCommonUtil.showSnackBar(binding.layoutRoot,message)
    }

    /**
     * Every observer is bound to this activity's lifecycle and stops delivering once the activity
     * is destroyed.
     */
    override fun observeViewModel() {
        diagnosticsAlgoliaViewModel.isLoading().observe(this){ binding.progressBar.setVisible(it == true)}
        with(viewModel){
            // The shared progress bar and the cart LiveData from the helper are handed to the cart
            // observers.
            setupCartObservers(this,binding.progressBar,diagnosticsCartHelper.getCartItems(),diagnosticsCartHelper.getCartSummary())
            popularPackages().observe(this@HealthPackageSearchActivity,::updatePopularPackages)
            popularTests().observe(this@HealthPackageSearchActivity,::updatePopularTests)
            recentSearches().observe(this@HealthPackageSearchActivity,::updateRecentSearch)
            // This observer sits inside with(viewModel) but explicitly observes the search view
            // model's results.
            diagnosticsAlgoliaViewModel.searchItems().observe(this@HealthPackageSearchActivity,::updateSearchItems)
        }
    }

    /**
     * Works like showNetworkError, but swaps in the API-error view.
     */
    override fun showApiError(isVisible: Boolean) {
        binding.layoutParent.setVisible(!isVisible)
        binding.homeApiErrorView.setVisible(isVisible)
    }

}
