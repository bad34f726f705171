/*
 * Stand-in for the promotion server, an ad service that can't be had here. It serves on this
 * machine, from the data file apps.tsv (key, package, name on each line, tab-separated):
 *   GET /packages?key=K  the packages promoted for K, one a line
 *   GET /names?key=K     their names, in the same order
 *   GET /icon/<any>.png  the placeholder icon.png
 *   GET /click?app=A&from=F&tag=T  a click report, printed and kept in clicks
 * Run from the project folder: java stubs/java/promotion/PromotionServer.java [port] [folder]
 */
package promotion;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PromotionServer {

    public final List<String> clicks = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final Path folder;

    public PromotionServer(int port, Path folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/packages", exchange -> list(exchange, 1));
        server.createContext("/names", exchange -> list(exchange, 2));
        server.createContext("/icon/", exchange -> reply(exchange, "image/png", Files.readAllBytes(folder.resolve("icon.png"))));
        server.createContext("/click", exchange -> {
            String click = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
            System.out.println("click: " + click);
            clicks.add(click);
            reply(exchange, "text/plain", new byte[0]);
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void list(HttpExchange exchange, int column) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String key = query == null ? "" : URLDecoder.decode(query.replaceFirst("^key=", ""), "UTF-8");
        StringBuilder body = new StringBuilder();
        for (String line : Files.readAllLines(folder.resolve("apps.tsv"), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            if (fields.length == 3 && fields[0].equals(key)) {
                body.append(fields[column]).append('\n');
            }
        }
        reply(exchange, "text/plain; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        new PromotionServer(port, Paths.get(args.length > 1 ? args[1] : "stubs/promotion"));
        System.out.println("Promotion server on http://localhost:" + port + "/");
    }
}
