package baseui

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import android.widget.ProgressBar
import android.view.View
import com.obretia.valvirix.base.BaseActivity
import common.BaseViewModel
import utils.FireBaseAnalyticsHelper

/**
 * Base of the diagnostics screens: a toolbar whose icon goes back, the screen's analytics, and its
 * observers, which each screen sets up in observeViewModel once its views exist.
 */
abstract class BaseDiagnosticsActivity : BaseActivity() {

    /** Where the screen observes its view models. */
    open fun observeViewModel() {
    }

    override fun setupObservers() {
        observeViewModel()
        initialize()
        loadData()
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

    /** Where a screen that loads on its own starts observing and loading, once its views exist. */
    protected open fun initialize() {
    }

    /**
     * observeLoading, with any other state of the screen's: a Boolean loading flag shows the
     * progress bar too, a Boolean error flag the error state.
     */
    fun bindLoadingState(viewModel: ViewModel, progressBar: ProgressBar?, otherLoading: LiveData<*>?, otherError: LiveData<*>?) {
        if (viewModel is BaseViewModel) observeLoading(viewModel, progressBar, null, null)
        otherLoading?.observe(this) { loading ->
            if (loading is Boolean) progressBar?.visibility =
                if (loading || (viewModel as? BaseViewModel)?.loading?.value == true) View.VISIBLE else View.GONE
        }
        otherError?.observe(this) { error -> if (error is Boolean) showApiError(error) }
    }

    /** The screen's error state for an error answer, as the screens name it. */
    open fun onApiError(show: Boolean) {
        showApiErrorView(show)
    }

    open fun onNetworkError(show: Boolean) {
        showNetworkErrorView(show)
    }

    open fun showApiErrorView(show: Boolean) {
    }

    open fun showNetworkErrorView(show: Boolean) {
    }

    override fun showApiError(visible: Boolean) {
        onApiError(visible)
    }

    override fun showNetworkError(visible: Boolean) {
        onNetworkError(visible)
    }

    /** A message under the screen. */
    open fun showErrorMessage(message: String) {
        showMessage(message)
    }
}
