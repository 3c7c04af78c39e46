/*
 * Checked exception for push errors, with or without a message.
 */
package com.moe.pushlibrary.exception;

public class PushException extends Exception {

    public PushException() {
        super();
    }

    public PushException(String message) {
        super(message);
    }
}
