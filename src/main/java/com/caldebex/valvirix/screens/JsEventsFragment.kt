package com.caldebex.valvirix.screens

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.caldebex.valvirix.viewmodel.webview.WebViewSharedViewModel

/**
 * Cleans a URL string for grouping by removing specified query parameters.
 * @param rawUrl The original URL string.
 * @return The cleaned URL string (without specified parameters).
 */
private fun cleanUrlForGrouping(rawUrl: String): String {
    return try {
        val uri = Uri.parse(rawUrl)
        val queryParamsToRemove = setOf("__application", "__version")

        // Filter out the parameters we want to remove
        val keptParametersNames = uri.queryParameterNames.filter {
            it !in queryParamsToRemove
        }

        if (keptParametersNames.isEmpty() && uri.queryParameterNames.isNotEmpty()) {
            // This means there were parameters, but all were marked for removal.
            // So, return the URL with no query.
            return uri.buildUpon().query(null).build().toString()
        }

        // Rebuild the URI with only the kept parameters
        val builder = uri.buildUpon().clearQuery()
        for (paramName in keptParametersNames) {
            for (paramValue in uri.getQueryParameters(paramName)) {
                builder.appendQueryParameter(paramName, paramValue)
            }
        }
        builder.build().toString()
    } catch (e: Exception) {
        // A URL that fails to parse is grouped under its own unchanged text instead of failing the
        // whole grouping.
        rawUrl // Fallback to original URL if parsing fails
    }
}

/**
 * Groups a list of JS event tuples into consecutive,
 * identical (same title and value) events, counting their occurrences.
 * Grouping is performed based on a cleaned version of the URL.
 * @param items List of Triples (title, value, url).
 * @return A Map from cleaned URL (String) to a List of Pairs,
 * where each Pair contains the representative Triple (containing original title, value, and one original URL instance)
 * and an Integer count for consecutive identical events under that cleaned URL.
 */
fun groupEventsByCleanedUrl(items: List<Triple<String, String, String>>): Map<String, List<Pair<Triple<String, String, String>, Int>>> {
    // An empty event list gives an empty map, so no headers are shown.
    if (items.isEmpty()) return emptyMap()

    // Pair each original item with its cleaned URL
    val itemsWithCleanedUrls = items.map {
        Triple(it.first, it.second, it.third) to cleanUrlForGrouping(it.third)
    }

    // Group the original items by the cleaned URL first
    val groupedByCleanedUrl = itemsWithCleanedUrls.groupBy({ it.second }, { it.first })

    val result = mutableMapOf<String, List<Pair<Triple<String, String, String>, Int>>>()

    for ((cleanedUrl, originalItemsForThisUrl) in groupedByCleanedUrl) {
        if (originalItemsForThisUrl.isNotEmpty()) {
            // Process each group (under the same cleaned URL) for consecutive duplicates
            val groupedAndCounted = mutableListOf<Pair<Triple<String, String, String>, Int>>()
            // Index 0 exists because groupBy only creates a key when it has at least one item.
            var currentEventTupleWithOriginalUrl = originalItemsForThisUrl[0] // Get the Triple itself
            var currentCount = 1

            for (i in 1 until originalItemsForThisUrl.size) {
                val nextEventTupleWithOriginalUrl = originalItemsForThisUrl[i]
                // Compare title and value only for consecutive grouping
                if (nextEventTupleWithOriginalUrl.first == currentEventTupleWithOriginalUrl.first &&
                    nextEventTupleWithOriginalUrl.second == currentEventTupleWithOriginalUrl.second) {
                    currentCount++
                } else {
                    // A different title or value closes the current run and starts a new one with
                    // count 1.
                    groupedAndCounted.add(Pair(currentEventTupleWithOriginalUrl, currentCount))
                    currentEventTupleWithOriginalUrl = nextEventTupleWithOriginalUrl
                    currentCount = 1
                }
            }
            // Add the last processed group
            groupedAndCounted.add(Pair(currentEventTupleWithOriginalUrl, currentCount))

            result[cleanedUrl] = groupedAndCounted
        }
    }
    return result
}

