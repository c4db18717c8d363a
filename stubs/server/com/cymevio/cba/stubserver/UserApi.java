/*
 * Part of the backend stand-in (see StubServer): the user host's API (SMS codes, registration, login,
 * WeChat login, profile, phone binding, feedback, system messages, version check) and the upload host
 * (multipart image upload). Users start from users.json and are then kept in memory with their tokens,
 * codes, read marks, feedback and uploaded files. Each SMS code is printed on stdout, as a gateway would
 * deliver it.
 */
package com.cymevio.cba.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.cymevio.cba.stubserver.StubServer.GSON;
import static com.cymevio.cba.stubserver.StubServer.fail;
import static com.cymevio.cba.stubserver.StubServer.obj;
import static com.cymevio.cba.stubserver.StubServer.ok;

class UserApi {
    static final int TOKEN_INVALID = 1001;
    static final int NO_SUCH_USER = 1002;
    static final int PHONE_REGISTERED = 1003;
    static final int WRONG_CODE = 1004;
    static final int WRONG_PASSWORD = 1005;
    static final int NICKNAME_CHANGED = 1006;
    static final int BAD_VALUE = 1007;
    private static final int PAGE_SIZE = 10;

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    private final long now = System.currentTimeMillis();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final List<Msg> messages = new ArrayList<>();
    private final Map<String, Set<Integer>> readMessages = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, StubServer.Reply> files = new ConcurrentHashMap<>();
    private final JsonObject sender;
    private final JsonArray versions;

    /** password: MD5 hex as the app sends it; unionid: WeChat account; birthday: epoch-ms text. */
    static class User {
        String id, phoneNumber, password, unionid, nickName, changeNickNameTimes, sex, birthday, provinceid, cityid, districtid, portrait, signature, createdAt;
    }

    /** A system message; without userId it goes to every user. */
    static class Msg {
        int id, daysAgo, isAppH5;
        String type, content, action, userId;
    }

    UserApi(StubServer server, JsonObject data, JsonObject app) {
        this.server = server;
        for (User u : GSON.fromJson(data.get("users"), User[].class)) {
            u.birthday = u.birthday == null ? null : String.valueOf(birthday(u.birthday));
            u.portrait = server.abs(u.portrait);
            u.createdAt = String.valueOf(now);
            users.put(u.id, u);
        }
        for (Msg m : GSON.fromJson(data.get("messages"), Msg[].class)) {
            messages.add(m);
        }
        messages.sort(Comparator.comparingInt((Msg m) -> m.daysAgo).thenComparing(m -> -m.id));
        sender = data.getAsJsonObject("sender");
        versions = app.getAsJsonArray("versions");
    }

    String smsCode(String phone) {
        return codes.get(phone);
    }

    StubServer.Reply file(String key) {
        return files.get(key);
    }

    synchronized JsonElement handle(StubServer.Req r) {
        if (r.is("POST", "/common-user/users/sendcode/*")) {
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(r.arg(0), code);
            System.out.println("SMS to " + r.arg(0) + ": " + code);
            return ok("验证码已发送", null);
        }
        if (r.is("POST", "/common-user/users/validatecode/*/*")) {
            return r.arg(1).equals(codes.get(r.arg(0))) ? ok("验证码正确", null) : fail(WRONG_CODE, "验证码错误");
        }
        if (r.is("POST", "/common-user/users/validatemobile/*")) {
            return byPhone(r.arg(0)) != null ? fail(PHONE_REGISTERED, "该手机号已注册") : ok("该手机号可以使用", null);
        }
        if (r.is("POST", "/common-user/users/register/*/*/*")) {
            return register(r.arg(0), r.arg(1), r.arg(2));
        }
        if (r.is("POST", "/common-user/users/resetpassword/*/*/*")) {
            User u = byPhone(r.arg(0));
            JsonObject error = u == null ? fail(NO_SUCH_USER, "该手机号未注册") : useCode(r.arg(0), r.arg(2));
            if (error != null) {
                return error;
            }
            u.password = r.arg(1);
            return ok("密码已重置", null);
        }
        if (r.is("POST", "/common-user/users/login/*/*")) {
            User u = byPhone(r.arg(0));
            if (u == null) {
                return fail(NO_SUCH_USER, "该手机号未注册");
            }
            return r.arg(1).equalsIgnoreCase(u.password) ? ok(login(u)) : fail(WRONG_PASSWORD, "密码错误");
        }
        if (r.is("POST", "/common-user/users/authorizedlogin/v2/*/*/*/*/*")) {
            return ok(login(wechatUser(r.arg(2))));
        }
        if (r.is("POST", "/common-user/users/getuserbytoken")) {
            User u = tokenUser(r);
            return u == null ? fail(TOKEN_INVALID, "登录已失效，请重新登录") : ok(userJson(u));
        }
        if (r.is("POST", "/common-user/users/getuserbyid/*")) {
            User u = users.get(r.arg(0));
            return u == null ? fail(NO_SUCH_USER, "用户不存在") : ok(userJson(u));
        }
        if (r.is("PUT", "/common-user/users/completeinfo")) {
            User u = tokenUser(r);
            return u == null ? fail(TOKEN_INVALID, "登录已失效，请重新登录") : completeInfo(u, r.json());
        }
        if (r.is("POST", "/common-user/users/binduser/*/*/*") || r.is("POST", "/common-user/users/resetmobile/*/*/*")) {
            return bindPhone(tokenUser(r), r.seg[2].equals("binduser"), r.arg(0), r.arg(1), r.arg(2));
        }
        if (r.is("POST", "/common-user/users/sendfeedback")) {
            User u = tokenUser(r);
            if (u == null) {
                return fail(TOKEN_INVALID, "登录已失效，请重新登录");
            }
            JsonElement content = r.json().get("content");
            feedback.add(obj("userId", u.id, "content", content == null ? null : content.getAsString(), "time", System.currentTimeMillis()));
            return ok("感谢您的反馈", null);
        }
        if (r.is("POST", "/common-user/users/validateversion")) {
            return checkVersion(r.json());
        }
        if (r.is("GET", "/common-mix/message/system/*")) {
            return users.containsKey(r.arg(0)) ? messagePage(r.arg(0), Math.max(1, r.qi("pageNo", 1))) : fail(NO_SUCH_USER, "用户不存在");
        }
        if (r.is("GET", "/common-mix/message/system/*/noticeCount")) {
            if (!users.containsKey(r.arg(0))) {
                return fail(NO_SUCH_USER, "用户不存在");
            }
            int unread = 0;
            for (Msg m : messagesOf(r.arg(0))) {
                unread += read(r.arg(0)).contains(m.id) ? 0 : 1;
            }
            return ok(unread);
        }
        if (r.is("PUT", "/common-mix/message/system/*")) {
            if (!users.containsKey(r.arg(0))) {
                return fail(NO_SUCH_USER, "用户不存在");
            }
            for (Msg m : messagesOf(r.arg(0))) {
                read(r.arg(0)).add(m.id);
            }
            return ok(null);
        }
        if (r.is("POST", "/filebase/upload")) {
            return upload(r);
        }
        return null;
    }

