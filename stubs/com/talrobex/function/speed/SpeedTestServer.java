package com.talrobex.function.speed;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the speed-test servers: an HTTP server on this machine whose /download?size=N
 * streams N bytes. start() points the setting speed.test.url at it.
 */
public class SpeedTestServer {

    public static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/download", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            long size = Long.parseLong(query.substring(query.indexOf("size=") + 5));
            exchange.sendResponseHeaders(200, size);
            byte[] buffer = new byte[16384];
            try (OutputStream out = exchange.getResponseBody()) {
                for (long left = size; left > 0; left -= buffer.length) {
                    int n = (int) Math.min(left, buffer.length);
                    out.write(buffer, 0, n);
                }
            }
        });
        server.start();
        InetSocketAddress address = server.getAddress();
        System.setProperty("speed.test.url", "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/download");
    }
}
