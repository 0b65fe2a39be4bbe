// Stand-in back end (stubs/): accounts and tokens — an owner registers (checked against the unit
// owners' data in data/community.json), signs in, refreshes and revokes tokens, reads a profile;
// the community's public info and its pages, the minimum app version and the server time.
package backend;

import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Random;

public final class AccountHandlers implements Handlers {
    private final Random random = new Random();
    /** The secure listener's "127.0.0.1:port/", where the community's info pages are served. */
    private String secureHost;

    @Override
    public void startedSecure(String host) {
        secureHost = host;
    }

    @Override
    public void register(Routes r) {
        r.openPost("auth/user", this::registerOwner);
        r.openPost("auth/token", this::token);
        r.post("auth/revoke", this::revoke);
        r.get("v1/{user_id}/profile", this::profile);
        r.openGet("v1/{id}/community", this::communityInfo);
        r.openGet("pages/{id}/{type}", this::infoPage);
        r.openGet("v1/min/version", x -> {
            JsonObject d = x.store().data("community"), result = new JsonObject();
            result.add("min_android_version", d.get("min_android_version"));
            result.add("current_android_version", d.get("current_android_version"));
            return object("result", result);
        });
        r.get("v1/stime", x -> object("time", LocalDateTime.now().withNano(0).toString()));
    }

    /** The community with this id, or null. */
    public static JsonObject community(Store s, String id) {
        for (JsonElement c : s.data("community").getAsJsonArray("communities"))
            if (c.getAsJsonObject().get("_id").getAsString().equals(id)) return c.getAsJsonObject();
        return null;
    }

    /** The unit with this id in any community, or null. */
    public static JsonObject unit(Store s, String unitId) {
        for (JsonElement c : s.data("community").getAsJsonArray("communities"))
            for (JsonElement u : c.getAsJsonObject().getAsJsonArray("units"))
                if (u.getAsJsonObject().get("_id").getAsString().equals(unitId)) return u.getAsJsonObject();
        return null;
    }

    /** Makes an account for an owner whose unit and mobile stand in the community's owner records. */
    private Object registerOwner(Exchange x) {
        SignUpRequestModel req = x.body(SignUpRequestModel.class);
        Store s = x.store();
        if (blank(req.getEmail()) || blank(req.getPassword()) || blank(req.getMobile()))
            throw new ApiError(400, "Email, mobile and password are required");
        if (s.accountByEmail(req.getEmail()) != null) throw new ApiError(400, "This email is already registered");
        String communityId = req.getCommunityId() != null ? req.getCommunityId()
                : s.data("community").getAsJsonArray("communities").get(0).getAsJsonObject().get("_id").getAsString();
        JsonObject community = community(s, communityId);
        if (community == null) throw new ApiError(404, "404");
        JsonObject unit = null;
        for (JsonElement e : community.getAsJsonArray("units")) {
            JsonObject u = e.getAsJsonObject();
            String name = u.get("unit_name").getAsString(), id = u.get("_id").getAsString();
            if (id.equals(req.getUnitId()) || name.equalsIgnoreCase(firstNonBlank(req.getUnitNumber(), req.getUnit(),
                    req.getVilla(), req.getApartment(), req.getHome()))) unit = u;
        }
        if (unit == null) throw new ApiError(400, "This unit is not registered in the community");
        if (!unit.get("owner_mobile").getAsString().equals(req.getMobile()))
            throw new ApiError(400, "The mobile number does not match the unit owner's records");
        Store.Account a = new Store.Account();
        a.email = req.getEmail().trim().toLowerCase();
        a.password = req.getPassword();
        a.firstName = req.getFirstName();
        a.lastName = req.getLastName();
        a.mobile = req.getMobile();
        a.communityId = communityId;
        a.unitIds.add(unit.get("_id").getAsString());
        // The code the service would send; the verification endpoint and the code screen's check compare it.
        a.extra.addProperty("verification_code", String.format("%06d", random.nextInt(1_000_000)));
        s.accounts.put(a.id, a);
        // "user matched": the owner's records matched and the code is sent (the owner-info screen's word).
        JsonObject o = object("message", "user matched");
        o.addProperty("email", a.email);
        o.addProperty("unit_id", unit.get("_id").getAsString());
        o.addProperty("unit_name", unit.get("unit_name").getAsString());
        o.addProperty("type", a.memberType);
        return o;
    }

