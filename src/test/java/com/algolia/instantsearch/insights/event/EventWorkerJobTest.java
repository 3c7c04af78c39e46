/*
 * Runs the periodic event job from EventJobCreator against a local JDK HttpServer, which it finds
 * through the insights.host system property. The tests check how queued events for a registered
 * index are posted and drained. IndexRegistry.instance and EventSender.queue("products") are
 * static and shared between tests, so tearDown clears them, the property and the server after each
 * one. The failure test points the host at a port with no listener and expects the event to stay
 * queued.
 */
package com.algolia.instantsearch.insights.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evernote.android.job.Job;
import com.sun.net.httpserver.HttpServer;

import i2.IndexRegistry;
import m2.EventSender;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventWorkerJobTest {

    private HttpServer server;

    @After
    public void tearDown() {
        IndexRegistry.instance.getIndices().clear();
        EventSender.queue("products").clear();
        System.clearProperty("insights.host");
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Creates the job for the Periodic tag name and calls onRunJob directly, with null parameters,
     * instead of scheduling it. The cast expects that tag to produce an EventWorkerJob.
     */
    private Job.Result run() {
        Job job = new EventJobCreator().create(EventJobCreator.Tag.Periodic.name());
        return ((EventWorkerJob) job).onRunJob(null);
    }

    @Test
    public void queuedEventsAreSentWithTheIndexCredentials() throws Exception {
        List<String> received = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back when the host URL is built
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/1/events", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                // Records the application id, API key and body as one space-separated string, so a
                // single equality check covers all three.
                received.add(exchange.getRequestHeaders().getFirst("X-Algolia-Application-Id") + " "
                        + exchange.getRequestHeaders().getFirst("X-Algolia-API-Key") + " "
                        + body.toString(StandardCharsets.UTF_8));
            }
            // A length of -1 answers 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("insights.host", "http://127.0.0.1:" + server.getAddress().getPort());
        IndexRegistry.instance.getIndices().put("products", new IndexRegistry("APP1", "KEY1"));
        EventSender.queue("products").add("{\"eventName\":\"view\"}");

        assertEquals(Job.Result.SUCCESS, run());
        assertEquals(1, received.size());
        // The queued event reaches the server inside an events array, with the index's credentials
        // sent as headers, and the queue is emptied after the success.
        assertEquals("APP1 KEY1 {\"events\":[{\"eventName\":\"view\"}]}", received.get(0));
        assertTrue(EventSender.queue("products").isEmpty());
    }

    @Test
    public void unsentEventsFailTheJobAndStayQueued() {
        // Nothing is expected to listen on loopback port 1, so the send fails.
        System.setProperty("insights.host", "http://127.0.0.1:1");
        IndexRegistry.instance.getIndices().put("products", new IndexRegistry("APP1", "KEY1"));
        EventSender.queue("products").add("{\"eventName\":\"click\"}");

        assertEquals(Job.Result.FAILURE, run());
        assertEquals(1, EventSender.queue("products").size());
    }

    @Test
    public void noIndicesSucceedsAndUnknownTagIsRefused() {
        // With no registered indices there is nothing to send, and the job still reports SUCCESS.
        assertEquals(Job.Result.SUCCESS, run());
        try {
            new EventJobCreator().create("Daily");
            throw new AssertionError("unknown tag accepted");
        } catch (IllegalArgumentException expected) {
            // valueOf refuses it
        }
    }
}
