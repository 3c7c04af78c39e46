package com.moe.pushlibrary.exception;

/**
 * Exception signalling that the SDK is not initialized.
 */
public class SdkNotInitializedException extends Exception {

    public SdkNotInitializedException() {
        super("SDK is not initialized");
    }

    /**
     * Replaces the default "SDK is not initialized" text with the caller's message.
     */
    public SdkNotInitializedException(String message) {
        super(message);
    }
}
