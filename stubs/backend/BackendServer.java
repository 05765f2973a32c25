/*
 * Stand-in for the app's PHP/HTTP back end, which cannot be had here. It is a small JDK HttpServer
 * on 127.0.0.1 that keeps its data in memory (loaded from seed.json beside this file) and records
 * every request so a test can read what the app sent.
 *
 * Paths are relative to baseUrl(); the sales hosts (startSalesHosts: http on 80, https on 443 with
 * server.p12) serve the same paths. Parameters come from the query, a form body or multipart text
 * fields; the upload (part "filename", orderdata.csv) is read as CSV. Replies are JSON. A write
 * that works gives {"status":"success","message":..., ids}; a bad one (unknown user, missing
 * field, unknown record) gives {"status":"failed","message":...} (no word "success" in it), HTTP 200.
 *
 *   api/login                    POST username,password -> {success:true,user_id,name,staff,customer_id,
 *                                productlistlink,productlistfilename,lastupdatetime} or
 *                                {success:false,message:"Invalid user name or password"}
 *   files/products.zip           zip with productlist.json: [{productname,product_id,price,unitcount,
 *                                gradecount,units:[{unit_id,unit}],grades:[{grade_id,grade}]}]
 *   product_listnw.php           the same array as plain JSON
 *   customer_details.php         [{customer_id,id,customer_code,name,address,mobileno,pincode}]
 *   api/previous/list, previous_listnw.php   userId -> all MRs of the user, as api/mr/list
 *   api/mr/list, mr_list.php     userId[,status] -> [{mr_id,mr_no,mr_date,delivery_date,status,
 *                                customer_id,customername,customer_code,productcount,"0".."n-1":{id,
 *                                product_id,productname,unit_id,unit,grade_id,grade,qty,remarks,price,
 *                                reqqty?,recqty?}}], newest first (status REQ, APR or REC)
 *   mr_gds_recvd_list.php        userId -> the MRs in status REC, same shape
 *   api/mr/recieved, mr_recieved.php   mr_id,remarks -> MR status REC
 *   api/mr/insert                multipart userId,customer_id,delivery_date + CSV productid,unitid,
 *                                gradeid,qty,remark[,price] -> new REQ MR {mr_id,mr_no}
 *   api/mr/update                multipart userId,mr_id + CSV -> replaces the lines of a REQ MR
 *   api/mr/received/products     multipart userId,mr_id + CSV -> qty=recqty=CSV qty, reqqty=old qty, REC
 *   api/mr/notification/list     userId -> [{id,entered_date,type,matter,status(UNREAD|READ),product_id,
 *                                unit_id,grade_id,product_name,unit,grade,offer_price}]
 *   mr_damage_list.php           userId[,status] -> damage entries in the api/mr/list shape (mr_id,
 *                                mr_no DM-nnnn, mr_date, status REQ|APR; lines also carry status =
 *                                damage kind and price)
 *   mr_damage_insertnw.php       multipart userId,customer_id + CSV productid,unitid,gradeid,qty,remark,
 *                                price,status -> new REQ entry {mr_id,mr_no}
 *   mr_damage_update.php         multipart userId,dm_id + CSV -> replaces the lines of a REQ entry
 *   mr_gds_return_list.php       userId[,status] -> [{gr_id,gr_no,gr_date,status(REQ|REJ),mr_id,customer..,
 *                                productcount,"0"..:{id,...as MR lines,deliverystatus,reqqty}}]
 *   mr_gds_return_insert.php     multipart userId,mr_id + CSV id(MR line),qty,deliverystatus,remark -> new REQ
 *   mr_gds_return_update.php     multipart userId,gr_id + CSV id(return line),qty,deliverystatus,remark
 *   sales_list.php               user_id[,status] -> [{sales_id,id,customer_id,name,order_date,
 *                                delivery_date,remarks,status(ENQ|CNF|CLS),billing_*,delivery_*}]
 *   updateshow_sales.php         sales_id -> [that record]
 *   sales_insert.php             POST user_id,customer_id,sales_order_id(0=new),dates,remarks,addresses
 *                                -> {status:"success",id}
 *   confirm_sales.php, close_sales.php   user_id,sales_id -> status CNF / CLS
 */
