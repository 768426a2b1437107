/* Stand-in for the app's three back ends: one small working server on a loopback port. */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's three back ends (the main API, the vehicle API and the fuel platform),
 * which can't be had. One loopback port serves the main and the vehicle API at its root and the
 * fuel platform under /services/v3/. Every API call is a form-encoded POST answered with JSON; the
 * rules live in {@link MainApi} and {@link PlatformApi}, the data comes from one JSON file and the
 * state lives in memory. GET serves the images (/img/*.png) and the plain H5 pages (/h5/...) that
 * the answers point at.
 */
public class StandInServer {

    static final String FUEL = "/services/v3/";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
    final Store store;
    private final MainApi mainApi;
    private final PlatformApi platformApi;
    private HttpServer server;
    private int port;

    public StandInServer(File dataFile) {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            store = new Store(new JsonParser().parse(reader).getAsJsonObject(), this::baseUrl);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read " + dataFile, e);
        }
        mainApi = new MainApi(store);
        platformApi = new PlatformApi(store);
        mainApi.register(routes);
        platformApi.register(routes);
    }

    /**
     * Starts listening on 127.0.0.1; port 0 takes a free port. Returns the bound port.
     */
    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on port " + port, e);
        }
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
        return this.port;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /**
     * The last SMS code sent to the phone, or null; tests read it instead of the console.
     */
    public String latestCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    public static File defaultDataFile() {
        return new File("stubs/server/data.json");
    }

    /**
     * Arguments: [port] [dataFile]; defaults 8089 and stubs/server/data.json.
     */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataFile = args.length > 1 ? new File(args[1]) : defaultDataFile();
        StandInServer server = new StandInServer(dataFile);
        server.start(port);
        System.out.println("Stand-in server listening on " + server.baseUrl());
        System.out.println("-Dobriria.api.url=" + server.baseUrl());
        System.out.println("-Dobriria.vehicle.url=" + server.baseUrl());
        System.out.println("-Dobriria.mcs.url=" + server.baseUrl() + FUEL.substring(1));
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            if ("GET".equals(exchange.getRequestMethod())) {
                if (path.startsWith("/img/") && path.endsWith(".png")) {
                    send(exchange, 200, "image/png", png(path.substring(5, path.length() - 4)));
                    return;
                }
                if (path.startsWith("/h5/") || path.equals(FUEL + "h5/order")) {
                    String html;
                    synchronized (store) {
                        html = "/h5/station".equals(path) ? platformApi.stationPage(query)
                                : path.startsWith(FUEL) ? platformApi.orderPage(query) : store.page(query.get("id"));
                    }
                    send(exchange, html == null ? 404 : 200, "text/html; charset=utf-8",
                            (html == null ? "<html><body>页面不存在</body></html>" : html).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            Function<Map<String, String>, JsonObject> route = routes.get(path);
            if (route == null || !"POST".equals(exchange.getRequestMethod())) {
                sendJson(exchange, route == null ? 404 : 405, Store.answer(route == null ? 404 : 405,
                        route == null ? "接口不存在: " + path : "请使用 POST"));
                return;
            }
            Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            query.forEach(form::putIfAbsent);
            JsonObject answer;
            synchronized (store) {
                answer = route.apply(form);
            }
            sendJson(exchange, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, 500, Store.answer(500, "服务器错误: " + e));
        } finally {
            exchange.close();
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return form;
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A plain picture for any image name: banners are 750x300, everything else a 96x96 logo. The
     * colour comes from the name, with a white frame so the picture is seen as one.
     */
    static byte[] png(String name) throws IOException {
        int width = name.startsWith("banner") ? 750 : 96;
        int height = name.startsWith("banner") ? 300 : 96;
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                boolean frame = x < 4 || y < 4 || x >= width - 4 || y >= height - 4;
                int c = frame ? 0xFFFFFF : rgb;
                raw.write(c >> 16);
                raw.write(c >> 8 & 0xFF);
                raw.write(c & 0xFF);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(idat)) {
            deflater.write(raw.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] header = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
        putInt(header, 0, width);
        putInt(header, 4, height);
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        png.write(length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        png.write(typeBytes);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        png.write(sum);
    }

    private static void putInt(byte[] bytes, int at, int value) {
        bytes[at] = (byte) (value >>> 24);
        bytes[at + 1] = (byte) (value >>> 16);
        bytes[at + 2] = (byte) (value >>> 8);
        bytes[at + 3] = (byte) value;
    }
}