    /** Sign-in with email (or username) and password, or a refresh with the refresh token. */
    private Object token(Exchange x) {
        JsonObject body = x.body(JsonObject.class);
        Store s = x.store();
        Store.Account a;
        if (body.has("refresh_token") && !body.get("refresh_token").isJsonNull()) {
            a = s.takeRefreshToken(body.get("refresh_token").getAsString());
            if (a == null) throw new ApiError(401, "invalid refresh token");
            s.revokeAll(a);
        } else {
            String login = str(body, "username") != null ? str(body, "username") : str(body, "email");
            a = s.accountByEmail(login);
            if (a == null || !a.password.equals(str(body, "password")))
                throw new ApiError(403, "Wrong email or password");
            if (str(body, "community_id") != null && community(s, str(body, "community_id")) != null)
                a.communityId = str(body, "community_id");
        }
        return signedIn(s, a);
    }

    /** The sign-in answer (SignInResponseModel's keys) with fresh tokens for the account. */
    public static JsonObject signedIn(Store s, Store.Account a) {
        String[] tokens = s.issueTokens(a);
        JsonObject c = community(s, a.communityId);
        JsonObject o = object("message", "success");
        o.addProperty("access_token", tokens[0]);
        o.addProperty("refresh_token", tokens[1]);
        o.addProperty("name", a.firstName + " " + a.lastName);
        o.addProperty("firstname", a.firstName);
        o.addProperty("lastname", a.lastName);
        o.addProperty("email", a.email);
        o.addProperty("member_id", a.id);
        o.addProperty("verified", a.verified);
        o.addProperty("image", a.image == null ? "" : a.image);
        o.addProperty("community_id", a.communityId);
        o.addProperty("community_name", c.get("name").getAsString());
        o.addProperty("community_image", c.get("image").getAsString());
        o.add("properties", properties(s, a));
        o.add("communities", communities(s, a));
        for (String k : new String[] {"community_settings", "CS_1", "bp_maxInvites", "bp_maxDays", "gp_maxDays",
                "reOpenLimit", "latitude", "longitude", "radius", "gate_passSchedule", "beach_passSchedule",
                "shortcuts"})
            o.add(k, c.get(k));
        // The resident's own numbers (the app saves phones.mobile[0] as the user's mobile).
        o.add("phones", object("mobile", list(a.mobile)));
        o.addProperty("financial_block_flags", 0);
        o.addProperty("limited_profile_flags", 0);
        o.addProperty("limited_profile", false);
        o.addProperty("block_social", 0);
        o.addProperty("first_login", !a.extra.has("signed_in"));
        o.addProperty("complex_user_verify", AccountSetupHandlers.asksForDocuments(c));
        a.extra.addProperty("signed_in", true);
        return o;
    }