package backend;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.net.ssl.*;
import static java.nio.charset.StandardCharsets.*;

@SuppressWarnings({"unchecked", "rawtypes"})
public class BackendServer implements HttpHandler {
    public static final String PASSWORD = "changeit", LIST_FILE = "productlist.json";

    /** One received request: query and body fields, and the uploaded file (if any). */
    public static class Request {
        public String method, host, path, fileName, fileText;
        public Map<String, String> query = new LinkedHashMap<>(), fields = new LinkedHashMap<>();
        public String get(String k) { return fields.containsKey(k) ? fields.get(k) : query.get(k); }
        public String toString() { return method + " " + path + " " + query + " " + fields + (fileText == null ? "" : " file:" + fileText); }
    }

    static class Fail extends RuntimeException { Fail(String m) { super(m); } }

    private final Map db;
    private final Path dir;
    private final List<Request> log = new ArrayList<>();
    private HttpServer http, http80, https;
    private int nextLine = 1000;

    private BackendServer(String seedFile) throws IOException {
        Path p = Paths.get(seedFile).toAbsolutePath();
        dir = p.getParent();
        db = (Map) parse(Files.readString(p), new int[1]);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the data of seedFile. */
    public static BackendServer start(int port, String seedFile) throws IOException {
        BackendServer b = new BackendServer(seedFile);
        b.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.http.createContext("/", b);
        b.http.start();
        return b;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    /** Also serves the sales hosts: http on 127.0.0.1:80 and https on 127.0.0.1:443. */
    public synchronized void startSalesHosts() throws IOException {
        if (http80 != null) return;
        try {
            http80 = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
            HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            https = s;
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(dir.resolve("server.p12"))) { ks.load(in, PASSWORD.toCharArray()); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        } catch (BindException e) {
            stopSales();
            throw new IllegalStateException("127.0.0.1:80/443 are taken (another BackendServer still running? stop() it first)", e);
        } catch (IOException e) {
            stopSales();
            throw e;
        } catch (Exception e) {
            stopSales();
            throw new IOException(e);
        }
        for (HttpServer s : new HttpServer[] {http80, https}) { s.createContext("/", this); s.start(); }
    }

    private void stopSales() {
        if (http80 != null) http80.stop(0);
        if (https != null) https.stop(0);
        http80 = https = null;
    }

    public synchronized void stop() { stopSales(); http.stop(0); }

    /** The requests received on a path (e.g. "api/mr/insert"), oldest first. */
    public synchronized List<Request> received(String path) {
        List<Request> l = new ArrayList<>();
        for (Request r : log) if (r.path.equals(path)) l.add(r);
        return l;
    }

    public static void main(String[] a) throws IOException {
        BackendServer b = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080, a.length > 1 ? a[1] : "stubs/backend/seed.json");
        try { b.startSalesHosts(); } catch (Exception e) { System.err.println("Sales hosts not served: " + e.getMessage()); }
        System.out.println("Back end at " + b.baseUrl());
    }

    public void handle(HttpExchange ex) throws IOException {
        Object o;
        int code = 200;
        try {
            Request r = read(ex);
            synchronized (this) {
                log.add(r);
                try { o = route(r); } catch (Fail f) { o = json(map("status", "failed", "message", f.getMessage())); }
            }
            if (o == null) { code = 404; o = "Not found"; }
        } catch (Exception e) {
            code = 500;
            o = String.valueOf(e);
        }
        byte[] b = o instanceof byte[] ? (byte[]) o : ((String) o).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", o instanceof byte[] ? "application/zip" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private Object route(Request r) throws IOException {
        Map u, m;
        switch (r.path) {
            case "api/login":
                for (Map x : list("users"))
                    if (x.get("username").equals(r.get("username")) && x.get("password").equals(r.get("password")))
                        return json(map("success", true, "user_id", x.get("user_id"), "name", x.get("name"), "staff", x.get("staff"),
                                "customer_id", x.get("customer_id"), "productlistlink", baseUrl() + "files/products.zip",
                                "productlistfilename", LIST_FILE, "lastupdatetime", db.get("lastupdatetime")));
                return json(map("success", false, "message", "Invalid user name or password"));
            case "files/products.zip":
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                try (ZipOutputStream z = new ZipOutputStream(bo)) {
                    z.putNextEntry(new ZipEntry(LIST_FILE));
                    z.write(json(catalogue()).getBytes(UTF_8));
                }
                return bo.toByteArray();
            case "product_listnw.php":
                user(r);
                return json(catalogue());
            case "customer_details.php":
                if (r.get("userId") != null) user(r);
                List cs = new ArrayList();
                for (Map c : list("customers")) { c = new LinkedHashMap(c); c.put("id", c.get("customer_id")); cs.add(c); }
                return json(cs);
            case "api/previous/list": case "previous_listnw.php":
                return records("mrs", r, "");
            case "api/mr/list": case "mr_list.php":
                return records("mrs", r, r.get("status"));
            case "mr_gds_recvd_list.php":
                return records("mrs", r, "REC");
            case "mr_gds_return_list.php":
                return records("returns", r, r.get("status"));
            case "mr_damage_list.php":
                return records("damages", r, r.get("status"));
            case "api/mr/recieved": case "mr_recieved.php":
                m = rec("mrs", "mr_id", need(r, "mr_id"));
                m.put("status", "REC");
                m.put("received_remarks", String.valueOf(r.get("remarks")));
                for (Map l : (List<Map>) m.get("products")) l.putIfAbsent("recqty", l.get("qty"));
                return ok("MR marked as received successfully");
            case "api/mr/insert":
                u = user(r);
                m = add("mrs", "mr", "MR", u, r, csv(r, 5, "product_id", "unit_id", "grade_id", "qty", "remarks", "price"));
                m.put("delivery_date", String.valueOf(r.get("delivery_date")));
                return ok("Material Request created successfully", "mr_id", m.get("mr_id"), "mr_no", m.get("mr_no"));
            case "api/mr/update":
                user(r);
                m = open("mrs", "mr_id", need(r, "mr_id"));
                m.put("products", csv(r, 5, "product_id", "unit_id", "grade_id", "qty", "remarks", "price"));
                return ok("Material Request updated successfully");
            case "api/mr/received/products":
                user(r);
                m = rec("mrs", "mr_id", need(r, "mr_id"));
                List<Map> got = csv(r, 5, "product_id", "unit_id", "grade_id", "qty", "remarks", "price");
                for (Map l : got) {
                    l.put("recqty", l.get("qty"));
                    l.put("reqqty", "0");
                    for (Map o : (List<Map>) m.get("products"))
                        if (o.get("product_id").equals(l.get("product_id")) && o.get("unit_id").equals(l.get("unit_id")) && o.get("grade_id").equals(l.get("grade_id"))) {
                            l.put("id", o.get("id"));
                            l.put("reqqty", o.get("qty"));
                        }
                }
                m.put("products", got);
                m.put("status", "REC");
                return ok("Received products updated successfully");
            case "api/mr/notification/list":
                u = user(r);
                List ns = new ArrayList();
                for (Map n : list("notifications")) {
                    if (!n.get("user_id").equals(u.get("user_id"))) continue;
                    n = new LinkedHashMap(n);
                    Map p = find("products", "product_id", n.get("product_id"));
                    n.put("product_name", p == null ? "" : p.get("productname"));
                    n.put("unit", p == null ? "" : name("units", n.get("unit_id")));
                    n.put("grade", p == null ? "" : name("grades", n.get("grade_id")));
                    for (String k : new String[] {"product_id", "unit_id", "grade_id"}) n.putIfAbsent(k, "");
                    n.putIfAbsent("offer_price", "0");
                    ns.add(n);
                }
                return json(ns);
            case "mr_damage_insertnw.php":
                m = add("damages", "mr", "DM", user(r), r, csv(r, 7, "product_id", "unit_id", "grade_id", "qty", "remarks", "price", "status"));
                return ok("Damage Entry created successfully", "mr_id", m.get("mr_id"), "mr_no", m.get("mr_no"));
            case "mr_damage_update.php":
                user(r);
                m = open("damages", "mr_id", need(r, "dm_id"));
                m.put("products", csv(r, 7, "product_id", "unit_id", "grade_id", "qty", "remarks", "price", "status"));
                return ok("Damage Entry updated successfully");
            case "mr_gds_return_insert.php":
                u = user(r);
                Map mr = rec("mrs", "mr_id", need(r, "mr_id"));
                List<Map> rl = csv(r, 2, "id", "qty", "deliverystatus", "remarks");
                for (Map l : rl) {
                    Map o = find((List<Map>) mr.get("products"), "id", l.get("id"));
                    if (o == null) throw new Fail("Unknown line id " + l.get("id") + " in " + mr.get("mr_no"));
                    for (String k : new String[] {"product_id", "unit_id", "grade_id", "price"}) if (o.get(k) != null) l.put(k, o.get(k));
                    l.put("reqqty", o.get("qty"));
                    l.put("id", "" + nextLine++);
                }
                m = add("returns", "gr", "GR", u, r, rl);
                m.put("customer_id", mr.get("customer_id"));
                m.put("mr_id", mr.get("mr_id"));
                return ok("Goods Return Request created successfully", "gr_id", m.get("gr_id"), "gr_no", m.get("gr_no"));
            case "mr_gds_return_update.php":
                user(r);
                m = open("returns", "gr_id", need(r, "gr_id"));
                List<Map> keep = new ArrayList<>();
                for (Map l : csv(r, 2, "id", "qty", "deliverystatus", "remarks")) {
                    Map o = find((List<Map>) m.get("products"), "id", l.get("id"));
                    if (o == null) throw new Fail("Unknown line id " + l.get("id") + " in " + m.get("gr_no"));
                    o.putAll(l);
                    if (!keep.contains(o)) keep.add(o); // one line per id; the last row wins
                }
                m.put("products", keep);
                return ok("Goods Return Request updated successfully");
            case "sales_list.php":
                u = user(r);
                List ss = new ArrayList();
                for (Map s : list("sales"))
                    if (s.get("user_id").equals(u.get("user_id")) && eqOrAll(s, r.get("status"))) ss.add(0, sale(s));
                return json(ss);
            case "updateshow_sales.php":
                return json(List.of(sale(rec("sales", "sales_id", need(r, "sales_id")))));
            case "sales_insert.php":
                u = user(r);
                if (find("customers", "customer_id", need(r, "customer_id")) == null) throw new Fail("Unknown customer " + r.get("customer_id"));
                String sid = r.get("sales_order_id");
                if (sid == null || sid.isEmpty() || sid.equals("0")) {
                    m = add("sales", "sales", "SO", u, r, null);
                    m.remove("products");
                    m.put("status", r.get("status") == null ? "ENQ" : r.get("status"));
                } else m = rec("sales", "sales_id", sid);
                for (String k : new String[] {"customer_id", "remarks", "order_date", "delivery_date", "billing_address", "delivery_address",
                        "billing_contactno", "delivery_contactno", "billing_pincode", "delivery_pincode"})
                    if (r.get(k) != null) m.put(k, r.get(k));
                return ok("Sales order saved successfully", "id", m.get("sales_id"));
            case "confirm_sales.php": case "close_sales.php":
                user(r);
                rec("sales", "sales_id", need(r, "sales_id")).put("status", r.path.startsWith("confirm") ? "CNF" : "CLS");
                return ok("Sales order " + (r.path.startsWith("confirm") ? "confirmed" : "closed") + " successfully");
        }
        return null;
    }

    // ---- data helpers ----

    private List<Map> list(String k) { return (List<Map>) db.get(k); }

    private static Map find(List<Map> l, String k, Object v) {
        for (Map m : l) if (String.valueOf(m.get(k)).equals(String.valueOf(v))) return m;
        return null;
    }

    private Map find(String list, String k, Object v) { return find(list(list), k, v); }

    private Map rec(String list, String k, String v) {
        Map m = find(list, k, v);
        if (m == null) throw new Fail("No record " + k + "=" + v);
        return m;
    }

    /** A record that may still be changed (status REQ). */
    private Map open(String list, String k, String v) {
        Map m = rec(list, k, v);
        if (!"REQ".equals(m.get("status"))) throw new Fail("Record " + k + "=" + v + " is " + m.get("status") + " and cannot be changed");
        return m;
    }

    private String name(String table, Object id) {
        Object n = ((Map) db.get(table)).get(String.valueOf(id));
        return n == null ? "NA" : (String) n;
    }

    private Map user(Request r) {
        String id = r.get("userId") != null ? r.get("userId") : r.get("user_id");
        Map u = find("users", "user_id", id);
        if (u == null) throw new Fail("Unknown user " + id);
        return u;
    }

    private static String need(Request r, String k) {
        String v = r.get(k);
        if (v == null || v.isEmpty()) throw new Fail("Missing field " + k);
        return v;
    }

    private static boolean eqOrAll(Map m, String status) { return status == null || status.isEmpty() || status.equals(m.get("status")); }

    /** A new record (ids k_id, k_no, k_date) of the user with status REQ. */
    private Map add(String list, String k, String prefix, Map u, Request r, List lines) {
        int id = 1;
        for (Map m : list(list)) id = Math.max(id, Integer.parseInt((String) m.get(k + "_id")) + 1);
        String c = r.get("customer_id");
        Map m = map(k + "_id", "" + id, k + "_no", String.format("%s-%04d", prefix, id), k + "_date", LocalDate.now().toString(),
                "status", "REQ", "user_id", u.get("user_id"), "customer_id", c == null || c.isEmpty() || c.equals("0") ? u.get("customer_id") : c,
                "products", lines);
        list(list).add(m);
        return m;
    }

    /** The uploaded CSV rows as maps of cols; each row needs at least min columns. */
    private List<Map> csv(Request r, int min, String... cols) {
        if (r.fileText == null || r.fileText.isBlank()) throw new Fail("Missing order data file");
        List<Map> l = new ArrayList<>();
        for (String row : r.fileText.split("\r?\n")) {
            if (row.isBlank()) continue;
            String[] v = row.split(",", -1);
            if (v.length < min) throw new Fail("Bad order data row: " + row);
            Map m = map("id", "" + nextLine++);
            for (int i = 0; i < cols.length && i < v.length; i++) m.put(cols[i], v[i].trim());
            if (m.containsKey("product_id") && find("products", "product_id", m.get("product_id")) == null)
                throw new Fail("Unknown product " + m.get("product_id"));
            l.add(m);
        }
        if (l.isEmpty()) throw new Fail("No items in order data");
        return l;
    }

    /** Records of the user's list with the given status (empty = all), newest first, products as "0".."n-1". */
    private String records(String list, Request r, String status) {
        Map u = user(r);
        List out = new ArrayList();
        for (Map m : list(list)) {
            if (!m.get("user_id").equals(u.get("user_id")) || !eqOrAll(m, status)) continue;
            Map o = new LinkedHashMap(m);
            List<Map> ls = (List<Map>) o.remove("products");
            Map c = find("customers", "customer_id", m.get("customer_id"));
            o.put("customername", c == null ? "" : c.get("name"));
            o.put("customer_code", c == null ? "" : c.get("customer_code"));
            o.put("productcount", ls.size());
            for (int i = 0; i < ls.size(); i++) {
                Map l = new LinkedHashMap(ls.get(i));
                Map p = find("products", "product_id", l.get("product_id"));
                l.put("productname", p == null ? "" : p.get("productname"));
                l.put("unit", name("units", l.get("unit_id")));
                l.put("grade", name("grades", l.get("grade_id")));
                if (l.get("price") == null || "".equals(l.get("price"))) l.put("price", p == null ? "0" : p.get("price"));
                l.putIfAbsent("remarks", "");
                o.put("" + i, l);
            }
            out.add(0, o);
        }
        return json(out);
    }

    private Map sale(Map s) {
        Map o = new LinkedHashMap(s);
        Map c = find("customers", "customer_id", s.get("customer_id"));
        o.put("id", s.get("sales_id"));
        o.put("name", c == null ? "" : c.get("name"));
        return o;
    }

    private List catalogue() {
        List out = new ArrayList();
        for (Map p : list("products")) {
            List us = new ArrayList(), gs = new ArrayList();
            for (Object id : (List) p.get("units")) us.add(map("unit_id", id, "unit", name("units", id)));
            for (Object id : (List) p.get("grades")) gs.add(map("grade_id", id, "grade", name("grades", id)));
            out.add(map("productname", p.get("productname"), "product_id", p.get("product_id"), "price", p.get("price"),
                    "unitcount", us.size(), "gradecount", gs.size(), "units", us, "grades", gs));
        }
        return out;
    }

    private static String ok(String msg, Object... kv) {
        Map m = map("status", "success", "message", msg);
        m.putAll(map(kv));
        return json(m);
    }

    private static Map map(Object... kv) {
        Map m = new LinkedHashMap();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    // ---- HTTP request reading ----

    private static Request read(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.host = ex.getRequestHeaders().getFirst("Host");
        r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        form(ex.getRequestURI().getRawQuery(), r.query);
        byte[] b = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.startsWith("multipart/") && bm.find()) {
            for (String part : new String(b, ISO_8859_1).split(Pattern.quote("--" + bm.group(1)))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), body = part.substring(h + 4);
                if (body.endsWith("\r\n")) body = body.substring(0, body.length() - 2);
                body = new String(body.getBytes(ISO_8859_1), UTF_8);
                String name = attr(head, "name"), file = attr(head, "filename");
                if (file != null) { r.fileName = file; r.fileText = body; }
                else if (name != null) r.fields.put(name, body);
            }
        } else form(new String(b, UTF_8), r.fields);
        return r;
    }

