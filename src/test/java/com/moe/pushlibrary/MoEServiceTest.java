package com.moe.pushlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.moe.pushlibrary.internal.EventStore;
import com.moe.pushlibrary.internal.MoEService;
import com.moe.pushlibrary.models.Event;
import com.moe.pushlibrary.utils.DebugConfig;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MoEServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Messenger service;
    /** Held as Android's ActivityThread holds a running service: its handler keeps it only weakly. */
    private MoEService moEService;

    @Before
    public void bind() {
        EventStore.getInstance(app).clear();
        moEService = Robolectric.buildService(MoEService.class).create().get();
        service = new Messenger(moEService.onBind(new Intent(app, MoEService.class)));
    }

    private List<Event> eventsAfter(Message message, int expected) throws Exception {
        service.send(message);
        shadowOf(Looper.getMainLooper()).idle();
        long end = System.currentTimeMillis() + 20000;
        while (EventStore.getInstance(app).getEvents().size() < expected && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return EventStore.getInstance(app).getEvents();
    }

    @Test
    public void trackedEventIsStored() throws Exception {
        List<Event> events = eventsAfter(Message.obtain(null, 3,
                new Event("ORDER_PLACED", new JSONObject().put("amount", 250))), 1);

        assertEquals(1, events.size());
        assertEquals("ORDER_PLACED", events.get(0).name);
        assertTrue(events.get(0).details.contains("\"amount\":250"));
    }

    @Test
    public void activityStartIsTrackedAndTheInstallReferrerSentOnce() throws Exception {
        DebugConfig.registerReferrer("utm_source=store", app);

        List<Event> events = eventsAfter(Message.obtain(null, 7, "com.example.HomeScreen"), 2);

        assertEquals("EVENT_ACTION_ACTIVITY_START", events.get(0).name);
        assertTrue(events.get(0).details.contains("com.example.HomeScreen"));
        assertEquals("EVENT_ACTION_USER_ATTRIBUTE", events.get(1).name);
        assertTrue(events.get(1).details.contains("utm_source=store"));
        assertNull(DebugConfig.getInstallReferrer(app));
    }
}
