// Stand-in for Compose's ui-tooling-preview (not served): the @Preview annotation that marks a
// composable for the IDE's preview pane. It does nothing at run time, as on a device.
package androidx.compose.ui.tooling.preview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
annotation class Preview(
    val showBackground: Boolean = false,
    val showSystemUi: Boolean = false,
)
