/*
 * Starts a JDK HTTP server on a free loopback port and points the cba.server system property at
 * it, keeping the former value as the target. Each request's path and query is added to requests,
 * then fetched from the target with a plain GET, and its status, content type and body are sent
 * back. close() restores the property and stops the server, so the proxy belongs in
 * try-with-resources around just the calls a test wants to record.
 */
package com.cymevio.cba.feature.match;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands between the app and the backend stand-in while open: passes each GET on to the server
 * the cba.server setting named and notes its path and query, so a test can see which requests
 * the app sent.
 */
final class RecordingProxy implements AutoCloseable {
    /**
     * Written on the server's handler thread and polled from the test thread, hence a
     * copy-on-write list.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer http;
    private final String target;

    RecordingProxy() {
        target = System.getProperty("cba.server");
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", ex -> {
            String uri = ex.getRequestURI().toString();
            requests.add(uri);
            HttpURLConnection c = (HttpURLConnection) new URL(target + uri.substring(1)).openConnection();
            int status = c.getResponseCode();
            // For status 400 and above getInputStream throws, so the body is read from the error
            // stream.
            byte[] body = read(status < 400 ? c.getInputStream() : c.getErrorStream());
            ex.getResponseHeaders().set("Content-Type", c.getContentType());
            // -1 tells HttpServer there is no body; 0 would start a chunked body.
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        System.setProperty("cba.server", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Override
    public void close() {
        System.setProperty("cba.server", target);
        http.stop(0);
    }
}
