/*
 * Plain holder of a picker outcome: a success flag, a request code and a URI, each set and read
 * through its own setter and getter with no checks.
 */
package com.obretia.valvirix.base.model;

import android.net.Uri;

/** Posted on EventBus when a picker launched by BaseUploadPrescription returns. */
public class ActivityResultLauncherEvent {
    private boolean result;
    private int requestCode;
    /**
     * Stays null until setUri is called with a value.
     */
    private Uri uri;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
