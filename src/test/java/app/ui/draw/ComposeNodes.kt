package app.ui.draw

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Sets composable content in a ComponentActivity and reads and clicks its nodes by text or tag. */
class ComposeNodes(content: @Composable () -> Unit) {
    val activity: ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    init {
        activity.setContent(content = content)
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    fun nodes(): List<SemanticsNode> = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun withText(text: String): SemanticsNode? =
        nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    fun withTag(tag: String): SemanticsNode? = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Clicks [node]; false when it takes no click. */
    fun click(node: SemanticsNode?): Boolean {
        val action = node?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: return false
        action.invoke()
        idle()
        return true
    }
}
