// Stand-in for the site's JSON API (the real server can't be had): serves stubs/site.json on
// 127.0.0.1. It pages (page, per_page), sorts pages (order: asc, desc, featured) and filters them
// by tag (tags); an unknown bearer token gets 401, any other path 404.
package site;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class SiteServer {
    private final JsonObject site;
    public final HttpServer server;

    /** Starts serving on the port given; 0 takes a free one. */
    public SiteServer(int port) throws IOException {
        try (FileReader reader = new FileReader("stubs/site.json")) {
            site = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            query.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String path = exchange.getRequestURI().getPath().substring(1);
        int status = 200;
        JsonElement body = site.get(path);
        if (auth != null && !site.getAsJsonArray("tokens").contains(new JsonPrimitive(auth.replaceFirst("^Bearer ", "")))) {
            status = 401;
            body = error("Your session has expired");
        } else if (path.equals("tags") || path.equals("pages")) {
            List<JsonObject> items = new ArrayList<>();
            body.getAsJsonArray().forEach(item -> items.add(item.getAsJsonObject()));
            if (query.containsKey("tags")) {
                JsonPrimitive tag = new JsonPrimitive(Integer.parseInt(query.get("tags")));
                items.removeIf(page -> !page.getAsJsonArray("tags").contains(tag));
            }
            Comparator<JsonObject> byTitle = Comparator.comparing(item -> item.get("title").getAsString());
            String order = query.getOrDefault("order", "");
            if (!order.isEmpty()) {
                items.sort(order.equals("desc") ? byTitle.reversed() : !order.equals("featured") ? byTitle
                        : Comparator.<JsonObject, Boolean>comparing(page -> !page.get("featured").getAsBoolean()).thenComparing(byTitle));
            }
            int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
            int from = Math.min(items.size(), (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * perPage);
            body = new JsonArray();
            items.subList(from, Math.min(from + perPage, items.size())).forEach(body.getAsJsonArray()::add);
        } else if (!path.equals("settings")) {
            status = 404;
            body = error("No route was found matching the URL");
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static JsonObject error(String message) {
        JsonObject body = new Gson().toJsonTree(Map.of("message", message)).getAsJsonObject();
        body.add("errors", new Gson().toJsonTree(List.of(Map.of("message", message))));
        return body;
    }
}
