package utils

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs a screen's action in a coroutine of the given scope (the screen's lifecycle scope). */
object ViewCoroutines {
    @JvmStatic
    fun launch(owner: LifecycleOwner, scope: CoroutineScope, block: () -> Unit): Job = scope.launch { block() }
}
