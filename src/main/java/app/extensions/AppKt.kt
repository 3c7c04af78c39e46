package app.extensions

/**
 * The receiver is not used; this only forwards to App.getInstance().
 */
internal fun ImageItem.getAppInstance(): App {
    return App.getInstance()
}
