package com.caldebex.valvirix.grimlock.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Base of the sign-in screens that AuthActivity's navigation graph hosts: each one gets
 * [onActivityCreated] once its activity has been created.
 */
abstract class BaseFragment : Fragment() {

    abstract fun onActivityCreated()

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onActivityCreated()
    }
}
