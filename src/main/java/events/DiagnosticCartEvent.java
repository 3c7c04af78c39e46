package events;

import com.obretia.valvirix.base.model.Test;

import java.util.List;

/**
 * Posted on EventBus when the diagnostics cart can't take what was added: code 202 when the tests
 * are for another pin code than the cart's, 203 when a COVID test can't share the cart (title and
 * message say why); any other code carries an error message to show.
 */
public class DiagnosticCartEvent {
    private final int code;
    private final String pinCode;
    private final List<Test> tests;
    private final String title;
    private final String message;
    private final String errorMessage;

    public DiagnosticCartEvent(int code, String pinCode, List<Test> tests, String title, String message, String errorMessage) {
        this.code = code;
        this.pinCode = pinCode;
        this.tests = tests;
        this.title = title;
        this.message = message;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getPinCode() {
        return pinCode;
    }

    public List<Test> getTests() {
        return tests;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
