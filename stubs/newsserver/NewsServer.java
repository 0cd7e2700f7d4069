// Stand-in for the news server: serves articles.json and img/ beside it on localhost:8080.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class NewsServer {
    private static final Path DIR = Paths.get("stubs/newsserver");
    public static final JsonArray REPORTS = new JsonArray();

    public static void start() throws IOException {
        JsonArray articles = JsonParser.parseString(new String(Files.readAllBytes(DIR.resolve("articles.json")))).getAsJsonArray();
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            JsonArray found = new JsonArray();
            for (JsonElement element : articles) {
                JsonObject article = element.getAsJsonObject();
                if (path.equals("fb--" + article.get("id")) || path.equals("domain--" + article.get("source").getAsString())) {
                    found.add(article);
                }
            }
            if (path.equals("report") && exchange.getRequestMethod().equals("POST")) {
                REPORTS.add(JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes())));
            }
            byte[] body = path.equals("report") ? REPORTS.toString().getBytes()
                    : path.startsWith("img/") ? Files.readAllBytes(DIR.resolve(path))
                    : path.startsWith("domain--") ? found.toString().getBytes()
                    : found.size() > 0 ? found.get(0).toString().getBytes() : new byte[0];
            exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
