/*
 * Stands in for the time source of the crash-reporting kit SDK (not served here), handed to a
 * settings parser.
 */
package vendor.kit.sdk.core.services.common;

public interface TimeProvider {
    long getCurrentTimeMillis();
}
