// Stand-in for the app's API server (ApiConfig.baseUrl): api/queryAdIdByPackage, api/getPolicyInfo and the
// policy pages, answered from ad-config.json. Runs and tests start it on 127.0.0.1 and point api.base.url at it.
package apiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    // config: system property apiserver.config, else stubs/apiserver/ad-config.json under the working directory
    public static HttpServer start(int port) throws IOException {
        String file = System.getProperty("apiserver.config", "stubs/apiserver/ad-config.json");
        JsonObject config = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject ads = config.getAsJsonObject("ads");
        JsonObject pages = config.getAsJsonObject("pages");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/m/api/queryAdIdByPackage", ex -> {
            JsonObject ad = ads.getAsJsonObject(form(ex).get("packageName"));
            JsonObject answer = ad == null ? new JsonObject() : ad.deepCopy();
            answer.addProperty("code", ad == null ? 0 : 200);
            answer.addProperty("status", ad == null ? 0 : 1);
            answer.addProperty("msg", ad == null ? "unknown package" : "ok");
            send(ex, 200, "application/json", answer.toString());
        });
        server.createContext("/m/api/getPolicyInfo", ex -> {
            Map<String, String> form = form(ex);
            String uid = form.get("umengid");
            JsonObject answer = new JsonObject();
            answer.addProperty("code", pages.has(uid) ? 200 : 0);
            answer.addProperty("msg", pages.has(uid) ? "ok" : "unknown umengid");
            if (pages.has(uid)) {
                JsonObject obj = new JsonObject();
                obj.addProperty("privUid", uid);
                obj.addProperty("channelId", form.get("channelId"));
                obj.addProperty("pageUrl", "page/" + uid);
                answer.add("obj", obj);
            }
            send(ex, 200, "application/json", answer.toString());
        });
        server.createContext("/m/page/", ex -> {
            String uid = ex.getRequestURI().getPath().substring("/m/page/".length());
            if (pages.has(uid)) send(ex, 200, "text/html", pages.get(uid).getAsString());
            else send(ex, 404, "text/plain", "not found");
        });
        server.start();
        return server;
    }

    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/m/";
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // usage: ApiServer [port]   (default 8787; 0 = any free port)
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println(baseUrl(server));
    }
}
