package com.obretia.valvirix.base.model;

/**
 * Posted (sticky) when the device failed the integrity check (failed) or the check itself failed
 * with an error code (errorCode); screens show the matching alert.
 */
public class PlayIntegrityEvent {
    private final boolean failed;
    private final Integer errorCode;

    public PlayIntegrityEvent(boolean failed, Integer errorCode) {
        this.failed = failed;
        this.errorCode = errorCode;
    }

    public boolean isFailed() {
        return failed;
    }

    public Integer getErrorCode() {
        return errorCode;
    }
}
