/*
 * Stand-in for the app's API server (www.carservice.example and the other host names in the app),
 * which can't be had here. It answers every route the app calls, over http on 80, https on 443
 * and http on 8088, keeping its state in memory from seed.json. It also stands in for the SMS
 * gateway: a registration code is printed on its output. See README.md, "Stand-ins".
 *
 * Run: java ApiServer.java seed.json keystore.p12 password   (stubs/apiserver/start.sh does it)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {
    static final String IMG = "http://www.carservice.example/img/";
    static final String PAY_KEY = "apiserver-demo-merchant-key";

    final Map<String, Object> seed;
    final List<Map<String, Object>> users;
    final Map<String, String> codes = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final SecureRandom random = new SecureRandom();
    int nextId = 100;

    @SuppressWarnings("unchecked")
    ApiServer(Map<String, Object> seed) {
        this.seed = seed;
        this.users = (List<Map<String, Object>>) seed.get("users");
    }

    public static void main(String[] args) throws Exception {
        ApiServer api = new ApiServer(Json.object(Files.readString(Path.of(args[0]))));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[1])) {
            ks.load(in, args[2].toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, args[2].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0),
                https, HttpServer.create(new InetSocketAddress("127.0.0.1", 8088), 0)}) {
            s.createContext("/", api::handle);
            s.start();
        }
        System.out.println("api server ready");
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", image(path.substring(5)));
            } else if (path.endsWith("/index.php") && "jianche".equals(p.get("a"))) {
                send(ex, 200, "text/html; charset=UTF-8", NOTES.getBytes(StandardCharsets.UTF_8));
            } else {
                String route = path.contains("/api/") ? path.substring(path.indexOf("/api/") + 5)
                        : "login".equals(p.get("a")) ? "member/login" : "";
                Object answer = route(route, p);
                byte[] body = Json.write(answer == null ? fail("unknown route " + route) : answer)
                        .getBytes(StandardCharsets.UTF_8);
                send(ex, answer == null ? 404 : 200, "application/json; charset=UTF-8", body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=UTF-8",
                    Json.write(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    @SuppressWarnings("unchecked")
    Object route(String route, Map<String, String> p) throws Exception {
        Map<String, Object> user = user(p.get("userid"));
        List<Map<String, Object>> cars = list(user, "cars");
        switch (route) {
            case "member/login": {
                Map<String, Object> u = find(users, "mobile", p.get("mobile"));
                if (u == null || !u.get("password").equals(p.get("password"))) {
                    return fail("账号或密码错误");
                }
                List<Object> carList = new ArrayList<>();
                for (Map<String, Object> c : list(u, "cars")) {
                    carList.add(map("type", model(c), "car_letter", c.get("car_letter"), "car_num", c.get("car_num"),
                            "thumb", c.get("thumb"), "car_default", c.get("car_default")));
                }
                int unread = 0;
                for (Map<String, Object> n : list(u, "notices")) {
                    unread += "0".equals(n.get("flag")) ? 1 : 0;
                }
                return ok(map("userid", u.get("userid"), "username", u.get("username"), "nickname", u.get("nickname"),
                        "thumb", u.get("thumb"), "message_nums", unread, "car_lists", carList));
            }
            case "member/reg_code": {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(p.get("mobile"), code);
                System.out.println("SMS to " + p.get("mobile") + ": code " + code);
                return ok("");
            }
            case "member/verify":
                if (p.get("verify") == null || !p.get("verify").equals(codes.get(p.get("mobile")))) {
                    return fail("验证码错误");
                }
                verified.add(p.get("mobile"));
                return ok("");
            case "member/register": {
                String mobile = p.get("mobile");
                if (find(users, "mobile", mobile) != null || !verified.contains(mobile)) {
                    return fail("该手机号已注册或未验证");
                }
                users.add(map("userid", id(), "mobile", mobile, "password", p.get("password"), "username", mobile,
                        "nickname", mobile, "thumb", "null", "cars", new ArrayList<>(), "orders", new ArrayList<>(),
                        "coupons", new ArrayList<>(), "notices", new ArrayList<>(), "reviews", new ArrayList<>(),
                        "addresses", new ArrayList<>(), "violations", new HashMap<>()));
                return ok("");
            }
            case "member/edit_nickname":
                if (user.isEmpty() || p.get("nickname") == null || p.get("nickname").isEmpty()) {
                    return fail("修改失败");
                }
                user.put("nickname", p.get("nickname"));
                return ok("");
            case "member/editpassword":
                if (user.isEmpty() || !user.get("password").equals(p.get("d_pass"))) {
                    return fail("原密码错误");
                }
                if (p.get("n_pass") == null || p.get("n_pass").isEmpty() || !p.get("n_pass").equals(p.get("z_pass"))) {
                    return fail("两次密码不同");
                }
                user.put("password", p.get("n_pass"));
                return ok("");
            case "car/focus": {
                List<Object> data = new ArrayList<>();
                for (Object thumb : (List<Object>) seed.get("focus")) {
                    data.add(map("thumb", thumb));
                }
                return ok(data);
            }
            case "car/allbrand":
                return ok(seed.get("brands"));
            case "car/sitelists":
                return ok(map("price", seed.get("price"), "site", seed.get("areas")));
            case "question/lists":
                return ok(seed.get("questions"));
            case "car/car_lists": {
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> c : cars) {
                    Map<String, Object> row = new LinkedHashMap<>(c);
                    row.put("userid", user.get("userid"));
                    row.put("brand", brand(c).get("name"));
                    row.put("type", model(c));
                    row.put("name", brand(c).get("name") + " " + model(c));
                    data.add(row);
                }
                return status(!user.isEmpty(), data);
            }
            case "car/car_add": {
                if (user.isEmpty() || model(p) == null) {
                    return fail("车型不存在");
                }
                String carId = id();
                cars.add(map("id", carId, "car_pid", p.get("car_pid"), "car_xid", p.get("car_xid"), "car_city", "",
                        "car_letter", p.get("car_letter"), "car_num", p.get("car_num"), "car_nums", p.get("car_nums"),
                        "car_time", p.get("car_time"), "car_default", cars.isEmpty() ? "1" : "0",
                        "thumb", IMG + "car" + carId + ".png", "addtime", String.valueOf(System.currentTimeMillis())));
                return ok("");
            }
            case "car/car_default": {
                Map<String, Object> car = find(cars, "id", p.get("id"));
                if (car == null) {
                    return fail("车辆不存在");
                }
                for (Map<String, Object> c : cars) {
                    c.put("car_default", c == car ? "1" : "0");
                }
                return ok("");
            }
            case "illega/inquire": {
                Map<String, Object> car = p.get("carid") != null ? find(cars, "id", p.get("carid"))
                        : find(cars, "car_default", "1");
                if (car == null) {
                    return map("status", "0", "content", "没有可查询的车辆", "data", new ArrayList<>());
                }
                List<Object> data = new ArrayList<>();
                int fen = 0, money = 0;
                Object found = ((Map<String, Object>) user.get("violations")).get(car.get("id"));
                for (Map<String, Object> v : found == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) found) {
                    Map<String, Object> row = new LinkedHashMap<>(car);
                    row.putAll(v);
                    row.put("userid", user.get("userid"));
                    row.put("car_id", car.get("id"));
                    row.put("status", "1");
                    fen += Integer.parseInt((String) v.get("wz_fen"));
                    money += Integer.parseInt((String) v.get("wz_money"));
                    data.add(row);
                }
                return map("status", "1", "content", "黑" + car.get("car_letter") + car.get("car_num") + "共" + data.size()
                        + "条违章，扣" + fen + "分，罚款" + money + "元", "data", data);
            }
            case "car/wx_zhifu_az": {
                Map<String, Object> order = find(list(user, "orders"), "oid", p.get("oid"));
                if (order == null || !"unpay".equals(order.get("status"))) {
                    return map("retcode", -1, "retmsg", "订单不存在或已支付");
                }
                Map<String, Object> pay = new LinkedHashMap<>();
                pay.put("appid", "wx_demo_appid");
                pay.put("noncestr", Long.toHexString(random.nextLong()));
                pay.put("package", "Sign=WXPay");
                pay.put("partnerid", "1900000109");
                pay.put("prepayid", "wx" + order.get("oid") + System.currentTimeMillis());
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                StringBuilder signed = new StringBuilder();
                for (Map.Entry<String, Object> e : pay.entrySet()) {
                    signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
                }
                byte[] md5 = MessageDigest.getInstance("MD5").digest(
                        signed.append("key=").append(PAY_KEY).toString().getBytes(StandardCharsets.UTF_8));
                StringBuilder sign = new StringBuilder();
                for (byte b : md5) {
                    sign.append(String.format("%02X", b));
                }
                pay.put("sign", sign.toString());
                return ok(pay);
            }
            case "car/refund": {
                Map<String, Object> order = find(list(user, "orders"), "oid", p.get("id"));
                if (order == null || !"succ".equals(order.get("status")) || !"0".equals(order.get("flag"))) {
                    return fail("该订单不能退款");
                }
                order.put("status", "refund_succ");
                order.put("refund_reason", p.get("vid"));
                return ok("");
            }
            case "car/evaluate_add": {
                Map<String, Object> order = find(list(user, "orders"), "oid", p.get("id"));
                if (order == null || !"1".equals(order.get("mess_flag")) || p.get("content") == null || p.get("content").isEmpty()) {
                    return fail("评价失败");
                }
                order.put("mess_flag", "0");
                list(user, "reviews").add(0, map("id", id(), "oid", order.get("oid"), "start", p.get("start"),
                        "content", p.get("content"), "addtime", String.valueOf(System.currentTimeMillis())));
                return ok("");
            }
            case "my/car_order":
                return status(!user.isEmpty(), list(user, "orders"));
            case "my/car_order_show": {
                Map<String, Object> order = find(list(user, "orders"), "oid", p.get("id"));
                return order == null ? fail("订单不存在") : ok(order);
            }
            case "my/notevaluate": {
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> o : list(user, "orders")) {
                    if ("succ".equals(o.get("status")) && "1".equals(o.get("flag")) && "1".equals(o.get("mess_flag"))) {
                        data.add(o);
                    }
                }
                return status(!user.isEmpty(), data);
            }
            case "my/evaluate":
                return status(!user.isEmpty(), list(user, "reviews"));
            case "my/del_evaluate":
                return list(user, "reviews").remove(find(list(user, "reviews"), "id", p.get("id"))) ? ok("") : fail("评论不存在");
            case "my/coupon":
                return status(!user.isEmpty(), list(user, "coupons"));
            case "my/notice": {
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> n : list(user, "notices")) {
                    Map<String, Object> row = new LinkedHashMap<>(n);
                    row.put("userid", user.get("userid"));
                    data.add(row);
                }
                return status(!user.isEmpty(), map("infos", data));
            }
            case "my/deliver_address":
                return status(!user.isEmpty(), list(user, "addresses"));
            case "my/edit_deliver_address": {
                Map<String, Object> a = find(list(user, "addresses"), "id", p.get("id"));
                if (a == null) {
                    return fail("地址不存在");
                }
                a.putAll(map("names", p.get("name"), "mobile", p.get("mobile"), "shop_city", p.get("city"),
                        "address", p.get("address"), "postcode", p.get("postcode")));
                return ok("");
            }
            case "my/delete_deliver_address":
                return list(user, "addresses").remove(find(list(user, "addresses"), "id", p.get("id"))) ? ok("") : fail("地址不存在");
            default:
                return null;
        }
    }

    // ---- data helpers

    Map<String, Object> user(String userid) {
        Map<String, Object> u = find(users, "userid", userid);
        return u != null ? u : new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> owner, String key) {
        Object l = owner.get(key);
        return l == null ? new ArrayList<>() : (List<Map<String, Object>>) l;
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String key, Object value) {
        for (Map<String, Object> row : rows) {
            if (value != null && value.equals(row.get(key))) {
                return row;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> brand(Map<String, ?> car) {
        for (Map<String, Object> letter : (List<Map<String, Object>>) seed.get("brands")) {
            Map<String, Object> b = find(list(letter, "listinfo"), "linkageid", car.get("car_pid"));
            if (b != null) {
                return b;
            }
        }
        return new HashMap<>();
    }

    String model(Map<String, ?> car) {
        Map<String, Object> m = find(list(brand(car), "childinfo"), "linkageid", car.get("car_xid"));
        return m == null ? null : (String) m.get("name");
    }

    String id() {
        return String.valueOf(nextId++);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return status(true, data);
    }

    static Map<String, Object> status(boolean ok, Object data) {
        return map("status", ok ? "1" : "0", "data", data);
    }

    static Map<String, Object> fail(String msg) {
        return map("status", "0", "msg", msg);
    }

    // ---- http helpers

    static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                // A pair with no '=' is dropped, as is a pair with an empty name. In a=1&flag,
                // only a is kept. Form-urlencoded parsing in the URL standard would keep flag with
                // an empty value. URLDecoder still turns '+' into a space, as that standard does.
                if (eq > 0) {
                    m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return m;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A plain placeholder: one solid shape whose colour comes from the image's name. */
    static byte[] image(String name) throws IOException {
        boolean wide = name.startsWith("focus");
        BufferedImage img = new BufferedImage(wide ? 320 : 96, wide ? 150 : 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f));
        if (wide) {
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
        } else {
            g.fillOval(8, 8, 80, 80);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static final String NOTES = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>机动车年检注意事项</title></head><body>"
            + "<h3>机动车年检注意事项</h3><ol><li>携带行驶证、交强险保单和车主身份证。</li>"
            + "<li>先处理完车辆的全部违章记录。</li><li>检车前清理车内杂物，确认灯光、喇叭、雨刷正常。</li>"
            + "<li>六年以内的非营运轿车可申请免检，在线办理即可。</li></ol></body></html>";

    /** The smallest JSON reader and writer the seed and the answers need. */
    static class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        @SuppressWarnings("unchecked")
        static Map<String, Object> object(String text) {
            return (Map<String, Object>) new Json(text).value();
        }

        private Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                while (more('}')) {
                    String k = (String) value();
                    skip();
                    i++; // ':'
                    m.put(k, value());
                }
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                while (more(']')) {
                    l.add(value());
                }
                return l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (i++; s.charAt(i) != '"'; i++) {
                    char ch = s.charAt(i);
                    if (ch == '\\') {
                        ch = s.charAt(++i);
                        if (ch == 'u') {
                            ch = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                            i += 4;
                        } else if (ch == 'n') {
                            ch = '\n';
                        } else if (ch == 't') {
                            ch = '\t';
                        }
                    }
                    b.append(ch);
                }
                i++;
                return b.toString();
            }
            int start = i;
            while (i < s.length() && ",}] \n\r\t".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String word = s.substring(start, i);
            // A number with an exponent but no point, such as 1e3, goes to Long.valueOf and
            // throws, although JSON allows it. 1.5e3 contains a point, so it takes the Double path
            // and parses to 1500.0.
            return word.equals("null") ? null : word.equals("true") ? Boolean.TRUE : word.equals("false") ? Boolean.FALSE
                    : word.contains(".") ? (Object) Double.valueOf(word) : (Object) Long.valueOf(word);
        }

        /** Steps over a separating comma; false, past the closing bracket, at the end. */
        private boolean more(char close) {
            skip();
            // The comma is optional here and may also come first, so [1 2] and [,1] both parse as
            // lists, where JSON rejects both.
            if (s.charAt(i) == ',') {
                i++;
                skip();
            }
            if (s.charAt(i) == close) {
                i++;
                return false;
            }
            return true;
        }

        private void skip() {
            while (Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(sep);
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                String sep = "";
                for (Object o : (List<?>) v) {
                    b.append(sep);
                    write(o, b);
                    sep = ",";
                }
                b.append(']');
            } else if (v instanceof String) {
                b.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        b.append('\\').append(c);
                    } else if (c < 0x20) {
                        b.append(String.format("\\u%04x", (int) c));
                    } else {
                        b.append(c);
                    }
                }
                b.append('"');
            } else {
                b.append(v);
            }
        }
    }
}