    private static String attr(String head, String a) {
        Matcher m = Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void form(String s, Map<String, String> m) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    // ---- tiny JSON ----

    static String json(Object o) {
        StringBuilder s = new StringBuilder();
        if (o instanceof Map) {
            for (Map.Entry e : ((Map<?, ?>) o).entrySet())
                s.append(s.length() == 0 ? "{" : ",").append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
            return s.length() == 0 ? "{}" : s.append('}').toString();
        }
        if (o instanceof List) {
            for (Object e : (List) o) s.append(s.length() == 0 ? "[" : ",").append(json(e));
            return s.length() == 0 ? "[]" : s.append(']').toString();
        }
        if (!(o instanceof String)) return String.valueOf(o);
        s.append('"');
        for (char c : ((String) o).toCharArray())
            if (c == '"' || c == '\\') s.append('\\').append(c);
            else if (c < 32) s.append(String.format("\\u%04x", (int) c));
            else s.append(c);
        return s.append('"').toString();
    }

    static Object parse(String s, int[] p) {
        while (Character.isWhitespace(s.charAt(p[0]))) p[0]++;
        char c = s.charAt(p[0]);
        if (c == '{' || c == '[') {
            Map m = new LinkedHashMap();
            List l = new ArrayList();
            p[0]++;
            while (true) {
                while (Character.isWhitespace(s.charAt(p[0]))) p[0]++;
                char d = s.charAt(p[0]);
                if (d == '}' || d == ']') { p[0]++; return c == '{' ? m : l; }
                if (d == ',') { p[0]++; continue; }
                if (c == '[') { l.add(parse(s, p)); continue; }
                String k = (String) parse(s, p);
                while (s.charAt(p[0]) != ':') p[0]++;
                p[0]++;
                m.put(k, parse(s, p));
            }
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            for (p[0]++; (c = s.charAt(p[0]++)) != '"'; ) {
                if (c != '\\') { b.append(c); continue; }
                c = s.charAt(p[0]++);
                if (c == 'u') { b.append((char) Integer.parseInt(s.substring(p[0], p[0] + 4), 16)); p[0] += 4; }
                else b.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c);
            }
            return b.toString();
        }
        int st = p[0];
        while (p[0] < s.length() && ",}] \t\r\n".indexOf(s.charAt(p[0])) < 0) p[0]++;
        String t = s.substring(st, p[0]);
        return t.equals("true") ? Boolean.TRUE : t.equals("false") ? Boolean.FALSE : t.equals("null") ? null
                : t.contains(".") ? (Object) Double.valueOf(t) : (Object) Long.valueOf(t);
    }
}
