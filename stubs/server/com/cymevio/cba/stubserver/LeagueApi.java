/*
 * Part of the backend stand-in (see StubServer): the match and data host's API (current matches, season
 * schedule, match detail, standings, best and full rank lists, clubs, players), computed from league.json.
 * Standings come from the ended matches; box scores share each team's score among its players by their
 * season averages; a player's game log is made of those box-score lines.
 */
package com.cymevio.cba.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static com.cymevio.cba.stubserver.StubServer.GSON;
import static com.cymevio.cba.stubserver.StubServer.fail;
import static com.cymevio.cba.stubserver.StubServer.format;
import static com.cymevio.cba.stubserver.StubServer.obj;
import static com.cymevio.cba.stubserver.StubServer.ok;

/**
 * Reads the data once: clubs and players are kept by id in file order, and each match gets its
 * absolute time from the server's dayTime and the list is sorted by that time, which
 * schedulePage's day pages and gameLog's newest-first walk depend on. handle answers only GET
 * requests under the league path, chooses the reply by the path's first argument, and returns null
 * for any other request or argument. Nothing derived is stored: standings, box-score lines and
 * rank lists are rebuilt from matches and player rows on each call, and standing reruns the whole
 * table. A year of 0 or equal to season counts as current; club lists for any other year are
 * empty.
 */
class LeagueApi {
    private static final String[] QUARTERS = {"1st", "2nd", "3rd", "4th", "5th", "6th"};
    private static final String[] SECTIONS = {"first", "second", "third", "fourth", "fifth", "sixth"};
    private static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final int DAYS_PER_PAGE = 2;

    private final StubServer server;
    private final String season;
    private final JsonObject leagueTypes;
    private final String[] stats;
    private final Map<String, Club> clubs = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Match> matches = new ArrayList<>();

    static class Club {
        String id, name, abbr, coach, stadium, intro;
        List<String> honors = new ArrayList<>();
        Map<String, double[]> stats = new LinkedHashMap<>();
    }

    /** rows: year, league_sub_id, play_times, then the eleven stats. */
    static class Player {
        String id, club, name, number, position, height, weight, age, country;
        boolean starter;
        List<double[]> rows = new ArrayList<>();
    }

    /** hq/gq: points per quarter, then per overtime; a live match lists the quarters played so far. */
    static class Match {
        String id, home, guest, time, audiences;
        int sub, round, day, status, section, left;
        int[] hq = {}, gq = {};
        List<String> videos = new ArrayList<>();
        long t;

        int score(boolean home) {
            int sum = 0;
            for (int q : home ? hq : gq) {
                sum += q;
            }
            return sum;
        }

        int quarter(boolean home, int i) {
            int[] q = home ? hq : gq;
            return i < q.length ? q[i] : 0;
        }
    }

    static class Standing {
        Club club;
        int wins, loses, pf, pa, homeWins, homeLoses, awayWins, awayLoses, order;
        StringBuilder form = new StringBuilder();

        float winsPer() {
            return wins + loses == 0 ? 0 : (float) wins / (wins + loses);
        }

        String recent() {
            return form.substring(Math.max(0, form.length() - 5));
        }
    }

    /** One player's box-score line in one match; v holds the eleven stats. */
    static class Line {
        Player p;
        Match m;
        boolean home;
        int seconds;
        double[] v;
    }

    LeagueApi(StubServer server, JsonObject data) {
        this.server = server;
        season = data.get("season").getAsString();
        leagueTypes = data.getAsJsonObject("leagueTypes");
        stats = GSON.fromJson(data.get("statColumns"), String[].class);
        for (Club c : GSON.fromJson(data.get("clubs"), Club[].class)) {
            clubs.put(c.id, c);
        }
        for (Player p : GSON.fromJson(data.get("players"), Player[].class)) {
            players.put(p.id, p);
        }
        for (Match m : GSON.fromJson(data.get("matches"), Match[].class)) {
            m.t = server.dayTime(m.day, m.time);
            matches.add(m);
        }
        matches.sort(Comparator.comparingLong(m -> m.t));
    }

