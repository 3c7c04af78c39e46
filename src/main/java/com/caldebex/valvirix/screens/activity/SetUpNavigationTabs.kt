package com.caldebex.valvirix.screens.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.caldebex.valvirix.data.network.models.NavigationModel
import com.sdk.application.theme.ThemeConfiguration
import com.sdk.application.theme.ThemesSchema

/** The bottom tabs built from the navigation the server gave. */
internal suspend fun MainActivity.setUpNavigationTabs(bottomNavigation: ArrayList<NavigationModel>?) {
    bottomNavigation?.let { initBottomNavigation(it) }
}

/** The applied theme's configuration (config values, settings, icons). */
internal suspend fun MainActivity.setBackGroundTheme(configuration: ThemeConfiguration?, themesSchema: ThemesSchema?) {
    applyConfigValues(configuration, themesSchema)
}

/** The theme's "App Config" icons by prop id (file names), for the screens that show them. */
internal fun applyPropsToViews(props: HashMap<String, String>, activity: MainActivity) {
    activity.mainActivityViewModel.linksMappingList = props
}

/**
 * The splash animation from the saved file's content; with none, or when it ends, the splash is
 * complete.
 */
internal fun setupAnimationContent(activity: MainActivity, content: String?) {
    val viewModel = activity.mainActivityViewModel
    val lottieView = activity.mainActivityBinding?.lottieView
    viewModel.splashAnimationReady.value = true
    if (content.isNullOrEmpty() || lottieView == null) {
        viewModel.splashCompleted.value = true
        return
    }
    lottieView.setAnimationFromJson(content, null)
    lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            viewModel.splashCompleted.value = true
        }
    })
    lottieView.visibility = View.VISIBLE
    lottieView.playAnimation()
}

/** Fetches the image into the disk cache, for loadFromCache. */
fun preloadImageToCache(context: Context, url: String) {
    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).preload()
}

/** Shows the image, from the disk cache when preloadImageToCache fetched it. */
fun ImageView.loadFromCache(url: String) {
    Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
}

/** Session recording of the Clarity analytics SDK, which this build does not have: nothing is recorded. */
internal fun MainActivity.initClarity(projectId: String) {}
