/*
 * Stand-in for the apps' API servers (test code; README "Stand-in server"). Plain JDK HTTP(S) server on
 * the loopback address answering for every *.example host the code names (stubs/server/hosts maps them here):
 * the JSON comes from stubs/server/data/*.json (classpath standin/), the media are made here, and what
 * the apps post (comments, sign-ups, profiles, follows, likes, votes, uploads, play seconds) is kept
 * in memory and answered with. Routing is by the last path segment that names a route, so the same
 * route answers on every host; the segment after it is the id asked for.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandIn {
    public static final int PAGE = 4;
    static final String HOST = "http://api.radio.example/";
    static final Set<String> ROUTES = Set.of("init", "initv8", "page", "search", "item", "item-player", "playbyepgid",
            "radios", "onair", "epg", "programs", "programhome", "programdetail", "episodes", "staff", "wall", "programwall", "timearchive",
            "archive", "messagesNew", "messages", "questionlist", "question", "vote", "questionresults", "getavatars",
            "countries", "signup", "verify", "getprofile", "editprofile", "contact", "contactus", "comments", "listcomments",
            "sendcomment", "interactions", "follow", "like", "upload", "files", "download", "logplaystat", "userreg",
            "userdata", "html", "assesmentweb", "favorite", "livedetail", "questions",
            "followprogram", "followserial");
    private static final Gson GSON = new Gson();
    private static final List<HttpServer> servers = new ArrayList<>();
    private static int httpPort = 80;
    private static int lastId = 1000;
    // what the apps posted
    static final Map<String, String> codes = new ConcurrentHashMap<>();
    static final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
    static final Map<String, Boolean> follows = new ConcurrentHashMap<>();
    static final Map<String, Integer> likes = new ConcurrentHashMap<>();
    static final Map<String, Map<String, Integer>> votes = new ConcurrentHashMap<>();
    static final List<JsonObject> comments = new ArrayList<>(), uploads = new ArrayList<>(), playSeconds = new ArrayList<>(), contacts = new ArrayList<>();
    static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Starts HTTP on httpPort and the other ports, HTTPS on httpsPort (0: none). Again while running: no-op. */
    public static synchronized void start(int httpPort, int httpsPort, int... moreHttp) throws Exception {
        if (!servers.isEmpty()) return;
        StandIn.httpPort = httpPort;
        List<Integer> ports = new ArrayList<>(List.of(httpPort));
        for (int p : moreHttp) ports.add(p);
        if (httpsPort > 0) ports.add(-httpsPort);
        try {
            for (int p : ports) servers.add(bind(p));
        } catch (Exception e) {
            stop();
            throw e;
        }
        for (HttpServer s : servers) {
            s.createContext("/", StandIn::handle);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
    }

    /** A listener on the loopback address (HTTPS for a negative port); waits up to two minutes while another build holds the port. */
    static HttpServer bind(int port) throws Exception {
        InetSocketAddress at = new InetSocketAddress(InetAddress.getLoopbackAddress(), Math.abs(port));
        for (int tries = 0; ; tries++) {
            try {
                if (port > 0) return HttpServer.create(at, 0);
                HttpsServer s = HttpsServer.create(at, 0);
                s.setHttpsConfigurator(new HttpsConfigurator(tls()));
                return s;
            } catch (BindException e) {
                if (tries == 120) throw e;
                Thread.sleep(1000);
            }
        }
    }

    static SSLContext tls() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = StandIn.class.getResourceAsStream("standin.p12")) {
            ks.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, "standin".toCharArray());
        // under Robolectric Conscrypt comes first, and the JDK's own TLS engine then fails to start
        Provider conscrypt = Security.getProvider("Conscrypt");
        SSLContext ctx = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        ctx.createSSLEngine(); // readies the JDK's TLS classes before Robolectric puts Conscrypt first
        return ctx;
    }

    /** The ports the hosts file implies: 80, 443 and media.example's 1935. */
    public static void start() throws Exception {
        start(80, 443, 1935);
    }

    /** Stops every listener and forgets what was posted. */
    public static synchronized void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
        codes.clear(); profiles.clear(); follows.clear(); likes.clear(); votes.clear(); files.clear();
        comments.clear(); uploads.clear(); playSeconds.clear(); contacts.clear();
    }

    /** The verification code last "sent by SMS" to this phone number (also printed). */
    public static String code(String phone) {
        return codes.get(phone);
    }

    /** java -cp ... standin.StandIn [httpPort [httpsPort]]: defaults 80 and 443 (+1935); 0 = no HTTPS. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        int https = args.length > 1 ? Integer.parseInt(args[1]) : port == 80 ? 443 : 0;
        if (port == 80) start(80, https, 1935); else start(port, https);
        System.out.println("stand-in server on localhost:" + port + (https > 0 ? " and https " + https : ""));
    }

    static void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            Map<String, String> q = query(x.getRequestURI().getRawQuery());
            byte[] body = x.getRequestBody().readAllBytes();
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) q.putAll(query(new String(body, StandardCharsets.UTF_8)));
            String[] seg = path.replaceAll("^/+|/+$", "").split("/+");
            String last = seg[seg.length - 1];
            int r = seg.length - 1;
            while (r >= 0 && !ROUTES.contains(seg[r])) r--;
            String id = null;
            for (int i = r + 1; r >= 0 && i < seg.length && id == null; i++) if (!seg[i].equals("ApiNew")) id = seg[i];
            if (id == null) id = q.get("id");
            String route = r >= 0 ? seg[r] : "";
            if (route.equals("download") || route.equals("files")) {
                byte[] data = route.equals("files") ? files.get(id) : wav();
                if (data == null) send(x, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                else {
                    x.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + id + "\"");
                    send(x, 200, route.equals("files") ? "application/octet-stream" : "audio/wav", data);
                }
            } else if (last.endsWith(".m3u8")) {
                send(x, 200, "application/vnd.apple.mpegurl", playlist().getBytes(StandardCharsets.UTF_8));
            } else if (last.endsWith(".wav")) {
                send(x, 200, "audio/wav", wav());
            } else if (last.matches(".*\\.(mp3|mp4|aac|ts)")) {
                String seconds = first(q, "1", "s");
                send(x, 200, "audio/mpeg", mp3(seconds.matches("\\d{1,3}") ? Integer.parseInt(seconds) : 1));
            } else if (last.matches(".*\\.(png|jpe?g|gif|webp)")) {
                send(x, 200, "image/png", png(last));
            } else if (route.equals("html") || route.equals("assesmentweb") || path.equals("/")) {
                send(x, 200, "text/html; charset=utf-8", ("<html><body><h1>" + (id == null ? x.getRequestHeaders().getFirst("Host") : id) + "</h1><p>Stand-in page.</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                JsonElement out = r < 0 ? null : answer(route, id, q, body, type);
                if (out == null) send(x, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
                else {
                    String json = GSON.toJson(out);
                    if (httpPort != 80) json = json.replace(".example/", ".example:" + httpPort + "/");
                    send(x, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static synchronized JsonElement answer(String route, String id, Map<String, String> q, byte[] body, String type) {
        String pg = first(q, "1", "pn", "page", "p");
        int page = pg.matches("\\d{1,6}") ? Integer.parseInt(pg) : 1;
        String regid = first(q, "", "regid", "r");
        switch (route) {
            case "init":
            case "initv8": {
                JsonObject o = load("init").getAsJsonObject();
                o.addProperty("RegID", q.containsKey("f") || q.containsKey("device") || regid.isEmpty() ? newId("reg") : regid);
                o.addProperty("ServerTime", now());
                return o;
            }
            case "page": {
                JsonObject o = byId("pages", id).getAsJsonObject();
                o.addProperty("PageNo", String.valueOf(page));
                JsonArray cs = new JsonArray();
                // a later page keeps every container in its place (BaseFrag reads them by the first page's index),
                // with none of its boxes past the end; the Kotlin app (ve 4092) ends its list on a page without any
                for (JsonElement c : o.getAsJsonArray("Containers")) {
                    JsonArray boxes = slice(c.getAsJsonObject().getAsJsonArray("boxes"), Math.max(page, 1)); // BaseFrag asks for its first page as pn=0
                    c.getAsJsonObject().add("boxes", boxes);
                    if (boxes.size() > 0 || !"4092".equals(q.get("ve"))) cs.add(c);
                }
                o.add("Containers", cs);
                return o;
            }
            case "search": {
                String s = first(q, "", "q", "query", "s", "text", "t").toLowerCase(), t = q.getOrDefault("t", "");
                JsonObject items = load("items").getAsJsonObject();
                JsonArray found = new JsonArray();
                // a box whose title holds the text, or (a tag's link: t) whose item carries the tag
                for (Map.Entry<String, JsonElement> p : load("pages").getAsJsonObject().entrySet())
                    for (JsonElement c : p.getValue().getAsJsonObject().getAsJsonArray("Containers"))
                        for (JsonElement b : c.getAsJsonObject().getAsJsonArray("boxes"))
                            if (b.getAsJsonObject().get("title").getAsString().toLowerCase().contains(s)
                                    || b.getAsJsonObject().has("ItemID") && tagged(items.get(b.getAsJsonObject().get("ItemID").getAsString()), t)) found.add(b);
                JsonObject c = new JsonObject();
                c.addProperty("Title", s);
                c.addProperty("Type", "14");
                c.addProperty("MoreTitle", "");
                c.addProperty("isHorizontal", "1");
                c.add("boxes", slice(found, page));
                JsonObject o = new JsonObject();
                o.addProperty("PageTitle", s);
                o.addProperty("PageNo", String.valueOf(page));
                o.addProperty("Infinity", "true");
                o.add("Containers", new JsonArray());
                if (c.getAsJsonArray("boxes").size() > 0) o.getAsJsonArray("Containers").add(c);
                return o;
            }
            case "item":
            case "item-player":
            case "playbyepgid":
            case "livedetail": { // livedetail: a live item's key, its channel's id or its play link
                if (route.equals("livedetail") && id.contains("/")) id = id.replaceAll("/+$", "").replaceAll(".*/", "");
                JsonObject o = byId("items", route.equals("playbyepgid") ? q.get("e") : route.equals("livedetail") && !id.startsWith("live") ? "live" + id : id).getAsJsonObject();
                String itemId = o.get("itemid").getAsString();
                int like = likes.getOrDefault(itemId, 0);
                o.addProperty("isliked", like > 0 ? "1" : "0");
                o.addProperty("isdisliked", like < 0 ? "1" : "0");
                o.addProperty("likeCnt", String.valueOf(o.get("likeCnt").getAsInt() + (like > 0 ? 1 : 0)));
                o.addProperty("disLikeCnt", String.valueOf(o.get("disLikeCnt").getAsInt() + (like < 0 ? 1 : 0)));
                o.addProperty("commentCnt", String.valueOf(commentsOf(o.get("chId").getAsString(), itemId).size()));
                // a file sent from the item's comment sheet goes to its comment list's address, and is listed there
                if (o.has("commentURL")) o.addProperty("fileSendURL", o.get("commentURL").getAsString().replace("/comments/", "/upload/"));
                o.addProperty("ServerTime", now());
                return o;
            }
            case "radios": {
                JsonObject o = load("radios").getAsJsonObject();
                for (String k : new String[]{"channels", "webs"}) {
                    JsonArray kept = new JsonArray();
                    for (JsonElement c : o.getAsJsonArray(k)) {
                        JsonObject ch = c.getAsJsonObject();
                        ch.addProperty("isFollowed", follows.getOrDefault(ch.get("id").getAsString(), false) ? "1" : "0");
                        if (!q.containsKey("type") || q.get("type").equals(ch.get("type").getAsString())) kept.add(ch);
                    }
                    o.add(k, kept);
                }
                return o;
            }
            case "epg": { // a day with a record on air now is moved so that record starts this hour (wall-clock time read in GMT, as the apps read it)
                JsonObject o = byId("epg", id).getAsJsonObject();
                long shift = 0;
                for (JsonElement r : o.getAsJsonArray("EPGRecords"))
                    if (r.getAsJsonObject().get("status").getAsString().equals("live"))
                        shift = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).toEpochSecond(ZoneOffset.UTC) * 1000 - r.getAsJsonObject().get("start").getAsLong();
                if (shift == 0) return o;
                for (JsonElement r : o.getAsJsonArray("EPGRecords")) r.getAsJsonObject().addProperty("start", r.getAsJsonObject().get("start").getAsLong() + shift);
                o.addProperty("ServerTime", String.valueOf(Long.parseLong(o.get("ServerTime").getAsString()) + shift));
                return o;
            }
            case "onair":
            case "timearchive":
            case "staff":
                return byId(route, id);
            case "archive": { // hour t of the channel's schedule: the records that start in it, and its archived record's player
                int t = Integer.parseInt(q.get("t"));
                JsonObject day = byId("timearchive", id).getAsJsonObject(), o = new JsonObject();
                o.add("dateStr", day.get("dateStr"));
                o.addProperty("caption", "آرشیو " + day.get("channelName").getAsString());
                o.add("channelID", day.get("chid"));
                o.addProperty("timeStr", String.format(Locale.ROOT, "%02d:00", t));
                o.addProperty("nextTime", String.format(Locale.ROOT, "%02d:00", t + 1));
                o.addProperty("preTime", String.format(Locale.ROOT, "%02d:00", t - 1));
                JsonArray programs = new JsonArray();
                for (JsonElement e : byId("epg", id).getAsJsonObject().getAsJsonArray("EPGRecords")) {
                    JsonObject r = e.getAsJsonObject(), p = new JsonObject();
                    long start = r.get("start").getAsLong(); // epoch milliseconds, read in GMT
                    if (start / 3600000 % 24 != t) continue;
                    if (r.get("status").getAsString().equals("archived")) o.add("PlayUrlByTime", r.get("epgDesc"));
                    String[][] keys = {{"epgID", "epgid"}, {"progName", "programname"}, {"progDesc1", "programdesc1"}, {"progMMCode", "mmcode"},
                            {"progCoverUrl", "image"}, {"programDetail", "programDetail"}};
                    for (String[] k : keys) p.add(k[0], r.get(k[1]));
                    p.addProperty("progStart", t + ":" + String.format(Locale.ROOT, "%02d", start / 60000 % 60));
                    p.addProperty("progDuration", String.valueOf(r.get("duration").getAsInt() / 60));
                    p.addProperty("PlayUrl", "http://media.example:1935/live/" + day.get("chid").getAsString() + "/playlist.m3u8");
                    String download = HOST + "download/" + r.get("epgid").getAsString() + ".wav";
                    p.addProperty("mp3DownloadUrl", download);
                    p.addProperty("mp4DownloadUrl", download);
                    programs.add(p);
                }
                o.add("programs", programs);
                return o;
            }
            case "programs":
                return byId("programs", id).getAsJsonArray();
            case "programhome": {
                JsonObject o = byId("programhome", id != null ? id : q.get("m")).getAsJsonObject();
                o.addProperty("isFollowed", follows.getOrDefault(o.get("id").getAsString(), false) ? "1" : "0");
                return o;
            }
            case "programdetail":
            case "episodes": {
                JsonObject o = byId("programdetail", id).getAsJsonObject();
                o.add("episodes", slice(o.getAsJsonArray("episodes"), page));
                return o;
            }
            case "wall":
            case "programwall": {
                JsonObject o = byId("wall", id).getAsJsonObject();
                o.add("items", slice(o.getAsJsonArray("items"), page));
                return o;
            }
            case "messagesNew":
            case "messages": {
                JsonObject o = load("messages").getAsJsonObject();
                long after = Long.parseLong(first(q, "0", "lm", "lastMessageId"));
                JsonArray kept = new JsonArray();
                for (JsonElement m : o.getAsJsonArray("messages")) if (m.getAsJsonObject().get("id").getAsLong() > after) kept.add(m);
                o.add("messages", kept);
                return o;
            }
            case "questionlist":
                return load("questionlist");
            case "question":
                return byId("question", id);
            case "questions": { // the Kotlin app's list: one program's questions
                JsonArray kept = new JsonArray();
                for (JsonElement e : load("questionlist").getAsJsonArray()) if (e.getAsJsonObject().get("mmcode").getAsString().equals(q.get("code"))) kept.add(e);
                return kept;
            }
            case "vote": { // the Kotlin app sends the question as key and the answers as opt
                String qid = q.containsKey("opt") ? q.get("key") : first(q, id, "q");
                for (String a : first(q, "", "a", "opt").split(",")) votes.computeIfAbsent(qid, k -> new HashMap<>()).merge(a, 1, Integer::sum);
                return results(qid, "رای شما ثبت شد");
            }
            case "questionresults":
                return results(id, "");
            case "getavatars":
                return load("avatars");
            case "countries":
                return load("countries");
            case "signup": { // the Kotlin app sends the phone as id, a country code as cc, and name and nick
                String phone = q.containsKey("cc") ? id : first(q, "", "p", "phone", "mobile");
                if (q.containsKey("cc")) {
                    JsonObject p = new JsonObject();
                    p.addProperty("title", first(q, "", "name"));
                    p.addProperty("nick", first(q, "", "nick"));
                    profiles.put(phone, p);
                }
                String code = String.valueOf(10000 + new Random().nextInt(90000));
                codes.put(phone, code);
                System.out.println("stand-in: verification code for " + phone + " is " + code);
                return simple(200, "کد تایید ارسال شد");
            }
            case "verify": {
                String phone = q.containsKey("cc") ? id : first(q, "", "p", "phone", "mobile");
                if (!first(q, "", "v", "code").equals(codes.get(phone))) return simple(q.containsKey("cc") ? -1 : 400, "کد تایید اشتباه است");
                String reg = regid.isEmpty() || regid.equals("0") ? newId("reg") : regid;
                JsonObject p = profiles.computeIfAbsent(reg, k -> profiles.getOrDefault(phone, new JsonObject()));
                p.addProperty("phoneNumber", phone);
                p.addProperty("regid", reg);
                p.addProperty("token", newId("tok"));
                profiles.put(p.get("token").getAsString(), p);
                JsonObject o = simple(200, "ثبت نام انجام شد");
                for (Map.Entry<String, JsonElement> e : p.entrySet()) o.add(e.getKey(), e.getValue());
                return o;
            }
            case "getprofile":
            case "editprofile": {
                JsonObject p = profiles.get(first(q, regid, "t", "token"));
                if (p == null) p = profiles.get(regid);
                if (p == null) return simple(404, "کاربر پیدا نشد");
                if (route.equals("editprofile")) {
                    String[][] keys = {{"p", "phoneNumber"}, {"n", "title"}, {"e", "emailAddress"}, {"a", "age"}, {"g", "gender"}, {"av", "avatarID"},
                            {"name", "title"}, {"mob", "phoneNumber"}, {"avatar", "avatarID"}};
                    for (String[] k : keys) if (q.get(k[0]) != null) p.addProperty(k[1], q.get(k[0]));
                    if (q.get("av") != null) p.addProperty("avatar", HOST + "img/avatar" + q.get("av") + ".png");
                }
                JsonObject o = simple(200, "");
                for (Map.Entry<String, JsonElement> e : p.entrySet()) o.add(e.getKey(), e.getValue());
                return o;
            }
            case "contact":
            case "contactus": {
                contacts.add(GSON.toJsonTree(q).getAsJsonObject());
                JsonObject o = new JsonObject();
                o.addProperty("ResponseCode", "200");
                o.addProperty("ServerTime", now());
                return o;
            }
            case "comments":
            case "listcomments":
            case "interactions": {
                List<JsonObject> all = new ArrayList<>();
                if (route.equals("interactions")) {
                    for (JsonObject c : comments) if (c.get("regid").getAsString().equals(regid)) all.add(0, c);
                } else {
                    all = commentsOf(first(q, id == null ? "" : id, "ch"), first(q, "", "it", "g", "item"));
                    if ("old".equals(q.get("sort"))) Collections.reverse(all);
                }
                JsonArray items = new JsonArray();
                for (JsonObject c : all) items.add(sortable(c));
                JsonObject o = new JsonObject();
                o.addProperty("Title", "نظرات");
                o.addProperty("Response", "1");
                o.addProperty("PageNo", page);
                o.addProperty("ServerTime", now());
                o.add("items", slice(items, page));
                return o;
            }
            case "sendcomment": {
                JsonObject c = new JsonObject();
                c.addProperty("id", newId(""));
                c.addProperty("ch", first(q, "", "ch", "id"));
                c.addProperty("it", first(q, "", "it", "item", "g", "type"));
                c.addProperty("regid", regid);
                c.addProperty("text", first(q, "", "bd", "text", "comment", "body", "cm"));
                c.addProperty("UserName", first(q, "کاربر", "u", "name", "username"));
                c.addProperty("InsertedDate", shownNow());
                c.addProperty("type", "5");
                c.addProperty("intType", "1");
                c.addProperty("Status", "1");
                c.addProperty("isMine", "1");
                c.addProperty("Avatar", HOST + "img/avatar1.png");
                String att = q.get("attid");
                if (att != null && !att.isEmpty()) c.addProperty("fileurl", HOST + "files/" + att);
                comments.add(c);
                JsonObject o = new JsonObject();
                o.addProperty("Response", "1");
                o.addProperty("response", "1");
                o.addProperty("Title", "نظر شما ثبت شد");
                o.addProperty("ServerTime", now());
                JsonArray items = new JsonArray();
                items.add(sortable(c));
                o.add("items", items);
                return o;
            }
            case "follow":
            case "followprogram":
            case "followserial": {
                String st = first(q, "1", "st", "follow");
                boolean on = st.equals("1") || st.equalsIgnoreCase("true");
                follows.put(id, on);
                JsonObject o = new JsonObject();
                o.addProperty("isFollowed", on ? "1" : "0");
                o.addProperty("responseValue", "1");
                o.addProperty("responseMsg", on ? "دنبال شد" : "لغو شد");
                o.addProperty("ServerTime", now());
                return o;
            }
            case "like":
            case "favorite": {
                String item = id != null ? id : first(q, "", "it", "p");
                // the Java app tells a dislike by its URL's dl, and its stl is 1 when it changes an earlier reaction
                int stl = q.containsKey("stl") ? (q.containsKey("dl") ? 2 : 1) : Integer.parseInt(first(q, "1", "type"));
                boolean accepted = !"0".equals(q.get("stl")) || likes.getOrDefault(item, 0) == 0;
                if (accepted) likes.put(item, stl == 1 ? 1 : stl == 2 || stl < 0 ? -1 : 0);
                JsonObject o = byId("items", item).getAsJsonObject();
                JsonObject r = new JsonObject();
                r.addProperty("itemId", item);
                r.addProperty("likeCnt", String.valueOf(o.get("likeCnt").getAsInt() + (likes.get(item) > 0 ? 1 : 0)));
                r.addProperty("disLikeCnt", String.valueOf(o.get("disLikeCnt").getAsInt() + (likes.get(item) < 0 ? 1 : 0)));
                r.addProperty("isliked", likes.get(item) > 0 ? "1" : "0");
                r.addProperty("isdisliked", likes.get(item) < 0 ? "1" : "0");
                r.addProperty("Accepted", accepted ? "true" : "false");
                r.addProperty("ServerTime", now());
                return r;
            }
            case "upload": {
                if (body.length > 0) {
                    String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
                    for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + boundary)) {
                        int h = part.indexOf("\r\n\r\n");
                        if (h < 0 || !part.substring(0, h).contains("filename=")) continue;
                        String name = part.substring(0, h).replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                        byte[] data = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                        String key = newId("") + "-" + name.replaceAll("[^\\w.-]", "_");
                        files.put(key, data);
                        JsonObject f = new JsonObject();
                        f.addProperty("name", key);
                        f.addProperty("size", String.valueOf(data.length));
                        f.addProperty("type", part.substring(0, h).replaceAll("(?s).*Content-Type: *([^\r\n]+).*", "$1"));
                        f.addProperty("group", first(q, "", "tp"));
                        f.addProperty("progress", "100");
                        f.addProperty("url", HOST + "files/" + key);
                        f.addProperty("thumbnail_url", HOST + "img/" + key + ".png");
                        f.addProperty("delete_url", HOST + "files/" + key);
                        f.addProperty("delete_type", "DELETE");
                        f.addProperty("error", "");
                        uploads.add(f);
                        if (id != null || q.containsKey("it")) comments.add(fileComment(key, name, data.length, first(q, "", "tp", "type"), id, q, regid));
                        JsonArray a = new JsonArray();
                        a.add(f);
                        return a;
                    }
                }
                JsonArray a = new JsonArray();
                for (JsonObject f : uploads) if (first(q, "", "tp").isEmpty() || f.get("group").getAsString().equals(q.get("tp"))) a.add(f);
                return a;
            }
            case "logplaystat":
            case "userreg": {
                long seconds = 0;
                if (body.length > 0 && type.contains("json")) {
                    for (JsonElement i : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("items")) {
                        playSeconds.add(i.getAsJsonObject());
                    }
                }
                for (JsonObject i : playSeconds) seconds += i.get("duration").getAsLong();
                JsonObject o = new JsonObject();
                o.addProperty("result", "ok");
                o.addProperty("count", playSeconds.size());
                o.addProperty("seconds", seconds);
                o.addProperty("regID", regid.isEmpty() ? newId("reg") : regid);
                return o;
            }
            case "userdata": {
                JsonArray boxes = new JsonArray();
                List<JsonElement> all = new ArrayList<>();
                load("radios").getAsJsonObject().getAsJsonArray("channels").forEach(all::add);
                load("programhome").getAsJsonObject().entrySet().forEach(e -> all.add(e.getValue()));
                for (JsonElement e : all) {
                    JsonObject c = e.getAsJsonObject(), b = new JsonObject();
                    if (!follows.getOrDefault(c.get("id").getAsString(), false)) continue;
                    b.add("ItemID", c.get("id"));
                    b.add("title", c.has("title") ? c.get("title") : c.get("programName"));
                    b.add("image", c.has("logo") ? c.get("logo") : c.get("imageurl"));
                    b.addProperty("URL", HOST + (c.has("logo") ? "onair/" : "programhome/") + c.get("id").getAsString() + "/");
                    b.addProperty("URLType", c.has("logo") ? "10" : "8");
                    b.add("tags", new JsonArray());
                    boxes.add(b);
                }
                JsonObject o = new JsonObject();
                o.add("boxes", boxes);
                return o;
            }
            default:
                return null;
        }
    }

    static List<JsonObject> commentsOf(String ch, String item) {
        List<JsonObject> all = new ArrayList<>();
        // one sent on an item is that item's, whatever page id came with it as ch (the Java comment sheet sends the item's StationId)
        for (JsonObject c : comments) if (item.isEmpty() ? c.get("ch").getAsString().equals(ch) : c.get("it").getAsString().equals(item)) all.add(0, c);
        for (JsonElement c : load("comments").getAsJsonArray()) {
            JsonObject o = c.getAsJsonObject();
            if (o.get("ch").getAsString().equals(ch) && (item.isEmpty() || o.get("it").getAsString().equals(item))) all.add(o);
        }
        return all;
    }

    /** An upload to a comment list's address (upload/ch/?it=item): a comment of the file's kind (type 9, intType 100-103). */
    static JsonObject fileComment(String key, String name, int size, String tp, String ch, Map<String, String> q, String regid) {
        String mime = String.valueOf(URLConnection.guessContentTypeFromName(name));
        String kind = tp.equals("image") ? "100" : tp.equals("sound") || tp.equals("record") ? "102"
                : mime.startsWith("image/") ? "100" : mime.startsWith("video/") ? "101" : mime.startsWith("audio/") ? "102" : "103";
        JsonObject c = new JsonObject();
        c.addProperty("id", newId(""));
        c.addProperty("ch", ch == null ? "" : ch);
        c.addProperty("it", first(q, "", "it"));
        c.addProperty("regid", regid);
        c.addProperty("text", first(q, "-", "desc", "text"));
        c.addProperty("UserName", "کاربر");
        c.addProperty("InsertedDate", shownNow());
        c.addProperty("type", "9");
        c.addProperty("intType", kind);
        c.addProperty("Status", "1");
        c.addProperty("isMine", "1");
        c.addProperty("Avatar", HOST + "img/avatar1.png");
        c.addProperty("fileurl", HOST + "files/" + key);
        c.addProperty("filesize", String.valueOf(size));
        c.addProperty("extension", name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        return c;
    }

    /** A copy of comment c with the sort options (the comment list's sort, new or old first), which the Kotlin app reads from the first comment. */
    static JsonObject sortable(JsonObject c) {
        JsonObject o = c.deepCopy(), sort = new JsonObject();
        JsonArray values = new JsonArray();
        for (String[] v : new String[][]{{"new", "جدیدترین"}, {"old", "قدیمی‌ترین"}}) {
            JsonObject e = new JsonObject();
            e.addProperty("ItemID", v[0]);
            e.addProperty("ItemValues", v[1]);
            values.add(e);
        }
        sort.addProperty("itemName", "sort");
        sort.add("ItemValues", values);
        o.add("sortList", sort);
        return o;
    }

    static JsonObject results(String qid, String msg) {
        JsonArray values = new JsonArray();
        Map<String, Integer> counts = votes.getOrDefault(qid, Map.of());
        for (JsonElement a : byId("question", qid).getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("answers")) {
            JsonObject v = new JsonObject();
            v.addProperty("key", a.getAsJsonObject().get("text").getAsString());
            v.addProperty("value", String.valueOf(counts.getOrDefault(a.getAsJsonObject().get("id").getAsString(), 0)));
            values.add(v);
        }
        JsonObject r = new JsonObject();
        r.addProperty("qType", "bar");
        r.addProperty("isPercent", "0");
        r.addProperty("legent", "");
        r.add("values", values);
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.addProperty("msg", msg);
        o.add("questionResults", r);
        return o;
    }

    static JsonObject simple(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.addProperty("vcode", "");
        return o;
    }

    /** Whether item carries the tag value t: one of a tag's comma-separated values, or a sub tag's value. */
    static boolean tagged(JsonElement item, String t) {
        if (t.isEmpty() || item == null || !item.getAsJsonObject().has("tags")) return false;
        for (JsonElement tag : item.getAsJsonObject().getAsJsonArray("tags")) {
            List<String> values = new ArrayList<>(List.of(tag.getAsJsonObject().get("tagvalue").getAsString().split(",")));
            if (tag.getAsJsonObject().has("subtags"))
                for (JsonElement sub : tag.getAsJsonObject().getAsJsonArray("subtags")) values.add(sub.getAsJsonObject().get("tagvalue").getAsString());
            if (values.contains(t)) return true;
        }
        return false;
    }

    /** Entry id of a data file that is a map by id; no or an unknown id gives the first entry. */
    static JsonElement byId(String name, String id) {
        JsonObject all = load(name).getAsJsonObject();
        return id != null && all.has(id) ? all.get(id) : all.entrySet().iterator().next().getValue();
    }

    static JsonElement load(String name) {
        try (InputStream in = StandIn.class.getResourceAsStream(name + ".json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    static JsonArray slice(JsonArray a, int page) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < Math.min(a.size(), page * PAGE); i++) out.add(a.get(i));
        return out;
    }

    static String first(Map<String, String> q, String fallback, String... keys) {
        for (String k : keys) if (q.get(k) != null && !q.get(k).isEmpty()) return q.get(k);
        return fallback;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int e = kv.indexOf('=');
            if (!kv.isEmpty()) q.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8),
                    e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static String newId(String prefix) {
        return prefix + (++lastId);
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** Now as display text, in the form of the question dates ("12/15/2026 9:00:00 AM"), read in GMT. */
    static String shownNow() {
        return LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("M/d/yyyy h:mm:ss a", Locale.US));
    }

    /** One second of a 440 Hz tone, 8 kHz 8-bit mono PCM WAV. */
    static byte[] wav() {
        int n = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(n).putInt(n).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 100 * Math.sin(2 * Math.PI * 440 * i / n)));
        return b.array();
    }

    /** Seconds of silence (a media address's s, else one): 39 MPEG-1 Layer III frames a second (128 kbit/s, 44.1 kHz, mono) with empty side info. */
    static byte[] mp3(int seconds) {
        byte[] frame = new byte[417], out = new byte[39 * seconds * 417];
        frame[0] = (byte) 0xFF; frame[1] = (byte) 0xFB; frame[2] = (byte) 0x90; frame[3] = (byte) 0xC4;
        for (int i = 0; i < 39 * seconds; i++) System.arraycopy(frame, 0, out, i * 417, 417);
        return out;
    }

    static String playlist() {
        StringBuilder s = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < 3; i++) s.append("#EXTINF:1.0,\nsegment").append(i).append(".mp3\n");
        return s.append("#EXT-X-ENDLIST\n").toString();
    }

    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() * 0x9E3779B9 >>> 24) / 256f, 0.5f, 0.9f); // golden-ratio hashing: i101.png, i102.png … far apart
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange x, int code, String type, byte[] data) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        x.getResponseBody().write(data);
        x.close();
    }
}
