/*
 * Returns the host activity's ViewModelStore on each call; requireActivity throws when the
 * fragment has no activity.
 */
package com.caldebex.valvirix.screens.pdp.childs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
