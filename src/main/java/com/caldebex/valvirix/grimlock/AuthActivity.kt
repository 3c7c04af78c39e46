package com.caldebex.valvirix.grimlock

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.NavHostFragment
import com.caldebex.valvirix.R
import com.caldebex.valvirix.grimlock.events.EventId
import com.caldebex.valvirix.grimlock.events.GrimlockCallbackEvent
import com.caldebex.valvirix.grimlock.events.GrimlockLoginEvent
import com.caldebex.valvirix.grimlock.events.GrimlockSignUpEvent
import com.caldebex.valvirix.grimlock.events.GrimlockSkipEvent
import com.caldebex.valvirix.grimlock.viewmodel.AuthViewModel
import org.greenrobot.eventbus.EventBus

/**
 * The sign-in screen: hosts the sign-in steps (mobile number, OTP, profile form) in its navigation
 * graph, loads the sign-in config they show, and acts on the steps' outcome that AuthViewModel
 * posts: the profile form for a new user (11, 22), done (33, or 56 away from the OTP step),
 * cancelled (44), account locked (66).
 * The graph is res/xml/grimlock_auth_graph (aapt v1 has no navigation folder; the navigation
 * inflater reads it all the same). The outcome goes to the store's screen as sticky events. [EXTRA_MODE] EDIT_PROFILE opens
 * the profile form; [EXTRA_BUNDLE] (the link to open
 * after signing in) comes back in the callback event.
 */
class AuthActivity : AppCompatActivity() {

    private val authViewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.grimlock_auth_graph)
            supportFragmentManager.beginTransaction()
                .replace(R.id.auth_nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
            if (intent.getIntExtra(EXTRA_MODE, ScreenModes.LOGIN) == ScreenModes.EDIT_PROFILE) {
                navController().navigate(R.id.editProfileFragment)
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.auth_nav_host)!!) { _, insets ->
            authViewModel.isKeyBoardVisible.value = insets.isVisible(WindowInsetsCompat.Type.ime())
            insets
        }
        if (GrimlockSDK.grimlockConfig != null) {
            authViewModel.setIsConfigLoaded(true)
        } else {
            GrimlockSession.loadConfig(this) { authViewModel.setIsConfigLoaded(it) }
        }
        authViewModel.navigationLiveData.observe(this) { code ->
            when (code) {
                11, 22 -> navController().navigate(R.id.editProfileFragment)
                33 -> onLoginCompleted()
                // The OTP step answers 56 itself (it fetches the addresses, then posts 33); from
                // the profile form, a saved profile completes the sign-in here.
                56 -> if (navController().currentDestination?.id != R.id.verifyOTPFragment) onLoginCompleted()
                44 -> onLoginSkipped()
                66 -> {
                    Toast.makeText(this, R.string.grimlock_account_locked, Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }
    }

    private fun navController() =
        (supportFragmentManager.findFragmentById(R.id.auth_nav_host) as NavHostFragment).navController

    /** Signed in or up: the store's screen gets the user and the link to open, then this closes. */
    private fun onLoginCompleted() {
        val bus = EventBus.getDefault()
        bus.postSticky(GrimlockCallbackEvent().apply {
            requestId = EventId.AUTH_SUCCESS
            user = GrimlockSDK.user
            bundle = intent.getBundleExtra(EXTRA_BUNDLE)
            response = authViewModel.authData
        })
        bus.postSticky(if (authViewModel.loginFlow == "sign_up") GrimlockSignUpEvent() else GrimlockLoginEvent())
        finish()
    }

    /** The user went on without signing in. */
    fun onLoginSkipped() {
        EventBus.getDefault().postSticky(GrimlockSkipEvent())
        finish()
    }

    companion object {
        const val EXTRA_MODE = "screen_mode"
        const val EXTRA_BUNDLE = "bundle"
    }
}