    // ---- accounts ----

    private JsonObject register(String phone, String password, String code) {
        if (byPhone(phone) != null) {
            return fail(PHONE_REGISTERED, "该手机号已注册");
        }
        JsonObject error = useCode(phone, code);
        if (error != null) {
            return error;
        }
        User u = newUser();
        u.phoneNumber = phone;
        u.password = password;
        u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        return ok("注册成功", u.id);
    }

    private User wechatUser(String unionid) {
        for (User u : users.values()) {
            if (unionid.equals(u.unionid)) {
                return u;
            }
        }
        User u = newUser();
        u.unionid = unionid;
        u.nickName = "微信用户" + u.id;
        return u;
    }

    private User newUser() {
        int max = 10000;
        for (String id : users.keySet()) {
            max = Math.max(max, Integer.parseInt(id));
        }
        User u = new User();
        u.id = String.valueOf(max + 1);
        u.changeNickNameTimes = "0";
        u.createdAt = String.valueOf(System.currentTimeMillis());
        users.put(u.id, u);
        return u;
    }

    private JsonObject login(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = hex(b);
        tokens.put(token, u.id);
        return obj("token", token, "unionuserid", u.id);
    }

    private User tokenUser(StubServer.Req r) {
        String token = r.header("token");
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phoneNumber)) {
                return u;
            }
        }
        return null;
    }

    /** Checks the last code sent to the phone and uses it up; null when it matches. */
    private JsonObject useCode(String phone, String code) {
        if (!code.equals(codes.get(phone))) {
            return fail(WRONG_CODE, "验证码错误");
        }
        codes.remove(phone);
        return null;
    }

    /** Bind a phone to an account without one, or move the account to a new phone given its password. */
    private JsonObject bindPhone(User u, boolean bind, String phone, String password, String code) {
        if (u == null) {
            return fail(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        if (!bind && !password.equalsIgnoreCase(u.password)) {
            return fail(WRONG_PASSWORD, "密码错误");
        }
        User owner = byPhone(phone);
        if (owner != null && owner != u) {
            return fail(PHONE_REGISTERED, "该手机号已注册");
        }
        JsonObject error = useCode(phone, code);
        if (error != null) {
            return error;
        }
        u.phoneNumber = phone;
        if (bind) {
            u.password = password;
        }
        return ok("绑定成功", null);
    }

    /** The nickname changes only while changeNickNameTimes is "0"; birthday comes as yyyy-M-d. */
    private JsonObject completeInfo(User u, JsonObject b) {
        if (b.has("nickName")) {
            if (!"0".equals(u.changeNickNameTimes)) {
                return fail(NICKNAME_CHANGED, "昵称只能修改一次");
            }
            u.nickName = b.get("nickName").getAsString();
            u.changeNickNameTimes = String.valueOf(Integer.parseInt(u.changeNickNameTimes) + 1);
        }
        if (b.has("birthday")) {
            Long millis = birthday(b.get("birthday").getAsString());
            if (millis == null) {
                return fail(BAD_VALUE, "生日格式错误");
            }
            u.birthday = String.valueOf(millis);
        }
        if (b.has("sex")) {
            u.sex = b.get("sex").getAsString();
        }
        if (b.has("provinceid")) {
            u.provinceid = b.get("provinceid").getAsString();
            u.cityid = b.has("cityid") ? b.get("cityid").getAsString() : "0";
            u.districtid = b.has("districtid") ? b.get("districtid").getAsString() : "0";
        }
        if (b.has("portrait")) {
            String key = b.get("portrait").getAsString();
            u.portrait = key.startsWith("http") ? key : server.url() + "file/" + key;
        }
        return ok("修改成功", null);
    }

    private JsonObject userJson(User u) {
        return obj("id", u.id, "nickName", u.nickName, "changeNickNameTimes", u.changeNickNameTimes, "phoneNumber", u.phoneNumber,
                "createdAt", u.createdAt, "signature", u.signature, "portrait", u.portrait, "sex", u.sex, "birthday", u.birthday,
                "provinceid", u.provinceid, "cityid", u.cityid, "districtid", u.districtid);
    }

    private static Long birthday(String date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
        f.setLenient(false);
        try {
            return f.parse(date).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    // ---- messages ----

    private List<Msg> messagesOf(String userId) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : messages) {
            if (m.userId == null || m.userId.equals(userId)) {
                list.add(m);
            }
        }
        return list;
    }

    private Set<Integer> read(String userId) {
        return readMessages.computeIfAbsent(userId, k -> new HashSet<>());
    }

    private JsonObject messagePage(String userId, int pageNo) {
        List<Msg> all = messagesOf(userId);
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(all.size(), pageNo * PAGE_SIZE); i++) {
            Msg m = all.get(i);
            long t = now - m.daysAgo * 86400_000L;
            list.add(obj("id", m.id, "type", m.type, "content", m.content, "action", server.abs(m.action), "isAppH5", m.isAppH5,
                    "isAll", m.userId == null ? 1 : 0, "isRead", read(userId).contains(m.id) ? 1 : 0, "isDelete", 0, "createdAt", t, "updatedAt", t,
                    "userInfoWrapper", obj("nickName", sender.get("nickName").getAsString(), "portrait", server.abs(sender.get("portrait").getAsString()))));
        }
        int pages = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        boolean hasNext = pageNo < pages;
        return ok(obj("list", list, "totalItemNumber", all.size(), "totalPageNumber", pages, "pageNo", pageNo, "pageSize", PAGE_SIZE,
                "prev", pageNo > 1 ? pageNo - 1 : 1, "next", hasNext ? pageNo + 1 : pageNo, "hasPrev", pageNo > 1, "hasNext", hasNext, "needPage", pages > 1));
    }

    // ---- version check and upload ----

    /**
     * The request is a string map whose keys the app's code does not show: a value of digits is taken as
     * the version code, a dotted value as the version name (looked up among the known versions).
     */
    private JsonObject checkVersion(JsonObject body) {
        JsonObject latest = null;
        for (JsonElement e : versions) {
            if (latest == null || e.getAsJsonObject().get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) {
                latest = e.getAsJsonObject();
            }
        }
        int code = -1;
        String name = null;
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String v = e.getValue().getAsString().trim();
            if (v.matches("\\d+")) {
                code = Integer.parseInt(v);
            } else if (v.matches("\\d+(\\.\\d+)+")) {
                name = v;
            }
        }
        for (JsonElement e : versions) {
            if (code < 0 && e.getAsJsonObject().get("version").getAsString().equals(name)) {
                code = e.getAsJsonObject().get("versionCode").getAsInt();
            }
        }
        int latestCode = latest.get("versionCode").getAsInt();
        boolean tooOld = latest.has("oldestSupported") && code < latest.get("oldestSupported").getAsInt();
        return ok(obj("isLatest", code >= latestCode, "isTooOld", tooOld, "version", latest.get("version").getAsString(),
                "url", server.abs(latest.get("url").getAsString()), "size", latest.get("size").getAsString(),
                "latestVersionInfo", latest.get("info").getAsString(),
                "forceUpdateTip", tooOld && latest.has("forceUpdateTip") ? latest.get("forceUpdateTip").getAsString() : null));
    }

    /** Keeps the multipart part named "file" and answers its key; the file is then served at /file/KEY. */
    private JsonObject upload(StubServer.Req r) {
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return obj("oper_code", 0, "key", null, "message", "需要 multipart/form-data");
        }
        String boundary = "--" + type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("; name=\"file\"")) {
                continue;
            }
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, headEnd));
            String filename = m.find() ? m.group(1) : "";
            String ext = filename.contains(".") ? filename.substring(filename.lastIndexOf('.')).toLowerCase() : ".jpg";
            String content = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            byte[] b = new byte[8];
            random.nextBytes(b);
            String key = "upload-" + hex(b) + ext;
            files.put(key, new StubServer.Reply(200, ext.equals(".png") ? "image/png" : "image/jpeg", content.getBytes(StandardCharsets.ISO_8859_1)));
            return obj("oper_code", 1, "key", key, "message", "上传成功");
        }
        return obj("oper_code", 0, "key", null, "message", "缺少名为 file 的部分");
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }
}
