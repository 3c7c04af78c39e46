package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in server core (stubs/server): maps "METHOD /path/{name}" to the handler files' functions,
 * parses a request (path names, query, form fields, multipart files, JSON body, headers) and writes the JSON
 * answer, or a file (a plain solid placeholder picture among them).
 * The most literal matching route wins; a request no route knows answers 404.
 */
public final class Router {

    /** One handler function. */
    public interface Handler {
        Answer handle(Request request);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = split(path);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    /** Runs before the handler of each request a route knows (the store server's: ServerState.checkSession). */
    java.util.function.Consumer<Request> before = request -> { };

    /** Adds a route, e.g. on("GET", "/api/v1/products/{code}", handler). */
    public void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }

    /** Finds the route and runs it; 404 for an unknown request. */
    public Answer dispatch(Request request) {
        String[] parts = split(request.path);
        Route best = null;
        Map<String, String> bestNames = null;
        int bestLiterals = -1;
        for (Route route : routes) {
            if (!route.method.equals(request.method) || route.segments.length != parts.length) {
                continue;
            }
            Map<String, String> names = new HashMap<>();
            int literals = 0;
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                String segment = route.segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    names.put(segment.substring(1, segment.length() - 1), parts[i]);
                } else if (segment.equals(parts[i])) {
                    literals++;
                } else {
                    match = false;
                }
            }
            if (match && literals > bestLiterals) {
                best = route;
                bestNames = names;
                bestLiterals = literals;
            }
        }
        if (best == null) {
            return Answer.error(404, "not found: " + request.method + " " + request.path);
        }
        request.pathNames.putAll(bestNames);
        before.accept(request);
        return best.handler.handle(request);
    }

    /** A request as the handlers read it. */
    public static final class Request {
        public final String method;
        public final String path;
        final Map<String, String> pathNames = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        /** A multipart body's files: their bytes as they came, by file name. */
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject json;

        public Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** Reads the query string and the body as its content type says. */
        public static Request read(String method, String path, String rawQuery, Map<String, List<String>> headers,
                                   InputStream body) throws IOException {
            Request request = new Request(method, path);
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    request.headers.put(header.getKey().toLowerCase(Locale.ROOT), header.getValue().get(0));
                }
            }
            parseForm(rawQuery, request.query);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = body.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            String text = bytes.toString("UTF-8");
            String type = request.header("content-type");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text, request.form);
            } else if (type.startsWith("application/json") && !text.trim().isEmpty()) {
                JsonElement element = JsonParser.parseString(text);
                request.json = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(bytes.toByteArray(), type.substring(type.indexOf("boundary=") + 9), request);
            }
            return request;
        }

        private static void parseForm(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.merge(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
            }
        }

        /**
         * A multipart body, split at its boundary and read as Latin-1 to keep every byte: a text part goes to the form
         * (as UTF-8, trimmed); a file part goes to the files, its bytes as they came, and to the form as its file name.
         * Parts of one name join with commas.
         */
        private static void parseMultipart(byte[] body, String boundary, Request request) {
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote("\r\n--" + boundary))) {
                int bodyStart = part.indexOf("\r\n\r\n");
                String head = bodyStart < 0 ? "" : utf8(part.substring(0, bodyStart));
                int name = head.indexOf("name=\"");
                if (name < 0) {
                    continue;
                }
                int file = head.indexOf("filename=\"");
                String fileName = file < 0 ? null : head.substring(file + 10, head.indexOf('"', file + 10));
                String value = part.substring(bodyStart + 4);
                if (fileName != null) {
                    request.files.put(fileName, value.getBytes(StandardCharsets.ISO_8859_1));
                }
                request.form.merge(head.substring(name + 6, head.indexOf('"', name + 6)),
                        fileName != null ? fileName : utf8(value).trim(), (a, b) -> a + "," + b);
            }
        }

        private static String utf8(String latin1) {
            return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }

        public String path(String name) {
            return pathNames.getOrDefault(name, "");
        }

        /** A query value, a form field or a JSON body member, in that order; "" when absent. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
            if (json != null && json.has(name) && json.get(name).isJsonPrimitive()) {
                return json.get(name).getAsString();
            }
            return "";
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String header(String name) {
            return headers.getOrDefault(name.toLowerCase(Locale.ROOT), "");
        }

        /** The JSON body; an empty object when there is none. */
        public JsonObject json() {
            return json != null ? json : new JsonObject();
        }
    }

    /** A status code and its JSON body. */
    public static final class Answer {
        public final int code;
        public final JsonElement body;
        /** A file's bytes and type, sent instead of the body; null for a JSON or page answer. */
        public byte[] file;
        public String type;

        public Answer(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }

        /** A file: its content type and bytes. */
        public static Answer file(String type, byte[] bytes) {
            Answer answer = new Answer(200, new JsonObject());
            answer.type = type;
            answer.file = bytes;
            return answer;
        }

        /** A plain solid picture of that size and colour, in that format (one that ImageIO writes). */
        public static Answer picture(int width, int height, Color color, String format) {
            BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D pen = picture.createGraphics();
            pen.setColor(color);
            pen.fillRect(0, 0, width, height);
            pen.dispose();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                ImageIO.write(picture, format, bytes);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return file(URLConnection.guessContentTypeFromName("placeholder." + format), bytes.toByteArray());
        }

        public static Answer ok(JsonElement body) {
            return new Answer(200, body);
        }

        /** {"status": "success", "result": result}, the store server's common answer. */
        public static Answer success(JsonElement result) {
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.add("result", result);
            return new Answer(200, body);
        }

        /** A web page: its title and text, sent as plain HTML (a JSON string, which the server writes as the page). */
        public static Answer page(String title, String text) {
            return new Answer(200, new com.google.gson.JsonPrimitive("<html><head><title>" + title + "</title></head><body><h1>"
                    + title + "</h1><p>" + text + "</p></body></html>"));
        }

        /** A refusal: the code with {"status": "fail", "message", "reason": {"reason_code", "reason_eng"}}. */
        public static Answer error(int code, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("status", "fail");
            body.addProperty("message", message);
            JsonObject reason = new JsonObject();
            reason.addProperty("reason_code", String.valueOf(code));
            reason.addProperty("reason_eng", message);
            body.add("reason", reason);
            return new Answer(code, body);
        }
    }
}
