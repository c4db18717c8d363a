/*
 * Stand-in for the app's backend servers: the news host (news lists and items, read counts, home rolls,
 * splash picture, config values), the match and data host (schedule, match detail, rankings, clubs,
 * players), the user host (SMS codes, registration, login, profile, phone binding, feedback, system
 * messages, version check) and the upload host (multipart image upload). It also serves the pictures
 * and H5 pages its replies point at. Seed data is read from stubs/server/data (relative to the working
 * directory); users, codes, tokens, read counts and uploads are kept in memory.
 */
package com.cymevio.cba.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String DATA_DIR = "stubs/server/data";

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String url;
    private final LocalDate today = LocalDate.now();
    private final JsonObject pages;
    private final NewsApi news;
    private final LeagueApi league;
    private final UserApi users;
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    private StubServer(HttpServer http) {
        this.http = http;
        this.url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        JsonObject app = load("app.json");
        pages = app.getAsJsonObject("pages");
        news = new NewsApi(this, load("news.json"), app);
        league = new LeagueApi(this, load("league.json"));
        users = new UserApi(this, load("users.json"), app);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts on 127.0.0.1 at the given port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last code sent to that phone, as the person holding the phone would read it. */
    public String smsCode(String phone) {
        return users.smsCode(phone);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("StubServer listening on " + server.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(new Req(ex));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = text(500, "text/plain", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(Req r) {
        String p = r.path;
        if (p.startsWith("/img/")) {
            return new Reply(200, "image/png", picture(p.substring(5)));
        }
        if (p.startsWith("/page/")) {
            String[] page = page(p.substring(6));
            return page == null ? text(404, "text/plain", "no page " + p) : text(200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + page[0] + "</title></head><body><h1>" + page[0] + "</h1>" + page[1] + "</body></html>");
        }
        if (p.startsWith("/file/")) {
            Reply file = users.file(p.substring(6));
            return file == null ? text(404, "text/plain", "no file " + p) : file;
        }
        JsonElement json = null;
        if (p.startsWith("/cba-news/") || p.startsWith("/newsserver/")) {
            json = news.handle(r);
        } else if (p.startsWith("/api/cba/app/league/")) {
            json = league.handle(r);
        } else if (p.startsWith("/common-user/") || p.startsWith("/common-mix/") || p.startsWith("/filebase/")) {
            json = users.handle(r);
        }
        return json == null ? text(404, "text/plain", "not found: " + r.method + " " + p) : text(200, "application/json", GSON.toJson(json));
    }

    /** Pages computed from the data (news/ID, club/ID, video/ID, playoff) or the fixed ones in app.json. */
    private String[] page(String name) {
        String[] parts = name.split("/");
        if (parts.length == 2 && parts[0].equals("news")) {
            return news.page(parts[1]);
        }
        if (parts.length == 2 && parts[0].equals("club")) {
            return league.clubPage(parts[1]);
        }
        if (parts.length == 2 && parts[0].equals("video")) {
            return league.videoPage(parts[1]);
        }
        if (name.equals("playoff")) {
            return league.playoffPage();
        }
        JsonObject page = pages.getAsJsonObject(name);
        return page == null ? null : new String[]{page.get("title").getAsString(), "<p>" + page.get("body").getAsString() + "</p>"};
    }

    /** A solid square PNG whose colour follows the name, so each picture looks different. */
    private byte[] picture(String name) {
        return pictures.computeIfAbsent(name, n -> {
            int rgb = java.awt.Color.HSBtoRGB((n.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f);
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    // ---- helpers shared by the APIs ----

    /** A path in the seed data (e.g. img/club1.png) made absolute on this server; full URLs and "" stay. */
    String abs(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : url + path;
    }

    /** Epoch milliseconds of a local time on the day that lies the given number of days from today. */
    long dayTime(int days, String time) {
        return today.plusDays(days).atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static JsonObject load(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_DIR, name)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A JSON object from key/value pairs; values go through Gson, null stays null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** The envelope the app reads (Response and ResponseTag): success, errCode, message, data. */
    static JsonObject ok(Object data) {
        return ok("ok", data);
    }

    static JsonObject ok(String message, Object data) {
        return obj("success", true, "errCode", 0, "message", message, "data", data);
    }

    static JsonObject fail(int errCode, String message) {
        return obj("success", false, "errCode", errCode, "message", message, "data", null);
    }

    static Reply text(int status, String type, String body) {
        return new Reply(status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** One request: method, decoded path segments, query, headers and body; routed by path only. */
    static class Req {
        final String method;
        final String path;
        final String[] seg;
        final Map<String, String> query = new HashMap<>();
        final HttpExchange ex;
        final byte[] body;
        final List<String> args = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            List<String> parts = new ArrayList<>();
            for (String s : path.split("/")) {
                if (!s.isEmpty()) {
                    parts.add(decode(s.replace("+", "%2B")));
                }
            }
            seg = parts.toArray(new String[0]);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            body = out.toByteArray();
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Matches the method and a path pattern such as "/common-user/users/sendcode/*"; each star becomes an arg. */
        boolean is(String m, String pattern) {
            String[] p = pattern.substring(1).split("/");
            if (!method.equals(m) || p.length != seg.length) {
                return false;
            }
            args.clear();
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("*")) {
                    args.add(seg[i]);
                } else if (!p[i].equals(seg[i])) {
                    return false;
                }
            }
            return true;
        }

        String arg(int i) {
            return args.get(i);
        }

        String q(String key) {
            return query.get(key);
        }

        int qi(String key, int def) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        }

        String header(String key) {
            return ex.getRequestHeaders().getFirst(key);
        }

        JsonObject json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            return s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
        }

        /** A path value like appId=99_clientType=1_newsTypeId=0_pageSize=10_pageNo=1 as a map. */
        static Map<String, String> params(String value) {
            Map<String, String> map = new HashMap<>();
            for (String pair : value.split("_")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            return map;
        }
    }
}
