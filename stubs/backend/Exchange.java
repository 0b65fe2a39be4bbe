// Stand-in back end (stubs/): one request as a handler reads it: path and query parameters, the JSON
// body, multipart parts, and the signed-in account that the bearer token names.
package backend;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartReader;
import okio.Buffer;

public final class Exchange {
    private final String method;
    private final Map<String, String> pathParams;
    private final Map<String, String> query = new LinkedHashMap<>();
    private final byte[] body;
    private final String contentType;
    private final Store.Account user;
    private final Store store;
    private Map<String, byte[]> parts;
    private final Map<String, Boolean> isFile = new LinkedHashMap<>();

    Exchange(String method, Map<String, String> pathParams, String rawQuery, byte[] body, String contentType,
             Store.Account user, Store store) {
        this.method = method;
        this.pathParams = pathParams;
        this.body = body;
        this.contentType = contentType;
        this.user = user;
        this.store = store;
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    public String method() { return method; }

    public String path(String name) { return pathParams.get(name); }

    /** A query parameter, or null when the request doesn't carry it. */
    public String query(String name) { return query.get(name); }

    public <T> T body(Class<T> type) {
        return store.gson.fromJson(new String(body, StandardCharsets.UTF_8), type);
    }

    public String bodyText() { return new String(body, StandardCharsets.UTF_8); }

    /** A multipart text part, or null. */
    public String part(String name) {
        byte[] b = parts().get(name);
        return b == null || Boolean.TRUE.equals(isFile.get(name)) ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** A multipart file part's bytes, or null. */
    public byte[] file(String name) {
        return Boolean.TRUE.equals(isFile.get(name)) ? parts().get(name) : null;
    }

    public Set<String> partNames() { return parts().keySet(); }

    /** The signed-in account; null on open routes. */
    public Store.Account user() { return user; }

    public Store store() { return store; }

    private Map<String, byte[]> parts() {
        if (parts != null) return parts;
        parts = new LinkedHashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        try (MultipartReader reader = new MultipartReader(new Buffer().write(body), boundary)) {
            MultipartReader.Part p;
            while ((p = reader.nextPart()) != null) {
                String disposition = p.headers().get("Content-Disposition");
                String name = param(disposition, "name");
                if (name == null) name = "part" + parts.size();
                // Several parts may share one name (a list of files): later ones get an index.
                String key = parts.containsKey(name) ? name + "[" + parts.size() + "]" : name;
                parts.put(key, p.body().readByteArray());
                isFile.put(key, param(disposition, "filename") != null);
            }
        } catch (IOException e) {
            throw new ApiError(400, "bad multipart body");
        }
        return parts;
    }

    private static String param(String header, String key) {
        if (header == null) return null;
        for (String s : header.split(";")) {
            String t = s.trim();
            if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }
}
