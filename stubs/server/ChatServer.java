package server;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.common.WelraroConfig;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the chat SDK's server, which can't be had (stubs/server): a JDK HTTP server for
 * its REST calls, one handler file per API class (WelraroApiServiceHandler, WelraroFeedbackHandler,
 * WelraroFeedbackApiServiceHandler), and beside it the message broker (ChatBroker) on which the
 * agents' replies reach the SDK. The start command starts both at the SDK's settings (its
 * resources welraro_base_url and welraro_mqtt_url); a test starts them on free ports and points
 * the SDK's settings at them.
 */
public final class ChatServer {

    /** The SDK's settings, which name its server's and its broker's addresses. */
    static final String SETTINGS = "src/main/res/values/strings_welraro.xml";

    private static HttpServer server;
    private static ChatBroker broker;
    private static volatile Router router;
    private static volatile ChatState state;

    private ChatServer() {
    }

    static Router routes(ChatState state) {
        Router router = new Router();
        WelraroApiServiceHandler.register(router, state);
        WelraroFeedbackHandler.register(router, state);
        WelraroFeedbackApiServiceHandler.register(router, state);
        WelraroDetailsApiHandler.register(router, state);
        return router;
    }

    static String setting(String name) throws IOException {
        String xml = Files.readString(Path.of(SETTINGS), StandardCharsets.UTF_8);
        Matcher matcher = Pattern.compile("<string name=\"" + name + "\">([^<]*)</string>").matcher(xml);
        if (!matcher.find()) {
            throw new IOException("no setting " + name + " in " + SETTINGS);
        }
        return matcher.group(1).trim();
    }

    /** Starts the server and its broker at the settings' addresses (the start command), with a fresh state. */
    public static synchronized ChatState startAtSettings() throws IOException {
        URI base = URI.create(setting("welraro_base_url"));
        URI mqtt = URI.create(setting("welraro_mqtt_url"));
        return start(base.getHost(), base.getPort(), mqtt.getPort());
    }

    /**
     * Starts the server and its broker on free ports of this machine with a fresh state (two test
     * JVMs run at once) and points the SDK's settings at them.
     */
    public static synchronized ChatState startForTests() throws IOException {
        int brokerPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            brokerPort = socket.getLocalPort();
        }
        ChatState fresh = start("127.0.0.1", 0, brokerPort);
        WelraroConfig.getInstance().set(R.string.welraro_base_url, fresh.base);
        WelraroConfig.getInstance().set(R.string.welraro_mqtt_url, fresh.mqttUrl);
        return fresh;
    }

    private static ChatState start(String host, int port, int brokerPort) throws IOException {
        if (server == null) {
            server = StandInHttpServer.start(host, port, "chat-server", "chat ", () -> router);
            broker = new ChatBroker(host, brokerPort);
        }
        ChatState fresh = new ChatState(StoreData.load());
        fresh.base = "http://" + host + ":" + server.getAddress().getPort() + "/";
        fresh.mqttUrl = broker.url;
        fresh.broker = broker;
        router = routes(fresh);
        state = fresh;
        StoreServer.log("chat server listening at " + fresh.base + ", its broker at " + fresh.mqttUrl);
        return fresh;
    }

    /** Stops the server and its broker started before, if any: their ports close. */
    public static synchronized void stop() {
        if (server != null) {
            StandInHttpServer.stop(server);
            broker.stop();
            server = null;
        }
    }

    /** The running chat server's state; null before it starts. */
    public static ChatState state() {
        return state;
    }
}
