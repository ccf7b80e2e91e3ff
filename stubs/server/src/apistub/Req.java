/*
 * Stand-in for the app's API server, written from the app's calls: one HTTP request as it
 * reaches the stand-in through the proxy setting (absolute URI, query, form body).
 */
package apistub;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class Req {
    public String method = "GET";
    public String target = "/";
    /** Host from the absolute URI, else from the Host header; lower case, no port. */
    public String host = "";
    public String path = "/";
    public String rawQuery = "";
    public final Map<String, String> headers = new LinkedHashMap<String, String>();
    public byte[] body = new byte[0];
    /** Query parameters, then form-body parameters (the body wins), values as sent. */
    public final Map<String, String> params = new LinkedHashMap<String, String>();

    void parseTarget() {
        String t = target;
        int scheme = t.indexOf("://");
        if (scheme > 0 && scheme < 8) {
            String rest = t.substring(scheme + 3);
            int slash = rest.indexOf('/');
            int q = rest.indexOf('?');
            int end = slash < 0 ? (q < 0 ? rest.length() : q) : (q >= 0 && q < slash ? q : slash);
            host = rest.substring(0, end);
            t = rest.substring(end);
            if (!t.startsWith("/")) t = "/" + t;
        } else {
            String h = headers.get("host");
            host = h == null ? "" : h;
        }
        int colon = host.lastIndexOf(':');
        if (colon > 0) host = host.substring(0, colon);
        host = host.toLowerCase(Locale.ROOT);
        int q = t.indexOf('?');
        path = q < 0 ? t : t.substring(0, q);
        rawQuery = q < 0 ? "" : t.substring(q + 1);
        addParams(rawQuery);
        String type = headers.get("content-type");
        if ("POST".equals(method) && body.length > 0 && type != null
                && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            addParams(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void addParams(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            if (eq < 0) params.put(pair, "");
            else params.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
    }

    public boolean has(String k) {
        String v = params.get(k);
        return v != null && !v.isEmpty() && !"null".equals(v);
    }

    /** The value as sent, undecoded. */
    public String raw(String k) {
        String v = params.get(k);
        return v == null ? "" : v;
    }

    /** The value with %XX escapes decoded ('+' kept: encrypted values carry it). */
    public String s(String k) {
        return percentDecode(raw(k));
    }

    /** A text value (search words, names, contents): %XX decoded and '+' read as a space. */
    public String text(String k) {
        String v = raw(k);
        return v.indexOf('%') >= 0 || v.indexOf('+') >= 0 ? percentDecode(v.replace('+', ' ')) : v;
    }

    public int i(String k, int def) {
        try {
            return Integer.parseInt(s(k).trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public double d(String k, double def) {
        try {
            return Double.parseDouble(s(k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String header(String name) {
        String v = headers.get(name.toLowerCase(Locale.ROOT));
        return v == null ? "" : v;
    }

    static String percentDecode(String v) {
        if (v.indexOf('%') < 0) return v;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = v.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '%' && i + 2 < b.length && hex(b[i + 1]) >= 0 && hex(b[i + 2]) >= 0) {
                out.write(hex(b[i + 1]) * 16 + hex(b[i + 2]));
                i += 2;
            } else {
                out.write(b[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        return -1;
    }

    @Override
    public String toString() {
        return method + " " + host + path + (rawQuery.isEmpty() ? "" : "?" + rawQuery);
    }
}
