/*
 * Sends JSON requests to customer, verification and metrics endpoints under a caller-given base
 * URL, encrypting each POST body and turning every reply or failure into an ApiCallback. Each
 * endpoint method builds its path with buildPath, picks optional access-token headers and a
 * numeric service type, then calls send or sendRequest. sendRequest opens a connection through
 * openConnection2, writes the body from buildRequestBody and passes the connection to
 * handleResponse. validatePinning stores a matched certificate key in the static pinnedPublicKey
 * under LOCK, and buildRequestBody reads it under the same lock, so until a chain matches it
 * passes null as the pinned key. downloadFile is a separate GET that streams a response to a file.
 */
package app.drabedor;

import android.util.Base64;
import android.util.Log;
import android.webkit.URLUtil;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class ApiClient {

    public static final String TAG = ApiClient.class.getSimpleName() + "-" + "Tessera";

    /**
     * Returns the one shared instance; InstanceHolder is initialised on its first use, and Java
     * class initialisation runs once even with concurrent callers.
     */
    public static ApiClient getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * No auth headers are sent here; like every endpoint, a null json turns the call into a GET
     * because sendRequest keys the method on requestJson being null.
     */
    public ApiCallback initialize(String baseUrl, JSONObject json) {
        String url = buildPath(baseUrl, "v1", "drabedor-init");
        return send(11, url, null, json);
    }

    public ApiCallback getCustomer(String baseUrl, JSONObject json, String customerId) {
        // buildPath skips blank segments, so a blank customerId yields base/customer/v1 rather
        // than a path with an empty segment.
        String url = buildPath(baseUrl, "customer", "v1", customerId);
        return send(1, url, null, json);
    }

    public ApiCallback sendGeneralMetrics(String baseUrl, JSONObject json) {
        String url = buildPath(baseUrl, "v1", "general-metrics");
        return send(10, url, null, json);
    }

    public ApiCallback sendTwoFaMetrics(String baseUrl, JSONObject json, String customerId, String encryptedCustId) {
        String url = buildPath(baseUrl, "customer", "v1", customerId, "drabedor-2fa-metrics");
        // authHeaders adds the token header only for a non-null encryptedCustId; a null id still
        // sends the request with an empty header map.
        return send(9, url, authHeaders(encryptedCustId), json);
    }

    public ApiCallback getAccountBalance(String baseUrl, JSONObject json, String customerId, String encryptedCustId) {
        String url = buildPath(baseUrl, "customer", "v1", customerId, "account-balance");
        return send(8, url, authHeaders(encryptedCustId), json);
    }

    /** The account balance (getAccountBalance) under the name the OTP screen calls. */
    public ApiCallback getBalance(String baseUrl, JSONObject json, String customerId, String encryptedCustId) {
        return getAccountBalance(baseUrl, json, customerId, encryptedCustId);
    }

    /** The account balance (getAccountBalance) under the name the biometric screen calls. */
    public ApiCallback sendRequest(String baseUrl, JSONObject json, String customerId, String encryptedCustId) {
        return getAccountBalance(baseUrl, json, customerId, encryptedCustId);
    }

    public ApiCallback authenticate(String baseUrl, JSONObject json, String customerId, String encryptedCustId, char[] host) {
        // Goes straight to sendRequest so the host array reaches it; sendRequest zeroes that array
        // in its finally block, so the caller's chars are all zero after return, on success or
        // failure.
        String url = buildPath(baseUrl, "customer", "v3", customerId, "auth");
        return sendRequest(3, url, authHeaders(encryptedCustId), json, host, null);
    }

    public ApiCallback initVerify(String baseUrl, JSONObject json, String customerId, String encryptedCustId) {
        String url = buildPath(baseUrl, "customer", "v1", customerId, "drabedor", "init-verify");
        return send(4, url, authHeaders(encryptedCustId), json);
    }

    public ApiCallback verifyOtp(String baseUrl, JSONObject json, String customerId, String encryptedCustId) {
        // The OTP check uses the v2 path while init-verify uses v1.
        String url = buildPath(baseUrl, "customer", "v2", customerId, "drabedor","otp-verify");
        return send(2, url, authHeaders(encryptedCustId), json);
    }

    public ApiCallback sendSlackMessage(String baseUrl, JSONObject json) {
        String url = buildPath(baseUrl, "v1", "slack-message");
        return send(12, url, null, json);
    }

    /**
     * Returns the file's absolute path only for a 200 reply with a positive Content-Length; a
     * reply of unknown length (-1), any other status, or a failed createNewFile leaves the result
     * null. An existing file at filePath is deleted first.
     */
    public String downloadFile(String url, String filePath) {
        String destinationFilePath = null;
        HttpURLConnection httpConn = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // The https branch only differs by the cast; unlike openConnection2, no custom socket
            // factory is installed here.
            if (URLUtil.isHttpsUrl(url))
                httpConn = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            else
                httpConn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            httpConn.setRequestMethod("GET");
            // Only the connect timeout is set, at 60 s, twice the 30 s used by openConnection2.
            httpConn.setConnectTimeout(60000);
            httpConn.setUseCaches(false);
            int responseCode = httpConn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                int bytes;
                inputStream = new BufferedInputStream(httpConn.getInputStream());
                if (httpConn.getContentLength() > 0) {
                    File file = new File(filePath);
                    if (file.exists())
                        file.delete();
                    if (file.createNewFile()) {
                        outputStream = new FileOutputStream(filePath);
                        byte[] buffer = new byte[1024];
                        while ((bytes = inputStream.read(buffer)) != -1)
                            outputStream.write(buffer, 0, bytes);
                        // The finally block closes both streams again; a second close on these
                        // stream types has no effect.
                        outputStream.flush();
                        outputStream.close();
                        inputStream.close();
                        destinationFilePath = file.getAbsolutePath();
                    }
                }
            }
        } catch (IOException ie) {
            // Only IOException is caught and logged, leaving the result null; other exceptions
            // propagate to the caller after the finally block runs.
            PaymentUtils.logExceptionWithMessage(TAG, String.format("Error Log Code: %s - %s, Message: ", 3007, "dZF"), ie);
        } finally {
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException ignored) { }
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException ignored) { }
            if (httpConn != null)
                httpConn.disconnect();
        }
        return destinationFilePath;
    }

    /**
     * Lines are joined without separators, so a body of "a\nb" comes back as "ab"; a null stream
     * yields an empty string, and the reader closes the stream.
     */
    public final String readStream(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (is != null) {
            BufferedReader rd = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = rd.readLine()) != null) {
                sb.append(line);
            }
            rd.close();
        }
        return sb.toString();
    }

    /**
     * Caller headers are applied after the three defaults, so a caller key such as Accept replaces
     * the default value. For https the socket factory built for the URL's host is set and the
     * connection opened at once, so handshake failures surface here; plain http connects later, on
     * the first write or getResponseCode. Any exception disconnects and is rethrown.
     */
    public final HttpURLConnection openConnection2(String url, boolean isGet, Map<String, String> headers) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        boolean isHttps = URLUtil.isHttpsUrl(url);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            conn.setConnectTimeout(30000);
            conn.setUseCaches(false);
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-type", "application/json");
            conn.setRequestProperty("User-Agent", "Tessera2FA Android App v5.0.0 / WS 1.0");
            applyHeaders(conn, headers);
            // The method must be set before connect, which is why it precedes the https block.
            if (isGet) {
                conn.setRequestMethod("GET");
            } else {
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
            }
            if (isHttps) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(new SslSocketFactoryProvider(conn.getURL().getHost()).createSocketFactory());
                ((HttpsURLConnection) conn).connect();
            }
        } catch (Exception e) {
            if (conn != null)
                conn.disconnect();
            throw e;
        }
        return conn;
    }

    public final void applyHeaders(URLConnection conn, Map<String, String> headers) {
        if (headers != null) {
            for (String key : headers.keySet()) {
                conn.setRequestProperty(key, headers.get(key));
            }
        }
    }

    /**
     * The returned map is always non-null, possibly empty.
     */
    public final Map<String, String> authHeaders(String encryptedCustId) {
        Map<String, String> headers = new HashMap<>();
        if (encryptedCustId != null)
            headers.put("minkasuaccesstoken", encryptedCustId);
        return headers;
    }

    /**
     * Passes null host and domain, so nothing is zeroed after the call.
     */
    public final ApiCallback send(int apiRequestType, String url, Map<String, String> headers, JSONObject requestJson) {
        return sendRequest(apiRequestType, url, headers, requestJson, null, null);
    }

    /**
     * The callback starts with status -1 and is always returned, never null. Any exception while
     * opening, writing or encrypting sets status 5 and an error message of the log prefix, the URL
     * path and the exception text; the path stays empty when openConnection2 itself failed. The
     * domain argument is null from every shown caller.
     */
    public final ApiCallback sendRequest(int serviceType, String url, Map<String, String> headers, JSONObject requestJson, char[] host, char[] domain) {
        ApiCallback api = new ApiCallback(-1);
        String urlPath = "";
        String errorLog = String.format("Error Log Code: %s - %s, Message: ", 3007, "eR");
        HttpURLConnection conn = null;
        try {
            boolean isGet = requestJson == null;
            conn = openConnection2(url, isGet, headers);
            urlPath = conn.getURL().getPath();
            if (!isGet) {
                // The transaction key is read and then removed from the caller's JSON object, so
                // it is only an encryption input and never part of the encrypted plaintext; the
                // caller's object stays without it afterwards.
                String txnPublicKey = PaymentUtils.optNonBlankString(requestJson, "txn_public_key", null);
                requestJson.remove("txn_public_key");
                OutputStream os = conn.getOutputStream();
                OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
                byte[] content = requestJson.toString().getBytes(StandardCharsets.UTF_8);
                String encryptedContent = buildRequestBody(content, serviceType, txnPublicKey, api).toString();
                osw.write(encryptedContent);
                // The plaintext bytes are zeroed once they have been encrypted and written.
                Arrays.fill(content, (byte)0);
                osw.flush();
                osw.close();
            }
            // handleResponse catches its own exceptions and disconnects in its finally block, so
            // the catch below only disconnects when the failure came before this call.
            handleResponse(conn, api, serviceType);
        } catch (Exception e) {
            PaymentUtils.logExceptionWithMessage(TAG, errorLog, e);
            ApiError error = new ApiError();
            error.setErrorMessage(errorLog + urlPath + " - " + e.getMessage());
            api.setError(error);
            api.setStatus(5);
            if (conn != null)
                conn.disconnect();
        } finally {
            if (host != null)
                Arrays.fill(host, (char)0);
            if (domain != null)
                Arrays.fill(domain, (char)0);
        }
        return api;
    }

    /**
     * A 200 reply hands the body and service type to SdkRequests.parseResponse. Other codes set
     * status 2 for 403, 504, 500 and 503 and status 3 for anything else, such as 404, and the
     * error stream text becomes the error message. A null error stream reads as an empty message.
     * An exception sets status 5.
     */
    public final void handleResponse(HttpURLConnection conn, ApiCallback api, int serviceType) {
        InputStream is = null;
        InputStream inputStream = null;
        String errorLog = String.format("Error Log Code: %s - %s, Message: ", 3007, "pR");
        try {
            int responseCode = conn.getResponseCode();
            String resp;
            api.setResponseCode(responseCode);
            Log.d(TAG, " **ResponseCode** " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                Log.d(TAG, " **OK**");
                SdkRequests.parseResponse(serviceType, readStream(is), api);
            } else {
                api.setStatus(2);
                switch (responseCode) {
                    case HttpURLConnection.HTTP_FORBIDDEN: {
                        Log.e(TAG, " **Forbidden**");
                        break;
                    }
                    case HttpURLConnection.HTTP_GATEWAY_TIMEOUT: {
                        Log.e(TAG, " **gateway timeout**");
                        break;
                    }
                    case HttpURLConnection.HTTP_INTERNAL_ERROR: {
                        Log.e(TAG, "**Internal Server Error**");
                        break;
                    }
                    case HttpURLConnection.HTTP_UNAVAILABLE: {
                        Log.e(TAG, "**Service Unavailable**");
                        break;
                    }
                    default: {
                        api.setStatus(3);
                        Log.e(TAG, " **unknown response code**.");
                    }
                }
                inputStream = conn.getErrorStream();
                resp = readStream(inputStream);
                Log.e(TAG, " **Error** " + resp);
                ApiError error = new ApiError();
                error.setErrorMessage(resp);
                api.setError(error);
            }
        } catch (Exception ex) {
            String message = errorLog + ex.getMessage();
            PaymentUtils.logByLevel(Log.ERROR, TAG, message);
            ApiError error = new ApiError();
            error.setErrorMessage(message);
            api.setError(error);
            api.setStatus(5);
        } finally {
            try {
                if (is != null)
                    is.close();
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception ie) {
              PaymentUtils.logExceptionWithMessage(TAG, errorLog, ie);
            }
            // The finally block closes the streams and disconnects, whether or not an exception
            // is thrown.
            conn.disconnect();
        }
    }

    /**
     * The sub_header holds a fresh UUID, fixed service fields and the key type from
     * SdkRequests.getStatusCode. algData joins them, e.g. id "u1" and key type k give
     * "u1|MK_2FA|1.0|k". The key passed to encryptAes is chosen by SdkRequests.pickValue from the
     * key type, transaction key and pinned key. The encrypted result is split on "|": part 0 is
     * kept on the callback as the encrypted key, part 1 becomes encrypted_body. A result without
     * "|" throws ArrayIndexOutOfBoundsException, which sendRequest turns into status 5.
     */
    public final JSONObject buildRequestBody(byte[] content, int requestType, String txnPublicKey, ApiCallback api) throws Exception {
        JSONObject request = new JSONObject();
        String requestId = UUID.randomUUID().toString();
        int jweKeyType = SdkRequests.getStatusCode(requestType, txnPublicKey);
        JSONObject header = new JSONObject();
        header.put("request_id", requestId);
        header.put("service_type", "MK_2FA");
        header.put("service_type_version", "1.0");
        header.put("key_type", jweKeyType);
        request.put("sub_header", header);
        String algData = requestId + "|" + "MK_2FA" + "|" + "1.0" + "|" + jweKeyType;
        String pinnedKey;
        // Copies the shared value under LOCK so a concurrent validatePinning write is seen whole.
        synchronized (LOCK) {
            pinnedKey = pinnedPublicKey;
        }
        String encContent = Crypto.encryptAes(content, algData, SdkRequests.pickValue(jweKeyType, txnPublicKey, pinnedKey));
        String[] json = encContent.split("\\|");
        api.setEncryptedKey(json[0]);
        api.setRequestId(requestId);
        api.setSignedPayload(algData);
        request.put("encrypted_body", json[1]);
        return request;
    }

    // Returns true when the SHA-256 hash of a certificate's public key is one of the pinned hashes, remembering that key.
    public static boolean validatePinning(X509Certificate[] chain) {
        StringBuilder sb = new StringBuilder();
        try {
            Set<String> trustedPublicKeys = new HashSet<>();
            // Both pinned hashes are held scrambled and recovered by unscramble; the byte arrays
            // are zeroed once copied into strings.
            byte[] scrambledKeyFirst = unscramble("Vp8IR+FW/Nh4ucxfarZfm4KZRDjnFBWqcmyGEreeKeOfDQ2APM3n8j0LkiN6bP/zhOIvXjgWZQ+fRWn36bvYtjwnQl7MlvSEYwheTBB47Co8kYDTtcZXGg==");
            byte[] scrambledKeySecond = unscramble("vXJVWA2QWr9L7APlqKXL9brIlCQaDt8+BhRE3RyHPIRGhMzA85L0rfdCK1cTwqkal4FFdv66Yp/M7YrR5i2GUZ5cUozZc+HyNCa49gzunbfoi9Bc5GmqYQ==");
            trustedPublicKeys.add(new String(scrambledKeyFirst, "UTF-8"));
            trustedPublicKeys.add(new String(scrambledKeySecond, "UTF-8"));
            Arrays.fill(scrambledKeyFirst, (byte)0);
            Arrays.fill(scrambledKeySecond, (byte)0);
            Set<String> pp = Collections.unmodifiableSet(trustedPublicKeys);
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // The chain is checked in order and the first matching certificate wins; digest()
            // resets md, so each certificate is hashed on its own.
            for (X509Certificate cert : chain) {
                byte[] ek = cert.getPublicKey().getEncoded();
                md.update(ek, 0, ek.length);
                String h = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                // sb is only printed when an exception is caught; a chain with no match returns
                // false without logging.
                sb.append("    sha256/").append(h).append(" : ").append(cert.getSubjectDN().toString()).append("\n");
                if (pp.contains(h)) {
                    synchronized (LOCK) {
                        // Stores the whole Base64 encoded key, not its hash, for buildRequestBody
                        // to use.
                        pinnedPublicKey = Base64.encodeToString(ek, Base64.NO_WRAP);
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Validate pinning Error: " + e.getMessage() + ", " + "Peer certificate chain: " + sb);
        }
        return false;
    }

    // XORs the middle half of the decoded bytes with the first and last quarters joined together.
    public static byte[] unscramble(String keyHash) {
        // For 8 decoded bytes, splitIndex is 2: block1 is bytes 0-1 plus 6-7, block2 is bytes 2-5,
        // and the result has 4 bytes. For 10 bytes the halves are 5 and 5 and still fit. The input
        // must decode to a length where keyLen/2 holds splitIndex plus the tail; with 11 bytes
        // block1 would need 6 bytes in a 5-byte buffer and a BufferOverflowException is thrown,
        // which validatePinning catches and turns into false.
        byte[] decoded = Base64.decode(keyHash, Base64.NO_WRAP);
        int keyLen = decoded.length;
        int splitIndex = keyLen / 4;
        byte[] block1 = ByteBuffer.allocate(keyLen / 2)
                .put(Arrays.copyOfRange(decoded, 0, splitIndex))
                .put(Arrays.copyOfRange(decoded, keyLen / 2 + splitIndex, decoded.length))
                .array();
        byte[] block2 = ByteBuffer.allocate(keyLen / 2)
                .put(Arrays.copyOfRange(decoded, splitIndex, keyLen / 2 + splitIndex))
                .array();
        Arrays.fill(decoded, (byte)0);
        byte[] c = new byte[block1.length];
        for (int i = 0; i < c.length; i++)
            c[i] = (byte) (block1[i] ^ block2[i]);
        Arrays.fill(block1, (byte)0);
        Arrays.fill(block2,(byte)0);
        return c;
    }

    /**
     * Holds the single instance that getInstance returns.
     */
    public abstract static class InstanceHolder {
        public static final ApiClient INSTANCE = new ApiClient();

        public static ApiClient getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The public constructor allows separate instances, but they still share the static LOCK and
     * pinnedPublicKey.
     */
    public ApiClient() { }

    /**
     * Guards every read and write of pinnedPublicKey.
     */
    public static final Object LOCK = new Object();
    /**
     * Null until validatePinning finds a matching certificate; later matches overwrite it.
     */
    public static String pinnedPublicKey = null;

    /**
     * baseUrl is kept as given and each non-blank segment is prefixed with "/", e.g. ("B",
     * "customer", "v1", "", "auth") gives "B/customer/v1/auth"; a baseUrl ending in "/" would
     * produce "//".
     */
    public static String buildPath(String baseUrl, String... path) {
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        for (String p: path) {
            if (PaymentUtils.isNotBlankValue(p)) {
                sb.append("/").append(p);
            }
        }
        return sb.toString();
    }

}
