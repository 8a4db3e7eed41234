/*
 * Sends a blocking POST with HttpURLConnection. The body is written as ISO-8859-1 bytes and the
 * whole response body is read into memory as UTF-8. Both the status code and the body are
 * returned, so an HTTP error status does not throw. The connection is always disconnected, even
 * when writing or reading fails.
 */
package com.galmetra.android.defaults.app.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.Map;

/**
 * Plain HTTP requests outside the app's Retrofit services. Blocking: call off the main thread.
 */
public class HttpUtils {

    /**
     * Applied separately to connecting and to each read, so a slow response can take longer than
     * 30 seconds in total.
     */
    private static final int TIMEOUT_MS = 30 * 1000;

    /**
     * POSTs the body and reads the response.
     * <p>
     * The body string is written as ISO-8859-1, one byte per char: a caller that needs UTF-8 bytes
     * on the wire passes {@code new String(utf8Bytes, "ISO8859-1")} (as the WeChat Pay order does).
     *
     * @return key: the HTTP status code; value: the response body read as UTF-8 (the error body
     * for an error status, "" when there is none)
     * @throws IOException when the request cannot be sent or the response cannot be read
     */
    public static Map.Entry<Integer, String> sendPost(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Required before getOutputStream, which otherwise refuses to return a stream for
            // writing the body.
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            OutputStream out = connection.getOutputStream();
            try {
                // Each char maps to one byte, for example 'é' (U+00E9) to 0xE9. A char above
                // U+00FF cannot be encoded and is replaced with '?'.
                out.write(body.getBytes(Charset.forName("ISO-8859-1")));
                out.flush();
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            // For a status of 400 or higher, getInputStream throws, so the error stream is read
            // instead. That stream may be null when there is no body, which leaves the response as
            // "".
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String response = "";
            if (in != null) {
                try {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    int read;
                    while ((read = in.read(chunk)) != -1) {
                        buffer.write(chunk, 0, read);
                    }
                    // Decoding only after the whole body is buffered keeps a UTF-8 sequence that
                    // spans two 4096-byte chunks intact.
                    response = new String(buffer.toByteArray(), Charset.forName("UTF-8"));
                } finally {
                    in.close();
                }
            }
            return new AbstractMap.SimpleImmutableEntry<>(code, response);
        } finally {
            // Runs on both the normal and the exceptional path, after the streams above are
            // closed.
            connection.disconnect();
        }
    }
}
