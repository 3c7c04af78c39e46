/*
 * A ClassFinder whose lookup returns null for every class name.
 */
package work.request

object NullClassFinder : ClassFinder() {
    override fun findClass(className: String): Void? {
        return null
    }
}