    /** The account's units in its current community: PropertiesDataResponseModel's keys. */
    public static JsonObject properties(Store s, Store.Account a) {
        JsonArray all = new JsonArray();
        for (String id : a.unitIds) {
            JsonObject u = unit(s, id);
            JsonObject c = community(s, a.communityId);
            if (u == null || !c.getAsJsonArray("units").contains(u)) continue;
            JsonObject p = new JsonObject();
            p.addProperty("_id", id);
            p.addProperty("unit_id", id);
            p.addProperty("unit_name", u.get("unit_name").getAsString());
            p.addProperty("phase", u.get("phase").getAsString());
            p.addProperty("member_type", a.memberType);
            p.addProperty("status", "active");
            p.addProperty("account_id", a.id);
            all.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("all", all);
        if (all.size() > 0) {
            JsonObject first = all.get(0).getAsJsonObject();
            o.add("default_property", first);
            o.add("unit_id", first.get("unit_id"));
            o.add("unit_name", first.get("unit_name"));
            o.add("phase", first.get("phase"));
        }
        return o;
    }

    /** Every community the account has a unit in: CommunityItemResponseModel's keys. */
    public static JsonArray communities(Store s, Store.Account a) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data("community").getAsJsonArray("communities")) {
            JsonObject c = e.getAsJsonObject();
            boolean member = false;
            for (JsonElement u : c.getAsJsonArray("units"))
                member |= a.unitIds.contains(u.getAsJsonObject().get("_id").getAsString());
            if (!member) continue;
            JsonObject item = new JsonObject();
            item.add("_id", c.get("_id"));
            item.add("community_id", c.get("_id"));
            item.add("community_name", c.get("name"));
            item.add("community_name_ar", c.get("name_ar"));
            item.add("name", c.get("name"));
            item.addProperty("member_id", a.id);
            // The app's membership codes: "1" active, "0" pending until the e-mailed code is given back.
            item.addProperty("status", a.verified ? "1" : "0");
            item.addProperty("verified", a.verified);
            if (AccountSetupHandlers.asksForDocuments(c)) item.addProperty("first_login", !AccountSetupHandlers.documentsGiven(a, c));
            list.add(item);
        }
        return list;
    }

    private Object revoke(Exchange x) {
        JsonObject body = x.body(JsonObject.class);
        // The app's logout sends the device, not the refresh token: the bearer's session ends
        Store.Account a = str(body, "refresh_token") == null ? x.user()
                : x.store().takeRefreshToken(str(body, "refresh_token"));
        if (a == null) throw new ApiError(400, "invalid refresh token");
        x.store().revokeAll(a);
        return object("message", "success");
    }

    /** A resident's profile (ProfileResponseModel's keys). */
    private Object profile(Exchange x) {
        Store s = x.store();
        Store.Account a = s.accounts.get(x.path("user_id"));
        if (a == null) throw new ApiError(404, "404");
        JsonObject p = new JsonObject();
        p.addProperty("_id", a.id);
        p.addProperty("user_id", a.id);
        p.addProperty("firstname", a.firstName);
        p.addProperty("lastname", a.lastName);
        p.addProperty("community_id", a.communityId);
        p.addProperty("member_type", a.memberType);
        p.addProperty("verified", a.verified);
        p.addProperty("app_id", s.data("community").get("app_id").getAsString());
        boolean self = a == x.user();
        if (self || a.extra.has("show_email")) {
            JsonObject contacts = new JsonObject(), emails = new JsonObject(), phones = new JsonObject();
            emails.addProperty("primary", a.email);
            phones.add("mobile", list(a.mobile));
            contacts.add("emails", emails);
            contacts.add("phones", phones);
            p.add("contact_details", contacts);
        }
        p.add("properties", properties(s, a));
        if (a.image != null) {
            JsonObject images = new JsonObject();
            images.addProperty("original", a.image);
            images.addProperty("resized_160", a.image);
            images.addProperty("resized_300", a.image);
            p.add("images", images);
        }
        for (String k : a.extra.keySet()) if (k.startsWith("profile_")) p.add(k.substring(8), a.extra.get(k));
        JsonObject o = object("profile_status", self ? "own" : "public");
        o.add("profile", p);
        o.add("communities", communities(s, a));
        return o;
    }

    /** The community's info of one type ("contacts", "guidelines", "map", "terms") under "content". */
    private Object communityInfo(Exchange x) {
        JsonObject c = community(x.store(), x.path("id"));
        if (c == null) throw new ApiError(404, "404");
        String type = x.query("type") == null ? "terms" : x.query("type");
        JsonElement info = c.getAsJsonObject("info").get(type);
        if (info == null) throw new ApiError(404, "404");
        // Info the administrator gave no page address of is shown on the stand-in's own page of it.
        String url = str(info.getAsJsonObject(), "template_url");
        if (url == null || url.isEmpty()) {
            info = info.deepCopy();
            info.getAsJsonObject().addProperty("template_url", secureHost + "pages/" + x.path("id") + "/" + type);
        }
        JsonObject o = new JsonObject();
        o.add("content", info);
        return o;
    }

    /** The community's info of one type as a small web page: its content, a paragraph a line. */
    private Object infoPage(Exchange x) {
        JsonObject c = community(x.store(), x.path("id"));
        JsonElement info = c == null ? null : c.getAsJsonObject("info").get(x.path("type"));
        if (info == null) throw new ApiError(404, "404");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body>");
        String content = str(info.getAsJsonObject(), "content");
        if (content != null) for (String line : content.split("\n"))
            html.append("<p>").append(line.replace("&", "&amp;").replace("<", "&lt;")).append("</p>");
        html.append("</body></html>");
        return new StubBackend.Raw("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject object(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    static JsonArray list(String value) {
        JsonArray list = new JsonArray();
        list.add(value);
        return list;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String firstNonBlank(String... values) {
        for (String v : values) if (!blank(v)) return v.trim();
        return "";
    }
}
