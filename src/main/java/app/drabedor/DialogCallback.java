package app.drabedor;

/**
 * What a dialog of DialogHelper reports: the button (1 positive or OK, 0 negative) and the payload
 * the dialog was shown with.
 */
public interface DialogCallback {
    void onDialogResult(int position, Object value);
}
