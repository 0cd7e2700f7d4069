// Stand-in for the news server: serves articles.json and the PNGs of img/ beside it on localhost:8080.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class NewsServer {
    private static final Path DIR = Paths.get("stubs", "newsserver");
    private static final JsonArray REPORTS = new JsonArray();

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
            String[] parts = path.split("--", 2);
            JsonArray found = new JsonArray();
            for (JsonElement article : articles) {
                String key = parts[0].equals("fb") ? "id" : "source";
                if (parts.length == 2 && article.getAsJsonObject().get(key).getAsString().equals(parts[1])) {
                    found.add(article);
                }
            }
            byte[] body = null;
            if (path.equals("report")) {
                synchronized (REPORTS) {
                    if (exchange.getRequestMethod().equals("POST")) {
                        REPORTS.add(JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes())));
                    }
                    body = REPORTS.toString().getBytes();
                }
            } else if (path.startsWith("img/") && Files.isRegularFile(DIR.resolve(path))) {
                body = Files.readAllBytes(DIR.resolve(path));
            } else if (parts[0].equals("domain")) {
                body = found.toString().getBytes();
            } else if (parts[0].equals("fb") && found.size() > 0) {
                body = found.get(0).toString().getBytes();
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        start();
    }
}
