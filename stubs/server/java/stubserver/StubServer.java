// Stand-in for the maker's backend (besthouse HTTP API, which can't be had): a small working
// replacement on the JDK's HTTP server. It answers the app's form-encoded and multipart posts from
// what it holds in memory (seeded from seed.json), serves uploaded images under /uploads/ and the
// app's web pages (agreement and guide, loan calculator) from data/pages.
// Start: java -cp <classes and class path> stubserver.StubServer [port]   (default 8089, on 127.0.0.1)
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    public static final int DEFAULT_PORT = 8089;
    private static StubServer running;

    public final int port;
    public final Store store = new Store();
    public final Router router = new Router();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        this.port = port;
        UserRoutes.register(router, store);
        MoneyRoutes.register(router, store);
        CustomerRoutes.register(router, store);
        ReportRoutes.register(router, store);
        HouseRoutes.register(router, store);
        TeamRoutes.register(router, store);
        MiscRoutes.register(router, store);
        // route files added later by other areas register themselves the same way, found by name
        for (String extra : new String[]{"ImRoutes"}) {
            try {
                Class.forName("stubserver." + extra).getDeclaredMethod("register", Router.class, Store.class).invoke(null, router, store);
            } catch (ClassNotFoundException ignored) {
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(extra + ": " + e, e);
            }
        }
        ImRoutes.register(router, store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the server on port, or returns the one already running. */
    public static synchronized StubServer start(int port) {
        // the app's server setting (Config), when given, names the port too
        String setting = System.getProperty("besthouse.server");
        if (setting != null) {
            port = java.net.URI.create(setting).getPort();
        }
        if (running == null) {
            try {
                running = new StubServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("stub server on port " + port + ": " + e, e);
            }
        }
        return running;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("besthouse stub server on http://127.0.0.1:" + port);
        // the HTTP threads are daemons: keep the process alive
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                byte[] b;
                synchronized (store) {
                    b = store.upload(path.substring(9));
                }
                if (b == null && path.startsWith("/uploads/seed-")) b = placeholder(path);
                send(ex, b == null ? 404 : 200, guessType(path), b == null ? new byte[0] : b);
                return;
            }
            if (path.endsWith(".html")) {
                byte[] b = page(path, ex.getRequestURI().getRawQuery());
                send(ex, b == null ? 404 : 200, "text/html;charset=utf-8", b == null ? new byte[0] : b);
                return;
            }
            Request q = new Request(path);
            if (ex.getRequestURI().getRawQuery() != null) parseForm(ex.getRequestURI().getRawQuery(), q);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) parseMultipart(ct, body, q);
            else if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8), q);
            Json.Ans a;
            synchronized (store) {
                a = router.dispatch(q);
            }
            int code = 200;
            if (a == null) {
                code = 404;
                a = Json.fail("接口不存在: " + path);
            }
            // absolute URLs (adverts, tabs, QR picture) are written {base}/… or {host}/…: the address this request came to
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + port;
            String json = JSON.toJSONString(a, SerializerFeature.DisableCircularReferenceDetect)
                    .replace("{base}", "http://" + host).replace("{host}", host);
            send(ex, code, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    /**
     * A page under data/pages; the content page (b_end/Bcontent.html?id=N) is filled with content
     * item N, the one BasicClass/contents answers. Null when there is no such page or item.
     */
    private byte[] page(String path, String query) throws IOException {
        try (java.io.InputStream in = StubServer.class.getResourceAsStream("/stubserver/pages" + path)) {
            if (in == null) return null;
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (path.equals("/b_end/Bcontent.html")) {
                Request q = new Request(path);
                if (query != null) parseForm(query, q);
                com.alibaba.fastjson.JSONObject c;
                synchronized (store) {
                    c = store.seed.getJSONObject("contents").getJSONObject(q.s("id"));
                }
                if (c == null) return null;
                html = html.replace("{title}", c.getString("title")).replace("{content}", c.getString("content"));
            }
            return html.getBytes(StandardCharsets.UTF_8);
        }
    }

    /** The picture of a seeded image: a plain PNG in a colour taken from its name. */
    private static byte[] placeholder(String path) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(160, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x808080 | (path.hashCode() & 0x7f7f7f);
        for (int y = 0; y < 120; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String guessType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".gif") ? "image/gif" : "image/jpeg";
    }

    private static void parseForm(String s, Request q) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            q.form.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart body into form fields and files. */
    private static void parseMultipart(String ct, byte[] body, Request q) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = Math.max(headEnd + 4, next - 2); // CRLF before the delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, dataEnd);
            Matcher n = NAME.matcher(head), f = FILE.matcher(head);
            String name = n.find() ? n.group(1) : "";
            if (f.find()) q.files.put(name.isEmpty() ? "file" + q.files.size() : name + (q.files.containsKey(name) ? q.files.size() : ""),
                    new Request.Upload(name, f.group(1), data));
            else q.form.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
