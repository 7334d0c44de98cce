// Stand-in for the API server and the media host, on loopback (the JDK's HTTP server). A path that
// names a file in stubs/media is served as that file; any other path walks the JSON tree of
// stubs/data/api.json, one object key per path segment, with {host} replaced by this server's URL.
// Unknown paths answer 404. Every request's URI is kept in requests.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class StandInServer {

    public final String url;
    public final List<URI> requests = new CopyOnWriteArrayList<>();
    private final File root;
    private final HttpServer server;

    public StandInServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI());
        String path = exchange.getRequestURI().getPath();
        File media = new File(root, "media" + path);
        byte[] body = null;
        String type = "application/json";
        if (media.isFile()) {
            body = Files.readAllBytes(media.toPath());
            type = path.endsWith(".mp4") ? "video/mp4" : "image/png";
        } else {
            String json = new String(Files.readAllBytes(new File(root, "data/api.json").toPath()), StandardCharsets.UTF_8);
            JsonElement node = new JsonParser().parse(json.replace("{host}", url));
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(segment) : null;
                }
            }
            if (node != null) {
                body = node.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public void stop() {
        server.stop(0);
    }
}
