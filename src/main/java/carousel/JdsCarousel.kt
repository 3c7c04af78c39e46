/*
 * Renders a paged carousel by keeping one selected-slide index in Compose state and driving a
 * pager, an auto-play timer and the outgoing values from it. Caller changes to item.selectedIndex,
 * timer completion and swipes reported by CarouselContent all write that same index, which makes
 * the pager animate to it. Attributes, values, events, slots and accessibility labels are packed
 * into string-keyed maps, resolved as a "Carousel" component, and drawn with the current press
 * state. Most action lambdas come from CarouselBusinessLogic and are rebuilt on each recomposition
 * with the current index.
 */
package carousel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import interaction.InteractionState
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.delay
import app.ui.draw.DrawUI
import app.engine.builder.resolveComponent
import app.engine.layer.SlotContent

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun JdsCarousel(
    item: CarouselAttributes,
    businessLogic: CarouselBusinessLogic = CarouselBusinessLogic.create(),
) {
    // When isNavigationEnabled reports true for this item, the composable returns before creating
    // any state and draws nothing.
    if (businessLogic.isNavigationEnabled(item)) {
        return
    }

    // Hide next slide if only 1 slide
    val hideNextSlide = item.totalSlides == 1 || item.children.size == 1 || item.hideNextSlide

    // Carousel Pager
    val pagerState = rememberPagerState(
        initialPage = item.selectedIndex ?: 0,
        initialPageOffsetFraction = 0f,
        pageCount = { Int.MAX_VALUE }
    )

    // Control Current Slide
    var selectedIndex by remember { mutableStateOf(pagerState.currentPage) }
    // Restarts when either key changes and scrolls to the local selectedIndex, which follows
    // item.selectedIndex when the caller moves it.
    LaunchedEffect(item.selectedIndex) { item.selectedIndex?.let { selectedIndex = it } }
    // Keying on both values means a caller update and a local update each restart this effect, so
    // the pager always ends on the latest local index.
    LaunchedEffect(item.selectedIndex, selectedIndex) {
        pagerState.animateScrollToPage(selectedIndex)
    }

    // Auto Play Progress
    var progress by remember { mutableStateOf(0f) }
    // Any key change cancels the running timer and starts it over, so a manual slide change or a
    // pause resets the progress for the new slide.
    LaunchedEffect(selectedIndex, item.autoPlay, item.playing) {
        if (!item.autoPlay || !item.playing) {
            // A full bar is shown whenever auto-play is off or paused.
            progress = 1f
        } else {
            val endTime = System.currentTimeMillis() + item.slideDuration * 1000
            // Update the progress every 100 ms until the slide duration has passed
            while (System.currentTimeMillis() < endTime) {
                // Progress is the elapsed share of the slide duration, for example with
                // slideDuration 5 and 2500 ms left it is 1 - 2500 / 5000 = 0.5.
                progress = 1 - (endTime - System.currentTimeMillis()).toFloat() / (item.slideDuration * 1000)
                delay(100)
            }
            // Change to next selected slide once progress is complete
            val nextIndex = computeSlideIndex(
                currentIndex = selectedIndex,
                shouldMoveForward = true,
                totalSlides = item.totalSlides ?: 0
            )
            // Writing a new index changes a key of this effect and of the scroll effect, so the
            // pager moves and the timer starts again for the next slide.
            selectedIndex = nextIndex
            item.onChange?.invoke(nextIndex)
        }
    }

    // Component attributes
    val attributes = linkedMapOf(
        "indicatorType" to item.indicatorType.value,
        "density" to item.density.value,
        "showDurationProgress" to item.showDurationProgress.toString(),
        "showPlayPause" to item.showPlayPause.toString(),
        "hideLeftArrow" to item.hideLeftArrow.toString(),
        "hideNextSlide" to item.hideNextSlide.toString(),
        "playing" to item.playing.toString(),
        "autoPlay" to item.autoPlay.toString(),
        "showArrows" to item.showArrows.toString(),
    )

    // Component values
    val values = linkedMapOf<String, Any?>(
        "_subtitle" to businessLogic.getSubtitle(item, selectedIndex),
        "_value" to progress,
        "label" to businessLogic.getSlideLabel(item, selectedIndex),
        "selectedIndex" to selectedIndex,
        "totalSlides" to item.totalSlides,
    )

    // Change Background On Press
    val interactionSource = remember { MutableInteractionSource() }
    // Pressed state comes from the same interaction source that is passed to CarouselContent and
    // exposed in the events map.
    val isPressed: Boolean by interactionSource.collectIsPressedAsState()
    var state by remember { mutableStateOf(InteractionState.Normal) }
    LaunchedEffect(isPressed) {
        // A press draws the Active look, and the Normal look returns on release.
        state = if (isPressed) InteractionState.Active else InteractionState.Normal
    }

    // Component events
    val events = linkedMapOf<String, Any?>(
        "onBackBtn" to businessLogic.createPreviousButtonAction(item, selectedIndex),
        "onClick" to businessLogic.getOnClickAction(item),
        "onNext" to businessLogic.createNextAction(item, selectedIndex),
        "onBack" to businessLogic.createPreviousAction(item, selectedIndex),
        "onNextBtn" to businessLogic.createNextButtonAction(item, selectedIndex),
        "onPlayPause" to businessLogic.getOnPlayPauseAction(item),
        "onDotClick" to businessLogic.getOnDotClickAction(item),
        "MutableInteractionSource" to interactionSource,
    )

    // The slot content is a composable lambda, so CarouselContent is composed only when the
    // resolved component places "carousel-slot".
    val slots = hashMapOf(
        "carousel-slot" to SlotContent {
            // Swipes report back through onIndexChanged, which updates the shared index and the
            // caller in the same way the timer does.
            CarouselContent(
                interactionSource = interactionSource,
                carouselPagerState = pagerState,
                content = item.children,
                hideNextSlide = hideNextSlide,
                totalSlides = item.totalSlides ?: 0,
                onIndexChanged = {
                    selectedIndex = it
                    item.onChange?.invoke(it)
                },
            )
        },
    )

    val ariaLabels = persistentMapOf(
        "backButtonAriaLabel" to item.accessibility.backButtonAriaLabel,
        "nextButtonAriaLabel" to item.accessibility.nextButtonAriaLabel,
        "PlayPauseAriaLabel" to item.accessibility.PlayPauseAriaLabel,
    )

    // The component name, the maps and item.custom are handed to resolveComponent, whose result
    // supplies the properties and content drawn below.
    val component = resolveComponent(
        "Carousel",
        attributes,
        values,
        slots,
        events,
        ariaLabels,
        item.custom,
    )

    // DrawUI returns a composable that is invoked at once with the current interaction state.
    DrawUI(item.modifier, component.properties, component.content, state)()
}
