// Replaces the farm server, which can't be had: a small HTTP server on 127.0.0.1 that answers the
// app's /api paths from its own data (Farm, seeded from seed.json), plus the web pages and the APK
// download the app opens on the same address.
package farm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FarmServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Farm farm;

    private FarmServer(HttpServer http, Farm farm) {
        this.http = http;
        this.farm = farm;
    }

    /** Starts a server with fresh seed data on 127.0.0.1:port (0 picks a free port). */
    public static FarmServer start(int port) throws IOException {
        Farm farm;
        try (InputStream in = FarmServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not found beside farm.FarmServer");
            farm = new Farm(java(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))));
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        FarmServer server = new FarmServer(http, farm);
        http.createContext("/", server::handle);
        http.start();
        farm.base = server.url();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app is pointed at, e.g. "http://127.0.0.1:8080/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Copies of the records a save path stored, e.g. saved("tCowMating/matingSave"). */
    public List<Map<String, Object>> saved(String path) {
        synchronized (farm) {
            return copy(farm.saved.get(path));
        }
    }

    /** Copies of a data table: users, cows, barns, employees, codes, workOrders, heats, tqSteps, events, milk ... */
    public List<Map<String, Object>> table(String name) {
        synchronized (farm) {
            return copy(farm.tables.get(name));
        }
    }

    /** Adds a row to a data table, e.g. a newer version to "versions". */
    public void add(String table, Map<String, Object> row) {
        synchronized (farm) {
            farm.tables.get(table).add(new LinkedHashMap<>(row));
        }
    }

    private static List<Map<String, Object>> copy(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (rows != null) for (Map<String, Object> row : rows) out.add(new LinkedHashMap<>(row));
        return out;
    }

    public static void main(String[] args) throws IOException {
        FarmServer server = start(Integer.parseInt(args[0]));
        System.out.println("Farm server replacement listening on " + server.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, Object> body = new LinkedHashMap<>();
            Map<String, Farm.Upload> files = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            byte[] raw = ex.getRequestBody().readAllBytes();
            String header = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String type = header.toLowerCase();
            Farm.Reply reply = null;
            if (raw.length > 0 && type.contains("json")) {
                try {
                    Object json = java(JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)));
                    if (!(json instanceof Map)) throw new JsonParseException("not an object");
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) {
                        String key = String.valueOf(e.getKey());
                        if (e.getValue() instanceof Map || e.getValue() instanceof List) body.put(key, e.getValue());
                        else if (e.getValue() != null) put(params, key, String.valueOf(e.getValue()));
                    }
                } catch (JsonParseException e) {
                    reply = new Farm.Reply(400, "请求体不是有效的 JSON", null);
                }
            } else if (type.contains("multipart/form-data")) {
                multipart(raw, header, params, files);
            } else if (type.contains("x-www-form-urlencoded")) {
                form(new String(raw, StandardCharsets.UTF_8), params);
            }
            if (path.startsWith("/api/")) {
                if (reply == null) {
                    synchronized (farm) {
                        reply = farm.api(path.substring(5), params, body, files);
                    }
                }
                if (reply == null) {
                    send(ex, 404, "application/json;charset=UTF-8", envelope(404, "接口不存在：" + path, null));
                } else {
                    send(ex, 200, "application/json;charset=UTF-8", envelope(reply.code, reply.msg, reply.data));
                }
            } else if (path.endsWith(".apk")) {
                // An empty zip archive stands for the new release.
                byte[] apk = new byte[22];
                apk[0] = 'P';
                apk[1] = 'K';
                apk[2] = 5;
                apk[3] = 6;
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else if (path.startsWith("/upload/") && uploaded(path.substring(8)) != null) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", uploaded(path.substring(8)));
            } else {
                send(ex, 404, "text/plain;charset=UTF-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] uploaded(String name) {
        synchronized (farm) {
            return farm.files.get(name);
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("msg", msg);
        out.put("data", data);
        return GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A value of "null" (how the app's URLs carry an unset field) counts as absent. */
    private static void put(Map<String, String> params, String key, String value) {
        if (value != null && !value.isEmpty() && !value.equals("null")) params.put(key, value);
        else params.putIfAbsent(key, "");
    }

    private static void form(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) put(params, URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String type, Map<String, String> params, Map<String, Farm.Upload> files) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE).matcher(type);
        if (!b.find()) return;
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            int head = indexOf(body, gap, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = attr(headers, "name"), filename = attr(headers, "filename");
            if (name != null && filename != null) files.put(name, new Farm.Upload(filename, data));
            else if (name != null) put(params, name, new String(data, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** JSON as plain Java: maps, lists, strings, Long for whole numbers, Double, Boolean. */
    static Object java(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) map.put(entry.getKey(), java(entry.getValue()));
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) list.add(java(item));
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            BigDecimal d = p.getAsBigDecimal();
            try {
                return d.longValueExact();
            } catch (ArithmeticException notWhole) {
                return d.doubleValue();
            }
        }
        return p.getAsString();
    }
}
