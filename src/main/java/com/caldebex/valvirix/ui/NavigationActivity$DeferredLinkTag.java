package com.caldebex.valvirix.ui;

// Its class name tags errors logged while setting up deferred deep links.
public final class NavigationActivity$DeferredLinkTag {

    /**
     * Package-private and stateless; only its class name is used.
     */
    NavigationActivity$DeferredLinkTag() {
    }
}
