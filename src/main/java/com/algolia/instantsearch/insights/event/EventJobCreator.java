package com.algolia.instantsearch.insights.event;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

import lh.m_2;

public final class EventJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        // Both tags run the same job. An unknown tag string throws from valueOf before the switch
        // is reached.
        EventJobCreator.Tag api = EventJobCreator.Tag.valueOf(tag);
        switch (api) {
            case OneTime:
            case Periodic:
                return new EventWorkerJob();
            default:
                throw new m_2();
        }
    }

    public static enum Tag {
        OneTime,
        Periodic;
    }
}
