/*
 * onPreExecute shows the optional dialog on the main thread, and doInBackground runs the request
 * and reads its body. onPostExecute then closes the dialog before handing the result to the
 * callback. Each instance runs only once, as AsyncTask requires.
 */
package com.CaldeBex.Valvirix.utilities;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.CaldeBex.Valvirix.R;

/**
 * Runs an ApiRequest off the main thread, optionally behind a progress dialog, and hands the
 * answer's body (null when the server could not be reached) to its callback on the main thread.
 */
public class AsyncRequestTask extends AsyncTask<Void, Void, String> {

    public interface ResultCallback {
        void onResult(String response);
    }

    public interface ResultCallback2 extends ResultCallback {
    }

    private final Context context;
    private final ApiRequest request;
    private final ApiRequest.RequestMethod method;
    private final boolean showProgress;
    private final ResultCallback callback;
    private Dialog progressDialog;

    public AsyncRequestTask(Context context, ApiRequest request, ApiRequest.RequestMethod method,
                            boolean showProgress, ResultCallback callback) {
        this.context = context;
        this.request = request;
        this.method = method;
        this.showProgress = showProgress;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            // A dialog that cannot be shown, for example with a context that has no window, is
            // dropped, and the request still runs.
            try {
                progressDialog = new Dialog(context, R.style.CustomProgressTheme);
                progressDialog.setContentView(R.layout.custom_progress);
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception e) {
                progressDialog = null;
            }
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            request.execute(method);
            return request.getResponseBody();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // The dialog is closed before the callback runs, and a failed dismiss, as when the window
        // is already gone, is ignored.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
