/*
 * Stands in for the HTTP methods of the crash-reporting kit SDK's network layer (not served here).
 */
package vendor.kit.sdk.core.services.network;

public enum HttpMethod {
    GET, POST, PUT, DELETE
}
