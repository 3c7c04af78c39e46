/*
 * Stands in for the request factory of the crash-reporting kit SDK's network layer (not served
 * here), handed through to a settings request. The callers use no members of it.
 */
package vendor.kit.sdk.core.services.network;

public interface HttpRequestFactory {
}
