/*
 * Job that goes through every index in the shared IndexRegistry store and calls
 * EventSender.pendingEvents with that index's app ID, API key and name. It returns SUCCESS only if
 * every returned collection is empty, and FAILURE otherwise, logging the index names before the
 * pass and the result after it.
 */
package com.algolia.instantsearch.insights.event;

import com.evernote.android.job.Job;

import i2.AppLogger;
import i2.IndexRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import m2.EventSender;

public final class EventWorkerJob extends Job {

    /**
     * Package-private, so only this package, as EventJobCreator does, can create the job.
     */
    EventWorkerJob() {
    }

    @Override
    protected Job.Result onRunJob(Job.Params params) {
        AppLogger logger = AppLogger.INSTANCE;
        IndexRegistry.Store registry = IndexRegistry.instance;
        logger.log("Worker started with indices " + registry.getIndices().keySet() + ".");
        Map<String, IndexRegistry> indices = registry.getIndices();
        List<Boolean> sentFlags = new ArrayList<>(indices.size());

        // true for every index that has no events left to send
        for (Map.Entry<String, IndexRegistry> entry : indices.entrySet()) {
            String appID = entry.getValue().getAppId();
            String apiKey = entry.getValue().getApiKey();
            String index = entry.getKey();
            sentFlags.add(EventSender.pendingEvents(appID, apiKey, index).isEmpty());
        }

        // An empty index map leaves allSent true, so the job succeeds with nothing checked; flags
        // [true, false] stop at the second entry and give FAILURE.
        boolean allSent = true;
        for (Boolean sent : sentFlags) {
            if (!sent) {
                allSent = false;
                break;
            }
        }

        Job.Result result = allSent ? Job.Result.SUCCESS : Job.Result.FAILURE;
        logger.log("Worker ended with result: " + result + ".");
        return result;
    }
}
