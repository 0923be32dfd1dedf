package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.util3.SignUtil;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stands in for the state and the logic of the app's backend server (the /app/* paths of
 * maps/endpoints.md): users made by signin and found by login, tokens, likes, blacklist, visits,
 * say-hi limits, gifts and balances, orders, matching. Each answer is computed from that state, which
 * starts from stubs/server/data.json (anchors, price lists, gifts, pay channels, match and QA settings).
 * No payment service is rebuilt: orders stay unpaid, so balances change only through gifts sent,
 * calls made and matches paid for.
 */
public class Backend {
    /** The placeholder secrets the app's callers sign with (app.util3.SignUtil). */
    private static final String[] SECRETS = {"YOUR_SIGN_KEY", "YOUR_SIGN_SECRET", "YOUR_APP_SECRET",
            "SIGN_KEY_PLACEHOLDER", "YOUR_APP_KEY"};
    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(1000, "success");
        MESSAGES.put(1002, "Header error");
        MESSAGES.put(1004, "Fail");
        MESSAGES.put(1005, "Signature error");
        MESSAGES.put(1101, "Registration failed");
        MESSAGES.put(1102, "Certification overdue");
        MESSAGES.put(1105, "User not found");
        MESSAGES.put(1106, "Parameter error");
        MESSAGES.put(1107, "Data null");
        MESSAGES.put(1108, "Say hi daily limit");
        MESSAGES.put(1113, "Wrong username or password");
        MESSAGES.put(1115, "Free video used up");
        MESSAGES.put(1116, "Account already bound");
    }

    private interface Handler {
        Object handle(Req r);
    }

    /** One call: its form params and the user its token names (null for login and signin). */
    private static final class Req {
        final Map<String, String> p;
        final JsonObject me;

        Req(Map<String, String> p, JsonObject me) {
            this.p = p;
            this.me = me;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String id() {
            return me.get("accid").getAsString();
        }
    }

    private final JsonObject data;
    private final String media;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, JsonObject> people = new LinkedHashMap<>();
    private final Map<String, String> logins = new HashMap<>();        // "type:value" -> accid
    private final Map<String, String> tokens = new HashMap<>();        // userToken -> accid
    private final Map<String, Set<String>> likes = new HashMap<>();    // accid -> accids liked
    private final Map<String, Set<String>> blocks = new HashMap<>();   // accid -> accids blacklisted
    private final Map<String, Set<String>> greeted = new HashMap<>();  // accid -> accids said hi to
    private final Map<String, Integer> daily = new HashMap<>();        // "what:accid:date" -> count
    private final List<String[]> visits = new ArrayList<>();          // {visitor, visited, millis}
    private final List<String[]> gifts = new ArrayList<>();           // {from, to, giftId, money, millis}
    private final List<Object[]> matches = new ArrayList<>();         // {accid, anchor, loveStatus[]}
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>(); // feedback, activity, QA, channel, match
    private final Map<String, JsonElement> payers = new HashMap<>();
    private final Map<String, Long> calls = new HashMap<>();          // channel -> millis the caller joined
    private final AtomicLong ids = new AtomicLong(100000);

    public Backend(String dataFile) throws IOException {
        try (Reader in = new FileReader(dataFile)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        media = data.get("media").getAsString();
        for (JsonElement e : data.getAsJsonArray("anchors")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            String accid = a.get("accid").getAsString();
            a.addProperty("headUrl", media + "/img/" + accid + ".png");
            a.add("photos", urls(accid, "/img/", ".png", a.get("photos").getAsInt()));
            a.add("videos", urls(accid, "/media/", ".mp4", a.get("videos").getAsInt()));
            a.addProperty("anchor", true);
            people.put(accid, a);
        }
        routes();
        // accounts of the data file sign in as new users do, so a saved login can find them
        for (JsonElement e : data.has("accounts") ? data.getAsJsonArray("accounts") : new JsonArray()) {
            Map<String, String> p = new HashMap<>();
            e.getAsJsonObject().entrySet().forEach(kv -> p.put(kv.getKey(), kv.getValue().getAsString()));
            routes.get("/app/user/signin").handle(new Req(p, null));
            // an account the data file gives a VIP state or a balance (as bought before) starts with them
            JsonObject u = people.get(logins.get(p.get("type") + ":" + p.get("value")));
            for (String k : new String[]{"vip", "diamond", "vipEndDate"}) {
                if (e.getAsJsonObject().has(k)) {
                    u.add(k, e.getAsJsonObject().get(k));
                }
            }
        }
    }

    private JsonArray urls(String accid, String dir, String ext, int n) {
        JsonArray list = new JsonArray();
        for (int k = 1; k <= n; k++) {
            list.add(media + dir + accid + "-" + k + ext);
        }
        return list;
    }

    /** Answers one /app/ call with the envelope {code,msg,data}; null for an unknown path. */
    public synchronized Object call(String path, Map<String, String> params, String token, String sign) {
        Handler h = routes.get(path);
        if (h == null) {
            return null;
        }
        if (sign == null) {
            return envelope(1002, null);
        }
        boolean signed = false;
        for (String secret : SECRETS) {
            signed |= sign.equals(SignUtil.sign(new TreeMap<>(params), secret));
        }
        if (!signed) {
            return envelope(1005, null);
        }
        JsonObject me = token == null ? null : people.get(tokens.get(token));
        if (me == null && !path.equals("/app/user/login") && !path.equals("/app/user/signin")) {
            return envelope(1102, null);
        }
        Object out = h.handle(new Req(params, me));
        return out instanceof Integer ? envelope((Integer) out, null) : envelope(1000, out);
    }

    private static Map<String, Object> envelope(int code, Object data) {
        return m("code", code, "msg", MESSAGES.getOrDefault(code, "error"), "data", data);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            map.put((String) kv[k], kv[k + 1]);
        }
        return map;
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int n(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private int bump(String what, String accid, int by) {
        return daily.merge(what + ":" + accid + ":" + today(), by, Integer::sum);
    }

    private static <K> Set<String> set(Map<K, Set<String>> map, K key) {
        return map.computeIfAbsent(key, k -> new HashSet<>());
    }

    /** Online and offline as each list's adapter reads them: the hot cards, the country lists, the visitors. */
    private static final int[] CARD = {2, 5}, LIST = {1, 4}, VISITOR = {5, 4};

    private int online(JsonObject p, int[] sense) {
        return sense[(p.has("anchor") ? n(p, "online") == 1 : !"4".equals(s(p, "status"))) ? 0 : 1];
    }

    private static List<Map<String, Object>> relabel(List<Map<String, Object>> rows, int[] sense) {
        rows.forEach(c -> c.put("online", (int) c.get("online") == CARD[0] ? sense[0] : sense[1]));
        return rows;
    }

    private int likeNumber(String accid) {
        int count = n(people.get(accid), "likes");
        for (Set<String> liked : likes.values()) {
            count += liked.contains(accid) ? 1 : 0;
        }
        return count;
    }

    /** One list row: the fields of HotRecords, NearbyRecords, ChumInfoRecords and the black and match lists. */
    private Map<String, Object> card(Req r, JsonObject p) {
        String accid = s(p, "accid");
        return m("accid", accid, "name", s(p, "name"), "headUrl", s(p, "headUrl"), "birthday", s(p, "birthday"),
                "gender", n(p, "gender"), "state", s(p, "state"), "online", online(p, CARD), "type", n(p, "type"),
                "showSayhi", set(greeted, r.id()).contains(accid) ? 1 : 0, "defaultHerdImage", 0);
    }

    private List<Map<String, Object>> cards(Req r, java.util.stream.Stream<JsonObject> list) {
        Set<String> blocked = set(blocks, r.id());
        return list.filter(p -> !blocked.contains(s(p, "accid")) && !s(p, "accid").equals(r.id()))
                .map(p -> card(r, p)).collect(Collectors.toList());
    }

    private java.util.stream.Stream<JsonObject> anchors(String state) {
        return people.values().stream().filter(p -> p.has("anchor") && (state.isEmpty() || state.equals(s(p, "state"))));
    }

    private static <T> List<T> slice(Req r, List<T> all) {
        int size = Math.max(1, r.i("pageSize", 20));
        int from = Math.min(all.size(), (Math.max(1, r.i("pageNum", 1)) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static Map<String, Object> page(Req r, List<?> all) {
        int size = Math.max(1, r.i("pageSize", 20));
        return m("info", m("total", all.size(), "size", size, "current", Math.max(1, r.i("pageNum", 1)),
                "pages", (all.size() + size - 1) / size, "records", slice(r, all)));
    }

    private Map<String, Object> session(JsonObject u, boolean signin) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.values().removeIf(a -> a.equals(s(u, "accid"))); // a new login ends the old token
        tokens.put(token, s(u, "accid"));
        String day = today();
        JsonArray days = u.getAsJsonArray("loginDays");
        if (!days.contains(new com.google.gson.JsonPrimitive(day))) {
            days.add(day);
        }
        JsonObject gate = data.getAsJsonObject("gate");
        Map<String, Object> info = m("accid", s(u, "accid"), "userToken", token, "yunxinToken", s(u, "yunxinToken"),
                "rtmToken", s(u, "rtmToken"), "oneClick", n(u, "oneClick"), "state", s(u, "state"), "face", 0,
                "gateInfo", m("ip", s(gate, "ip"), "port", s(gate, "port")), "sysId", s(u, "accid"),
                "typeLabelId", n(u, "gender"), "regtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new java.util.Date(Long.parseLong(s(u, "regtime")))), "vip", n(u, "vip"),
                "infoStatus", n(u, "infoStatus"));
        if (signin) {
            info.put("nikename", s(u, "name"));
            info.put("gender", n(u, "gender"));
            info.put("level", 0);
            info.put("systime", String.valueOf(System.currentTimeMillis()));
        }
        return m("info", info);
    }

    private JsonObject person(String uid) {
        return people.get(uid);
    }

    private List<Map<String, Object>> media(JsonObject p, String key, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        JsonArray urls = p.getAsJsonArray(key);
        for (int k = 0; urls != null && k < urls.size(); k++) {
            list.add(m("index", k, "type", type, "url", urls.get(k).getAsString(), "feeFlag", 0, "fee", 0,
                    "checkFlag", 1, "currencyType", 1));
        }
        return list;
    }

    private JsonObject price(String goodsType, String productId) {
        for (JsonElement e : data.getAsJsonObject("prices").getAsJsonArray(goodsType)) {
            JsonObject g = e.getAsJsonObject();
            if (s(g, "appProductId").equals(productId) || s(g, "id").equals(productId)) {
                return g;
            }
        }
        return null;
    }

    private JsonObject gift(String id) {
        for (JsonElement e : data.getAsJsonArray("gifts")) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("cover", media + "/img/gift-" + id + ".png");
                g.addProperty("dynamicSource", media + "/img/gift-" + id + ".png");
                return g;
            }
        }
        return null;
    }

    private Map<String, Object> rtc(Req r) {
        return m("rtcToken", Integer.toHexString((r.s("channelName") + ":" + r.id()).hashCode()) + Long.toHexString(ids.incrementAndGet()));
    }

    private Object report(Req r, String what) {
        Map<String, String> entry = new TreeMap<>(r.p);
        entry.put("what", what);
        entry.put("accid", r.id());
        reports.add(entry);
        return m();
    }

    /**
     * A call's caller, whose accid follows "41_VIDEO" in the channel name, pays for each minute begun
     * between the join (107) and the leave (108) it reports, at the app's rate of 60 diamonds a minute.
     */
    private void bill(Req r) {
        String channel = r.s("channelName");
        if (!channel.startsWith("41_VIDEO" + r.id())) {
            return;
        }
        if ("107".equals(r.s("operateType"))) {
            calls.put(channel, System.currentTimeMillis());
        } else if ("108".equals(r.s("operateType")) && calls.containsKey(channel)) {
            long minutes = Math.max(1, ((System.currentTimeMillis() - calls.remove(channel)) / 1000 + 59) / 60);
            int balance = n(r.me, "diamond");
            r.me.addProperty("diamond", balance - (int) Math.min(balance, minutes * 60));
        }
    }

    private Object likeChange(Req r, boolean like) {
        if (person(r.s("uid")) == null) {
            return 1105;
        }
        if (like) {
            set(likes, r.id()).add(r.s("uid"));
        } else {
            set(likes, r.id()).remove(r.s("uid"));
        }
        return m("code", 1000, "msg", "success", "likeNumber", String.valueOf(likeNumber(r.s("uid"))));
    }

    private Object blockChange(Req r, boolean block) {
        if (person(r.s("uid")) == null) {
            return 1105;
        }
        if (block) {
            set(blocks, r.id()).add(r.s("uid"));
        } else {
            set(blocks, r.id()).remove(r.s("uid"));
        }
        return m();
    }

    private Object sayHi(Req r, List<String> to) {
        int limit = n(data, "sayHiPerDay");
        for (String uid : to) {
            if (person(uid) == null) {
                return 1105;
            }
            if (n(r.me, "vip") == 0 && bump("sayhi", r.id(), 0) >= limit) {
                return 1108;
            }
            bump("sayhi", r.id(), 1);
            set(greeted, r.id()).add(uid);
        }
        return m();
    }

    /** Gifts summed by receiver (rankType 1, charm) or sender (2, rich) since the day's or week's start. */
    private Object rank(Req r) {
        LocalDate start = "2".equals(r.s("dateType")) ? LocalDate.now().with(DayOfWeek.MONDAY) : LocalDate.now();
        LocalDate next = "2".equals(r.s("dateType")) ? start.plusWeeks(1) : start.plusDays(1);
        long from = start.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int side = "2".equals(r.s("rankType")) ? 0 : 1;
        Map<String, Integer> sums = new HashMap<>();
        for (String[] g : gifts) {
            if (Long.parseLong(g[4]) >= from) {
                sums.merge(g[side], Integer.parseInt(g[3]), Integer::sum);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        sums.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).forEach(e -> {
            JsonObject p = person(e.getKey());
            list.add(m("accid", e.getKey(), "name", s(p, "name"), "headUrl", s(p, "headUrl"), "gender", n(p, "gender"),
                    "birthday", s(p, "birthday"), "state", s(p, "state"), "rownum", list.size() + 1, "totalCount", e.getValue()));
        });
        long refresh = (next.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - System.currentTimeMillis()) / 1000;
        return m("info", m("refrushSeconds", refresh, "randlist", list));
    }

    private Object profile(Req r, boolean visit) {
        JsonObject p = person(r.s("uid"));
        if (p == null) {
            return 1105;
        }
        String uid = s(p, "accid");
        if (visit && !uid.equals(r.id())) {
            visits.add(new String[]{r.id(), uid, String.valueOf(System.currentTimeMillis())});
        }
        Map<String, Map<String, Object>> received = new LinkedHashMap<>();
        for (String[] g : gifts) {
            if (g[1].equals(uid)) {
                JsonObject gift = gift(g[2]);
                Map<String, Object> row = received.computeIfAbsent(g[2], k -> m("id", n(gift, "id"),
                        "cover", s(gift, "cover"), "name", s(gift, "name"), "amount", 0));
                row.put("amount", (Integer) row.get("amount") + 1);
            }
        }
        // showSayhi: the visited profile offers say-hi with 1 (not yet greeted); streamer info marks greeted with 1
        Map<String, Object> info = m("accid", uid, "nickname", s(p, "name"), "headUrl", s(p, "headUrl"),
                "birthday", s(p, "birthday"), "gender", n(p, "gender"), "state", s(p, "state"), "type", n(p, "type"),
                "likeNumber", likeNumber(uid), "showLike", set(likes, r.id()).contains(uid) ? 0 : 1,
                "showSayhi", set(greeted, r.id()).contains(uid) != visit ? 1 : 0, "hobbies", s(p, "hobbies"),
                "weight", s(p, "weight"), "height", s(p, "height"), "education", s(p, "education"),
                "profession", s(p, "profession"), "description", s(p, "description"),
                "photoList", media(p, "photos", 1), "videoList", media(p, "videos", 2),
                "giftList", new ArrayList<>(received.values()));
        return visit ? m("profileInfo", info) : m("userInfo", info);
    }

    private Object visitors(Req r) {
        List<String[]> mine = visits.stream().filter(v -> v[1].equals(r.id()))
                .sorted(Comparator.comparing((String[] v) -> Long.parseLong(v[2])).reversed()).collect(Collectors.toList());
        Map<String, List<Map<String, Object>>> byDay = new LinkedHashMap<>();
        for (String[] v : slice(r, mine)) {
            String day = java.time.Instant.ofEpochMilli(Long.parseLong(v[2])).atZone(ZoneId.systemDefault()).toLocalDate().toString();
            JsonObject p = person(v[0]);
            List<Map<String, Object>> list = byDay.computeIfAbsent(day, k -> new ArrayList<>());
            if (list.stream().noneMatch(x -> x.get("accid").equals(v[0]))) {
                list.add(m("accid", v[0], "name", s(p, "name"), "headUrl", s(p, "headUrl"), "online", online(p, VISITOR)));
            }
        }
        return m("info", byDay);
    }

    private Object sendGift(Req r) {
        JsonObject g = gift(r.s("giftId"));
        if (g == null || person(r.s("uid")) == null) {
            return 1106;
        }
        int balance = n(r.me, "diamond");
        if (balance < n(g, "money")) {
            return 1004;
        }
        r.me.addProperty("diamond", balance - n(g, "money"));
        gifts.add(new String[]{r.id(), r.s("uid"), s(g, "id"), s(g, "money"), String.valueOf(System.currentTimeMillis())});
        return m("account", m("accid", r.id(), "diamond", n(r.me, "diamond")));
    }

    private Object order(Req r) {
        String channel = r.s("channelId");
        String id = "SO" + ids.incrementAndGet();
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("accid", r.id());
        o.addProperty("productId", r.s("productId"));
        o.addProperty("status", "0"); // unpaid: no payment service answers here
        for (JsonElement e : data.getAsJsonArray("payChannels")) {
            if (s(e.getAsJsonObject(), "id").equals(channel)) {
                o.addProperty("channel", s(e.getAsJsonObject(), "name"));
            }
        }
        if (!o.has("channel")) {
            return 1106;
        }
        orders.put(id, o);
        if (!r.s("payerPayments").isEmpty()) {
            payers.put(r.id(), JsonParser.parseString(r.s("payerPayments")));
        }
        // a Play purchase token can't be checked with Google here, so that order is refused as unpaid
        return r.p.containsKey("purchaseToken") ? 1004 : m("payUrl", media + "/pay/checkout?orderId=" + id);
    }

    private Object offer(Req r) {
        JsonObject offer = data.getAsJsonObject("offer");
        long left = Long.parseLong(s(r.me, "regtime")) + n(offer, "hours") * 3600000L - System.currentTimeMillis();
        boolean bought = orders.values().stream().anyMatch(o -> s(o, "accid").equals(r.id()) && "1".equals(s(o, "status")));
        if (n(r.me, "vip") != 0 || bought || left <= 0) {
            return m("showFlag", 0);
        }
        return m("showFlag", 1, "activiteGoodsIn", m("sends", left, "vipBannerList", offer.get("banners"),
                "goodsInfo", price(s(offer, "goodsType"), s(offer, "goodsId"))));
    }

    private Object matchTarget(Req r) {
        JsonObject cfg = data.getAsJsonObject("match");
        Set<String> blocked = set(blocks, r.id());
        // the online anchor this user was matched with least often, then by list order
        JsonObject a = anchors("").filter(p -> n(p, "online") == 1 && !blocked.contains(s(p, "accid")))
                .min(Comparator.comparingLong(p -> matches.stream()
                        .filter(x -> x[0].equals(r.id()) && x[1].equals(s(p, "accid"))).count())).orElse(null);
        if (a == null) {
            return 1107;
        }
        int price = n(cfg.getAsJsonObject("basePrice").getAsJsonObject(s(r.me, "gender")), "price");
        if ("1".equals(r.s("matchingType")) ? tickets(r) <= 0 : n(r.me, "diamond") < price) {
            return 1004;
        }
        if ("1".equals(r.s("matchingType"))) {
            r.me.addProperty("freeTicket", tickets(r) - 1);
        } else {
            r.me.addProperty("diamond", n(r.me, "diamond") - price);
        }
        matches.add(new Object[]{r.id(), s(a, "accid"), new int[]{0}});
        String channel = "41_VIDEO" + r.id() + s(a, "accid") + (ids.incrementAndGet() % 1000000);
        Map<String, Object> user = m("accid", s(a, "accid"), "name", s(a, "name"), "headUrl", s(a, "headUrl"),
                "gender", n(a, "gender"), "birthday", s(a, "birthday"), "state", s(a, "state"), "online", 1,
                "type", a.getAsJsonArray("videos").size() > 0 ? 3 : 2, "photos", media(a, "photos", 1), "videoUrl", media(a, "videos", 2).isEmpty() ? ""
                        : media(a, "videos", 2).get(0).get("url"), "myAvatar", s(r.me, "headUrl"), "channel", channel,
                "chargeForPromptTime", n(cfg, "chargeForPromptTime"));
        user.putAll(rtc(new Req(m2("channelName", channel), r.me)));
        return m("lovingheartCfg", cfg.get("lovingheartCfg"), "qaCfg", cfg.get("qaCfg"), "userInfo", user,
                "userBehavior", m("userQuestion", false, "robotQuestion", false, "userClick", false,
                        "robotClick", false, "bothSidesClick", false),
                "judgeAccountBalanceSeconds", n(cfg, "judgeAccountBalanceSeconds"));
    }

    private static Map<String, String> m2(String k, String v) {
        Map<String, String> map = new HashMap<>();
        map.put(k, v);
        return map;
    }

    private int tickets(Req r) {
        return n(r.me, "freeTicket");
    }

    /** The coupon slots of the user's login day, each with status 1 once claimed today. */
    private Map<String, Object> couponMap(Req r) {
        int days = r.me.getAsJsonArray("loginDays").size();
        JsonArray slots = data.getAsJsonObject("match").getAsJsonObject("couponDays").getAsJsonArray(String.valueOf(days));
        Map<String, Object> slotMap = new LinkedHashMap<>();
        int claimed = bump("coupon", r.id(), 0);
        for (int k = 0; slots != null && k < slots.size(); k++) {
            JsonObject slot = slots.get(k).getAsJsonObject();
            slotMap.put(String.valueOf(k), m("size", n(slot, "size"), "seconds", n(slot, "seconds"), "status", k < claimed ? 1 : 0));
        }
        return m(String.valueOf(days), slotMap);
    }

    private Object claimTicket(Req r) {
        @SuppressWarnings("unchecked")
        Map<String, Map<String, Object>> slots = (Map<String, Map<String, Object>>) couponMap(r).values().iterator().next();
        int claimed = bump("coupon", r.id(), 0);
        if (claimed >= slots.size()) {
            return 1004;
        }
        int size = (Integer) slots.get(String.valueOf(claimed)).get("size");
        bump("coupon", r.id(), 1);
        r.me.addProperty("freeTicket", tickets(r) + size);
        return m("info", m("getTimes", claimed + 1, "loginDays", r.me.getAsJsonArray("loginDays").size(),
                "total", tickets(r), "value", size));
    }

    private void routes() {
        routes.put("/app/user/signin", r -> {
            String type = r.s("type");
            String key = type + ":" + r.s("value");
            if (!"2".equals(type) && (r.s("value").isEmpty() || logins.containsKey(key))) {
                return 1101;
            }
            JsonObject u = data.getAsJsonObject("newUser").deepCopy();
            String accid = String.valueOf(ids.incrementAndGet());
            u.addProperty("accid", accid);
            u.addProperty("name", r.s("name"));
            u.addProperty("gender", r.i("gender", 1));
            u.addProperty("birthday", r.s("birthday"));
            u.addProperty("headUrl", r.s("headurl").isEmpty() ? media + "/img/" + accid + ".png" : r.s("headurl"));
            u.addProperty("pwd", r.s("pwd"));
            u.addProperty("mac", r.s("mac"));
            u.addProperty("channel", r.s("channel"));
            u.addProperty("regtime", String.valueOf(System.currentTimeMillis()));
            u.addProperty("yunxinToken", UUID.randomUUID().toString().replace("-", ""));
            u.addProperty("rtmToken", UUID.randomUUID().toString().replace("-", ""));
            u.addProperty("infoStatus", r.s("name").isEmpty() ? 0 : 1);
            u.add("loginDays", new JsonArray());
            u.add("photos", new JsonArray());
            u.add("videos", new JsonArray());
            people.put(accid, u);
            logins.put("2".equals(type) ? "2:" + accid : key, accid);
            return session(u, true);
        });
        routes.put("/app/user/login", r -> {
            String key = "5".equals(r.s("type")) && !logins.containsKey("5:" + r.s("value")) ? "2" : r.s("type");
            JsonObject u = person(logins.get(key + ":" + r.s("value")));
            if (u == null || ("5".equals(r.s("type")) && !s(u, "pwd").equals(r.s("pwd")))) {
                return 1113;
            }
            return session(u, false);
        });
        routes.put("/app/user/complete/info", r -> {
            r.me.addProperty("headUrl", r.s("headurl"));
            r.me.addProperty("name", r.s("name"));
            r.me.addProperty("birthday", r.s("birthday"));
            r.me.addProperty("gender", r.i("gender", n(r.me, "gender")));
            r.me.addProperty("infoStatus", 1);
            return m();
        });
        routes.put("/app/user/change/status", r -> {
            r.me.addProperty("status", r.s("statusValue"));
            return m();
        });
        routes.put("/app/heartbeat", r -> {
            r.me.addProperty("lastSeen", System.currentTimeMillis());
            return m();
        });
        routes.put("/app/user/account", r -> m("account", m("diamond", n(r.me, "diamond"))));
        routes.put("/app/user/ranklist/info", this::rank);
        routes.put("/app/room/channel", r -> {
            report(r, "channel");
            bill(r);
            return rtc(r);
        });
        routes.put("/app/token/rtc/create", this::rtc);
        routes.put("/app/anchor/list", r -> page(r, relabel(cards(r, anchors(r.s("state"))), LIST)));
        routes.put("/app/anchor/recommend/list", r -> page(r, cards(r, anchors(r.s("state"))
                .sorted(Comparator.comparingInt(p -> -n(p, "online"))))));
        routes.put("/app/anchor/nearby/list", r -> page(r, cards(r, people.values().stream()
                .filter(p -> s(p, "state").equals(s(r.me, "state"))))));
        routes.put("/app/anchor/visit/profile", r -> profile(r, true));
        routes.put("/app/anchor/streamer/info", r -> profile(r, false));
        routes.put("/app/anchor/to/likelist", r -> likeChange(r, true));
        routes.put("/app/anchor/leave/likelist", r -> likeChange(r, false));
        routes.put("/app/anchor/to/blacklist", r -> blockChange(r, true));
        routes.put("/app/anchor/leave/blacklist", r -> blockChange(r, false));
        routes.put("/app/anchor/black/list", r -> page(r, set(blocks, r.id()).stream().map(this::person)
                .map(p -> card(r, p)).collect(Collectors.toList())));
        Function<Req, Set<String>> fans = r -> likes.entrySet().stream().filter(e -> e.getValue().contains(r.id()))
                .map(Map.Entry::getKey).collect(Collectors.toSet());
        routes.put("/app/anchor/like/list", r -> page(r, cards(r, set(likes, r.id()).stream().map(this::person))));
        routes.put("/app/anchor/fans/list", r -> page(r, cards(r, fans.apply(r).stream().map(this::person))));
        routes.put("/app/anchor/chum/list", r -> page(r, cards(r, fans.apply(r).stream()
                .filter(set(likes, r.id())::contains).map(this::person))));
        routes.put("/app/anchor/oneclick/list", r -> m("info", cards(r, anchors(r.s("state"))
                .filter(p -> n(p, "online") == 1 && !set(greeted, r.id()).contains(s(p, "accid"))))
                .stream().limit(n(data, "oneClickSize")).collect(Collectors.toList())));
        routes.put("/app/operate/oneclick/sayhi", r -> {
            r.me.addProperty("oneClick", 1);
            return sayHi(r, java.util.Arrays.asList(r.s("intervieweeIds").split(",")));
        });
        routes.put("/app/operate/sayhi", r -> sayHi(r, java.util.Collections.singletonList(r.s("intervieweeId"))));
        routes.put("/app/operate/free/call", r -> {
            JsonObject a = person(r.s("intervieweeId"));
            if (a == null || a.getAsJsonArray("videos").size() == 0) {
                return 1107;
            }
            if (n(r.me, "vip") == 0 && bump("freecall", r.id(), 0) >= n(data, "freeCallsPerDay")) {
                return 1115;
            }
            bump("freecall", r.id(), 1);
            return m("info", m("mediaUrl", a.getAsJsonArray("videos").get(0).getAsString(), "mediaType", 2));
        });
        routes.put("/app/imtab/visitors/list", this::visitors);
        routes.put("/app/metab/homepage/info", r -> m("meTabInfo", m("accid", r.id(), "nickname", s(r.me, "name"),
                "headUrl", s(r.me, "headUrl"), "birthday", s(r.me, "birthday"), "gender", n(r.me, "gender"),
                "vip", n(r.me, "vip"), "diamond", n(r.me, "diamond"), "vipEndDate", r.me.has("vipEndDate") ? s(r.me, "vipEndDate") : null))); // null: never VIP
        routes.put("/app/metab/profile/self", r -> profile(new Req(m2("uid", r.id()), r.me), true));
        routes.put("/app/metab/set/personal/data", r -> {
            for (String k : new String[]{"name", "birthday", "description", "height", "weight", "education", "profession", "hobbies"}) {
                if (r.p.containsKey(k)) {
                    r.me.addProperty(k, r.s(k));
                }
            }
            if (!r.s("photoJsonStr").isEmpty()) {
                JsonArray photos = new JsonArray();
                for (JsonElement e : JsonParser.parseString(r.s("photoJsonStr")).getAsJsonArray()) {
                    photos.add(s(e.getAsJsonObject(), "url"));
                }
                r.me.add("photos", photos);
            }
            return m();
        });
        routes.put("/app/metab/update/head", r -> {
            r.me.addProperty("headUrl", r.s("headurl"));
            return m();
        });
        // platformType 1 (Google) and 3 (Facebook) are login types 4 and 3
        Function<String, String> loginType = platform -> "1".equals(platform) ? "4" : "3";
        routes.put("/app/metab/account/info", r -> m("contactInfo", java.util.stream.Stream.of("1", "3")
                .map(t -> m("platformType", Integer.parseInt(t), "isBind", logins.entrySet().stream().anyMatch(e ->
                        e.getKey().startsWith(loginType.apply(t) + ":") && e.getValue().equals(r.id())) ? 1 : 0))
                .collect(Collectors.toList())));
        routes.put("/app/metab/bind/account", r -> {
            String key = loginType.apply(r.s("platformType")) + ":" + r.s("value");
            if (r.s("value").isEmpty() || logins.containsKey(key) && !logins.get(key).equals(r.id())) {
                return 1116;
            }
            logins.put(key, r.id());
            return m();
        });
        routes.put("/app/feedback/add", r -> report(r, "feedback"));
        routes.put("/app/activite/inform", r -> report(r, "activity"));
        routes.put("/app/trade/price/list", r -> data.getAsJsonObject("prices").has(r.s("goodsType"))
                ? m("priceInfo", data.getAsJsonObject("prices").get(r.s("goodsType"))) : 1106);
        routes.put("/app/trade/gift/list", r -> m("giftInfo", java.util.stream.StreamSupport
                .stream(data.getAsJsonArray("gifts").spliterator(), false)
                .map(e -> gift(s(e.getAsJsonObject(), "id"))).collect(Collectors.toList())));
        routes.put("/app/trade/send/gift", this::sendGift);
        routes.put("/app/trade/activite/goods", this::offer);
        routes.put("/app/trade/pay/channel", r -> m("payChannelInfo", data.get("payChannels")));
        routes.put("/app/trade/user/order", this::order);
        routes.put("/app/trade/query/order", r -> {
            JsonObject o = orders.get(r.s("orderId"));
            return o == null || !s(o, "accid").equals(r.id()) ? 1107 : m("orderStatus", s(o, "status"), "channel", s(o, "channel"));
        });
        routes.put("/app/trade/dlocal/payerInfo", r -> payers.containsKey(r.id()) ? m("payerPayments", payers.get(r.id())) : 1107);
        routes.put("/app/qa/select", r -> {
            report(r, "qa");
            return m("account", m("diamond", n(r.me, "diamond")));
        });
        routes.put("/app/matching/user/select", r -> report(r, "select"));
        routes.put("/app/matching/execute/scenario", r -> report(r, "scenario"));
        routes.put("/app/matching/both/love/notify", r -> {
            matches.stream().filter(x -> x[0].equals(r.id()) && x[1].equals(r.s("streamerId")))
                    .forEach(x -> ((int[]) x[2])[0] = r.i("loveStaus", 0));
            return m();
        });
        routes.put("/app/matching/target", this::matchTarget);
        routes.put("/app/matching/stop", r -> report(r, "stop"));
        routes.put("/app/matching/free/ticket", this::claimTicket);
        routes.put("/app/matching/base/setting", r -> m("info", m("accid", r.id(), "freeTicket", tickets(r),
                "loginDays", r.me.getAsJsonArray("loginDays").size(), "receiveCouponMap", couponMap(r),
                "basePriceCfg", data.getAsJsonObject("match").getAsJsonObject("basePrice").get(s(r.me, "gender")))));
        // searchType 0: missed (no shared like), 1: succeeded (loveStatus set)
        routes.put("/app/matching/search/anchor/history", r -> page(r, matches.stream()
                .filter(x -> x[0].equals(r.id()) && ("1".equals(r.s("searchType")) == (((int[]) x[2])[0] != 0)))
                .map(x -> {
                    Map<String, Object> row = card(r, person((String) x[1]));
                    row.put("loveStatus", ((int[]) x[2])[0]);
                    return row;
                }).collect(Collectors.toList())));
    }

    /** The H5 pages (agreement, privacy, FAQ): one page that shows the text its #fragment names. */
    public synchronized String page() {
        return "<html><body><div id=t></div><script>var p=" + data.get("pages")
                + ";document.getElementById('t').textContent=p[location.hash.replace(/^#\\/(\\w+).*/,'$1')]||'';"
                + "</script></body></html>";
    }

    /** The demo project list of www.wanandroid.com (CommonBean / TeamBean), 15 a page from page 1. */
    public synchronized Object projects(int pageNo) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("projects")) {
            JsonObject p = e.getAsJsonObject();
            all.add(m("id", n(p, "id"), "title", s(p, "title"), "desc", s(p, "desc"),
                    "envelopePic", media + "/img/project-" + s(p, "id") + ".png", "checked", false));
        }
        int from = Math.min(all.size(), Math.max(0, pageNo - 1) * 15);
        return m("errorCode", 0, "errorMsg", "", "data", m("curPage", pageNo, "datas", all.subList(from, Math.min(all.size(), from + 15))));
    }

    /**
     * The moderation answer for an uploaded file: an image that decodes is passed (suggestion 0,
     * no content model here); anything else is refused with a non-zero code.
     */
    public synchronized Object recognize(byte[] file) throws IOException {
        BufferedImage img = file.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(file));
        if (img == null) {
            return m("code", 1, "message", "not an image", "summary", new ArrayList<>());
        }
        return m("code", 0, "message", "success", "summary", java.util.Collections.singletonList(
                m("suggestion", 0, "name", "normal", "width", img.getWidth(), "height", img.getHeight())));
    }

    /** An avatar, photo or cover: a square in a colour drawn from its name. */
    public byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(name.hashCode() & 0xffffff);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? c.getRGB() : c.brighter().getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The checkout page an order's payUrl opens: no payment service is rebuilt, so it stays unpaid. */
    public synchronized String checkout(String query) {
        String id = query == null ? "" : query.replace("orderId=", "");
        JsonObject o = orders.get(id);
        return "<html><body><p>Order " + (o == null ? "unknown" : id + " (" + s(o, "productId") + "): not paid")
                + ". No payment service is available.</p></body></html>";
    }
}
