/*
 * Supplies view-model creation extras: the caller's producer result when one is given, otherwise
 * the host activity's default extras.
 */
package com.caldebex.valvirix.screens.pdp.childs

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
