package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * The HTTP side that the server stand-ins share (stubs/server: StoreServer, ChatServer): a JDK HTTP
 * server on this machine, on daemon threads, whose requests the current router answers in JSON.
 */
final class StandInHttpServer {

    private StandInHttpServer() {
    }

    /** Starts a server at host:port (port 0: a free one); each request goes to the router that router gives then. */
    static HttpServer start(String host, int port, String threadName, String logPrefix, Supplier<Router> router) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, threadName);
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", exchange -> serve(exchange, logPrefix, router.get()));
        server.start();
        return server;
    }

    /** Stops a server: its port closes at once. */
    static void stop(HttpServer server) {
        server.stop(0);
        ((ExecutorService) server.getExecutor()).shutdown();
    }

    private static void serve(HttpExchange exchange, String logPrefix, Router router) throws IOException {
        Router.Answer answer;
        try {
            Router.Request request = Router.Request.read(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), exchange.getRequestBody());
            answer = router.dispatch(request);
        } catch (RuntimeException e) {
            answer = Router.Answer.error(400, "bad request: " + e);
        }
        StoreServer.log(logPrefix + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + answer.code);
        // a text answer is a page (a gateway's), the others JSON
        boolean page = answer.body.isJsonPrimitive();
        byte[] body = answer.file != null ? answer.file : (page ? answer.body.getAsString() : answer.body.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.file != null ? answer.type : page ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
