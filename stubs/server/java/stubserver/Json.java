// Stand-in for the maker's backend (besthouse HTTP API): JSON answers in the server's shape
// {"status":"y"|"n","msg":"…","info":"…","data":…}, read by TResponse (msg) and HttpOK callers (info).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public final class Json {
    private Json() {
    }

    /** An answer as sent; any other object a handler returns is wrapped by {@link #ok(Object)}. */
    public static final class Ans extends JSONObject {
    }

    /** Thrown by handlers for wrong or unknown input: becomes a failure answer. */
    public static final class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    public static Ans ok(Object data) {
        return ok(data, "成功");
    }

    public static Ans ok(Object data, String info) {
        Ans a = new Ans();
        a.put("status", "y");
        a.put("msg", info);
        a.put("info", info);
        if (data != null) a.put("data", data);
        return a;
    }

    public static Ans fail(String info) {
        Ans a = new Ans();
        a.put("status", "n");
        a.put("msg", info);
        a.put("info", info);
        return a;
    }

    /** Throws a failure with msg unless cond holds. */
    public static void need(boolean cond, String msg) {
        if (!cond) throw new Fail(msg);
    }

    /** Builds an object from key/value pairs. */
    public static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) o.put(String.valueOf(kv[i]), kv[i + 1]);
        return o;
    }

    /** The offset/limit window of a list (the paging the app sends). */
    public static <T> List<T> page(List<T> all, Request q) {
        int from = Math.max(0, Math.min(q.offset(), all.size()));
        int to = Math.min(all.size(), from + q.limit());
        return new ArrayList<>(all.subList(from, to));
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
