package com.obretia.valvirix.base;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * An activity-result launcher that takes its callback at launch time instead of at registration.
 * It must be created before the owner starts (a field initialiser or the constructor), as
 * registerForActivityResult requires.
 */
public class ActivityLauncher<I, O> {

    private final ActivityResultLauncher<I> launcher;
    private Callback<O> callback;

    protected ActivityLauncher(ActivityResultCaller caller, ActivityResultContract<I, O> contract) {
        launcher = caller.registerForActivityResult(contract, this::deliver);
    }

    private void deliver(O result) {
        Callback<O> current = callback;
        callback = null;
        if (current != null) {
            current.onResult(result);
        }
    }

    public void launch(I input) {
        launch(input, null);
    }

    public void launch(I input, Callback<O> callback) {
        this.callback = callback;
        launcher.launch(input);
    }

    public interface Callback<O> {
        void onResult(O result);
    }

    /** A callback named after ActivityResultCallback's method. */
    public interface ResultCallback<O> extends Callback<O> {
        void onActivityResult(O result);

        @Override
        default void onResult(O result) {
            onActivityResult(result);
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public static <I, O> ActivityLauncher<I, O> create(ActivityResultCaller caller, ActivityResultContract<I, O> contract) {
            return new ActivityLauncher<>(caller, contract);
        }
    }
}
