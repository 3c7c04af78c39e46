/*
 * Stands in for the interface that the data-binding compiler generates for an app (no build step
 * here makes it): the component handed to bindings; this app's bindings use no binding adapters
 * that need one, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
