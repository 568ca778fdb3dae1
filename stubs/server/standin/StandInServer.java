package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the ad server and the consent server, which can't be had here. On the loopback
 * address it answers GET /app/getAds and GET /consent/privacy-policy with the JSON it is given,
 * or with an error (500) when it was given none.
 * Run: java stubs/server/standin/StandInServer.java PORT ADS.json CONSENT.json
 */
public final class StandInServer {

    public static HttpServer start(int port, String adsJson, String consentJson) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/app/getAds", exchange -> answer(exchange, adsJson));
        server.createContext("/consent/privacy-policy", exchange -> answer(exchange, consentJson));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = (json == null ? "{}" : json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(json == null ? 500 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Files.readString(Path.of(args[1])), Files.readString(Path.of(args[2])));
        System.out.println("Stand-in ad and consent server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
