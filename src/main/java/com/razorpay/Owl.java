package com.razorpay;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Owl is a very simple HTTP Client for native Android apps.
 */
public class Owl extends AsyncTask<String, Void, String> {

    /** HTTP method to use */
    private String httpMethod = null;

    /** HTTP headers to send */
    private Map<String, String> requestHeaders = new HashMap<String, String>();

    /** HTTP body of the request */
    private String requestBody = null;

    /** Callback to be called after fetching */
    private ResponseCallback callback;

    /**
     * Private constructor to prevent creation of this without helper
     * methods like get / post
     */
    private Owl(ResponseCallback callback) {
        this.callback = callback;
        this.httpMethod = this.httpMethod;
    }

    /**
     * Makes a GET request
     *
     * @param url URL of the resource to GET
     * @param callback Callback for the response
     * @return Pointer to the task
     */
    public static AsyncTask get(String url, ResponseCallback callback) {
        return (new Owl(callback)).method("GET").execute(url);
    }

    /**
     * Makes a GET request with HTTP headers.
     *
     * @param url URL of the resource to GET
     * @param headers HTTP headers to send
     * @param callback Callback for the response
     * @return Pointer to the task
     */
    public static AsyncTask get(String url, Map<String, String> headers, ResponseCallback callback) {
        return (new Owl(callback)).method("GET").headers(headers).execute(url);
    }

    /**
     * Makes a POST request without extra HTTP headers.
     *
     * To send with headers, use {@link #post(String, String, Map, ResponseCallback) post}
     *
     * @param requestBody Raw data to be send as request body
     * @param callback Callback for the response
     * @return Pointer to the task
     */
    public static AsyncTask post(String url, String requestBody, ResponseCallback callback) {
        return (new Owl(callback)).method("POST").data(requestBody).execute(url);
    }

    /**
     * Makes a POST request.
     *
     * @param requestBody Raw data to be send as request body
     * @param callback Callback for the response
     * @return Pointer to the task
     */
    public static AsyncTask post(String url, String requestBody, Map<String, String> headers, ResponseCallback callback) {
        return (new Owl(callback)).method("POST").data(requestBody).headers(headers).execute(url);
    }

    /**
     * Reads an InputStream and converts into a String.
     *
     * @param in InputStream
     * @return Contents of the InputStream
     * @throws IOException - throws an exception on read failure.
     */
    private static String readStream(InputStream in) throws IOException {
        BufferedReader trd = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        char[] buf = new char[4096];
        int count;
        StringBuilder response = new StringBuilder();

        while ((count = trd.read(buf)) != -1) {
            response.append(buf, 0, count);
        }

        trd.close();

        return response.toString();
    }

    /**
     * Adds a raw body to send to the server.
     *
     * @param data Body
     * @return Pointer to itself (this) to be able to chain methods
     */
    public Owl data(String data) {
        this.requestBody = data;

        return this;
    }

    /**
     * Method which runs on a different thread - Overriding the doInBackground from the AsyncTask.
     *
     * @param url URL to fetch to
     * @return String response of request, or null when the request failed
     */
    @Override
    protected String doInBackground(String... url) {
        InputStream in = null;

        String response = "";
        try {
            URL sUrl = new URL(url[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) sUrl.openConnection();

            for (Map.Entry<String, String> header: this.requestHeaders.entrySet()) {
                urlConnection.setRequestProperty(header.getKey(), header.getValue());
            }

            urlConnection.setRequestMethod(this.httpMethod);

            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(20000);

            if (this.requestBody != null) {
                urlConnection.setDoOutput(true);
                OutputStream dataOut = urlConnection.getOutputStream();

                dataOut.write(this.requestBody.getBytes("UTF-8"));
            }

            urlConnection.connect();

            if (urlConnection.getResponseCode() >= 400) {
                in = urlConnection.getErrorStream();
            } else {
                in = urlConnection.getInputStream();
            }

            response = readStream(in);
        } catch (Exception err) {
            /* Report the failure as a null response, apart from a genuine empty one */
            response = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception err) {
                    /* Do nothing about ths error */
                }
            }
        }

        return response;
    }

    /**
     * Add HTTP headers to the request.
     *
     * @param requestHeaders HTTP headers
     * @return Pointer to itself (this) to chain methods
     */
    public Owl headers(Map<String, String> requestHeaders) {
        this.requestHeaders = requestHeaders;

        return this;
    }

    /**
     * Sets the HTTP method.
     *
     * @param method HTTP method
     * @return Pointer to itself (this) to chain methods
     */
    public Owl method(String method) {
        this.httpMethod = method;

        return this;
    }

    /**
     * Callback executed after receiving response from server.
     *
     * @param response Response from the URL, null when the request failed
     */
    @Override
    protected void onPostExecute(String response) {
        if (this.callback != null) {
            this.callback.onResponse(response);
        }
    }
}
