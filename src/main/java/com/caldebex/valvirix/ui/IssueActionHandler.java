package com.caldebex.valvirix.ui;

/** The order-issues screen's own actions, for its buttons and its view model's load states. */
public final class IssueActionHandler {

    private IssueActionHandler() {
    }

    public interface Callbacks {
        void onEmailClicked();

        void showNetworkError(boolean networkError);

        void showApiError(boolean apiError);
    }
}
