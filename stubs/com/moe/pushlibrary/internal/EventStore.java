/*
 * Stand-in for the MoEngage push library's event store (the library's database is not served by
 * any registry): tracked events, clicks and in-app history are kept in memory for the process,
 * as the MoEngage servers they would be sent to are not rebuilt.
 */
package com.moe.pushlibrary.internal;

import android.content.Context;

import com.moe.pushlibrary.models.Event;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventStore {

    private static EventStore instance;

    private final List<Event> events = new ArrayList<>();
    private final Set<Long> clickedNotifications = new HashSet<>();
    private final Set<Long> clickedInboxItems = new HashSet<>();
    private final Set<String> shownInApps = new HashSet<>();
    private final Set<String> clickedInApps = new HashSet<>();

    public static synchronized EventStore getInstance(Context context) {
        if (instance == null) {
            instance = new EventStore();
        }
        return instance;
    }

    public synchronized void addEvent(Event event, Context context) {
        events.add(event);
    }

    /** The advertising id is read when the activity-start task asks for it (StateUtils). */
    public void refreshGaid(Context context) {
    }

    public synchronized void markNotificationClicked(long id, Context context) {
        clickedNotifications.add(id);
    }

    public synchronized void markInboxItemClicked(long id, Context context) {
        clickedInboxItems.add(id);
    }

    public synchronized void saveInAppShown(String campaignId, long time) {
        shownInApps.add(campaignId);
    }

    public synchronized void markInAppShown(String campaignId) {
        shownInApps.add(campaignId);
    }

    public synchronized void saveInAppClicked(String campaignId) {
        clickedInApps.add(campaignId);
    }
}
