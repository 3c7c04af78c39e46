package com.CaldeBex.Valvirix.listener;

/** Shows a sign-in answer to the user on the screen that registered it. */
public interface MessageDisplay {
    void showMessage(String message);
}
