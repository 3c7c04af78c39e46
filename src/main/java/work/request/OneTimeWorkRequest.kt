/*
 * Defines a work request that runs once, built through a Builder that passes its id, work spec and
 * tags up to WorkRequest. Building rejects backoff criteria when the constraints require device
 * idle on API 23 and above.
 */
package work.request

import android.os.Build
import androidx.work.ListenableWorker

class OneTimeWorkRequest(builder: Builder) : WorkRequest(
    builder.id, builder.workSpec,
    builder.tags
) {
    companion object {
        /**
         * Creates a [OneTimeWorkRequest] with the specified [ListenableWorker].
         *
         * @param workerClass The [ListenableWorker] class to use for this [OneTimeWorkRequest]
         */
        @JvmStatic
        fun from(workerClass: Class<out ListenableWorker>): OneTimeWorkRequest {
            // A shorthand for a Builder with no further settings.
            return Builder(workerClass).build()
        }
    }

    /**
     * A builder for [OneTimeWorkRequest]
     */
    class Builder(workerClass: Class<out ListenableWorker>) : WorkRequest.Builder<Builder, OneTimeWorkRequest>(workerClass) {
        override fun buildInternal(): OneTimeWorkRequest {
            // Below API 23 the idle check is skipped, so the same settings build without error
            // there.
            if (isBackoffCriteriaSet()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && workSpec.constraints.requiresDeviceIdle()
            ) {
                throw IllegalArgumentException(
                    "Cannot set backoff criteria on an idle mode job"
                )
            }
            return OneTimeWorkRequest(this)
        }

        /**
         * Returning the concrete Builder lets the inherited builder methods chain while keeping
         * this subtype.
         */
        override fun self(): Builder {
            return this
        }
    }
}