    JsonElement handle(StubServer.Req r) {
        if (!r.is("GET", "/api/cba/app/league/*")) {
            return null;
        }
        int year = r.qi("year", 0);
        boolean current = year == 0 || String.valueOf(year).equals(season);
        switch (r.arg(0)) {
            case "app_match_current":
                return currentMatches();
            case "app_match_list_new":
                return schedulePage(r.qi("rowNum", 0), r.qi("type", 0));
            case "app_matchs_detail":
                return detail(r.q("match_id"), r.qi("match_status", 0));
            case "app_club_rank":
                return clubRank(current, r.q("league_sub_id"));
            case "app_club_best_data":
                return ok(best(clubRows(current, r.q("league_type")), 3));
            case "app_player_best_data":
                return ok(best(playerRows(year, r.q("league_sub_id")), 3));
            case "app_club_data_count":
                return rankList(clubRows(current, r.q("league_sub_id")), r.q("rank_type"));
            case "app_player_stat_count":
                return rankList(playerRows(year, r.q("league_sub_id")), r.q("rank_type"));
            case "app_club_info":
            case "app_club_players_info":
                return clubInfo(r.q("club_id"));
            case "app_club_league_matches":
                return clubSchedule(r.q("club_id"));
            case "app_players_data":
                return playerInfo(r.q("player_id"));
            case "app_players_League_data":
                Player p = players.get(r.q("player_id"));
                return p == null ? fail(3003, "球员不存在") : ok(obj("player_recent_league", gameLog(p, Integer.MAX_VALUE)));
            default:
                return null;
        }
    }

    // ---- matches ----

    /** Matches from yesterday to tomorrow, for the home page strip. */
    private JsonObject currentMatches() {
        JsonArray list = new JsonArray();
        for (Match m : matches) {
            if (m.day >= -1 && m.day <= 1) {
                list.add(schedule(m));
            }
        }
        return ok(list);
    }

    /**
     * Match days in pages of DAYS_PER_PAGE; rowNum is the page number (from 1). type 0 answers the page of
     * the first day with a match not yet ended, 1 the page after rowNum, -1 the page before; past either
     * end the list is empty and rowNum comes back as sent. The reply has no envelope.
     */
    private JsonObject schedulePage(int rowNum, int type) {
        TreeSet<Integer> daySet = new TreeSet<>();
        for (Match m : matches) {
            daySet.add(m.day);
        }
        List<Integer> days = new ArrayList<>(daySet);
        int page;
        if (type == 0 && rowNum > 0) {
            page = rowNum;
        } else if (type == 0) {
            int index = days.size() - 1;
            for (Match m : matches) {
                if (m.status != 1) {
                    index = days.indexOf(m.day);
                    break;
                }
            }
            page = index / DAYS_PER_PAGE + 1;
        } else {
            page = rowNum + type;
        }
        JsonArray data = new JsonArray();
        if (page < 1 || (page - 1) * DAYS_PER_PAGE >= days.size()) {
            return obj("rowNum", rowNum, "data", data);
        }
        for (int i = (page - 1) * DAYS_PER_PAGE; i < Math.min(days.size(), page * DAYS_PER_PAGE); i++) {
            JsonArray list = new JsonArray();
            long t = 0;
            for (Match m : matches) {
                if (m.day == days.get(i)) {
                    list.add(schedule(m));
                    t = m.t;
                }
            }
            data.add(obj("month_type", format(t, "yyyy-MM"), "day_type", format(t, "yyyy-MM-dd"), "list", list));
        }
        return obj("rowNum", page, "data", data);
    }

