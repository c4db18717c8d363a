/*
 * Part of the backend stand-in (see StubServer): the news host's API (news lists by type with paging,
 * news items, read counts, home rolls, splash picture, config values), served from news.json and app.json.
 */
package com.cymevio.cba.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static com.cymevio.cba.stubserver.StubServer.fail;
import static com.cymevio.cba.stubserver.StubServer.obj;
import static com.cymevio.cba.stubserver.StubServer.ok;

class NewsApi {
    private final StubServer server;
    private final JsonObject types;
    private final List<JsonObject> news = new ArrayList<>();
    private final JsonArray rolls;
    private final JsonObject config;
    private final JsonObject splash;
    private final Map<String, AtomicInteger> readTimes = new ConcurrentHashMap<>();
    private final long now = System.currentTimeMillis();

    NewsApi(StubServer server, JsonObject data, JsonObject app) {
        this.server = server;
        types = data.getAsJsonObject("types");
        for (JsonElement e : data.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            news.add(n);
            readTimes.put(n.get("id").getAsString(), new AtomicInteger(n.get("readTimes").getAsInt()));
        }
        news.sort(Comparator.comparingInt(n -> n.get("hoursAgo").getAsInt()));
        rolls = data.getAsJsonArray("rolls");
        config = app.getAsJsonObject("config");
        splash = app.getAsJsonObject("splash");
    }

    JsonElement handle(StubServer.Req r) {
        if (r.is("GET", "/cba-news/newsserver/v1/news/news-type/param-value/*")) {
            return newsList(StubServer.Req.params(r.arg(0)));
        }
        if (r.is("GET", "/cba-news/newsserver/news/*")) {
            return newsItem(r.arg(0));
        }
        if (r.is("GET", "/cba-news/newsserver/v1/news/param-value/*")) {
            Map<String, String> p = StubServer.Req.params(r.arg(0));
            return newsItem(p.containsKey("newsId") ? p.get("newsId") : p.get("id"));
        }
        if (r.is("POST", "/cba-news/newsserver/news/times/*")) {
            AtomicInteger count = readTimes.get(r.arg(0));
            return count == null ? fail(2001, "新闻不存在") : ok(count.incrementAndGet());
        }
        if (r.is("GET", "/cba-news/newsserver/v1/roll/param-value/*")) {
            return rolls();
        }
        if (r.is("GET", "/cba-news/newsserver/v1/start-picture/param-value/*")) {
            return ok(obj("startPictureUrl", server.abs(splash.get("startPictureUrl").getAsString()),
                    "pictureActionUrl", server.abs(splash.get("pictureActionUrl").getAsString())));
        }
        if (r.is("GET", "/newsserver/config/*")) {
            JsonElement value = config.get(r.arg(0));
            return value == null ? fail(2002, "没有该配置") : ok(server.abs(value.getAsString()));
        }
        return null;
    }

    /** newsTypeId 0 lists every type; newest first, pageSize items from pageNo. */
    private JsonObject newsList(Map<String, String> p) {
        int type = Integer.parseInt(p.getOrDefault("newsTypeId", "0"));
        int pageSize = Math.max(1, Integer.parseInt(p.getOrDefault("pageSize", "10")));
        int pageNo = Math.max(1, Integer.parseInt(p.getOrDefault("pageNo", "1")));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject n : news) {
            if (type == 0 || n.get("type").getAsInt() == type) {
                all.add(n);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            list.add(newsJson(all.get(i)));
        }
        int pages = (all.size() + pageSize - 1) / pageSize;
        boolean hasNext = pageNo < pages;
        return ok(obj("list", list, "totalItemNumber", all.size(), "totalPageNumber", pages, "pageNo", pageNo, "pageSize", pageSize,
                "prev", pageNo > 1 ? pageNo - 1 : 1, "next", hasNext ? pageNo + 1 : pageNo,
                "hasPrev", pageNo > 1, "hasNext", hasNext, "needPage", pages > 1));
    }

    private JsonObject newsItem(String id) {
        JsonObject n = find(id);
        return n == null ? fail(2001, "新闻不存在") : ok(newsJson(n));
    }

    private JsonObject find(String id) {
        for (JsonObject n : news) {
            if (n.get("id").getAsString().equals(id)) {
                return n;
            }
        }
        return null;
    }

    private JsonObject newsJson(JsonObject n) {
        String id = n.get("id").getAsString();
        long time = publishTime(n);
        String type = n.get("type").getAsString();
        return obj("id", id, "title", n.get("title").getAsString(), "newsTypeId", Integer.parseInt(type), "newsTypeName", types.get(type).getAsString(),
                "abstracts", n.get("abstracts").getAsString(), "contents", n.get("contents").getAsString(),
                "readTimes", String.valueOf(readTimes.get(id).get()), "publishTime", time,
                "createTime", StubServer.format(time, "yyyy-MM-dd HH:mm:ss"), "updateTime", StubServer.format(time, "yyyy-MM-dd HH:mm:ss"),
                "sourceName", n.get("source").getAsString(), "commentCount", "0", "canComment", "0",
                "logo", server.abs(n.get("logo").getAsString()), "links", server.url() + "page/news/" + id);
    }

    private long publishTime(JsonObject n) {
        return now - n.get("hoursAgo").getAsLong() * 3600_000L;
    }

    private JsonObject rolls() {
        JsonArray list = new JsonArray();
        for (JsonElement e : rolls) {
            JsonObject r = e.getAsJsonObject();
            String frame = r.get("frame").getAsString();
            String title = r.get("title").getAsString();
            JsonObject redirect;
            String links;
            if (frame.equals("news")) {
                String newsId = r.get("newsId").getAsString();
                redirect = obj("frame", frame, "title", title, "id", newsId, "url", null);
                links = server.url() + "page/news/" + newsId;
            } else {
                links = server.abs(r.get("url").getAsString());
                redirect = obj("frame", frame, "title", title, "id", r.get("id").getAsString(), "url", links);
            }
            list.add(obj("id", r.get("id").getAsInt(), "sort", r.get("sort").getAsInt(), "stateId", 1, "title", title,
                    "abstracts", r.get("abstracts").getAsString(), "logo", server.abs(r.get("logo").getAsString()),
                    "links", links, "pclinks", links, "publishTime", now, "redirect", redirect));
        }
        return ok(list);
    }

    String[] page(String id) {
        JsonObject n = find(id);
        return n == null ? null : new String[]{n.get("title").getAsString(), "<p>" + n.get("contents").getAsString() + "</p>"};
    }
}
