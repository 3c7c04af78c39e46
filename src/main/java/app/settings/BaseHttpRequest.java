package app.settings;

import vendor.kit.sdk.core.SdkComponent;
import vendor.kit.sdk.core.services.network.HttpMethod;
import vendor.kit.sdk.core.services.network.HttpRequestFactory;

/**
 * A settings call: who makes it, where it goes (the protocol and host override, when given, in
 * place of the default one) and with which HTTP method.
 */
public abstract class BaseHttpRequest {
    protected final SdkComponent requester;
    protected final String url;
    protected final HttpRequestFactory requestFactory;
    protected final HttpMethod method;

    protected BaseHttpRequest(SdkComponent requester, String protocolAndHostOverride, String url,
                              HttpRequestFactory requestFactory, HttpMethod method) {
        this.requester = requester;
        this.url = protocolAndHostOverride == null || protocolAndHostOverride.isEmpty()
                ? url : url.replaceFirst("^https?://[^/]+", protocolAndHostOverride);
        this.requestFactory = requestFactory;
        this.method = method;
    }
}