    private JsonObject schedule(Match m) {
        Club h = clubs.get(m.home);
        Club g = clubs.get(m.guest);
        int hs = m.score(true);
        int gs = m.score(false);
        JsonObject o = obj("id", m.id, "leagueId", "1", "leagueSubId", String.valueOf(m.sub), "year", season,
                "round", String.valueOf(m.round), "roundName", "第" + m.round + "轮",
                "weekday", WEEKDAYS[Instant.ofEpochMilli(m.t).atZone(ZoneId.systemDefault()).getDayOfWeek().getValue() - 1],
                "matchTime", m.t, "leagueTypeName", leagueType(m.sub), "matchStatus", m.status,
                "homeClubId", h.id, "homeClubHistoryId", h.id, "homeClubName", h.name, "home_club_abbr", h.abbr, "home_coach_name", h.coach,
                "home_club_logo", clubLogo(h), "guestClubId", g.id, "guestClubHistoryId", g.id, "guestClubName", g.name,
                "guest_club_abbr", g.abbr, "guest_coach_name", g.coach, "guest_club_logo", clubLogo(g),
                "homeScore", hs, "guestScore", gs, "result", m.status == 3 ? null : hs + ":" + gs,
                "section", m.status == 1 ? -1 : m.status == 2 ? m.section : 0, "current_quarter_left", m.status == 2 ? m.left : 0,
                "isHighlights", m.status == 1 && !m.videos.isEmpty(), "stadium", h.stadium, "audiences", m.audiences);
        for (int i = 0; i < 4; i++) {
            o.addProperty("home" + QUARTERS[i], m.quarter(true, i));
            o.addProperty("guest" + QUARTERS[i], m.quarter(false, i));
        }
        for (int i = 0; i < 6; i++) {
            o.addProperty("homeExtra" + QUARTERS[i], m.quarter(true, 4 + i));
            o.addProperty("guestExtra" + QUARTERS[i], m.quarter(false, 4 + i));
        }
        return o;
    }

    /** match_status picks the shape: 1 highlights (end), 2 box score (in), 3 preview (pre). */
    private JsonObject detail(String id, int status) {
        Match m = match(id);
        if (m == null) {
            return fail(3001, "比赛不存在");
        }
        switch (status) {
            case 1:
                JsonArray videos = new JsonArray();
                for (int i = 0; m.status == 1 && i < m.videos.size(); i++) {
                    String vid = m.id + "-" + (i + 1);
                    String page = server.url() + "page/video/" + vid;
                    videos.add(obj("id", vid, "match_id", m.id, "video_desc", m.videos.get(i), "links", page, "video_url", page,
                            "video_picture", server.abs("img/video" + vid + ".png")));
                }
                JsonObject end = head(m);
                end.addProperty("isHighlights", String.valueOf(videos.size() > 0));
                end.add("videoUrl", videos);
                return ok(end);
            case 2:
                List<Line> home = lines(m, true);
                List<Line> guest = lines(m, false);
                JsonObject homeTotal = team(m, true, home);
                JsonObject guestTotal = team(m, false, guest);
                return ok(obj("leagueMatch", schedule(m), "isHighlights", String.valueOf(m.status == 1 && !m.videos.isEmpty()),
                        "homeLeagueMatchStats", homeTotal, "guestLeagueMatchStats", guestTotal,
                        "homePlayerStatsCounts", homeTotal, "guestPlayerStatsCounts", guestTotal,
                        "homePlayerStats", playerStats(home), "guestPlayerStats", playerStats(guest)));
            case 3:
                JsonObject pre = head(m);
                pre.addProperty("isHighlights", m.status == 1 && !m.videos.isEmpty());
                preSide(pre, "home", m.home, m.sub);
                preSide(pre, "guest", m.guest, m.sub);
                return ok(pre);
            default:
                return fail(3002, "match_status 应为 1、2 或 3");
        }
    }

    private JsonObject head(Match m) {
        Club h = clubs.get(m.home);
        Club g = clubs.get(m.guest);
        return obj("homeClubId", h.id, "homeClubName", h.name, "homeClubLogo", clubLogo(h), "guestClubId", g.id, "guestClubName", g.name,
                "guestClubLogo", clubLogo(g), "leagueTypeName", leagueType(m.sub), "matchTime", String.valueOf(m.t),
                "roundName", "第" + m.round + "轮", "nowHomeScore", String.valueOf(m.score(true)), "nowGuestScore", String.valueOf(m.score(false)),
                "matchStatus", String.valueOf(m.status), "section", String.valueOf(m.status == 1 ? -1 : m.status == 2 ? m.section : 0),
                "currentQuarterLeft", String.valueOf(m.status == 2 ? m.left : 0));
    }

