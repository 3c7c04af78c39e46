package dialogs;

import com.caldebex.valvirix.R;

/**
 * The edit-profile screen's confirmations: a question (yes answers 1, no 0) or a notice (OK
 * answers -1).
 */
public enum ConfirmationType {
    EMAIL_NOT_VERIFIED(R.string.text_confirm_email_not_verified, true),
    EMAIL_SUCCESS(R.string.text_confirm_email_success, false),
    CHANGES_NOT_SAVED(R.string.text_confirm_changes_not_saved, true),
    CHANGES_SAVED(R.string.text_confirm_changes_saved, false);

    final int message;
    final boolean question;

    ConfirmationType(int message, boolean question) {
        this.message = message;
        this.question = question;
    }
}
