package sdk.content.feed.lib.core.http;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

// Stands in for the news API server (api.news.example): article info from a small data file.
public class NewsApiServer {
    public static HttpServer server;

    /** Serves dataFile (articles keyed by group id) on this machine, once, and sets "news.api" to it. */
    public static synchronized void start(String dataFile) throws Exception {
        if (server != null) {
            return;
        }
        JSONObject articles = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/data/stream/article/info/v4/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject article = articles.optJSONObject(form.replaceAll(".*group_id=([^&]*).*", "$1"));
            byte[] answer = (article == null ? "{\"code\":404,\"message\":\"unknown group id\"}"
                    : "{\"code\":0,\"data\":" + article + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(article == null ? 404 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        InetSocketAddress address = server.getAddress();
        System.setProperty("news.api", "http://" + address.getAddress().getHostAddress() + ":" + address.getPort());
    }
}
