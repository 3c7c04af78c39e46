/*
 * Supplies the host activity's default view-model factory on each call; requireActivity throws
 * when the fragment is not attached.
 */
package com.caldebex.valvirix.screens.pdp.childs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
