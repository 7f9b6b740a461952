/*
 * Serves two fake services from one HttpServer. handle sends /api/ paths to the synchronized api
 * switch, with the query and form body merged into one map. Accounts and orders live only in
 * memory. Other paths are matched against the picture and list-page patterns, and anything else
 * gets 404. Login has to come first, because account info and order creation both need a stored
 * userId. Paying an order raises the account's type to the product's LEVELS value.
 */
package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Replacement for two outside servers that can't be reached here, on one local port:
 * <ul>
 * <li>the app's own backend under /api/ (accounts, device reports and pay orders, kept in
 * memory), which HttpUtils reaches through the imgart.api.url setting;</li>
 * <li>a stand-in for the picture site: any host's category pages /zipai/, /jiepai/, /dongman/
 * and /biaoqing/, each a few pages long, and a small picture of one solid colour for each entry.
 * The app keeps its own http:// URLs and reaches it as an HTTP proxy (http.proxyHost and
 * http.proxyPort).</li>
 * </ul>
 * Run it alone with {@code java server.StubServer [port]}.
 */
public class StubServer {
    public static final List<String> CATEGORIES = Arrays.asList("zipai", "jiepai", "dongman", "biaoqing");
    public static final int PAGES = 3;
    public static final int PER_PAGE = 6;
    /** Member level that each product buys. */
    private static final Map<String, Integer> LEVELS = new HashMap<>();

    static {
        LEVELS.put("imgart.1usd", 1);
        LEVELS.put("imgart.2usd", 2);
        LEVELS.put("imgart.5usd", 3);
        LEVELS.put("imgart.10usd", 4);
    }

    private static final Pattern PAGE = Pattern.compile("/(\\w+)/(?:list_(\\d+)\\.html)?");
    private static final Pattern PICTURE = Pattern.compile("/pic/(\\w+)/(\\d+)_(\\d+)\\.png");

