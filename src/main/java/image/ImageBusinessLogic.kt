package image

import compose.platform.PlatformContext

/** The image's rules: when it is hidden, its corner radius, whether it is an animation, its callbacks. */
class ImageBusinessLogic private constructor() {

    /** An image without a source is not drawn. */
    fun shouldHide(item: ImageItem): Boolean = item.src.isNullOrEmpty()

    /** A Lottie animation (a .json source) plays when animations are on. */
    fun isLottieVisible(item: ImageItem, context: PlatformContext): Boolean =
        item.src.orEmpty().substringBefore('?').endsWith(".json", ignoreCase = true) &&
            android.provider.Settings.Global.getFloat(
                context.context.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 1f
            ) != 0f

    /** Rounded images get the design system's corner radius, in dp. */
    fun getBorderRadius(item: ImageItem): Int = if (item.roundedCorner) 8 else 0

    fun getOnClick(item: ImageItem): (() -> Unit)? = item.onClick
    fun getOnError(item: ImageItem): (() -> Unit)? = item.onError
    fun getOnLoad(item: ImageItem): (() -> Unit)? = item.onLoad
    fun getOnLoading(item: ImageItem): (() -> Unit)? = item.onLoading

    companion object {
        private val shared = ImageBusinessLogic()
        fun instance(): ImageBusinessLogic = shared
    }
}

fun defaultBusinessLogic(): ImageBusinessLogic = ImageBusinessLogic.instance()
