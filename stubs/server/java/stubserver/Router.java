// Stand-in for the maker's backend (besthouse HTTP API): maps each API path to its handler and
// checks the signature (appid + sign) the app's HttpOK calls carry.
package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class Router {
    public interface Handler {
        /** Returns a {@link Json.Ans}, or data that is answered as a success. */
        Object handle(Request q) throws Exception;
    }

    private final Map<String, Handler> routes = new HashMap<>();

    /**
     * Registers a path under /index.php/api/ (or /api/, the same thing here), e.g. "myUser/addCard".
     * Matching ignores case and doubled slashes.
     */
    public void on(String path, Handler h) {
        routes.put(key(path), h);
    }

    public boolean has(String path) {
        return routes.containsKey(key(path));
    }

    static String key(String path) {
        String p = path.replaceAll("/+", "/").toLowerCase();
        if (p.startsWith("/")) p = p.substring(1);
        if (p.startsWith("index.php/")) p = p.substring(10);
        if (p.startsWith("api/")) p = p.substring(4);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    /** The answer to q, or null when no route has its path. */
    Json.Ans dispatch(Request q) {
        Handler h = routes.get(key(q.path));
        if (h == null) return null;
        if (q.form.containsKey("sign") && q.form.containsKey("appid") && !q.s("sign").equals(sign(q.form)))
            return Json.fail("签名错误");
        try {
            Object r = h.handle(q);
            return r instanceof Json.Ans ? (Json.Ans) r : Json.ok(r);
        } catch (Json.Fail f) {
            return Json.fail(f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return Json.fail("参数错误");
        }
    }

    /** MD5 (hex, lower case) of every field but sign, sorted by key, joined as k=v&k=v. */
    public static String sign(Map<String, String> form) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(form).entrySet()) {
            if (e.getKey().equals("sign")) continue;
            if (b.length() > 0) b.append('&');
            b.append(e.getKey()).append('=').append(e.getValue());
        }
        return Json.md5(b.toString());
    }
}
