// Stand-in for the maker's backend (besthouse HTTP API): one posted request, its form or multipart
// fields and uploaded files.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    public final String path;
    public final Map<String, String> form = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();

    public static final class Upload {
        public final String field, filename;
        public final byte[] bytes;

        Upload(String field, String filename, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    Request(String path) {
        this.path = path;
    }

    /** The field, "" when absent. */
    public String s(String k) {
        return s(k, "");
    }

    public String s(String k, String def) {
        String v = form.get(k);
        return v == null ? def : v.trim();
    }

    /** True when the field is present and neither empty nor "null". */
    public boolean has(String k) {
        String v = s(k);
        return !v.isEmpty() && !v.equals("null");
    }

    /** The field as a number, def when absent or not a number. */
    public int i(String k, int def) {
        try {
            return (int) Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int i(String k) {
        return i(k, 0);
    }

    public double d(String k, double def) {
        try {
            return Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A field that must be given: a failure answer otherwise. */
    public String need(String k) {
        Json.need(has(k), "缺少参数" + k);
        return s(k);
    }

    public int limit() {
        int l = i("limit", i("pageSize", 10));
        return l <= 0 ? 10 : l;
    }

    /** offset as sent, else from page (1-based) and limit. */
    public int offset() {
        if (has("offset")) return Math.max(0, i("offset"));
        if (has("page")) return Math.max(0, (i("page") - 1) * limit());
        return 0;
    }
}
