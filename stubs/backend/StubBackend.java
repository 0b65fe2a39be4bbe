// Stand-in back end (stubs/): a small working replacement of the app's REST service
// (network/ApiService), an HTTP server on this machine in the same JVM as the app (and the same
// answers over TLS on a second port, for the pages the app opens with "https://"). Every answer is
// computed from the request and the state in Store; administrator-entered data comes from
// stubs/backend/data/*.json (the folder can be moved with -Dbackend.data=DIR).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StubBackend {
    public final Store store;
    private final Routes routes = new Routes();
    private final HttpServer server;
    /** The same answers over TLS, for the links the app opens with "https://" in front (community info pages). */
    private final HttpsServer secure;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final List<Handlers> parts = parts();

    /** Every feature's endpoints: the one place they are registered. */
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
        secure = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
        secure.createContext("/", this::serve);
        secure.setExecutor(pool);
        secure.start();
        for (Handlers h : parts) h.started(url());
        for (Handlers h : parts) h.startedSecure("127.0.0.1:" + secure.getAddress().getPort() + "/");
    }

    /** This server's instance of a feature's handlers, for a test's own calls to it (e.g. a billing stand-in's approval). */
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

    private static SSLContext tls;

    /**
     * The TLS setup of the secure listener: a certificate for 127.0.0.1 that keytool makes once per
     * JVM; clients (a test's own calls) trust it through the same context.
     */
    public static synchronized SSLContext tls() {
        if (tls != null) return tls;
        try {
            File file = File.createTempFile("stub-backend", ".p12");
            file.delete();
            char[] pass = "stub-backend".toCharArray();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "stub", "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2",
                    "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", new String(pass)).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(file)) {
                keys.load(in, pass);
            }
            file.delete();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, pass);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keys);
            // Under Robolectric both ends speak Conscrypt's TLS: the JDK's own can't start while Conscrypt is
            // the first provider (its EC parameters lack the binary curves the JDK lists).
            Provider conscrypt = Security.getProvider("Conscrypt");
            try {
                if (conscrypt == null) conscrypt = (Provider) Class.forName("org.conscrypt.OpenSSLProvider").getConstructor().newInstance();
            } catch (ReflectiveOperationException | LinkageError e) {
                // no Conscrypt here (not under Robolectric): the JDK's TLS
            }
            SSLContext context = conscrypt == null ? SSLContext.getInstance("TLS") : SSLContext.getInstance("TLS", conscrypt);
            context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            return tls = context;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        secure.stop(0);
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
