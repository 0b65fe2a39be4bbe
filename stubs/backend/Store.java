// Stand-in back end (stubs/): the server's in-memory state. What an administrator enters on the real
// service is read from the data files in stubs/backend/data (one JSON file per feature, by name); what a
// resident makes through the app lives only here, made by the app's calls.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bson.types.ObjectId;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {
    public static final class Account {
        public final String id = newId();
        public String email;
        public String password;
        public String firstName;
        public String lastName;
        public String mobile;
        public String communityId;
        public final List<String> unitIds = new ArrayList<>();
        public String language = "en";
        public String image;
        public boolean verified;
        /** As the app reads a unit's member_type: 0 owner, 1 resident, 2 primary tenant, 3 secondary tenant. */
        public int memberType = 0;
        /** Anything else a feature's handlers keep on an account. */
        public final JsonObject extra = new JsonObject();
    }

    public final Gson gson = new Gson();
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> data = new ConcurrentHashMap<>();

    Store(File dataDir) throws IOException {
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("no data folder at " + dataDir.getAbsolutePath());
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            data.put(f.getName().substring(0, f.getName().length() - 5), JsonParser.parseString(text).getAsJsonObject());
        }
    }

    /** The administrator-entered data of data/<name>.json (an empty object when there is none). */
    public JsonObject data(String name) {
        return data.computeIfAbsent(name, n -> new JsonObject());
    }

    /** A 24-hex id whose first 8 digits are the creation time in seconds, as the service's ids are. */
    public static String newId() {
        return new ObjectId().toHexString();
    }

    public Account accountByEmail(String email) {
        if (email == null) return null;
        for (Account a : accounts.values()) if (email.equalsIgnoreCase(a.email)) return a;
        return null;
    }

    /** Issues a new access and refresh token for the account: {access, refresh}. */
    public String[] issueTokens(Account a) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, a.id);
        refreshTokens.put(refresh, a.id);
        return new String[] {access, refresh};
    }

    /** The account a bearer token was issued to, or null when it is unknown or revoked. */
    public Account byAccessToken(String token) {
        String id = token == null ? null : accessTokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    /** Takes back a refresh token (it can't be used again) and answers its account, or null. */
    public Account takeRefreshToken(String token) {
        String id = token == null ? null : refreshTokens.remove(token);
        return id == null ? null : accounts.get(id);
    }

    /** Revokes every token of the account (sign-out). */
    public void revokeAll(Account a) {
        accessTokens.values().removeIf(a.id::equals);
        refreshTokens.values().removeIf(a.id::equals);
    }
}
