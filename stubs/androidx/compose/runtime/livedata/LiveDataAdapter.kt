// Stand-in for androidx.compose.runtime:runtime-livedata (not served): LiveData.observeAsState,
// the members the code calls. It observes the LiveData for as long as the composable is in
// the composition, under the composition's lifecycle owner, and hands each value to the State.
package androidx.compose.runtime.livedata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun <R, T : R> LiveData<T>.observeAsState(initial: R): State<R> {
    val lifecycleOwner = LocalLifecycleOwner.current
    val state = remember { mutableStateOf(if (isInitialized) value as R else initial) }
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> { state.value = it }
        observe(lifecycleOwner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}

/** The same, starting from the LiveData's current value (null before it has one). */
@Composable
fun <T> LiveData<T>.observeAsState(): State<T?> = observeAsState(value)
