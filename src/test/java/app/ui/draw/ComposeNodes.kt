/*
 * Lets tests render composable content without a compose test rule and then query it. The
 * constructor builds a ComponentActivity, runs its own Recomposer on the Android UI dispatcher,
 * sets the content in a ComposeView and idles the main looper. Queries gather the activity's decor
 * view plus popup windows from the same activity, find the compose root in each, and collect
 * merged semantics nodes. The text and tag lookups and click all read those nodes, and click idles
 * after it acts.
 */
package app.ui.draw

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Sets composable content in a ComponentActivity and reads and clicks its nodes by text or tag. */
class ComposeNodes(content: @Composable () -> Unit) {
    /**
     * setup() brings the activity to resumed before any content is set on it.
     */
    val activity: ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    init {
        // Endless frame loops (a popup's watch on its anchor) wait instead of spinning the looper, as under a test rule.
        val recomposer = Recomposer(AndroidUiDispatcher.Main + object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        })
        // The coroutine keeps applying changes for as long as the object is used; nothing here
        // cancels it.
        CoroutineScope(AndroidUiDispatcher.Main).launch { recomposer.runRecomposeAndApplyChanges() }
        activity.setContentView(ComposeView(activity).apply { setParentCompositionContext(recomposer); setContent(content) })
        // Runs the first composition and layout before any query.
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth-first search for the first view that is a compose root.
     */
    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /** The activity's window, then its popups'. */
    fun windows(): List<View> = listOf(activity.window.decorView) + ReflectionHelpers.getField<List<View>>(
        ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews")
        .filter { it !== activity.window.decorView && it.context === activity }

    /**
     * With merging on, a clickable parent holds its children's text, so lookups by text or tag and
     * the click act on the same node.
     */
    fun nodes(): List<SemanticsNode> = windows().mapNotNull { root(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * A node may hold several Text entries, and all of them go into one flat list.
     */
    fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun withText(text: String): SemanticsNode? =
        nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    fun withTag(tag: String): SemanticsNode? = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Clicks [node]; false when it takes no click. */
    fun click(node: SemanticsNode?): Boolean {
        // A null node, or one without an OnClick action, returns false.
        val action = node?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: return false
        action.invoke()
        // idle() after the action lets any recomposition it triggered finish before the caller
        // reads nodes again.
        idle()
        return true
    }
}
