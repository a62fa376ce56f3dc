/*
 * Backend replacement for the app's config host and web services, which can't be had here.
 * It serves on 127.0.0.1 at a free port from the data files in stubs/backend/data, where "{host}"
 * stands for its own address; every answer is computed from the request and that data. Signed
 * requests must carry ts and s; the signing key is never checked. Crash logs posted to
 * /log/exception are kept and listed there. It also answers the comScore beacon path /p (GET)
 * with an empty 204 and keeps each beacon in "requests" like any other request. Tests may change
 * the data fields, list paths in "failing" (answered with 500), and read back "requests" (each
 * kept once answered, so a test that saw it may stop the server).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class BackendServer {
    static final Path DATA = Paths.get("stubs/backend/data");

    private final HttpServer server;
    public final String host;
    public final JSONObject ott;
    public final JSONObject app;
    public final JSONArray configList;
    public final JSONArray videos;
    public final JSONArray epg;
    public final JSONObject playlists;
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final Set<String> tokens = ConcurrentHashMap.newKeySet();
    public final List<Map<String, String>> crashLogs = new CopyOnWriteArrayList<>();
    private final AtomicLong userIds = new AtomicLong(1000);

    public BackendServer() throws IOException, JSONException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "127.0.0.1:" + server.getAddress().getPort();
        JSONObject config = new JSONObject(read("config.json"));
        ott = config.getJSONObject("ott");
        app = config.getJSONObject("app");
        configList = new JSONArray(read("config-list.json"));
        videos = new JSONArray(read("videos.json"));
        epg = new JSONArray(read("epg.json"));
        playlists = new JSONObject(read("playlist.json"));
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(String path) {
        return "http://" + host + "/" + path;
    }

    public void stop() {
        server.stop(0);
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8).replace("{host}", host);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) {
            params.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        try {
            String prefix = "/" + ott.getString("ottprefix");
            String api = path.startsWith(prefix) ? path.substring(prefix.length()) : "";
            if (failing.contains(path)) {
                send(ex, 500, "text/plain", "failing");
            } else if (path.equals("/config.json")) {
                json(ex, new JSONObject().put("ott", ott.toString()).put("app", app.toString()));
            } else if (path.equals("/config-list.json")) {
                json(ex, new JSONObject().put("list", configList.toString()));
            } else if (api.equals(ott.getString("util_time"))) {
                json(ex, new JSONObject().put("server_time", System.currentTimeMillis() / 1000));
            } else if (api.equals("account/token") && signed(ex, params, "ki", "muid")) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                json(ex, new JSONObject().put("token", token).put("user_id", userIds.incrementAndGet()).put("user_level", 1));
            } else if (api.equals(ott.getString("list_live")) && signed(ex, params, "ki", "lang", "lim", "ofs")) {
                int ofs = Integer.parseInt(params.get("ofs"));
                int end = Math.min(videos.length(), ofs + Integer.parseInt(params.get("lim")));
                JSONArray page = new JSONArray();
                for (int i = ofs; i < end; i++) {
                    page.put(videos.get(i));
                }
                json(ex, new JSONObject().put("videos", page));
            } else if (api.equals(ott.getString("list_epg")) && signed(ex, params, "ki", "lang")) {
                json(ex, new JSONObject().put("epg", epgOfToday()));
            } else if (api.equals(ott.getString("playlist_request")) && signed(ex, params, "vid", "t")) {
                playlist(ex, params);
            } else if (path.startsWith("/stream/")) {
                send(ex, 200, "application/vnd.apple.mpegurl", read("live.m3u8"));
            } else if (path.equals("/images/still.png")) {
                sendFile(ex, "still.png", "image/png");
            } else if (path.equals("/app/AppUpdate.apk")) {
                sendFile(ex, "AppUpdate.apk", "application/vnd.android.package-archive");
            } else if (path.equals("/log/exception") && "POST".equals(ex.getRequestMethod())) {
                crashLogs.add(params);
                json(ex, new JSONObject().put("result", "kept"));
            } else if (path.equals("/log/exception")) {
                send(ex, 200, "application/json; charset=utf-8", new JSONArray(crashLogs).toString());
            } else if (path.equals("/p") && "GET".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(204, -1);
                ex.close();
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (JSONException | RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        }
        requests.add(ex.getRequestMethod() + " " + path + " " + params);
    }

    /** The programmes of the data file laid on the current local day, start_time in seconds. */
    private JSONArray epgOfToday() throws JSONException {
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        JSONArray list = new JSONArray();
        for (int i = 0; i < epg.length(); i++) {
            JSONObject programme = epg.getJSONObject(i);
            list.put(new JSONObject().put("title", programme.getString("title"))
                    .put("start_time", midnight + programme.getLong("minute") * 60));
        }
        return list;
    }

    private void playlist(HttpExchange ex, Map<String, String> params) throws IOException, JSONException {
        if (!tokens.contains(params.get("t"))) {
            send(ex, 403, "text/plain", "unknown token");
            return;
        }
        JSONObject video = playlists.optJSONObject(params.get("vid"));
        if (video == null) {
            send(ex, 404, "text/plain", "unknown video");
            return;
        }
        json(ex, new JSONObject()
                .put("m3u8", url("stream/" + params.get("vid") + ".m3u8"))
                .put("m3u8_token", UUID.randomUUID().toString())
                .put("ads_total_duration", video.getInt("ads_total_duration"))
                .put("image", url("images/" + video.getString("image")))
                .put("error_code", video.getInt("error_code"))
                .put("ads_cat", video.getJSONArray("ads_cat")));
    }

    /** A signed request carries ts, s and the named parameters; a missing one is answered 400. */
    private boolean signed(HttpExchange ex, Map<String, String> params, String... names) throws IOException {
        for (String name : List.of("ts", "s")) {
            if (params.getOrDefault(name, "").isEmpty()) {
                send(ex, 400, "text/plain", "missing " + name);
                return false;
            }
        }
        for (String name : names) {
            if (!params.containsKey(name)) {
                send(ex, 400, "text/plain", "missing " + name);
                return false;
            }
        }
        return true;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private void sendFile(HttpExchange ex, String name, String type) throws IOException {
        send(ex, 200, type, Files.readAllBytes(DATA.resolve(name)));
    }

    private void json(HttpExchange ex, JSONObject body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.toString());
    }

    private void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
