package app.drabedor;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

/** Runs one of a screen's server calls off the main thread; the id says which. */
public class PaymentLoader extends AsyncTaskLoader<ApiCallback> {

    public interface Callbacks {
        ApiCallback loadInBackground(Context context, int id, Bundle args);
    }

    private final Bundle args;
    private final Callbacks callbacks;

    public PaymentLoader(Context context, int id, Bundle args, Callbacks callbacks) {
        super(context);
        this.args = args;
        this.callbacks = callbacks;
    }

    @Override
    public ApiCallback loadInBackground() {
        return callbacks.loadInBackground(getContext(), getId(), args);
    }
}
