package com.caldebex.valvirix.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * A destination of MainActivity's navigation host. The web page's "back" action
 * (DynamicJavascriptInterface.goBack) hands the press to the destination on top.
 */
abstract class BaseFragment : Fragment() {

    /** Goes up one destination; a screen with its own history overrides this. */
    open fun handleBackPressKey() {
        findNavController().navigateUp()
    }

    /** A destination's set-up once its activity has been created. */
    open fun onActivityCreated() {
    }

    @Deprecated("Fragment.onActivityCreated is deprecated")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onActivityCreated()
    }
}
