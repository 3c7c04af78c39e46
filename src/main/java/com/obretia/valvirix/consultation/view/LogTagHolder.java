package com.obretia.valvirix.consultation.view;

// Its class name serves as the log tag.
public final class LogTagHolder {
    /**
     * Package-private, so it can only be created within this package.
     */
    LogTagHolder() {
    }
}
