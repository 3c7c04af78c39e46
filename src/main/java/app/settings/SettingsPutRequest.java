/*
 * Fixes the HTTP method of the shared request base to PUT. The requester, host override, URL and
 * request factory all pass through unchanged to the superclass.
 */
package app.settings;

import vendor.kit.sdk.core.SdkComponent;
import vendor.kit.sdk.core.services.network.HttpMethod;
import vendor.kit.sdk.core.services.network.HttpRequestFactory;

public class SettingsPutRequest extends BaseHttpRequest {
    public SettingsPutRequest(SdkComponent requester, String protocolAndHostOverride, String url, HttpRequestFactory httpRequestFactory) {
        super(requester, protocolAndHostOverride, url, httpRequestFactory, HttpMethod.PUT);
    }
}
