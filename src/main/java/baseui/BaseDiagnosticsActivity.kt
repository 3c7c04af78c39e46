package baseui

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import android.widget.ProgressBar
import com.obretia.valvirix.base.BaseActivity
import common.BaseViewModel
import utils.FireBaseAnalyticsHelper

/**
 * Base of the diagnostics screens: a toolbar whose icon goes back, the screen's analytics, and its
 * observers, which each screen sets up in observeViewModel once its views exist.
 */
abstract class BaseDiagnosticsActivity : BaseActivity() {

    /** Where the screen observes its view models. */
    abstract fun observeViewModel()

    override fun setupObservers() {
        observeViewModel()
    }

    /** The toolbar shows the title, and its navigation icon closes the screen. */
    protected fun setupToolbar(toolbar: Toolbar, title: String, navigationIcon: Int) {
        toolbar.title = title
        toolbar.setNavigationIcon(navigationIcon)
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    /** The program's analytics. */
    fun analytics(): FireBaseAnalyticsHelper = analyticsHelper

    /**
     * The view model's loading and error states drive the progress bar and the error views (with
     * their retry buttons); the cart's items and summary are followed while the screen lives.
     */
    protected fun setupCartObservers(viewModel: BaseViewModel, progressBar: ProgressBar, cartItems: LiveData<*>, cartSummary: LiveData<*>) {
        observeLoading(viewModel, progressBar, null, null)
        cartItems.observe(this) { onCartChanged() }
        cartSummary.observe(this) { onCartChanged() }
    }

    /** The cart changed; a screen that shows it draws it again. */
    protected open fun onCartChanged() {
    }
}