    private final HttpServer http;
    private final Map<String, JSONObject> accounts = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    /** Device reports received, in order. */
    public final List<Map<String, String>> devices = new ArrayList<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts a server on the port, 0 for any free one. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    /** Points this JVM's app at the server: the backend setting and the HTTP proxy. */
    public StubServer pointAppHere() {
        System.setProperty("imgart.api.url", apiUrl());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend: " + server.apiUrl() + "  picture site proxy: 127.0.0.1:" + server.getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // Only the path is used, so unlike a real HTTP proxy, which forwards the request to
            // the host it names, every host gets the same generated page or picture.
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
                form.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                JSONObject reply = api(path.substring("/api/".length()), form, auth);
                send(exchange, reply == null ? 404 : 200, "application/json",
                        reply == null ? new byte[0] : reply.toJSONString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Matcher picture = PICTURE.matcher(path);
            if (picture.matches() && exists(picture.group(1), picture.group(2), picture.group(3))) {
                send(exchange, 200, "image/png", picture(path));
                return;
            }
            Matcher page = PAGE.matcher(path);
            String number = page.matches() ? (page.group(2) == null ? "1" : page.group(2)) : null;
            if (number != null && exists(page.group(1), number, "1")) {
                send(exchange, 200, "text/html; charset=utf-8", page(page.group(1), Integer.parseInt(number)));
                return;
            }
            send(exchange, 404, "text/plain", new byte[0]);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    // ---- the backend ----

    private synchronized JSONObject api(String route, Map<String, String> form, String auth) {
        switch (route) {
            case "Accounts/login":
                return login(form);
            case "Accounts/getinfo": {
                JSONObject account = accounts.get(form.get("userId"));
                if (account == null) {
                    return content(404, "account not found", null);
                }
                JSONObject copy = (JSONObject) account.clone();
                copy.put("token", "");
                return content(200, "ok", copy);
            }
            case "Accounts/verifytoken": {
                boolean current = false;
                for (JSONObject account : accounts.values()) {
                    current |= ("Bearer " + account.getString("token")).equals(auth);
                }
                return head(current ? 0 : 1);
            }
            case "deviceutils/setinfo":
                devices.add(form);
                return head(0);
            case "PayOrders/create":
                return createOrder(form);
            case "PayOrders/update":
                return updateOrder(form);
            default:
                return null;
        }
    }

    private JSONObject login(Map<String, String> form) {
        String userId = form.get("userId");
        if (userId == null || userId.isEmpty()) {
            return content(400, "userId is required", null);
        }
        JSONObject account = accounts.computeIfAbsent(userId, id -> {
            JSONObject created = new JSONObject();
            created.put("userId", id);
            created.put("type", 0);
            created.put("vlidateDate", "");
            return created;
        });
        account.put("email", form.get("email"));
        account.put("nickname", form.get("familyName"));
        account.put("token", UUID.randomUUID().toString());
        return content(200, "ok", account);
    }

    private JSONObject createOrder(Map<String, String> form) {
        String productId = form.get("ProductId");
        if (!accounts.containsKey(form.get("UserId"))) {
            return content(400, "unknown user", null);
        }
        if (!LEVELS.containsKey(productId)) {
            return content(400, "unknown product " + productId, null);
        }
        JSONObject order = new JSONObject();
        order.put("ordersId", "IA" + (orders.size() + 1) + "-" + UUID.randomUUID().toString().substring(0, 8));
        order.put("productId", productId);
        order.put("userId", form.get("UserId"));
        order.put("status", 0);
        orders.put(order.getString("ordersId"), order);
        JSONObject data = new JSONObject();
        data.put("ordersId", order.getString("ordersId"));
        data.put("productId", productId);
        return content(200, "ok", data);
    }

    private JSONObject updateOrder(Map<String, String> form) {
        JSONObject order = orders.get(form.get("OrdersId"));
        JSONObject data = new JSONObject();
        data.put("ordersId", form.get("OrdersId"));
        if (order == null || order.getIntValue("status") == 1) {
            data.put("status", 0);
            return content(200, "unknown or already paid order", data);
        }
        order.put("status", 1);
        order.put("googleId", form.get("GoogleId"));
        order.put("purchaseToken", form.get("purchaseToken"));
        JSONObject account = accounts.get(order.getString("userId"));
        account.put("type", Math.max(account.getIntValue("type"), LEVELS.get(order.getString("productId"))));
        account.put("vlidateDate", LocalDate.now().plusYears(1).toString());
        data.put("status", 1);
        return content(200, "ok", data);
    }

    private static JSONObject head(int code) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        return reply;
    }

    private static JSONObject content(int statusCode, String message, JSONObject data) {
        JSONObject content = new JSONObject();
        content.put("statusCode", statusCode);
        content.put("message", message);
        content.put("data", data);
        JSONObject reply = head(0);
        reply.put("data", content);
        return reply;
    }

    // ---- the picture site ----

    private static boolean exists(String category, String page, String index) {
        int p = Integer.parseInt(page);
        int i = Integer.parseInt(index);
        return CATEGORIES.contains(category) && p >= 1 && p <= PAGES && i >= 1 && i <= PER_PAGE;
    }

    private static byte[] page(String category, int number) {
        StringBuilder html = new StringBuilder("<html><body><div class=\"list\">");
        for (int i = 1; i <= PER_PAGE; i++) {
            String name = number + "_" + i;
            html.append("<a href=\"/").append(category).append('/').append(name).append(".html\">")
                    .append("<img src=\"/pic/").append(category).append('/').append(name).append(".png\" alt=\"")
                    .append(category).append(' ').append(name).append("\"></a>");
        }
        html.append("</div>");
        if (number < PAGES) {
            html.append("<a class=\"next\" href=\"/").append(category).append("/list_").append(number + 1)
                    .append(".html\">next</a>");
        }
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A small picture of one solid colour, the same for the same path. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.6f, 0.9f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
