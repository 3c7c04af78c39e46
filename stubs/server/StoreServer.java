package server;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.BindException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import config.AppConfig;

/**
 * A stand-in for the store's servers, which can't be had (stubs/server). One JDK HTTP server on
 * this machine answers what the program's API classes ask, one handler file per API class; its
 * state is in memory (ServerState) and its catalogue is the data file (StoreData). The start
 * command starts it at the settings' address; a test starts it on a free port and points the
 * settings at it.
 */
public final class StoreServer {

    /** The program's settings, which name the servers' addresses. */
    static final String SETTINGS = "src/main/assets/app_config.properties";
    /** The setting whose host and port all the servers share. */
    static final String BASE_SETTING = "Mstar_base_url";

    private static HttpServer server;
    private static int testPort;
    private static volatile Router router;
    private static volatile ServerState state;

    private StoreServer() {
    }

    /** Every handler file adds its routes here. */
    static Router routes(ServerState state) {
        Router router = new Router();
        router.before = state::checkSession;
        StoreApiHandler.register(router, state);
        SearchApiHandler.register(router, state);
        OrderApiHandler.register(router, state);
        CustomerApiHandler.register(router, state);
        PrescriptionApiHandler.register(router, state);
        ConfigurationHandler.register(router, state);
        WebPagesHandler.register(router, state);
        AuthApiHandler.register(router, state);
        AddressApiHandler.register(router, state);
        AccountApiHandler.register(router, state);
        ReferralApiHandler.register(router, state);
        PaymentApiHandler.register(router, state);
        PlatformHandler.register(router, state);
        WalletHandler.register(router, state);
        IntegrityHandler.register(router, state);
        HealthState.register(router, state);
        DynamicPageApiHandler.register(router, state);
        ApiRequestHandler.register(router, state);
        DiagnosticApiHandler.register(router, state);
        DiagnosticsApiHandler.register(router, state);
        return router;
    }

    static Properties settings() throws IOException {
        Properties settings = new Properties();
        try (Reader reader = Files.newBufferedReader(Path.of(SETTINGS), StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        return settings;
    }

    /** Starts the server at the settings' address (the start command), with a fresh state. */
    public static synchronized ServerState startAtSettings() throws IOException {
        URI base = URI.create(settings().getProperty(BASE_SETTING));
        return start(base.getHost(), base.getPort());
    }

    /**
     * Starts the server on a free port of this machine (once a JVM; a server stopped by a test
     * starts again on its port) with a fresh state (a test's own server: two test JVMs run at once),
     * and points every setting that names the settings' server at it.
     */
    public static synchronized ServerState startForTests(Context context) throws IOException {
        ServerState fresh;
        try {
            // The port of the test's server before, if any: API clients that the program builds once keep that address.
            fresh = start("127.0.0.1", testPort);
        } catch (BindException e) {
            fresh = start("127.0.0.1", 0);
        }
        testPort = server.getAddress().getPort();
        pointSettingsAt(context, fresh.base);
        return fresh;
    }

    /** Points every setting that names the settings' server at base (a test's server, or a closed port). */
    public static void pointSettingsAt(Context context, String base) throws IOException {
        Properties settings = settings();
        String original = settings.getProperty(BASE_SETTING);
        AppConfig config = AppConfig.getInstance();
        config.init(context);
        for (String key : settings.stringPropertyNames()) {
            String value = settings.getProperty(key);
            if (value.startsWith(original)) {
                config.set(key, base + value.substring(original.length()));
            }
        }
    }

    /** Stops the server started before, if any: its port closes. */
    public static synchronized void stop() {
        if (server != null) {
            StandInHttpServer.stop(server);
            server = null;
        }
    }

    private static ServerState start(String host, int port) throws IOException {
        if (server == null) {
            server = StandInHttpServer.start(host, port, "store-server", "", () -> router);
        }
        ServerState fresh = new ServerState(StoreData.load());
        fresh.base = "http://" + host + ":" + server.getAddress().getPort() + "/";
        router = routes(fresh);
        state = fresh;
        log("listening at " + fresh.base + " (data: " + StoreData.FILE + ")");
        return fresh;
    }

    /** The running server's state; null before it starts. */
    public static ServerState state() {
        return state;
    }

    static void log(String message) {
        System.out.println("server: " + message);
    }
}
