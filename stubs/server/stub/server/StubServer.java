package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's server (shared/API.md, http://mapi.rushdeals.example/), which can't be had.
 * Serves every route of shared/API.md on a free loopback port, computing each answer from
 * stub-data.json (on the class path) and the request: the signed, Base64-encoded parameters, the
 * clock (settable with setNow) and the request's Host for image URLs. /img/NAME.png serves the
 * placeholder images beside the data file. Tests may change data() between requests.
 */
public class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonObject data;
    private volatile Long now;

    private StubServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    public static StubServer start() {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
            JsonObject data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            StubServer stub = new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0), data);
            stub.server.createContext("/", stub::handle);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The data the answers are computed from, read on each request. */
    public JsonObject data() {
        return data;
    }

    /** Fixes the server's clock; until called it is the system clock. */
    public void setNow(long epochMillis) {
        now = epochMillis;
    }

    private long nowSeconds() {
        return (now != null ? now : System.currentTimeMillis()) / 1000;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                InputStream in = StubServer.class.getResourceAsStream(path);
                if (in == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    send(exchange, 200, "image/png", out.toByteArray());
                }
                return;
            }
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            JsonObject answer = new JsonObject();
            if (params == null) {
                answer.addProperty("status", 1);
                answer.addProperty("msg", "bad signature");
            } else if ("editor/say".equals(params.get("r"))) {
                send(exchange, 200, "text/html; charset=utf-8", editorSay(host).getBytes(StandardCharsets.UTF_8));
                return;
            } else {
                JsonElement result = answer(params);
                if (result == null) {
                    answer.addProperty("status", 1);
                    answer.addProperty("msg", "not found: " + params);
                } else {
                    answer.addProperty("status", 0);
                    answer.add("data", absoluteImages(result, host));
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 1);
            answer.addProperty("msg", String.valueOf(e));
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The decoded parameters, or null when the signature is wrong (see the app's RequestSigner). */
    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> raw = new TreeMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            raw.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String sign = raw.remove("sign");
        StringBuilder text = new StringBuilder();
        Map<String, String> params = new TreeMap<>();
        for (Map.Entry<String, String> entry : raw.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
            params.put(entry.getKey(), new String(Base64.getDecoder().decode(entry.getValue()), StandardCharsets.UTF_8));
        }
        return md5(text.toString()).equals(sign) ? params : null;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data of a JSON route, or null for an unknown route or id. */
    private JsonElement answer(Map<String, String> params) {
        String r = String.valueOf(params.get("r"));
        switch (r) {
            case "ddq/every": {
                List<String> rounds = new ArrayList<>();
                for (JsonElement round : data.getAsJsonArray("rounds")) {
                    boolean started = roundStart(round.getAsString()) <= nowSeconds();
                    if (started == "1".equals(params.get("rob"))) {
                        rounds.add(round.getAsString());
                    }
                }
                if ("1".equals(params.get("rob"))) {
                    Collections.reverse(rounds); // 最新开抢的场次在前
                }
                JsonArray list = new JsonArray();
                for (String round : rounds) {
                    list.addAll(goods("round", round));
                }
                return list;
            }
            case "ddq/miu":
                for (JsonElement goods : data.getAsJsonArray("goods")) {
                    if (goods.getAsJsonObject().get("id").getAsString().equals(params.get("id"))) {
                        JsonObject url = new JsonObject();
                        url.addProperty("url", data.get("detail_url").getAsString() + params.get("id"));
                        return url;
                    }
                }
                return null;
            case "ddq/round": {
                JsonArray rounds = data.getAsJsonArray("rounds");
                int current = -1;
                for (int i = 0; i < rounds.size(); i++) {
                    if (roundStart(rounds.get(i).getAsString()) <= nowSeconds()) {
                        current = i;
                    }
                }
                JsonArray list = new JsonArray();
                for (int i = 0; i < rounds.size(); i++) {
                    JsonObject round = new JsonObject();
                    round.addProperty("name", rounds.get(i).getAsString());
                    round.addProperty("title", i < current ? "已开抢" : i == current ? "抢购中" : "即将开始");
                    list.add(round);
                }
                return list;
            }
            case "ddq/goods":
                return goods("round", params.get("round"));
            case "ddq/banner":
                return data.get("banners");
            case "goods/list": {
                JsonArray found = params.containsKey("cid") ? goods("cid", params.get("cid")) : goods("tag", params.get("tag"));
                List<JsonElement> list = new ArrayList<>();
                found.forEach(list::add);
                String sort = params.get("sort");
                if ("1".equals(sort)) {
                    list.sort(Comparator.comparingInt((JsonElement g) -> g.getAsJsonObject().get("item_sold_num").getAsInt()).reversed());
                } else if ("2".equals(sort)) {
                    list.sort(Comparator.comparingDouble(g -> g.getAsJsonObject().get("sale_price").getAsDouble()));
                }
                JsonArray sorted = new JsonArray();
                list.forEach(sorted::add);
                return sorted;
            }
            case "index/category":
                return data.get("categories");
            case "index/block":
                return data.get("block");
            case "index/config":
                return data.get("config");
            default:
                return null;
        }
    }

    /** Copies of the goods whose field has the value, with their round's start_time and server_time. */
    private JsonArray goods(String field, String value) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (goods.has(field) && goods.get(field).getAsString().equals(value)) {
                JsonObject copy = goods.deepCopy();
                copy.addProperty("start_time", today() + " " + goods.get("round").getAsString() + ":00");
                copy.addProperty("server_time", nowSeconds());
                list.add(copy);
            }
        }
        return list;
    }

    private LocalDate today() {
        return Instant.ofEpochSecond(nowSeconds()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private long roundStart(String round) {
        return today().atTime(LocalTime.parse(round)).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** Image fields (pic_url, image, logo) become URLs on this server's address. */
    private static JsonElement absoluteImages(JsonElement element, String host) {
        JsonElement copy = element.deepCopy();
        if (copy.isJsonArray()) {
            JsonArray array = copy.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absoluteImages(array.get(i), host));
            }
        } else if (copy.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : copy.getAsJsonObject().entrySet()) {
                String key = entry.getKey();
                if (key.equals("pic_url") || key.equals("image") || key.equals("logo")) {
                    entry.setValue(new JsonPrimitive(host + entry.getValue().getAsString()));
                } else {
                    entry.setValue(absoluteImages(entry.getValue(), host));
                }
            }
        }
        return copy;
    }

    /** 小编说: the goods that carry an editor's note. */
    private String editorSay(String host) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>小编说</title></head><body>");
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (goods.has("note")) {
                html.append("<div><img src=\"").append(host).append(goods.get("pic_url").getAsString())
                        .append("\" width=\"80\"><h3>").append(goods.get("name").getAsString())
                        .append("</h3><p>¥").append(goods.get("sale_price").getAsString())
                        .append("</p><p>").append(goods.get("note").getAsString()).append("</p></div>");
            }
        }
        return html.append("</body></html>").toString();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
