/*
 * Registers an activity-result launcher through its Companion, whose register is the only way to
 * create one.
 */
package com.obretia.valvirix.base;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.contract.ActivityResultContract;

/** BaseActivity's name for ActivityLauncher, registered through its Companion. */
public class ActivityResultHandler<I, O> extends ActivityLauncher<I, O> {

    public static final Companion Companion = new Companion();

    private ActivityResultHandler(ActivityResultCaller caller, ActivityResultContract<I, O> contract) {
        super(caller, contract);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Registers at once, so call it before the caller starts, as with ActivityLauncher.
         */
        public <I, O> ActivityResultHandler<I, O> register(ActivityResultCaller caller, ActivityResultContract<I, O> contract) {
            return new ActivityResultHandler<>(caller, contract);
        }
    }
}
