package com.caldebex.valvirix.ui;

/** What the contact-support dialog (dialogs.ContactSupportDialog) hands back to its screen. */
public final class OrderIssueDialogs {

    private OrderIssueDialogs() {
    }

    public interface Listener {
        void onCopyClicked();

        void onCallClicked();

        void onEmailTicketRequested(String ticketId);

        void openNeedHelp();
    }
}
