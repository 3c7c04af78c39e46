package com.caldebex.valvirix.ui;

// Its class name tags errors logged while opening a dynamic link.
public final class NavigationActivity$DynamicLinkTag {

    /**
     * Package-private and stateless; only its class name is used.
     */
    NavigationActivity$DynamicLinkTag() {
    }
}
