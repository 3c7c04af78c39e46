package carousel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList

/**
 * The slides of a carousel in an endless pager: page n shows slide n modulo the slide count. When
 * a swipe settles the pager on a page, its slide index is handed to [onIndexChanged]. Unless
 * [hideNextSlide], the edge of the next slide shows beside the current one.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CarouselContent(
    interactionSource: MutableInteractionSource,
    carouselPagerState: PagerState,
    content: ImmutableList<CarouselItem>,
    hideNextSlide: Boolean,
    totalSlides: Int,
    onIndexChanged: (Int) -> Unit,
) {
    val count = minOf(totalSlides, content.size)
    if (count <= 0) return
    // Only a swipe's settled page is handed on: a move the carousel makes itself (an arrow, a
    // dot, autoplay) was reported by whoever asked for it, and a move cut short by the next one
    // must not override the index asked for.
    var lastPage by remember { mutableStateOf(carouselPagerState.settledPage) }
    var swiped by remember { mutableStateOf(false) }
    val dragged by carouselPagerState.interactionSource.collectIsDraggedAsState()
    LaunchedEffect(dragged) { if (dragged) swiped = true }
    LaunchedEffect(carouselPagerState.settledPage, carouselPagerState.isScrollInProgress) {
        if (carouselPagerState.isScrollInProgress) return@LaunchedEffect
        val page = carouselPagerState.settledPage
        if (swiped && page != lastPage) onIndexChanged(page % count)
        swiped = false
        lastPage = page
    }
    HorizontalPager(
        state = carouselPagerState,
        modifier = Modifier.testTag("carousel-pager"),
        contentPadding = if (hideNextSlide) androidx.compose.foundation.layout.PaddingValues(0.dp)
        else androidx.compose.foundation.layout.PaddingValues(end = 24.dp),
    ) { page ->
        content.sortedBy { it.order }[page % count].slide?.invoke()
    }
}
