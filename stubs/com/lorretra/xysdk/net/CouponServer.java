// Stand-in for the channel's coupon server, which can't be had: a loopback HTTP server on a free
// port that answers GET /coupons/{ticketId} with the detail JSON it holds for that ticket, and 404
// for a ticket it does not know.
package com.lorretra.xysdk.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class CouponServer {

    private final Map<String, String> coupons;
    private final HttpServer server;

    /** Starts serving the given details, keyed by ticket id. */
    public CouponServer(Map<String, String> coupons) throws IOException {
        this.coupons = new HashMap<>(coupons);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/coupons/", this::answer);
        server.start();
    }

    /** The address to give CouponApi through the system property CouponApi.SERVER_PROPERTY. */
    public String getAddress() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String ticketId = exchange.getRequestURI().getPath().substring("/coupons/".length());
        String detail = "GET".equals(exchange.getRequestMethod()) ? coupons.get(ticketId) : null;
        if (detail == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = detail.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
