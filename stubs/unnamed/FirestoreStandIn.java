// Stand-in for the Firestore REST API (v1) on loopback: in memory, seeded from stubs/firestore-seed.json.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Documents are kept by their path under .../documents (e.g. "calendars/7PGHNQ/events/e01") with
 * their typed fields as sent; names are rebuilt from the project of each request. The seed file is
 * one JSON object: document path -> fields. The key parameter and any bearer token are accepted.
 */
public final class FirestoreStandIn {
    public final HttpServer server;
    public final Path seed;
    public final TreeMap<String, JSONObject> docs = new TreeMap<>();
    /** Every request as "METHOD /path?query", in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** When not 0, every request is answered with this HTTP status (a failing server). */
    public volatile int failStatus;
    /** Most documents one list page holds, whatever pageSize asks (Firestore may send fewer). */
    public volatile int pageLimit = 300;

    public FirestoreStandIn(Path seed) throws IOException {
        this.seed = seed;
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static FirestoreStandIn start(String seedPath) throws IOException {
        return new FirestoreStandIn(Path.of(seedPath));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Back to the seed: documents reloaded, failure flag, page limit and request log cleared. */
    public synchronized void reset() throws IOException {
        try {
            JSONObject all = new JSONObject(Files.readString(seed, StandardCharsets.UTF_8));
            docs.clear();
            for (Iterator<String> it = all.keys(); it.hasNext(); ) {
                String path = it.next();
                docs.put(path, all.getJSONObject(path));
            }
        } catch (JSONException e) {
            throw new IOException("bad seed " + seed, e);
        }
        failStatus = 0;
        pageLimit = 300;
        requests.clear();
    }

    void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawQuery = ex.getRequestURI().getRawQuery();
        String path = ex.getRequestURI().getPath();
        requests.add(method + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
        int status = 200;
        Object body;
        try {
            if (failStatus != 0) {
                status = failStatus;
                body = error(status, "stand-in set to fail");
            } else {
                Object[] answer = answer(method, path, rawQuery, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                status = (Integer) answer[0];
                body = answer[1];
            }
        } catch (Exception e) {
            status = 400;
            body = error(status, String.valueOf(e));
        }
        byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Returns {status, JSONObject or JSONArray}. */
    synchronized Object[] answer(String method, String path, String rawQuery, String body) throws JSONException {
        // /v1/projects/<p>/databases/<db>/documents[/<doc path>][:runQuery]
        String[] p = path.split("/", 8);
        // Only the documents path and runQuery are served; database-level calls that Firestore
        // offers, such as documents:batchGet or documents:commit, get 404 here.
        if (p.length < 7 || !p[1].equals("v1") || !p[2].equals("projects") || !p[4].equals("databases")
                || !(p[6].equals("documents") || p[6].equals("documents:runQuery"))) {
            return new Object[] {404, error(404, "no such resource " + path)};
        }
        String prefix = "projects/" + p[3] + "/databases/" + p[5] + "/documents/";
        String rest = p.length > 7 ? p[7] : "";
        if (p[6].equals("documents:runQuery") || rest.endsWith(":runQuery")) {
            if (!method.equals("POST")) return new Object[] {405, error(405, method)};
            String parent = rest.isEmpty() ? "" : rest.substring(0, rest.length() - 9) + "/";
            return new Object[] {200, runQuery(prefix, parent, new JSONObject(body).getJSONObject("structuredQuery"))};
        }
        Map<String, List<String>> q = query(rawQuery);
        boolean collection = rest.split("/").length % 2 == 1;
        if (rest.isEmpty()) return new Object[] {404, error(404, "no document path")};
        if (method.equals("GET") && collection) {
            return new Object[] {200, list(prefix, rest, q)};
        }
        if (method.equals("GET")) {
            JSONObject fields = docs.get(rest);
            if (fields == null) return new Object[] {404, error(404, "Document \"" + prefix + rest + "\" not found.")};
            return new Object[] {200, document(prefix, rest, fields, q.get("mask.fieldPaths"))};
        }
        if (method.equals("POST") && collection) {
            List<String> id = q.get("documentId");
            if (id == null) return new Object[] {400, error(400, "documentId is required here")};
            String docPath = rest + "/" + id.get(0);
            if (docs.containsKey(docPath)) {
                return new Object[] {409, error(409, "Document already exists: " + prefix + docPath)};
            }
            JSONObject fields = new JSONObject(body).optJSONObject("fields");
            // Documents get no createTime or updateTime here, though Firestore adds both to each
            // document.
            docs.put(docPath, fields == null ? new JSONObject() : fields);
            return new Object[] {200, document(prefix, docPath, docs.get(docPath), null)};
        }
        if (method.equals("DELETE") && !collection) {
            docs.remove(rest);
            return new Object[] {200, new JSONObject()};
        }
        // PATCH and other methods get 405, though Firestore supports PATCH for updates.
        return new Object[] {405, error(405, method + " " + path)};
    }

    JSONObject list(String prefix, String coll, Map<String, List<String>> q) throws JSONException {
        List<String> ids = children(coll + "/");
        int size = q.containsKey("pageSize") ? Integer.parseInt(q.get("pageSize").get(0)) : 300;
        size = Math.max(1, Math.min(size, pageLimit));
        // The page token is the offset of the page's first document.
        int from = q.containsKey("pageToken") ? Integer.parseInt(q.get("pageToken").get(0)) : 0;
        int to = Math.min(ids.size(), from + size);
        JSONObject page = new JSONObject();
        if (from < to) {
            JSONArray out = new JSONArray();
            for (String id : ids.subList(from, to)) {
                out.put(document(prefix, id, docs.get(id), q.get("mask.fieldPaths")));
            }
            page.put("documents", out);
        }
        if (to < ids.size()) page.put("nextPageToken", String.valueOf(to));
        return page;
    }

    JSONArray runQuery(String prefix, String parent, JSONObject sq) throws JSONException {
        String coll = parent + sq.getJSONArray("from").getJSONObject(0).getString("collectionId");
        // Only a single fieldFilter is read; a compositeFilter or unaryFilter, which Firestore
        // accepts, throws a JSONException here and so ends as a 400.
        JSONObject filter = sq.has("where") ? sq.getJSONObject("where").getJSONObject("fieldFilter") : null;
        List<String> select = null;
        if (sq.has("select")) {
            select = new ArrayList<>();
            JSONArray f = sq.getJSONObject("select").optJSONArray("fields");
            for (int i = 0; f != null && i < f.length(); i++) select.add(f.getJSONObject(i).getString("fieldPath"));
        }
        JSONArray out = new JSONArray();
        String readTime = Instant.now().toString();
        // orderBy, limit, offset and cursors are ignored, and results always come in name order,
        // whereas Firestore applies them.
        for (String path : children(coll + "/")) {
            if (filter != null && !matches(docs.get(path), filter)) continue;
            out.put(new JSONObject().put("document", document(prefix, path, docs.get(path), select)).put("readTime", readTime));
        }
        // Like Firestore, no match still answers one entry, without a document.
        if (out.length() == 0) out.put(new JSONObject().put("readTime", readTime));
        return out;
    }

    static boolean matches(JSONObject fields, JSONObject filter) throws JSONException {
        // fieldPath is looked up as one top-level key, so dotted paths into map fields never
        // match, unlike in Firestore.
        JSONObject value = fields.optJSONObject(filter.getJSONObject("field").getString("fieldPath"));
        String want = filter.getJSONObject("value").toString();
        String op = filter.getString("op");
        if (value == null) return false;
        // Values are compared as JSON text, so integerValue 1 and doubleValue 1.0 differ, whereas
        // Firestore compares numbers by value.
        if (op.equals("EQUAL")) return value.toString().equals(want);
        if (op.equals("ARRAY_CONTAINS")) {
            JSONObject array = value.optJSONObject("arrayValue");
            JSONArray values = array == null ? null : array.optJSONArray("values");
            for (int i = 0; values != null && i < values.length(); i++) {
                if (values.get(i).toString().equals(want)) return true;
            }
            return false;
        }
        // Firestore's other operators, such as LESS_THAN or IN, end here as a 400.
        throw new IllegalArgumentException("unsupported op " + op);
    }

    /** Paths of the documents directly in a collection, in name order. */
    List<String> children(String collPrefix) {
        List<String> out = new ArrayList<>();
        for (String path : docs.tailMap(collPrefix).keySet()) {
            if (!path.startsWith(collPrefix)) break;
            if (path.indexOf('/', collPrefix.length()) < 0) out.add(path);
        }
        return out;
    }

    static JSONObject document(String prefix, String path, JSONObject fields, List<String> mask) throws JSONException {
        JSONObject out = new JSONObject();
        for (Iterator<String> it = fields.keys(); it.hasNext(); ) {
            String k = it.next();
            if (mask == null || mask.contains(k)) out.put(k, fields.get(k));
        }
        JSONObject doc = new JSONObject().put("name", prefix + path);
        if (out.length() > 0) doc.put("fields", out);
        return doc;
    }

    static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new TreeMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String k = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /**
     * Lacks the status string, such as NOT_FOUND, that Google API errors carry beside code and
     * message.
     */
    static JSONObject error(int code, String message) {
        try {
            return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
