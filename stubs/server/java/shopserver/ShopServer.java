// Stand-in for the shop's server (for tests and runs), not the real one: answers the app's calls from data kept in memory.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;

/**
 * Core of the stand-in: HTTP on loopback, form and multipart parsing, token check, JSON answers
 * and the per-shop store. Each part of the app registers its endpoints from its own file.
 */
public class ShopServer {

    public interface Handler { Object handle(Req r) throws Exception; }

    /** One request: its form fields, uploaded files and, after the token check, its user and shop. */
    public static class Req {
        public final Map<String, String> f = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public Map<String, Object> user;
        public Shop shop;
        public String base;

        public String s(String k) { String v = f.get(k); return v == null ? "" : v.trim(); }
        public double d(String k) { return num(f.get(k)); }
        public boolean has(String k) { return !s(k).isEmpty() && !s(k).equals("0"); }
    }

    /** One shop: its shop_data row and its tables of rows, each row a map with a server "id". */
    public static class Shop {
        public final Map<String, Object> data = new LinkedHashMap<>();
        public final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
        public int lastInvoice;
        public String phoneCode;

        public String id() { return str(data.get("id")); }
        public List<Map<String, Object>> t(String table) { return tables.computeIfAbsent(table, k -> new ArrayList<>()); }
        public Map<String, Object> get(String table, Object id) {
            for (Map<String, Object> r : t(table)) if (str(r.get("id")).equals(str(id))) return r;
            return null;
        }
        public List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : t(table)) if (p.test(r)) out.add(r);
            return out;
        }
        /** Change log for user/get_notification_data_by_date_time (type 5 category, 6 sub-category, 7 product, 29/30 orders). */
        public void log(int type, Object id, String message) {
            t("log").add(row("type", type, "data", row("id", str(id)), "message", message, "created_at", utcNow(),
                    "status", 0, "transactionID", str(id)));
        }
    }

    /** Whole numbers go out without ".0" (ids and counts that the app reads as int); posted JSON reads them as longs. */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).registerTypeAdapter(Double.class,
            (JsonSerializer<Double>) (v, t, c) -> v == Math.rint(v) ? new JsonPrimitive(v.longValue()) : new JsonPrimitive(v)).create();
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static int lastId;

    final Map<String, Handler> routes = new HashMap<>();
    public final Map<String, Shop> shops = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;

    public ShopServer() {
        Account.register(this);
        Masters.register(this);
        Sales.register(this);
        Purchases.register(this);
        Reports.register(this);
        Outstanding.register(this);
        Accounting.register(this);
        Settings.register(this);
        Network.register(this);
    }

    /** An endpoint that needs the user's token (fields user_id and token; shop_id, when sent, must be the user's shop). */
    void on(String path, Handler h) {
        routes.put(path, r -> {
            Map<String, Object> u = users.get(r.s("user_id"));
            if (u == null || r.s("token").isEmpty() || !r.s("token").equals(str(u.get("token")))
                    || (!r.s("shop_id").isEmpty() && !r.s("shop_id").equals(str(u.get("shop_id")))))
                return fail("4", "Invalid token");
            r.user = u;
            r.shop = shops.get(str(u.get("shop_id")));
            return h.handle(r);
        });
    }

    /** An endpoint called before login (no token). */
    void open(String path, Handler h) { routes.put(path, h); }

    public ShopServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("shop.server.port", "8765"));
        ShopServer s = new ShopServer().start(port);
        System.out.println("Stand-in shop server at http://127.0.0.1:" + s.port() + "/");
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        Object answer;
        int code = 200;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("files/") && files.containsKey(path)) {
                body = files.get(path);
                type = path.endsWith(".txt") ? "text/plain; charset=utf-8" : "image/*";
                answer = null;
            } else {
                Handler h = routes.get(path);
                if (h == null) {
                    code = 404;
                    answer = fail("0", "Unknown path " + path);
                } else {
                    Req r = new Req();
                    r.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
                    parse(r, ex.getRequestHeaders().getFirst("Content-Type"), body);
                    answer = h.handle(r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            answer = fail("0", "Server error: " + e);
        }
        byte[] out = answer == null ? body : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    static void parse(Req r, String contentType, byte[] body) {
        if (contentType != null && contentType.startsWith("multipart/")) {
            String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep);
                String value = part.substring(sep + 4, Math.max(sep + 4, part.length() - 2));
                String name = head.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    if (!value.isEmpty()) r.files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    r.f.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            return;
        }
        for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            r.f.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // ---- helpers shared by the parts ----

    static synchronized String newId() { return String.valueOf(++lastId); }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = row("status", "1", "message", "Success");
        m.putAll(row(kv));
        return m;
    }

    static Map<String, Object> fail(String status, String message) { return row("status", status, "message", message); }

    /** Copies the named form fields into a row. */
    static Map<String, Object> copy(Req r, Map<String, Object> into, String... names) {
        for (String n : names) if (r.f.containsKey(n)) into.put(n, r.s(n));
        return into;
    }

    /** Sets the named fields that the app reads as int to "0" unless they hold a whole number. */
    static Map<String, Object> intsOnly(Map<String, Object> m, String... keys) {
        for (String k : keys) if (m.containsKey(k) && !str(m.get(k)).trim().matches("-?\\d+")) m.put(k, "0");
        return m;
    }

    /** An amount field as sent, or "0" when it is missing or empty. */
    static String amt(Object o) { return str(o).trim().isEmpty() ? "0" : str(o).trim(); }

    static String str(Object o) { return o == null ? "" : String.valueOf(o); }

    static double num(Object o) {
        try { return Double.parseDouble(str(o).trim()); } catch (NumberFormatException e) { return 0; }
    }

    /** Amounts and quantities as the app reads them: whole numbers without decimals, others with two. */
    static String fmt(double v) {
        return v == Math.rint(v) && Math.abs(v) < 1e15 ? String.valueOf((long) v) : String.format(Locale.US, "%.2f", v);
    }

    static double sum(List<Map<String, Object>> rows, String key) {
        double s = 0;
        for (Map<String, Object> m : rows) s += num(m.get(key));
        return s;
    }

    static String utcNow() { return LocalDateTime.now(ZoneOffset.UTC).format(TS); }

    static String now() { return LocalDateTime.now().format(TS); }

    static String today() { return LocalDate.now().toString(); }

    /** The day of a date or time written yyyy-MM-dd, dd-MM-yyyy or with slashes, as yyyy-MM-dd ("" if none). */
    static String day(Object o) {
        String s = str(o).trim().replace('/', '-');
        if (s.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
            String[] p = s.substring(0, s.indexOf(' ') > 0 ? s.indexOf(' ') : s.length()).split("-");
            return String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2].replaceAll("\\D.*", "")));
        }
        if (s.matches("\\d{1,2}-\\d{1,2}-\\d{4}.*")) {
            String[] p = s.split("[- ]");
            return String.format("%s-%02d-%02d", p[2], Integer.parseInt(p[1]), Integer.parseInt(p[0]));
        }
        return "";
    }

    /** True when the row's date field lies within the request's start_date..last_date (either may be empty). */
    static boolean inDates(Req r, Map<String, Object> m, String dateKey) {
        String d = day(m.get(dateKey)), from = day(r.s("start_date")), to = day(r.f.containsKey("last_date") ? r.s("last_date") : r.s("end_date"));
        return (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0);
    }

    /** True when the request names no location (or "0") or the row's location field equals it. */
    static boolean atLocation(Req r, Map<String, Object> m, String key) {
        return !r.has("location_id") || r.s("location_id").equals(str(m.get(key)));
    }

    /** The request's page (page, perPage; page counts from 1) of a list, with totalPage. */
    static Map<String, Object> page(Req r, List<?> all, String listKey) {
        int per = (int) Math.max(1, r.has("perPage") ? r.d("perPage") : Math.max(1, all.size()));
        int pg = (int) Math.max(1, r.d("page"));
        int from = Math.min(all.size(), (pg - 1) * per);
        return ok(listKey, new ArrayList<>(all.subList(from, Math.min(all.size(), from + per))),
                "totalPage", String.valueOf((all.size() + per - 1) / per));
    }

    /** The rows a row holds under a key (an order's items, a voucher's lines). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> rows(Map<String, Object> m, String key) { return (List<Map<String, Object>>) m.get(key); }

    /** The lines of a bill (sale or purchase). */
    static List<Map<String, Object>> lines(Map<String, Object> bill) { return rows(bill, "product"); }

    /** Parses a JSON text sent in a form field (items, amounts) into lists and maps. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> jsonList(String json) {
        if (json == null || json.isBlank()) return new ArrayList<>();
        Object o = GSON.fromJson(json, Object.class);
        if (o instanceof Map) o = new ArrayList<>(((Map<String, Object>) o).values());
        List<Map<String, Object>> out = new ArrayList<>();
        if (o instanceof List) for (Object e : (List<Object>) o) if (e instanceof Map) out.add((Map<String, Object>) e);
        return out;
    }
}
