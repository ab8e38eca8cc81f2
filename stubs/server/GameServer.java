// A plain stand-in for the game server of com.zalrano.ffbillionaire, for local runs and tests.
// JDK only (com.sun.net.httpserver), bound to 127.0.0.1; all state lives in memory and is lost on stop.
// It answers every api/... endpoint that the app calls, with the JSON shapes that the app reads.
// Auth: "Authorization: Bearer <api_token>" from userlogin/registeruser; an unknown token gives HTTP 401
// (except current_version, userlogin, registeruser, the payment page pay/{oid} and the images).
// Seed: markets 1-3, starline 101, jackpot 201, demo user 9999999999 / 123456; new users get 1000 points.
// Run: java stubs/server/GameServer.java [port]   (0 = a free port; prints the base URL)
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.IntBinaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * One HttpServer context at / sends every request to handle, which merges the query and form body
 * into one map, takes the bearer token and calls route. route is synchronized, so users, orders,
 * bids and the id counter change one request at a time. Public paths are answered before any token
 * lookup, and every other path needs a known token. Replies are Reply records that hold
 * hand-written JSON, HTML or PNG bytes.
 */
public final class GameServer {
    /** Points a newly registered user starts with. */
    public static final int START_POINTS = 1000;
    /** Value of the {@code user_app_ver} entry of api/current_version; null (default) leaves the entry out. */
    public volatile String appVersion;

    // ---- state (guarded by this) ----
    static final class User {
        /**
         * pwd is compared exactly as sent; fcm holds the last non-blank fcm_id from login or home
         * refresh, or whatever api/user/fcm_update sends, even nothing.
         */
        String id, pwd, fcm;
        /**
         * Every user starts with status 1, and only setUserStatus changes it.
         */
        int points = START_POINTS, status = 1;
        /** name, mobile, email and the bank fields, under their JSON keys (missing = null). */
        final Map<String, String> info = new HashMap<>();
        /**
         * All three lists hold maps built by m and stay newest first because every entry is
         * inserted at index 0.
         */
        final List<Object> txns = new ArrayList<>(), withdrawals = new ArrayList<>(), deposits = new ArrayList<>();
    }
    /**
     * Every field is stored as a string, as the app reads it; gtype is game_type after num, so a
     * missing or non-numeric value is stored as "-1".
     */
    record Bid(String id, String userId, String type, String marketId, String gtype, String number, String points, String at) {}
    /**
     * canOpen and canClose decide whether makebid accepts play_type 1 and 2 for this market.
     */
    record Market(String id, String name, String name2, String open, String close, boolean canOpen, boolean canClose) {}
    /**
     * canPlay decides whether a starline or jackpot bid on this draw is accepted.
     */
    record Draw(String start, String end, boolean canPlay) {}
    /**
     * draws are addressed by rec_no minus 1; type must match market_type when the request gives
     * one.
     */
    record Star(String id, String type, String name, String name2, List<Draw> draws) {}
    /**
     * paid turns true only on the first POST to the order's pay page.
     */
    static final class Order { String oid, userId; int points; boolean paid; }

    /**
     * Key order used both to read and to write the bank details.
     */
    private static final List<String> BANK = List.of("bank_name", "account_no", "ifsc_code", "googlepay", "phonepe", "paytm");
    /**
     * Each login adds a new token to byToken and none is removed, so older tokens of a user keep
     * working.
     */
    private final Map<String, User> byMobile = new HashMap<>(), byToken = new HashMap<>();
    private final Map<String, Market> markets = new LinkedHashMap<>();
    private final Map<String, Star> stars = new LinkedHashMap<>();
    /**
     * Values are the rows that resultList returns under the key type:id.
     */
    private final Map<String, List<Object>> results = new HashMap<>(); // "main:1", "starline:101", ...
    private final Map<String, Order> orders = new HashMap<>();
    private final List<Bid> bids = new ArrayList<>();
    private final List<Object> notifications = new ArrayList<>();
    /**
     * One counter feeds user, transaction, result, bid, withdrawal, deposit and order ids, so ids
     * are unique across kinds and rise in the order they are issued.
     */
    private int seq = 1000;
    private final HttpServer http;