@Composable
fun DialogContent(viewModel: WebViewSharedViewModel) {
    val jsEventsState = viewModel.jsEvents.observeAsState(initial = emptyList())
    viewModel.clearJsEventsAtPageLoad.observeAsState(initial = false)
    // Holds the expanded state for each cleaned URL. A URL with no entry counts as collapsed, so
    // new groups start closed.
    val expandedUrls = remember { mutableStateMapOf<String, Boolean>() }

    val eventsTriples = jsEventsState.value // List<Triple<String, String, String>>

    // Grouped events have cleaned URLs as keys
    val groupedEvents = remember(eventsTriples) {
        groupEventsByCleanedUrl(eventsTriples)
    }

    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.08f),
                    shape = MaterialTheme.shapes.medium
                )
                .padding(horizontal = 10.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Button(
                onClick = { viewModel.clearJsEvents() },
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.primary,
                    contentColor = Color.White
                ),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp)
            ) {
            }
        }

        Spacer(modifier = androidx.compose.ui.Modifier.size(24.dp))

        // Display events grouped by cleaned URL
        LazyColumn {
            // groupedEvents keys are cleaned URLs
            groupedEvents.keys.sorted().forEach { cleanedUrl ->
                val eventsInGroup = groupedEvents[cleanedUrl] ?: emptyList() // List<Pair<Triple<String,String,String>, Int>>

                item { // Header for each unique URL (cleaned)
                    val isExpanded = expandedUrls[cleanedUrl] == true

                    Row(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .clickable {
                                expandedUrls[cleanedUrl] = !isExpanded
                            }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                            contentDescription = if (isExpanded) "Collapse" else "Expand",
                            modifier = androidx.compose.ui.Modifier.padding(end = 8.dp)
                        )
                        Text(
                            text = cleanedUrl, // Display the cleaned URL
                            modifier = androidx.compose.ui.Modifier.weight(1f),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.subtitle1
                        )
                        // Total number of events under this cleaned URL
                        val totalCount = eventsInGroup.sumOf { it.second }
                        // The total sums the run counts, so it is the number of raw events under
                        // this URL. It is shown only when greater than 1.
                        if (totalCount > 1) {
                            Text(
                                text = "\u00d7$totalCount",
                                modifier = androidx.compose.ui.Modifier.padding(start = 4.dp, end = 8.dp),
                                color = MaterialTheme.colors.onSurface,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.body1
                            )
                        }
                    }
                    Divider()
                }

                // A collapsed group adds only its header item, with no event rows.
                if (expandedUrls[cleanedUrl] == true) {
                    itemsIndexed(
                        items = eventsInGroup // items are Pair<Triple<String,String,String>, Int>
                    ) { index, eventWithCount ->
                        val (representativeEvent, count) = eventWithCount
                        // Only title and value are shown. The representative's original URL is not
                        // displayed.
                        val (title, value) = representativeEvent

                        Column(
                            modifier = androidx.compose.ui.Modifier
                                .padding(start = 12.dp, end = 8.dp, top = 4.dp, bottom = 4.dp)
                        ) {
                            Row(
                                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = title,
                                    modifier = androidx.compose.ui.Modifier.weight(1f),
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.body1,
                                )
                                if (count > 1) {
                                    Text(
                                        text = "\u00d7$count",
                                        modifier = androidx.compose.ui.Modifier.padding(start = 4.dp),
                                        color = MaterialTheme.colors.onSurface,
                                        style = MaterialTheme.typography.caption
                                    )
                                }
                            }
                            Text(
                                text = value,
                                modifier = androidx.compose.ui.Modifier.padding(top = 2.dp),
                                style = MaterialTheme.typography.caption,
                            )

                            // Dividers go between event rows only, not after the last row of a
                            // group.
                            if (index < eventsInGroup.lastIndex) {
                                Divider(modifier = androidx.compose.ui.Modifier.padding(top = 4.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun DialogContentPreview() {
    // This data should give page1 → [(EventA, DataA) ×2, (EventB, DataB) ×1] and page2 → [(EventC,
    // DataC) ×1, (EventD, DataD) ×1]. The headers show ×3 and ×2.
    val mockModel = WebViewSharedViewModel()
    // Mock data with URLs that will result in cleaned grouping
    mockModel.jsEvents.value = arrayListOf(
        Triple("EventA", "DataA", "https://example.com/page1?__application=app&__version=1"),
        Triple("EventA", "DataA", "https://example.com/page1?__application=app&__version=1"), // Duplicate (to check count after cleaning)
        Triple("EventB", "DataB", "https://example.com/page1?__application=app&__version=1"), // Same cleaned URL as above
        Triple("EventC", "DataC", "https://example.com/page2?param=value&__application=app"),      // Different group
        Triple("EventD", "DataD", "https://example.com/page2?param=value&__application=app") // Same cleaned URL as above
    )
    mockModel.clearJsEventsAtPageLoad.value = false

    MaterialTheme {
        DialogContent(viewModel = mockModel)
    }
}

/**
 * The page's JS events, grouped by page, in a dialog over MainActivity (opened from its floating
 * debug button). Recreated by the framework (rotation, process restore) it has no view model
 * handed to it and takes the activity's shared one, the one MainActivity hands it.
 */
class JsEventsFragment(private val viewModel: WebViewSharedViewModel? = null) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { MaterialTheme { DialogContent(viewModel ?: ViewModelProvider(requireActivity())[WebViewSharedViewModel::class.java]) } }
        }
}