    private void preSide(JsonObject o, String side, String clubId, int sub) {
        Standing s = standing(clubId, sub);
        double[] avg = clubStats(clubs.get(clubId), String.valueOf(sub));
        o.addProperty(side + "Wins", s.wins);
        o.addProperty(side + "Loses", s.loses);
        o.addProperty(side + "WinsPer", s.winsPer());
        o.addProperty(side + "Order", String.valueOf(s.order));
        o.addProperty(side + "RecentAchievements", s.recent());
        o.addProperty(side + "Score", (float) avg[0]);
        o.addProperty(side + "ReboundTotal", (float) avg[1]);
        o.addProperty(side + "Assist", (float) avg[2]);
        o.addProperty(side + "Block", (float) avg[3]);
        o.addProperty(side + "Steal", (float) avg[4]);
    }

    /**
     * The team's score shared among its players by their season scoring averages; the other counts are
     * the averages scaled by a factor that varies per match and player, and by the part of a live match
     * played; shooting percentages are the averages. Nobody has a line before tip-off.
     */
    private List<Line> lines(Match m, boolean home) {
        List<Line> out = new ArrayList<>();
        if (m.status == 3) {
            return out;
        }
        double played = m.status == 2 ? Math.min(m.section, 4) / 4.0 : 1;
        double total = 0;
        for (Player p : playersOf(home ? m.home : m.guest)) {
            Line l = new Line();
            l.p = p;
            l.m = m;
            l.home = home;
            double[] avg = averages(p, m.sub);
            double f = 0.7 + (Integer.parseInt(m.id) + Integer.parseInt(p.id)) % 7 / 10.0;
            l.v = new double[stats.length];
            for (int i = 1; i < stats.length; i++) {
                l.v[i] = stats[i].endsWith("_per") ? avg[i] : Math.round(avg[i] * f * played);
            }
            l.v[0] = avg[0];
            l.seconds = (int) ((p.starter ? 1920 : 960) * f * played);
            total += avg[0];
            out.add(l);
        }
        int rest = m.score(home);
        for (int k = out.size() - 1; k >= 0; k--) {
            Line l = out.get(k);
            l.v[0] = k == 0 ? rest : Math.floor(m.score(home) * l.v[0] / total);
            rest -= (int) l.v[0];
        }
        return out;
    }

    private JsonObject team(Match m, boolean home, List<Line> lines) {
        Club c = clubs.get(home ? m.home : m.guest);
        Club other = clubs.get(home ? m.guest : m.home);
        double[] sum = new double[stats.length];
        for (Line l : lines) {
            for (int i = 0; i < stats.length; i++) {
                sum[i] += stats[i].endsWith("_per") ? l.v[i] / lines.size() : l.v[i];
            }
        }
        boolean win = m.score(home) > m.score(!home);
        JsonObject o = obj("id", m.id + "-" + c.id, "match_id", m.id, "league_id", "1", "league_sub_id", String.valueOf(m.sub), "year", season,
                "round", String.valueOf(m.round), "club_id", c.id, "club_history_id", c.id, "against_club_id", other.id, "against_club_history_id", other.id,
                "match_result", m.status == 1 ? (win ? "胜" : "负") : null, "wins", m.status == 1 && win ? "1" : "0", "loses", m.status == 1 && !win ? "1" : "0",
                "lose_score", String.valueOf(m.score(!home)), "fouled", String.valueOf((int) sum[8]));
        for (int i = 0; i < stats.length; i++) {
            if (stats[i].endsWith("_per")) {
                o.addProperty(stats[i], (float) (Math.round(sum[i] * 1000) / 1000.0));
            } else if (i != 8) {
                o.addProperty(stats[i], (int) sum[i]);
            }
        }
        int[] q = home ? m.hq : m.gq;
        for (int i = 0; i < q.length && i < 10; i++) {
            o.addProperty(i < 4 ? SECTIONS[i] + "_section" : SECTIONS[i - 4] + "_extra_section", String.valueOf(q[i]));
        }
        return o;
    }