    private GameServer(int port) throws IOException {
        // Listens on loopback only; a backlog of 0 lets the system pick its default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        // Seeding finishes in the constructor, before start, so the first request already sees the
        // markets and the demo user.
        seed();
    }

    public static GameServer start(int port) {
        try {
            GameServer s = new GameServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads the bound port, so after start(0) the URL carries the port the system chose.
     */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    /**
     * A delay of 0 stops the server without waiting for open exchanges to finish.
     */
    public void stop() { http.stop(0); }

    /** Test hook: sets a user's status (0 makes the app log out on its next home refresh). */
    public synchronized void setUserStatus(String mobile, int status) { byMobile.get(mobile).status = status; }

    public static void main(String[] args) {
        // Without an argument the server listens on port 8080.
        GameServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    // ---- seed data ----
    private void seed() {
        // Market 1 has a full result and takes no bids; market 2 has only its open half and takes
        // close bids only; market 3 has no result today and takes both.
        market("1", "Milan Day", r("128", "149"), "11:00 AM", "01:00 PM", false, false);
        market("2", "Kalyan", r("379"), "03:45 PM", "05:45 PM", false, true);
        market("3", "Rajdhani Night", null, "09:30 PM", "11:45 PM", true, true);
        // Draw 1 is closed, so a starline bid with rec_no 1 is refused while 2 to 4 are accepted.
        stars.put("101", new Star("101", "starline", "FF Starline", r("156"), List.of(
                new Draw("10:00 AM", "11:00 AM", false), new Draw("11:00 AM", "12:00 PM", true),
                new Draw("12:00 PM", "01:00 PM", true), new Draw("01:00 PM", "02:00 PM", true))));
        stars.put("201", new Star("201", "jackpot", "FF Jackpot", null, List.of(
                new Draw("12:00 PM", "02:00 PM", true), new Draw("02:00 PM", "04:00 PM", true),
                new Draw("04:00 PM", "06:00 PM", true))));
        // Three days of rows per market, today first; market 3's null today leaves its first row
        // dated yesterday.
        mainResults("1", r("128", "149"), r("236", "590"), r("479", "118"));
        mainResults("2", r("379"), r("145", "267"), r("558", "336"));
        mainResults("3", null, r("120", "789"), r("344", "246"));
        // Today's starline row fills result1 only; yesterday's fills result1 to result4.
        starResults("starline:101", new String[]{r("156")}, new String[]{r("137"), r("228"), r("490"), r("660")});
        // Jackpot has no draw today, so its first row is yesterday's.
        starResults("jackpot:201", new String[]{}, new String[]{r("345"), r("129"), r("778")});
        // Notifications are served in insertion order, so id 2 comes before id 1.
        notifications.add(m("id", "2", "created_at", now(), "content", "Rajdhani Night is open for betting today."));
        notifications.add(m("id", "1", "created_at", now(), "content", "Welcome to FF Billionaire! New players get " + START_POINTS + " points."));
        addUser("Demo Player", "9999999999", "123456");
    }

    private void market(String id, String name, String name2, String open, String close, boolean o, boolean c) {
        markets.put(id, new Market(id, name, name2, open, close, o, c));
    }

    /** Result rows, newest first, one per day starting today; a null entry skips that day. */
    private void mainResults(String id, String... perDay) {
        List<Object> rows = new ArrayList<>();
        // The day index moves on even for a skipped null, so a row's date always matches its place
        // in perDay; e.g. perDay = (null, x) gives a single row dated yesterday.
        for (int d = 0; d < perDay.length; d++)
            if (perDay[d] != null) rows.add(m("id", String.valueOf(++seq), "date", day(d), "result", perDay[d]));
        results.put("main:" + id, rows);
    }

    private void starResults(String key, String[]... perDay) {
        List<Object> rows = new ArrayList<>();
        for (int d = 0; d < perDay.length; d++) {
            // An empty array skips the day; a null one would throw, which is why jackpot passes an
            // empty array.
            if (perDay[d].length == 0) continue;
            Map<String, Object> row = m("date", day(d));
            // Every row always has result1 to result12; slots past the given values are null, and
            // values past twelve are dropped.
            for (int i = 1; i <= 12; i++) row.put("result" + i, i <= perDay[d].length ? perDay[d][i - 1] : null);
            rows.add(row);
        }
        results.put(key, rows);
    }

    /** "128" -> "128-1", ("128", "149") -> "128-14-149": the digit is the panna's digit sum mod 10. */
    private static String r(String open, String... close) {
        String s = open + "-" + digit(open);
        // Only the first close value is used, and any further ones are ignored.
        return close.length == 0 ? s : s + digit(close[0]) + "-" + close[0];
    }

    /**
     * Sums each character's offset from '0', e.g. 379 gives 19 and so 9.
     */
    private static int digit(String panna) { return panna.chars().map(c -> c - '0').sum() % 10; }

    private User addUser(String name, String mobile, String pwd) {
        User u = new User();
        u.id = String.valueOf(++seq);
        u.pwd = pwd;
        u.info.put("name", name);
        u.info.put("mobile", mobile);
        byMobile.put(mobile, u);
        // The welcome transaction comes after points is already 1000, so its user_balance reads
        // 1000.
        txn(u, "Welcome bonus", START_POINTS);
        return u;
    }

    private String newToken(User u) {
        // A random UUID with its dashes removed, 32 hex characters.
        String t = UUID.randomUUID().toString().replace("-", "");
        byToken.put(t, u);
        return t;
    }

    private void txn(User u, String remark, int points) {
        // user_balance is read when txn is called, so callers change points first; points is
        // always the positive amount, whether it was added or taken.
        u.txns.add(0, m("id", String.valueOf(++seq), "remark", remark, "created_at", now(), "points", String.valueOf(points),
                "user_balance", String.valueOf(u.points)));
    }

    // ---- HTTP ----
    record Reply(int code, String type, byte[] body) {}

    private void handle(HttpExchange ex) throws IOException {
        Reply rep;
        try {
            Map<String, String> f = form(ex.getRequestURI().getRawQuery());
            // Body fields are added after the query ones, so a key sent in both places takes the
            // body's value.
            f.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            // A missing header becomes an empty string, which matches no token.
            String auth = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Authorization"), "");
            // Leading slashes are stripped, so /api/x and //api/x both route as api/x.
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            // Only a Bearer header yields a token; any other scheme gives an empty token, which
            // byToken never holds, because newToken never makes one.
            rep = route(ex.getRequestMethod(), path, f, auth.startsWith("Bearer ") ? auth.substring(7).trim() : "");
        } catch (RuntimeException e) {
            // Any RuntimeException becomes a 500 JSON reply whose message is the exception's
            // toString; an IOException while reading the request is not caught here.
            rep = json(500, m("status", "error", "message", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", rep.type());
        // A length of -1 tells HttpExchange there is no body.
        ex.sendResponseHeaders(rep.code(), rep.body().length == 0 ? -1 : rep.body().length);
        // Closing the response stream ends the exchange.
        try (OutputStream out = ex.getResponseBody()) { out.write(rep.body()); }
    }

    /**
     * Paths that need a token. A path outside this set that is not a bids or results list gets 404
     * before the token is checked, so an unknown path is 404 even without a token.
     */
    private static final Set<String> AUTH_PATHS = Set.of("api/user/fcm_update", "api/getlotteryfortoday",
            "api/getstarlinefortoday", "api/makebid", "api/makestarlinebid", "api/getuser", "api/how_to_play",
            "api/game_rates", "api/debitrequest", "api/getnotifications", "api/gettransactions", "api/gettransactions_w",
            "api/gettransactions_d", "api/updatebank", "api/changepassword", "api/creditrequest", "api/updateuser",
            "api/paymentstatus");

    private synchronized Reply route(String method, String path, Map<String, String> f, String token) {
        String base = baseUrl();
        switch (path) {
            case "api/current_version": {
                List<Object> l = new ArrayList<>();
                // The version entry comes first when it is set and is left out otherwise.
                if (appVersion != null) l.add(m("key", "user_app_ver", "value", appVersion));
                // Image URLs are built from baseUrl, so they follow whatever port the server is
                // bound to.
                l.add(m("key", "main_banner", "value", base + "banner1.png," + base + "banner2.png"));
                l.add(m("key", "banner_marque", "value", "Welcome to FF Billionaire - play Kalyan, Milan, Rajdhani, Starline and Jackpot"));
                l.add(m("key", "qr_code", "value", base + "qr.png"));
                return json(200, l);
            }
            case "api/userlogin": {
                User u = byMobile.get(f.get("mobile"));
                // An unknown mobile and a wrong password both give the same bare error, with no
                // message.
                if (u == null || !u.pwd.equals(f.get("pwd"))) return ok("status", "error");
                // A login without fcm_id keeps the earlier one.
                if (!blank(f.get("fcm_id"))) u.fcm = f.get("fcm_id");
                // Every successful login issues a new token.
                return ok("status", "success", "data", m("id", u.id, "name", u.info.get("name"), "email", u.info.get("email"),
                        "mobile", u.info.get("mobile"), "api_token", newToken(u)));
            }
            case "api/registeruser": {
                String name = f.get("name"), mobile = f.get("mobile"), pwd = f.get("pwd");
                if (blank(name) || blank(mobile) || blank(pwd)) return error("Name, mobile and password are required");
                if (byMobile.containsKey(mobile)) return error("Mobile number already registered");
                // Name and mobile are stored trimmed; the password is kept exactly as sent.
                User u = addUser(name.trim(), mobile.trim(), pwd);
                return ok("status", "success", "data", m("id", u.id, "name", u.info.get("name"), "mobile", u.info.get("mobile"),
                        "api_token", newToken(u)));
            }
            case "banner1.png": return png(0x1565C0);
            case "banner2.png": return png(0xC62828);
            case "qr.png": return new Reply(200, "image/png", qrPng());
            default:
        }
        // The pay page needs no token and gets the HTTP method, because a POST is what pays the
        // order.
        if (path.startsWith("pay/")) return payPage(method, path.substring(4));
        // e.g. api/mybids/starline or api/result/lottery/main; the last segment is the type.
        boolean lists = path.matches("api/(mybids|result/lottery)/(main|starline|jackpot)");
        if (!lists && !AUTH_PATHS.contains(path)) return json(404, m("status", "error", "message", "Not found"));
        User u = byToken.get(token);
        if (u == null) return json(401, m("status", "error", "message", "Unauthenticated"));
        if (lists) {
            String type = path.substring(path.lastIndexOf('/') + 1);
            // The market id comes from the id field; a missing id gives the key type:null, which
            // has no rows, so the list is empty.
            return path.startsWith("api/mybids/") ? myBids(u, type, f) : resultList(type, f.get("id"));
        }
        switch (path) {
            case "api/user/fcm_update": u.fcm = f.get("fcm_id"); return ok("status", "success");
            case "api/getlotteryfortoday": {
                // A home refresh can also replace the stored fcm_id, but only with a non-blank
                // value.
                if (!blank(f.get("fcm_id"))) u.fcm = f.get("fcm_id");
                List<Object> ms = new ArrayList<>();
                for (Market mk : markets.values())
                    ms.add(m("id", mk.id(), "name", mk.name(), "name2", mk.name2(), "status", 1, "can_play_open", mk.canOpen(),
                            "open_time", mk.open(), "can_play_close", mk.canClose(), "close_time", mk.close()));
                // The markets and the starline and jackpot rows carry no points key, so
                // user.points is the only points field in this reply; starline2 is always null.
                return ok("status", "success", "contact", "9876543210", "whatsapp", "9876543211",
                        "starline", starRow(stars.get("101")), "starline2", null, "jackpot", starRow(stars.get("201")),
                        "markets", ms, "user", m("name", u.info.get("name"), "mobile", u.info.get("mobile"), "status", u.status, "points", u.points));
            }
            case "api/getstarlinefortoday": {
                // An unknown id, or a market_type that does not match, leaves starline as null in
                // the reply.
                Star s = star(f.get("market_type"), f.get("market_id"));
                Object sl = null;
                if (s != null) {
                    List<Object> draws = new ArrayList<>();
                    for (int i = 0; i < s.draws().size(); i++) {
                        Draw d = s.draws().get(i);
                        // rec_no is 1-based and sent as a string; it is the value makeBid expects
                        // back.
                        draws.add(m("start_time", d.start(), "end_time", d.end(), "can_play", d.canPlay(), "rec_no", String.valueOf(i + 1)));
                    }
                    sl = m("id", s.id(), "name", s.name(), "no_of_rec_daily", s.draws().size(), "draws", draws);
                }
                return ok("status", "success", "starline", sl, "user", m("points", u.points));
            }
            // Both bid paths share makeBid; the flag picks the main-market rules over the draw
            // rules.
            case "api/makebid": case "api/makestarlinebid": return makeBid(u, path.equals("api/makebid"), f);
            case "api/getuser": {
                Map<String, Object> d = m("name", u.info.get("name"), "mobile", u.info.get("mobile"), "email", u.info.get("email"));
                // Bank keys never set come out as null.
                for (String k : BANK) d.put(k, u.info.get(k));
                return ok("status", "success", "data", d);
            }
            case "api/updatebank":
                // Only the keys sent are changed, each trimmed; the rest keep their old values.
                for (String k : BANK) if (f.containsKey(k)) u.info.put(k, f.get(k).trim());
                return ok("status", "success");
            case "api/updateuser":
                if (blank(f.get("name"))) return error("Please enter name");
                u.info.put("name", f.get("name").trim());
                // Email changes only when it is sent.
                if (f.containsKey("email")) u.info.put("email", f.get("email").trim());
                return ok("status", "success");
            case "api/changepassword":
                // The old password must match exactly; a missing old_pwd never matches.
                if (!u.pwd.equals(f.get("old_pwd"))) return error("Old password is incorrect");
                if (blank(f.get("new_pwd"))) return error("Please enter new password");
                u.pwd = f.get("new_pwd");
                return ok("status", "success");
            case "api/how_to_play": return ok("status", "success", "data", HOW_TO_PLAY);
            case "api/game_rates": return json(200, RATES);
            case "api/getnotifications": return json(200, notifications);
            case "api/gettransactions": return json(200, u.txns);
            case "api/gettransactions_w": return json(200, u.withdrawals);
            case "api/gettransactions_d": return json(200, u.deposits);
            case "api/debitrequest": {
                // num gives -1 for a missing or non-numeric value, so such input gets the
                // valid-points error.
                int p = num(f.get("points"));
                if (p <= 0) return error("Please enter valid points");
                // Withdrawing the whole balance is allowed; only a larger amount is refused.
                if (p > u.points) return error("Insufficient balance");
                u.points -= p;
                u.withdrawals.add(0, m("id", String.valueOf(++seq), "created_at", now(), "points", String.valueOf(p), "status", "1"));
                // Only 1, 2 and 4 pick their own labels; any other value, including a missing type
                // that String.valueOf turns into "null", falls to the default label.
                txn(u, "Withdraw request (" + switch (String.valueOf(f.get("type"))) {
                    case "1" -> "UPI"; case "2" -> "Bank"; case "4" -> "PhonePe"; default -> "Paytm"; } + ")", p);
                return ok("status", "success");
            }
            case "api/creditrequest": {
                int p = num(f.get("points"));
                if (p <= 0) return error("Please enter valid points");
                Order o = new Order();
                // Order ids are ORD followed by the next counter value.
                o.oid = "ORD" + (++seq);
                o.userId = u.id;
                o.points = p;
                orders.put(o.oid, o);
                // Creating the order changes no points; they are added only when its pay page is
                // POSTed.
                return ok("status", "success", "payment_url", base + "pay/" + o.oid, "oid", o.oid);
            }
            default: { // api/paymentstatus
                // An unknown order or another user's order reads failed; your own order reads
                // pending until it is paid.
                Order o = orders.get(f.get("order_id"));
                return ok("status", o == null || !o.userId.equals(u.id) ? "failed" : o.paid ? "success" : "pending");
            }
        }
    }

    private Star star(String type, String id) {
        Star s = stars.get(id);
        // A blank type matches a draw market of either kind; otherwise the type must be equal.
        return s == null || (!blank(type) && !s.type().equals(type)) ? null : s;
    }

    private static Object starRow(Star s) { return m("id", s.id(), "name", s.name(), "name2", s.name2()); }

    private Reply makeBid(User u, boolean main, Map<String, String> f) {
        String mid = f.get("market_id"), type, name;
        if (main) {
            Market mk = markets.get(mid);
            if (mk == null) return error("Unknown market");
            String pt = f.get("play_type");
            // play_type 1 needs canOpen and 2 needs canClose, and any other value is refused; e.g.
            // market 2 with play_type 1 is refused.
            if (!("1".equals(pt) ? mk.canOpen() : "2".equals(pt) && mk.canClose())) return error("Betting is closed for " + mk.name());
            type = "main";
            name = mk.name() + ("1".equals(pt) ? " Open" : " Close");
        } else {
            Star s = star(f.get("market_type"), mid);
            if (s == null) return error("Unknown market");
            int rec = num(f.get("rec_no"));
            // rec_no must lie from 1 to the number of draws and name an open draw.
            if (rec < 1 || rec > s.draws().size() || !s.draws().get(rec - 1).canPlay()) return error("Betting is closed for this draw");
            type = s.type();
            name = s.name() + " Bazi " + rec;
        }
        List<Map<String, String>> list = parseBids(f.get("bids"));
        // A missing or malformed bids field parses to an empty list and is refused here.
        if (list.isEmpty()) return error("No bids");
        int total = 0;
        // All bids are checked before any points are taken, so one bad entry rejects the whole
        // request with the balance untouched.
        for (Map<String, String> b : list) {
            int p = num(b.get("points"));
            if (p <= 0 || blank(b.get("number"))) return error("Invalid bid");
            total += p;
        }
        // The balance is checked against the sum of all bids, e.g. three bids of 400 need 1200.
        if (total > u.points) return error("Insufficient balance");
        u.points -= total;
        String gtype = String.valueOf(num(f.get("game_type")));
        for (Map<String, String> b : list)
            bids.add(0, new Bid(String.valueOf(++seq), u.id, type, mid, gtype, b.get("number"), String.valueOf(num(b.get("points"))), now()));
        // One transaction records the whole request with its total and its bid count.
        txn(u, "Bid on " + name + " (" + list.size() + " numbers)", total);
        return ok("status", "success");
    }

    private Reply myBids(User u, String type, Map<String, String> f) {
        // gtype and id filter only when they are not blank; gtype is trimmed before it is
        // compared.
        String gtype = f.get("gtype"), id = f.get("id");
        List<Object> rows = new ArrayList<>();
        for (Bid b : bids)
            if (b.userId().equals(u.id) && b.type().equals(type) && (blank(gtype) || b.gtype().equals(gtype.trim()))
                    && (blank(id) || b.marketId().equals(id)))
                rows.add(m("id", b.id(), "number", b.number(), "created_at", b.at(), "points", b.points(), "win_points", "0"));
        // This reply has a data key but no status key.
        return ok("data", rows);
    }

    private Reply resultList(String type, String id) {
        // An unknown type and id pair gives an empty data list, not an error.
        return ok("status", "success", "data", results.getOrDefault(type + ":" + id, List.of()));
    }

    private Reply payPage(String method, String oid) {
        Order o = orders.get(oid);
        // An unknown order gets a 404 HTML page, whatever the method.
        if (o == null) return new Reply(404, "text/html; charset=utf-8", "<h1>Unknown order</h1>".getBytes(StandardCharsets.UTF_8));
        // Only the first POST pays; later POSTs and every GET just show the page again.
        if (method.equals("POST") && !o.paid) {
            User u = byMobile.values().stream().filter(x -> x.id.equals(o.userId)).findFirst().orElseThrow();
            o.paid = true;
            u.points += o.points;
            // Each deposit row is stored with status "0".
            u.deposits.add(0, m("id", String.valueOf(++seq), "created_at", now(), "points", String.valueOf(o.points), "status", "0"));
            txn(u, "Deposit " + o.oid, o.points);
        }
        // An unpaid order shows the QR image inline as a data:image/png;base64 URI and a form that
        // POSTs back to the same path.
        String body = o.paid ? "<h2 id=\"status\">Paid</h2>"
                : "<img alt=\"QR Code\" width=\"160\" src=\"data:image/png;base64," + Base64.getEncoder().encodeToString(qrPng()) + "\">"
                + "<form method=\"post\" action=\"/pay/" + o.oid + "\"><button id=\"pay\" type=\"submit\">Pay</button></form>";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Payment " + o.oid + "</title></head><body><h1>Add " + o.points + " points</h1><p>Order " + o.oid + "</p>"
                + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- static content ----
    private static final String HOW_TO_PLAY = "<h3>How to play</h3><ol><li>Pick a market, starline or jackpot draw on the home screen.</li>"
            + "<li>Choose a game: Single (one digit), Jodi (two digits), Single Patti or CP Patti (three digits).</li>"
            + "<li>Enter the number and the points, add it to the list, confirm and submit.</li>"
            + "<li>Winnings are paid at the rates on the Game Rates screen.</li></ol>";

    /**
     * The main-market single digit rate is a Double, written as 9.5; the other rates are written
     * as integers.
     */
    private static final Object RATES = m("status", "success",
            "stm", List.of(m("name", "Starline")), "stm_data", rates("Single Digit", 10, "Single Patti", 160, "Double Patti", 320, "Triple Patti", 1000),
            "jkm", List.of(m("name", "Jackpot")), "jkm_data", rates("Jodi", 100),
            "mm", List.of(m("name", "Main Market")), "mm_data", rates("Single Digit", 9.5, "Jodi", 95, "Single Patti", 150, "Double Patti", 300, "Triple Patti", 800));

    /**
     * Reads name and rate pairs, so the argument count must be even.
     */
    private static List<Object> rates(Object... nameRate) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < nameRate.length; i += 2) l.add(m("name", nameRate[i], "win_rate", nameRate[i + 1]));
        return l;
    }

    // ---- tiny helpers: JSON writer, form parser, bids parser, PNG writer ----
    static Map<String, Object> m(Object... kv) {
        // Arguments alternate key and value, and keys must be Strings; order is kept, and a
        // repeated key keeps its first place with its last value.
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String json(Object o) {
        if (o == null) return "null";
        // Map keys also go through json, so they come out quoted.
        if (o instanceof Map<?, ?> map)
            return map.entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue())).collect(Collectors.joining(",", "{", "}"));
        if (o instanceof Collection<?> c) return c.stream().map(GameServer::json).collect(Collectors.joining(",", "[", "]"));
        // Numbers and Booleans are written with String.valueOf, unquoted.
        if (!(o instanceof String s)) return String.valueOf(o); // Number, Boolean
        StringBuilder b = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.append('"').toString();
    }

    private static Reply json(int code, Object o) {
        return new Reply(code, "application/json; charset=utf-8", json(o).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Always HTTP 200; the status key inside the body carries success or error.
     */
    private static Reply ok(Object... kv) { return json(200, m(kv)); }

    /**
     * Errors are HTTP 200 too, told apart only by status "error" and the message.
     */
    private static Reply error(String message) { return ok("status", "error", "message", message); }

    static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        // A null query gives an empty map; empty pieces from && are skipped.
        if (raw != null) for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            // A piece with no = maps to an empty value, '+' decodes to a space, and a repeated key
            // keeps its last value; e.g. a=1&&b gives a=1 and b empty.
            map.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /**
     * OBJ takes only brace groups with no braces inside; KV takes a word key with either a quoted
     * value free of quotes and backslashes or an unquoted number.
     */
    private static final Pattern OBJ = Pattern.compile("\\{([^{}]*)\\}"),
            KV = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"([^\"\\\\]*)\"|(-?[0-9.]+))");

    /** Parses bids: [{"number":"128","points":"10"},...], flat objects with string (or number) values. */
    static List<Map<String, String>> parseBids(String s) {
        List<Map<String, String>> out = new ArrayList<>();
        // Input that does not begin with [ after trimming yields no bids.
        if (s == null || !s.trim().startsWith("[")) return out;
        for (Matcher o = OBJ.matcher(s); o.find(); ) {
            Map<String, String> b = new HashMap<>();
            // A quoted value is taken as it is and a number as its digits, e.g.
            // [{"number":"128","points":10}] gives number 128 and points 10; a value with an
            // escaped quote does not match, so its key is left out.
            for (Matcher kv = KV.matcher(o.group(1)); kv.find(); ) b.put(kv.group(1), kv.group(2) != null ? kv.group(2) : kv.group(3));
            out.add(b);
        }
        return out;
    }

    private static int num(String s) {
        // A null, empty or non-integer string gives -1; surrounding spaces are trimmed, so " 25 "
        // gives 25 and "1.5" gives -1.
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return -1; }
    }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    /**
     * ISO date, yyyy-MM-dd; day(0) is today.
     */
    private static String day(int daysAgo) { return LocalDate.now().minusDays(daysAgo).toString(); }

    /**
     * A solid 320 by 120 image in a single colour.
     */
    private static Reply png(int rgb) { return new Reply(200, "image/png", png(320, 120, (x, y) -> rgb)); }

    private static byte[] qrPng() { // a QR-looking block pattern; it encodes nothing
        return png(84, 84, (x, y) -> { // 21 x 21 modules of 4 px, three finder squares, random-looking rest
            // Columns and rows 14 to 20 fold onto 0 to 6, e.g. cx 16 gives fx 2, so three corners
            // share one finder test; the bottom-right corner is left out.
            int cx = x / 4, cy = y / 4, fx = cx > 13 ? cx - 14 : cx, fy = cy > 13 ? cy - 14 : cy;
            // Inside a finder square only the ring at distance 2 from its centre is light, which
            // leaves a dark outer ring and a dark 3 by 3 centre.
            boolean dark = fx < 7 && fy < 7 && !(cx > 13 && cy > 13) ? Math.max(Math.abs(fx - 3), Math.abs(fy - 3)) != 2
                    : ((cx * 7919L + cy * 104729L) * 2654435761L >>> 13 & 1) == 0;
            return dark ? 0 : 0xFFFFFF;
        });
    }

    /** A truecolour PNG of w x h pixels, colour(x, y) = 0xRRGGBB. */
    static byte[] png(int w, int h, IntBinaryOperator colour) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            // Closing the deflater before raw is read is needed, because only close flushes the
            // last compressed bytes.
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    // Each scanline must begin with its filter byte, here 0, followed by the pixel
                    // bytes.
                    z.write(0); // filter: none
                    for (int x = 0; x < w; x++) {
                        int c = colour.applyAsInt(x, y);
                        // write keeps only the low 8 bits, so the three calls emit red, green and
                        // blue from 0xRRGGBB.
                        z.write(c >> 16); z.write(c >> 8); z.write(c);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The fixed 8-byte PNG signature.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            // Width and height as big-endian ints, then bit depth 8, colour type 2 (RGB), and
            // compression, filter and interlace all 0.
            chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                    (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            // DeflaterOutputStream writes zlib-wrapped data, the form PNG expects in IDAT.
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        // A DataOutputStream over a ByteArrayOutputStream has no buffer of its own, so nothing is
        // left to flush.
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        // The CRC covers the type and the data but not the length.
        crc.update(data);
        // Each chunk is written as length, type, data, then CRC, with the ints big-endian.
        d.writeInt(data.length);
        // writeBytes keeps the low byte of each char, which is exact for the ASCII chunk types.
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
