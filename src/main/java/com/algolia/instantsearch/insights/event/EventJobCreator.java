/*
 * Turns a job tag string into a job: either Tag constant yields a new EventWorkerJob, so both tags
 * run the same work.
 */
package com.algolia.instantsearch.insights.event;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

import kotlin.NoWhenBranchMatchedException;

public final class EventJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        // A name matching no constant makes valueOf throw IllegalArgumentException.
        EventJobCreator.Tag api = EventJobCreator.Tag.valueOf(tag);
        switch (api) {
            case OneTime:
            case Periodic:
                return new EventWorkerJob();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static enum Tag {
        OneTime,
        Periodic;
    }
}
