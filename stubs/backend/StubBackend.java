// Stand-in back end (stubs/): a small working replacement of the app's REST service
// (network/ApiService), an HTTP server on this machine in the same JVM as the app. Every answer is
// computed from the request and the state in Store; administrator-entered data comes from
// stubs/backend/data/*.json (the folder can be moved with -Dbackend.data=DIR).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubBackend {
    public final Store store;
    private final Routes routes = new Routes();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final List<Handlers> parts = parts();

    /** Every feature part's endpoints: the one place they are registered. */
    static List<Handlers> parts() {
        return Arrays.asList(
                new BillsHandlers(),
                new AccountHandlers(),
                new AccountSetupHandlers(),
                new AuthHandlers(),
                new ProfileHandlers(),
                new ServicesHandlers(),
                new GateHandlers(),
                new SocialHandlers());
    }

    private StubBackend() throws IOException {
        store = new Store(new File(System.getProperty("backend.data", "stubs/backend/data")));
        for (Handlers h : parts) h.register(routes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(pool);
        server.start();
        for (Handlers h : parts) h.started(url());
    }

    /** This server's instance of a feature part, for a test's own calls to it (e.g. a billing stand-in's approval). */
    public <T extends Handlers> T part(Class<T> type) {
        for (Handlers h : parts) if (type.isInstance(h)) return type.cast(h);
        throw new IllegalArgumentException("no part " + type.getSimpleName());
    }

    /** Starts a server on a free port of this machine, with the data files loaded. */
    public static StubBackend start() {
        try {
            return new StubBackend();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base URL the app's Retrofit takes, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        String json;
        try {
            Object answer = answer(ex);
            if (answer instanceof Raw) {
                send(ex, code, ((Raw) answer).contentType, ((Raw) answer).bytes);
                return;
            }
            json = (String) answer;
        } catch (ApiError e) {
            code = e.code;
            json = message(e.getMessage());
        } catch (Exception e) {
            code = 500;
            json = message(String.valueOf(e));
        }
        send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A handler's answer that is not JSON: a file's bytes and their content type. */
    public static final class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private Object answer(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod();
        String[] path = Routes.split(ex.getRequestURI().getPath());
        // A route with fewer {parameters} wins: "v1/min/version" before "v1/{user_id}/profile"; among
        // equals, the part registered first. A handler that throws Routes.Pass hands on to the next.
        List<Routes.Route> matching = new ArrayList<>();
        List<Map<String, String>> matchingParams = new ArrayList<>();
        for (Routes.Route r : routes.all) {
            Map<String, String> params = new HashMap<>();
            if (r.matches(method, path, params)) {
                int at = 0;
                while (at < matching.size() && matchingParams.get(at).size() <= params.size()) at++;
                matching.add(at, r);
                matchingParams.add(at, params);
            }
        }
        byte[] body = null;
        for (int i = 0; i < matching.size(); i++) {
            Routes.Route best = matching.get(i);
            Map<String, String> bestParams = matchingParams.get(i);
            Store.Account user = null;
            if (!best.open) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                user = auth != null && auth.startsWith("Bearer ") ? store.byAccessToken(auth.substring(7)) : null;
                if (user == null) throw new ApiError(401, "unauthorized");
            }
            if (body == null) body = ex.getRequestBody().readAllBytes();
            Exchange x = new Exchange(method, bestParams, ex.getRequestURI().getRawQuery(), body,
                    ex.getRequestHeaders().getFirst("Content-Type"), user, store);
            Object result;
            try {
                result = best.handler.handle(x);
            } catch (Routes.Pass pass) {
                continue;
            }
            if (result == null) return "{}";
            if (result instanceof Raw) return result;
            if (result instanceof JsonElement) return result.toString();
            return store.gson.toJson(result);
        }
        throw new ApiError(404, "no such endpoint: " + method + " " + ex.getRequestURI().getPath());
    }

    private String message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o.toString();
    }
}
