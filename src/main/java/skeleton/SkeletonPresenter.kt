/*
 * Turns skeleton attributes into render inputs. Width passes through unchanged, the label is
 * "Loading" only for animated items, and isSelectable always returns false; createPresenter
 * returns a new instance on each call.
 */
package skeleton

class SkeletonPresenter {

    fun getWidth(item: SkeletonAttributes): Int? {
        return item.width
    }

    fun getLoadingLabel(item: SkeletonAttributes): String {
        return if (item.animated) {
            "Loading"
        } else {
            ""
        }
    }

    fun isSelectable(item: SkeletonAttributes): Boolean {
        return false
    }

    companion object Default {
        fun createPresenter(): SkeletonPresenter {
            return SkeletonPresenter()
        }
    }
}
