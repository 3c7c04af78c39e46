/*
 * The fragment hosts a Compose pager and passes its constructor's slides and callbacks straight
 * into OnBoardPages. The pager's page count follows the list size, and the bottom button's label
 * and action depend on whether the current page is the last one. A coroutine scope tied to the
 * composition runs the animated step to the next page. A fragment recreated through the
 * no-argument constructor shows no pages and its buttons do nothing.
 */
package com.caldebex.valvirix.screens.on_board

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.caldebex.valvirix.R
import kotlinx.coroutines.launch

/**
 * The first-run slides from the theme's config, each a (picture URL, header, subheader). "Next"
 * pages on and, on the last slide, "Get started" calls onComplete; "Skip" calls onSkip.
 */
class OnBoardFragment(
    private val items: List<Triple<String, String, String>>,
    private val onComplete: () -> Unit,
    private val onSkip: () -> Unit,
) : Fragment() {

    /** A fragment that the system recreates has no slides and no callbacks. */
    constructor() : this(emptyList(), {}, {})

    /**
     * The slides and callbacks are read from the constructor values each time a view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { OnBoardPages(items, onComplete, onSkip) }
        }
}

@Composable
private fun OnBoardPages(
    items: List<Triple<String, String, String>>,
    onComplete: () -> Unit,
    onSkip: () -> Unit,
) {
    // The count is read through a lambda, so the pager sees the current size of items.
    val pagerState = rememberPagerState(pageCount = { items.size })
    val scope = rememberCoroutineScope()
    // An empty list counts as the last page, so the button reads "Get started" and calls
    // onComplete. With three slides, only page index 2 counts as last.
    val isLast = items.isEmpty() || pagerState.currentPage == items.lastIndex
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the pager all the height the button row does not take.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            val (picture, header, subheader) = items[page]
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // An empty picture URL drops the image, but the spacer and texts still show, so
                // those pages sit higher.
                if (picture.isNotEmpty()) {
                    // factory builds the ImageView once, and update runs on each recomposition,
                    // asking Glide to load the URL into it again.
                    AndroidView(
                        factory = { context -> ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER } },
                        update = { view -> Glide.with(view).load(picture).into(view) },
                        modifier = Modifier.fillMaxWidth().height(280.dp),
                    )
                }
                Spacer(Modifier.height(24.dp))
                Text(header, fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, color = Color.Black)
                Spacer(Modifier.height(8.dp))
                Text(subheader, fontSize = 14.sp, textAlign = TextAlign.Center, color = Color.DarkGray)
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onSkip) { Text(stringResource(R.string.onboard_skip)) }
            // animateScrollToPage suspends, so it is launched in the composition's scope rather
            // than called from the click handler. For example, on page 0 of three slides it
            // scrolls to page 1.
            Button(onClick = {
                if (isLast) onComplete() else scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
            }) {
                // The label uses the same isLast as the click handler, so what the button says
                // always matches what it does.
                Text(stringResource(if (isLast) R.string.onboard_get_started else R.string.onboard_next))
            }
        }
    }
}