    private JsonArray playerStats(List<Line> lines) {
        JsonArray a = new JsonArray();
        for (Line l : lines) {
            a.add(obj("playerName", l.p.name, "playerNumber", l.p.number, "startinglineup", l.p.starter ? "首发" : "替补",
                    "play_time_sec", l.seconds, "score", n(l.v[0]), "reboud_total", n(l.v[1]), "assist", n(l.v[2]), "block", n(l.v[3]),
                    "steal", n(l.v[4]), "pointShotPer2", (float) l.v[5], "pointShotPer3", (float) l.v[6], "freeThrowPer", (float) l.v[7],
                    "fouled", n(l.v[8]), "foul", n(l.v[9]), "turnover", n(l.v[10])));
        }
        return a;
    }

    // ---- standings and rankings ----

    /** Records from the ended matches of that league sub id, ordered by win rate, then points difference. */
    private List<Standing> standings(int sub) {
        Map<String, Standing> map = new LinkedHashMap<>();
        for (Club c : clubs.values()) {
            Standing s = new Standing();
            s.club = c;
            map.put(c.id, s);
        }
        for (Match m : matches) {
            if (m.status != 1 || m.sub != sub) {
                continue;
            }
            for (boolean home : new boolean[]{true, false}) {
                Standing s = map.get(home ? m.home : m.guest);
                boolean win = m.score(home) > m.score(!home);
                s.wins += win ? 1 : 0;
                s.loses += win ? 0 : 1;
                s.homeWins += home && win ? 1 : 0;
                s.homeLoses += home && !win ? 1 : 0;
                s.awayWins += !home && win ? 1 : 0;
                s.awayLoses += !home && !win ? 1 : 0;
                s.pf += m.score(home);
                s.pa += m.score(!home);
                s.form.append(win ? "胜" : "负");
            }
        }
        List<Standing> list = new ArrayList<>(map.values());
        list.sort(Comparator.comparing((Standing s) -> -s.winsPer()).thenComparing(s -> s.pa - s.pf));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).order = i + 1;
        }
        return list;
    }

    private Standing standing(String clubId, int sub) {
        for (Standing s : standings(sub)) {
            if (s.club.id.equals(clubId)) {
                return s;
            }
        }
        return null;
    }

    private JsonObject clubRank(boolean current, String sub) {
        JsonArray list = new JsonArray();
        for (Standing s : current ? standings(Integer.parseInt(sub)) : new ArrayList<Standing>()) {
            Club c = s.club;
            char last = s.form.length() == 0 ? ' ' : s.form.charAt(s.form.length() - 1);
            int streak = 0;
            for (int i = s.form.length() - 1; i >= 0 && s.form.charAt(i) == last; i--) {
                streak++;
            }
            list.add(obj("id", c.id + "-" + sub, "club_id", c.id, "club_history_id", c.id, "league_id", "1", "league_sub_id", sub, "year", season,
                    "name", c.name, "club_name", c.name, "club_abbr", c.abbr, "logo", clubLogo(c), "coach_name", c.coach, "club_intro", c.intro,
                    "order", String.valueOf(s.order), "ranking", String.valueOf(s.order), "matches", String.valueOf(s.wins + s.loses),
                    "wins", String.valueOf(s.wins), "loses", String.valueOf(s.loses), "wins_per", s.winsPer(), "points", String.valueOf(2 * s.wins + s.loses),
                    "score", String.valueOf(s.pf), "lose_score", String.valueOf(s.pa), "score_diff", String.valueOf(s.pf - s.pa),
                    "home_stats", s.homeWins + "-" + s.homeLoses, "guest_stats", s.awayWins + "-" + s.awayLoses,
                    "streak_type", streak == 0 ? null : String.valueOf(last), "streak_number", String.valueOf(streak),
                    "last_five_match", s.recent(), "club_honor_url", server.url() + "page/club/" + c.id));
        }
        return ok(list);
    }

    /** BestClubRank rows: the club's averages for that league sub id, with its record. */
    private List<JsonObject> clubRows(boolean current, String sub) {
        List<JsonObject> rows = new ArrayList<>();
        for (Club c : current ? clubs.values() : new ArrayList<Club>()) {
            double[] avg = c.stats.get(sub);
            if (avg == null) {
                continue;
            }
            Standing s = standing(c.id, Integer.parseInt(sub));
            JsonObject o = obj("id", c.id + "-" + sub, "club_id", c.id, "club_history_id", c.id, "league_id", "1", "league_sub_id", sub,
                    "year", season, "name", c.name, "logo", clubLogo(c), "matches", String.valueOf(s.wins + s.loses),
                    "wins", String.valueOf(s.wins), "loses", String.valueOf(s.loses), "wins_per", String.valueOf(s.winsPer()));
            for (int i = 0; i < stats.length; i++) {
                o.addProperty(stats[i], (float) avg[i]);
            }
            rows.add(o);
        }
        return rows;
    }

    /** PlayerRank rows of every player for that season (year 0: the current one) and league sub id. */
    private List<JsonObject> playerRows(int year, String sub) {
        long y = year == 0 ? Long.parseLong(season) : year;
        List<JsonObject> rows = new ArrayList<>();
        for (Player p : players.values()) {
            for (double[] row : p.rows) {
                if ((long) row[0] == y && String.valueOf((int) row[1]).equals(sub)) {
                    rows.add(playerRank(p, row));
                }
            }
        }
        return rows;
    }

    /** BestDataRank: per stat, the rows in descending order (the first `top` of them). */
    private JsonObject best(List<JsonObject> rows, int top) {
        JsonObject o = new JsonObject();
        for (String stat : stats) {
            JsonArray a = new JsonArray();
            for (JsonObject row : sorted(rows, stat)) {
                if (a.size() < top) {
                    a.add(row);
                }
            }
            o.add(stat.replace("two_", "2").replace("three_", "3"), a);
        }
        return o;
    }

    /** rank_type is a BestDataRank key (2point_shot_per) or a row key (two_point_shot_per). */
    private JsonObject rankList(List<JsonObject> rows, String rankType) {
        String stat = rankType == null ? "" : rankType.replace("2point", "two_point").replace("3point", "three_point");
        for (String s : stats) {
            if (s.equals(stat)) {
                JsonArray a = new JsonArray();
                sorted(rows, s).forEach(a::add);
                return ok(a);
            }
        }
        return fail(3004, "未知的 rank_type: " + rankType);
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, String stat) {
        List<JsonObject> list = new ArrayList<>(rows);
        list.sort(Comparator.comparing((JsonObject o) -> -o.get(stat).getAsFloat()));
        return list;
    }

    // ---- clubs and players ----

    private JsonObject clubInfo(String id) {
        Club c = clubs.get(id);
        if (c == null) {
            return fail(3005, "球队不存在");
        }
        Standing s = standing(id, 2);
        JsonArray list = new JsonArray();
        for (Player p : playersOf(id)) {
            list.add(obj("player_id", p.id, "player_name", p.name, "player_number", p.number, "position", p.position, "player_logo", playerLogo(p)));
        }
        return ok(obj("club_name", c.name, "logo", clubLogo(c), "coach_name", c.coach, "club_intro", c.intro, "order", String.valueOf(s.order),
                "wins", String.valueOf(s.wins), "loses", String.valueOf(s.loses), "clubMedalsUrl", server.url() + "page/club/" + id, "players_info", list));
    }

    private JsonObject clubSchedule(String id) {
        Club c = clubs.get(id);
        if (c == null) {
            return fail(3005, "球队不存在");
        }
        Map<String, JsonArray> months = new LinkedHashMap<>();
        for (Match m : matches) {
            if (m.home.equals(id) || m.guest.equals(id)) {
                months.computeIfAbsent(format(m.t, "yyyy-MM"), k -> new JsonArray()).add(schedule(m));
            }
        }
        JsonArray list = new JsonArray();
        months.forEach((month, ms) -> list.add(obj("month_type", month, "list", ms)));
        Standing s = standing(id, 2);
        return ok(obj("club_name", c.name, "logo", clubLogo(c), "order", String.valueOf(s.order), "wins", String.valueOf(s.wins),
                "loses", String.valueOf(s.loses), "month_type", list));
    }

    private JsonObject playerInfo(String id) {
        Player p = players.get(id);
        if (p == null) {
            return fail(3003, "球员不存在");
        }
        JsonObject currentRow = null;
        JsonObject playoffRow = null;
        JsonArray all = new JsonArray();
        double[] career = new double[3 + stats.length];
        List<double[]> rows = new ArrayList<>(p.rows);
        rows.sort(Comparator.comparing((double[] r) -> -r[0]).thenComparing(r -> r[1]));
        for (double[] row : rows) {
            all.add(playerRank(p, row));
            if (String.valueOf((long) row[0]).equals(season)) {
                if ((int) row[1] == 2) {
                    currentRow = playerRank(p, row);
                } else if ((int) row[1] == 3) {
                    playoffRow = playerRank(p, row);
                }
            }
            career[2] += row[2];
            for (int i = 3; i < row.length; i++) {
                career[i] += row[i] * row[2];
            }
        }
        for (int i = 3; i < career.length && career[2] > 0; i++) {
            career[i] = Math.round(career[i] / career[2] * 1000) / 1000.0;
        }
        career[0] = Long.parseLong(season);
        Club c = clubs.get(p.club);
        return ok(obj("player_name", p.name, "player_number", p.number, "position", p.position, "player_height", p.height,
                "player_weight", p.weight, "player_age", p.age, "player_country", p.country, "player_logo", playerLogo(p), "club_logo", clubLogo(c),
                "year", season, "player_current_data", currentRow, "player_current_data_playoff", playoffRow,
                "player_career", playerRank(p, career), "player_all_data", all, "player_recent_5", gameLog(p, 5)));
    }

    /** The player's lines in ended and live matches, newest first. */
    private JsonArray gameLog(Player p, int max) {
        JsonArray a = new JsonArray();
        for (int k = matches.size() - 1; k >= 0 && a.size() < max; k--) {
            Match m = matches.get(k);
            if (m.status == 3 || !(m.home.equals(p.club) || m.guest.equals(p.club))) {
                continue;
            }
            for (Line l : lines(m, m.home.equals(p.club))) {
                if (l.p == p) {
                    a.add(playerMatch(l));
                }
            }
        }
        return a;
    }

    private JsonObject playerMatch(Line l) {
        Match m = l.m;
        Club h = clubs.get(m.home);
        Club g = clubs.get(m.guest);
        return obj("id", m.id + "-" + l.p.id, "matchId", m.id, "playerId", l.p.id, "clubId", l.p.club, "playerNumber", l.p.number, "name", l.p.name,
                "match_time", m.t, "year", season, "league_type_name", leagueType(m.sub), "club_name", clubs.get(l.p.club).name,
                "home_club_name", h.name, "guest_club_name", g.name, "home_club_abbr", h.abbr, "guest_club_abbr", g.abbr,
                "home_score", String.valueOf(m.score(true)), "guest_score", String.valueOf(m.score(false)), "isHome", l.home ? "1" : "0",
                "startinglineup", l.p.starter ? "首发" : "替补", "playTimeSec", String.valueOf(l.seconds), "playTime", String.valueOf(l.seconds / 60),
                "score", (float) l.v[0], "reboundTotal", (float) l.v[1], "assist", (float) l.v[2], "block", (float) l.v[3], "steal", (float) l.v[4],
                "pointShotPer2", (float) l.v[5], "pointShotPer3", (float) l.v[6], "freeThrowPer", (float) l.v[7],
                "fouled", (float) l.v[8], "foul", (float) l.v[9], "turnover", (float) l.v[10]);
    }

    private JsonObject playerRank(Player p, double[] row) {
        JsonObject o = obj("id", p.id + "-" + (long) row[0] + "-" + (int) row[1], "player_id", p.id, "player_name", p.name, "player_number", p.number,
                "club_id", p.club, "club_name", clubs.get(p.club).name, "avatar", playerLogo(p), "year", (long) row[0], "league_id", "1",
                "league_sub_id", String.valueOf((int) row[1]), "league_type_name", leagueType((int) row[1]), "play_times", String.valueOf((int) row[2]));
        for (int i = 0; i < stats.length; i++) {
            o.addProperty(stats[i], (float) row[3 + i]);
        }
        return o;
    }

    // ---- pages ----

    String[] clubPage(String id) {
        Club c = clubs.get(id);
        if (c == null) {
            return null;
        }
        StringBuilder b = new StringBuilder("<p>" + c.intro + "</p><p>主教练：" + c.coach + "</p><p>主场：" + c.stadium + "</p><ul>");
        c.honors.forEach(h -> b.append("<li>").append(h).append("</li>"));
        return new String[]{c.name, b.append("</ul>").toString()};
    }

    String[] videoPage(String id) {
        int dash = id.lastIndexOf('-');
        Match m = dash < 0 ? null : match(id.substring(0, dash));
        int i = dash < 0 ? -1 : Integer.parseInt(id.substring(dash + 1)) - 1;
        if (m == null || i < 0 || i >= m.videos.size()) {
            return null;
        }
        return new String[]{m.videos.get(i), "<p>" + clubs.get(m.home).name + " " + m.score(true) + " - " + m.score(false) + " "
                + clubs.get(m.guest).name + "</p><video controls></video>"};
    }

    /** Semi-finals seeded from the regular-season standings: 1 v 4 and 2 v 3. */
    String[] playoffPage() {
        List<Standing> s = standings(2);
        StringBuilder b = new StringBuilder("<h2>半决赛</h2><ul>");
        for (int i = 0; i < s.size() / 2; i++) {
            Club a = s.get(i).club;
            Club z = s.get(s.size() - 1 - i).club;
            b.append("<li>").append(clubLink(a)).append(" (").append(i + 1).append(") vs ").append(clubLink(z))
                    .append(" (").append(s.size() - i).append(")</li>");
        }
        return new String[]{"季后赛", b.append("</ul>").toString()};
    }

    private static String clubLink(Club c) {
        return "<a href=\"javascript:window.app.onClubClick('" + c.id + "')\">" + c.name + "</a>";
    }

    // ---- small helpers ----

    private Match match(String id) {
        for (Match m : matches) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    private List<Player> playersOf(String clubId) {
        List<Player> list = new ArrayList<>();
        for (Player p : players.values()) {
            if (p.club.equals(clubId)) {
                list.add(p);
            }
        }
        return list;
    }

    /** The eleven season averages of the player for this season and league sub id (else regular season). */
    private double[] averages(Player p, int sub) {
        double[] found = new double[stats.length];
        for (double[] row : p.rows) {
            if (String.valueOf((long) row[0]).equals(season) && ((int) row[1] == sub || (int) row[1] == 2 && found[0] == 0)) {
                System.arraycopy(row, 3, found, 0, stats.length);
            }
        }
        return found;
    }

    private double[] clubStats(Club c, String sub) {
        double[] avg = c.stats.get(sub);
        return avg != null ? avg : c.stats.getOrDefault("2", new double[stats.length]);
    }

    private String leagueType(int sub) {
        JsonElement name = leagueTypes.get(String.valueOf(sub));
        return name == null ? null : name.getAsString();
    }

    private String clubLogo(Club c) {
        return server.abs("img/club" + c.id + ".png");
    }

    private String playerLogo(Player p) {
        return server.abs("img/player" + p.id + ".png");
    }

    private static String n(double v) {
        return String.valueOf((int) v);
    }
}
