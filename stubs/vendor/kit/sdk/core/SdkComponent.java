/*
 * Stands in for the kit type of the crash-reporting kit SDK (not served here): the component on
 * whose behalf a settings request is made. The callers use no members of it.
 */
package vendor.kit.sdk.core;

public interface SdkComponent {
}
