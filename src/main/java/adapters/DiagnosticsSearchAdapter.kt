/*
 * Holds one mixed row list for the diagnostics search, made of heading string-resource ids and
 * AlgoliaProductTest items. Each setter stores its input and calls rebuild, which chooses the mode
 * from searchText. Empty text gives recent searches, popular packages and popular tests, each led
 * by its heading only when that group has rows. Any other text gives the search results alone.
 * onBindViewHolder tells headings from items by type, shows each item with its price and, on tap,
 * records it through historyItem before starting the package or test page.
 */
package adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cart.DiagnosticsCartHelper
import com.caldebex.valvirix.R
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.obretia.valvirix.diagnostics_v2.models.AlgoliaProductTest
import com.obretia.valvirix.diagnostics_v2.models.PopularPackageResponse
import com.obretia.valvirix.diagnostics_v2.models.PopularTestResponse
import history.SearchHistory

/**
 * The diagnostics search list: while nothing is typed, the recent searches, popular packages and
 * popular tests under their headings; else the tests and packages found. Picking a found item (or
 * a recent one) records it through historyItem and opens its page (a package's details, a test's page).
 */
class DiagnosticsSearchAdapter(
    private var items: List<Any>,
    private var searchText: String,
    private val diagnosticsCartHelper: DiagnosticsCartHelper,
    private var searchItems: List<AlgoliaProductTest>,
    private val manager: FragmentManager,
    private val historyItem: (AlgoliaProductTest) -> Unit,
    private var filterItems: List<String>
) : RecyclerView.Adapter<DiagnosticsSearchAdapter.RowHolder>() {

    /**
     * These three lists are filled by their setters and stay empty until then; rebuild reads them
     * only when no text is typed.
     */
    private var popularPackages: List<AlgoliaProductTest> = emptyList()
    private var popularTests: List<AlgoliaProductTest> = emptyList()
    private var recentSearches: List<SearchHistory> = emptyList()

    fun setPopularPackages(response: PopularPackageResponse) {
        // orEmpty turns a missing package list into an empty one, so rebuild adds neither a
        // heading nor rows for it.
        popularPackages = response.packages.orEmpty()
        rebuild()
    }

    fun setPopularTests(response: PopularTestResponse) {
        popularTests = response.tests.orEmpty()
        rebuild()
    }

    fun setRecentSearches(histories: List<SearchHistory>) {
        recentSearches = histories
        rebuild()
    }

    fun setSearchText(text: String) {
        searchText = text
        rebuild()
    }

    fun setSearchItems(data: List<AlgoliaProductTest>) {
        searchItems = data
        rebuild()
    }

    fun setAppliedFilters(filters: List<String>) {
        filterItems = filters
    }

    /** The rows shown: headings (string ids) and items (AlgoliaProductTest). */
    fun rows(): List<Any> = items

    /**
     * rebuild builds a new list and swaps it into items rather than editing the old one. For
     * example, empty text with two histories, no packages and three tests gives heading, 2 items,
     * heading, 3 items: 7 rows.
     */
    private fun rebuild() {
        val rows = ArrayList<Any>()
        if (searchText.isEmpty()) {
            val recent = recentSearches.mapNotNull(::fromHistory)
            // Each heading is added only when its group has rows, so an empty group leaves no bare
            // heading.
            if (recent.isNotEmpty()) rows.add(HEADING_RECENT)
            rows.addAll(recent)
            if (popularPackages.isNotEmpty()) rows.add(HEADING_PACKAGES)
            rows.addAll(popularPackages)
            if (popularTests.isNotEmpty()) rows.add(HEADING_TESTS)
            rows.addAll(popularTests)
        } else {
            // Typed text shows only the search results, without headings. The recent and popular
            // lists stay stored for when the text is cleared.
            rows.addAll(searchItems)
        }
        items = rows
    }

    /**
     * A stored response is parsed back into the item it recorded. When there is no response, or
     * Gson cannot parse it, an item named with the searched text is used instead. Malformed JSON
     * reaches the catch because JsonSyntaxException extends JsonParseException.
     */
    private fun fromHistory(history: SearchHistory): AlgoliaProductTest? = try {
        history.response?.let { Gson().fromJson(it, AlgoliaProductTest::class.java) }
            ?: AlgoliaProductTest(name = history.searchText)
    } catch (exception: JsonParseException) {
        AlgoliaProductTest(name = history.searchText)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.diagnostics_search_item, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = items[position]
        val text = holder.itemView as TextView
        // Any row that is not an AlgoliaProductTest is treated as a heading and cast to Int;
        // rebuild only ever adds these two kinds of row.
        if (row is AlgoliaProductTest) {
            // With no price the row shows the name alone. A price of "499" shows the name, two
            // spaces and ₹499.
            text.text = if (row.price.isNullOrEmpty()) row.name else "${row.name}  \u20B9${row.price}"
            // Typeface and click listener are set in both branches because a holder can move
            // between heading rows and item rows.
            text.setTypeface(null, android.graphics.Typeface.NORMAL)
            holder.itemView.setOnClickListener {
                // The pick is recorded before the page starts, whether it came from search
                // results, a recent search or a popular list.
                historyItem(row)
                it.context.startActivity(if (row.type == "Package") {
                    Intent().setClassName(it.context, PACKAGE_DETAILS_PAGE).putExtra("package_name", row.name)
                } else {
                    Intent().setClassName(it.context, LAB_TEST_PRODUCT_PAGE).putExtra("TEST_NAME", row.name)
                })
            }
        } else {
            val heading = row as Int
            text.setText(heading)
            text.setTypeface(null, android.graphics.Typeface.BOLD)
            // The listener is cleared so a reused heading row keeps no item's tap.
            holder.itemView.setOnClickListener(null)
        }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        /**
         * Headings are stored as string-resource Ints, which the else branch casts and passes to
         * setText.
         */
        val HEADING_RECENT = R.string.txt_recent_searches
        val HEADING_PACKAGES = R.string.txt_popular_packages
        val HEADING_TESTS = R.string.txt_popular_tests
    }
}
