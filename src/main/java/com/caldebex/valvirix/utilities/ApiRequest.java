/*
 * Collects a URL, ordered parameters and headers; execute then sends them over HttpURLConnection
 * and stores the status and body text for later reading. Parameters go into the query string for
 * GET and into a form-encoded body for POST, and headers are applied before the body is written.
 * getResponseBody returns null until execute has completed.
 */
package com.CaldeBex.Valvirix.utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call to the shop's API: its address, its named parameters (the form fields of a POST, the
 * query of a GET) and, once executed, the answer's code and body.
 */
public class ApiRequest {

    public enum RequestMethod { GET, POST }

    private final String url;
    /**
     * LinkedHashMap keeps parameters in the order they were added. Adding a name again replaces
     * its value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int responseCode;
    private String responseBody;

    public ApiRequest(String url) {
        this.url = url;
    }

    public void addParam(String name, String value) {
        // A null value is stored as an empty string, so encode never meets a null value.
        params.put(name, value == null ? "" : value);
    }

    public void addQueryParam(String name, String value) {
        addParam(name, value);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    private static String encode(Map<String, String> values) throws IOException {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (out.length() > 0) {
                out.append('&');
            }
            // URLEncoder uses form encoding, so a space becomes a plus: b = "c d" and e = "1" give
            // b=c+d&e=1.
            out.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return out.toString();
    }

    /** Sends the request and keeps the answer; throws when the server can't be reached. */
    public void execute(RequestMethod method) throws IOException {
        boolean inQuery = method == RequestMethod.GET && !params.isEmpty();
        // Parameters are appended with & when the URL already has a query, so a?x=1 with b=2
        // becomes a?x=1&b=2. A GET without parameters keeps the URL as it is.
        String target = inQuery ? url + (url.contains("?") ? "&" : "?") + encode(params) : url;
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            // Timeouts are in milliseconds: 15 seconds to connect and 30 seconds for each read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(method.name());
            for (Map.Entry<String, String> h : headers.entrySet()) {
                connection.setRequestProperty(h.getKey(), h.getValue());
            }
            if (method == RequestMethod.POST) {
                byte[] body = encode(params).getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                // This is set after the caller's headers, so it replaces any Content-Type added
                // with addHeader.
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream os = connection.getOutputStream()) {
                    os.write(body);
                }
            }
            responseCode = connection.getResponseCode();
            // A 4xx or 5xx answer is read from the error stream. When that stream is null the body
            // stays an empty string rather than null.
            InputStream in = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] chunk = new byte[4096];
                    int n;
                    while ((n = stream.read(chunk)) > 0) {
                        buffer.write(chunk, 0, n);
                    }
                }
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            responseBody = buffer.toString("UTF-8");
        } finally {
            // The disconnect runs even when sending or reading throws, and the exception still
            // reaches the caller.
            connection.disconnect();
        }
    }

    public String getResponseBody() {
        return responseBody;
    }
}
