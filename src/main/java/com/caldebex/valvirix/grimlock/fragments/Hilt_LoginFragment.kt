package com.caldebex.valvirix.grimlock.fragments

import android.content.Context
import com.caldebex.valvirix.base.BaseFragment
import com.caldebex.valvirix.data.DataManager

/**
 * What Hilt's generated base of [LoginFragment] does (this build runs no Hilt generator): hands
 * the fragment its DataManager when it attaches.
 */
abstract class Hilt_LoginFragment : BaseFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as LoginFragment).dataManager = DataManager(context)
    }
}
