// Stand-in back end (stubs/): sign-in and registration beyond the account core — the code check
// of a new account (v1/verify, or the code screen's v1/invite/code), invitations (a resident invites a household member with
// v1/secondary_account; the member's code is checked with v1/invite/code and registers with
// auth/invite), forgot password and forgot email, the profile picture upload, contact us before
// sign-in, and the Brisavan and Dorra registration checks. Invitations entered by an administrator
// stand in data/auth.json.
package backend;

import com.garnolio.fenrilin.network.request.authentication.SignInRequestModel;
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel;
import com.garnolio.fenrilin.network.request.contact_us.ContactUsRequestModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class AuthHandlers implements Handlers {
    private final Random random = new Random();
    /** The data file's invitations by code; those residents make are kept with the inviter's account. */
    private final Map<String, JsonObject> invitations = new ConcurrentHashMap<>();
    /** Password reset requests, in order: email and the time asked. */
    public final List<JsonObject> passwordResets = new ArrayList<>();
    /** Contact-us messages, in order. */
    public final List<ContactUsRequestModel> messages = new ArrayList<>();
    private boolean loaded;
    /** The code screen's names of Store.Account.memberType 0 to 3 (owner, resident, primary and secondary tenant). */
    private static final String[] MEMBER_TYPES = {"primary", "secondary", "primary_tenant", "secondary_tenant"};

    @Override
    public void register(Routes r) {
        r.openGet("v1/verify", this::verify);
        r.openGet("v1/community/districts", this::districts);
        r.openGet("v1/communities/v2", this::communities);
        r.openGet("v1/invite/code", this::checkInvitationCode);
        r.openPost("auth/invite", this::registerInvited);
        r.post("v1/secondary_account", this::invite);
        r.openPost("v1/forget/password", this::forgetPassword);
        r.openGet("v1/forget/username", this::forgotEmail);
        r.put("v1/{user_id}/picture", this::picture);
        r.openPost("v1/contact", this::contact);
        r.openGet("auth/brisavan/checkemail", this::checkEmailBrisavan);
        r.openGet("auth/dorra/checkid", this::checkIdDorra);
        r.openPost("auth/brisavan/user", x -> registerPartner(x, "brisavan"));
        r.openPost("auth/dorra/user", x -> registerPartner(x, "dorra"));
    }

    private synchronized void load(Store s) {
        if (loaded) return;
        loaded = true;
        JsonObject d = s.data("auth");
        if (d == null || !d.has("invitations")) return;
        for (JsonElement e : d.getAsJsonArray("invitations")) {
            JsonObject inv = e.getAsJsonObject().deepCopy();
            invitations.put(inv.get("code").getAsString(), inv);
        }
    }

    /** The invitation with this code, or null; a used one is gone. */
    public JsonObject invitation(Store s, String code) {
        load(s);
        if (code == null) return null;
        for (JsonObject inv : open(s)) if (inv.get("code").getAsString().equals(code.trim())) return inv;
        return null;
    }

    /**
     * The data file's invitations, then those residents made (household members, tenants): kept with
     * the inviter's account until the member registers, or the inviter takes them back.
     */
    private List<JsonObject> open(Store s) {
        List<JsonObject> list = new ArrayList<>(invitations.values());
        for (Store.Account a : s.accounts.values())
            if (a.extra.has("invitations")) for (JsonElement e : a.extra.getAsJsonArray("invitations"))
                if (s.accountByEmail(str(e.getAsJsonObject(), "email")) == null) list.add(e.getAsJsonObject());
        return list;
    }

    /** The flavour's cities, each with its communities (DistrictsResponseModel's keys). */
    private Object districts(Exchange x) {
        JsonObject d = x.store().data("community");
        String appId = x.query("app_id");
        if (appId != null && !appId.equals(d.get("app_id").getAsString())) throw new ApiError(404, "Unknown app");
        Map<String, JsonObject> cities = new java.util.LinkedHashMap<>();
        for (JsonElement e : d.getAsJsonArray("communities")) {
            JsonObject c = e.getAsJsonObject(), city = c.getAsJsonObject("city");
            JsonObject district = cities.computeIfAbsent(city.get("_id").getAsString(), id -> {
                JsonObject o = new JsonObject();
                o.add("_id", city.get("_id"));
                o.add("name", city.get("name"));
                o.add("communities", new JsonArray());
                return o;
            });
            district.getAsJsonArray("communities").add(communityItem(c));
        }
        JsonArray result = new JsonArray();
        cities.values().forEach(result::add);
        JsonObject o = AccountHandlers.object("message", "success");
        o.add("result", result);
        return o;
    }

    /** The flavour's communities (CommunitiesResponseModel's keys). */
    private Object communities(Exchange x) {
        JsonArray result = new JsonArray();
        for (JsonElement e : x.store().data("community").getAsJsonArray("communities"))
            result.add(communityItem(e.getAsJsonObject()));
        JsonObject o = AccountHandlers.object("message", "success");
        o.add("communities", result);
        return o;
    }

    private static JsonObject communityItem(JsonObject c) {
        JsonObject item = new JsonObject();
        item.add("_id", c.get("_id"));
        item.add("community_id", c.get("_id"));
        item.add("name", c.get("name"));
        item.add("name_ar", c.get("name_ar"));
        item.add("community_name", c.get("name"));
        item.addProperty("terms_flag", c.has("info") && c.getAsJsonObject("info").has("terms") ? 1 : 0);
        return item;
    }

    /** The open invitation made for this email (in this community and unit when given), or null. */
    private JsonObject invitationFor(Store s, String email, String communityId, String unitId) {
        load(s);
        if (blank(email)) return null;
        for (JsonObject inv : open(s)) {
            if (!inv.get("email").getAsString().equalsIgnoreCase(email.trim())) continue;
            if (!blank(communityId) && !communityId.equals(inv.get("community_id").getAsString())) continue;
            if (!blank(unitId) && !unitId.equals(inv.get("unit_id").getAsString())) continue;
            return inv;
        }
        return null;
    }

    /** Marks a new account verified when the code the service sent it is given back. */
    private Object verify(Exchange x) {
        Store.Account a = x.store().accountByEmail(x.query("email"));
        String code = x.query("code");
        if (a == null) throw new ApiError(404, "Email not found");
        if (!a.extra.has("verification_code") || !a.extra.get("verification_code").getAsString().equals(code))
            throw new ApiError(400, "Wrong verification code");
        a.verified = true;
        a.extra.remove("verification_code");
        return AccountHandlers.object("message", "success");
    }

    /** A resident invites a household member: the invitation gets a code the member registers with. */
    private Object invite(Exchange x) {
        // InviteSecondaryMemberRequestModel's keys (the model has no getters).
        JsonObject req = x.body(JsonObject.class);
        Store s = x.store();
        load(s);
        String firstname = str(req, "firstname"), email = str(req, "email"), mobile = str(req, "mobile");
        if (blank(firstname) || blank(email) || blank(mobile))
            throw new ApiError(400, "First name, email and mobile are required");
        if (s.accountByEmail(email) != null) throw new ApiError(400, "This email is already registered");
        Store.Account inviter = x.user();
        String unitId = !blank(str(req, "unit_id")) ? str(req, "unit_id")
                : inviter.unitIds.isEmpty() ? null : inviter.unitIds.get(0);
        if (unitId == null || !inviter.unitIds.contains(unitId))
            throw new ApiError(400, "This unit is not one of yours");
        JsonObject unit = AccountHandlers.unit(s, unitId);
        JsonObject inv = new JsonObject();
        String code = newCode();
        inv.addProperty("code", code);
        inv.addProperty("firstname", firstname);
        inv.addProperty("lastname", str(req, "lastname"));
        inv.addProperty("email", email.trim().toLowerCase(Locale.ROOT));
        inv.addProperty("mobile", mobile);
        inv.addProperty("community_id", inviter.communityId);
        inv.addProperty("unit_id", unitId);
        inv.addProperty("unit_name", unit.get("unit_name").getAsString());
        inv.addProperty("member_type", 1);
        inv.addProperty("invited_by", inviter.id);
        // What the service would email the member: kept with the inviter's account.
        if (!inviter.extra.has("invitations")) inviter.extra.add("invitations", new JsonArray());
        inviter.extra.getAsJsonArray("invitations").add(inv);
        JsonObject o = AccountHandlers.object("message", "success");
        o.addProperty("result", "success");
        return o;
    }

    private String newCode() {
        String code;
        do code = String.format("%06d", random.nextInt(1_000_000)); while (invitations.containsKey(code));
        return code;
    }

    /** The invited member's data for the registration form (StatusResponseModel's keys). */
    private Object checkInvitationCode(Exchange x) {
        JsonObject inv = invitation(x.store(), x.query("code"));
        if (inv == null) return verifyOwnerCode(x.store(), x.query("code"));
        JsonObject member = new JsonObject();
        member.add("firstname", inv.get("firstname"));
        member.add("lastname", inv.get("lastname"));
        member.add("community_id", inv.get("community_id"));
        member.add("unit_id", inv.get("unit_id"));
        member.add("member_type", inv.get("member_type"));
        JsonObject phones = new JsonObject();
        JsonArray mobile = new JsonArray();
        mobile.add(inv.get("mobile"));
        phones.add("mobile", mobile);
        JsonObject emails = new JsonObject();
        emails.add("primary", inv.get("email"));
        JsonObject contact = new JsonObject();
        contact.add("phones", phones);
        contact.add("emails", emails);
        member.add("contact_details", contact);
        // The code screen's words: "account verified", the member's type by name, and flag "true",
        // which sends the member on to the registration form.
        JsonObject o = AccountHandlers.object("message", "account verified");
        o.add("member", member);
        o.add("unit_id", inv.get("unit_id"));
        o.add("unit_name", inv.get("unit_name"));
        o.addProperty("type", MEMBER_TYPES[inv.get("member_type").getAsInt()]);
        o.addProperty("flag", "true");
        o.add("email", inv.get("email"));
        return o;
    }

    /** A new owner gives back on the code screen the code its registration e-mailed: the account is verified. */
    private static Object verifyOwnerCode(Store s, String code) {
        for (Store.Account a : s.accounts.values()) {
            if (code == null || !a.extra.has("verification_code")
                    || !a.extra.get("verification_code").getAsString().equals(code.trim())) continue;
            a.verified = true;
            a.extra.remove("verification_code");
            // The code screen's answer for an owner: "account verified" of a "primary" member.
            JsonObject o = AccountHandlers.object("message", "account verified");
            o.addProperty("type", "primary");
            o.addProperty("email", a.email);
            return o;
        }
        throw new ApiError(404, "Invalid authentication code");
    }

    /** The invited member registers with the invitation's code (sent as userId) and a password. */
    private Object registerInvited(Exchange x) {
        SignUpRequestModel req = x.body(SignUpRequestModel.class);
        Store s = x.store();
        // The registration form sends the invited email, community and unit (and no code): the
        // invitation is the one made for that email in that unit.
        JsonObject inv = invitation(s, firstNonBlank(req.getUserId(), req.getAccountId()));
        if (inv == null) inv = invitationFor(s, req.getEmail(), req.getCommunityId(), req.getUnitId());
        if (inv == null) throw new ApiError(404, "No invitation was made for this email");
        if (blank(req.getPassword())) throw new ApiError(400, "Password is required");
        String email = inv.get("email").getAsString();
        if (s.accountByEmail(email) != null) throw new ApiError(400, "This email is already registered");
        Store.Account a = new Store.Account();
        a.email = email;
        a.password = req.getPassword();
        a.firstName = firstNonBlank(req.getFirstName(), inv.get("firstname").getAsString());
        a.lastName = firstNonBlank(req.getLastName(), str(inv, "lastname"));
        a.mobile = firstNonBlank(req.getMobile(), inv.get("mobile").getAsString());
        a.communityId = inv.get("community_id").getAsString();
        a.unitIds.add(inv.get("unit_id").getAsString());
        a.memberType = inv.get("member_type").getAsInt();
        // The code came to the member's own email or phone, so the account is verified.
        a.verified = true;
        s.accounts.put(a.id, a);
        invitations.remove(inv.get("code").getAsString());
        JsonObject o = AccountHandlers.object("message", "success");
        o.addProperty("email", a.email);
        o.addProperty("unit_id", a.unitIds.get(0));
        o.add("unit_name", inv.get("unit_name"));
        return o;
    }

    /** A reset link would go to a registered email; an unknown one is refused. */
    private Object forgetPassword(Exchange x) {
        SignInRequestModel req = x.body(SignInRequestModel.class);
        String email = firstNonBlank(req.getEmail(), req.getUsername());
        if (blank(email)) throw new ApiError(400, "Email is required");
        Store.Account a = x.store().accountByEmail(email);
        if (a == null) throw new ApiError(404, "This email is not registered");
        JsonObject reset = new JsonObject();
        reset.addProperty("email", a.email);
        reset.addProperty("account", a.id);
        synchronized (passwordResets) {
            passwordResets.add(reset);
        }
        return AccountHandlers.object("message", "success");
    }

    /** The email of the account with this mobile in this community, masked as a message would show it. */
    private Object forgotEmail(Exchange x) {
        String mobile = x.query("mobile"), community = x.query("community_id");
        if (blank(mobile)) throw new ApiError(400, "Mobile is required");
        for (Store.Account a : x.store().accounts.values()) {
            if (!mobile.equals(a.mobile)) continue;
            if (!blank(community) && !community.equals(a.communityId)) continue;
            JsonObject o = AccountHandlers.object("message", "success");
            o.addProperty("email", mask(a.email));
            return o;
        }
        throw new ApiError(404, "No account has this mobile number");
    }

    private static String mask(String email) {
        int at = email.indexOf('@');
        if (at <= 1) return email;
        return email.charAt(0) + "***" + email.substring(at - 1);
    }

    /** Stores the uploaded picture for the signed-in resident ("me") and answers its address. */
    private Object picture(Exchange x) {
        Store.Account a = x.user();
        String id = x.path("user_id");
        if (!"me".equals(id) && !a.id.equals(id)) throw new ApiError(403, "You can only change your own picture");
        String part = null;
        for (String name : x.partNames()) if (x.file(name) != null) part = name;
        if (part == null || x.file(part).length == 0) throw new ApiError(400, "No picture was sent");
        a.image = "http://127.0.0.1/images/" + a.id + "/" + Store.newId() + ".jpg";
        a.extra.addProperty("image_size", x.file(part).length);
        JsonObject o = AccountHandlers.object("message", "success");
        o.addProperty("url", a.image);
        return o;
    }

    private Object contact(Exchange x) {
        ContactUsRequestModel req = x.body(ContactUsRequestModel.class);
        if (blank(req.getName()) || blank(req.getEmail()) || blank(req.getContact_number()))
            throw new ApiError(400, "Name, email and contact number are required");
        // A resident's help request from the help centre is its message; the forms before sign-in may leave it out.
        if ("registration_support".equals(req.getType()) && blank(req.getDescription()))
            throw new ApiError(400, "The message is required");
        synchronized (messages) {
            messages.add(req);
        }
        return AccountHandlers.object("message", "success");
    }

    /** Brisavan: is this email free for the account id in the community? */
    private Object checkEmailBrisavan(Exchange x) {
        String email = x.query("email");
        if (blank(email) || blank(x.query("id"))) throw new ApiError(400, "Email and id are required");
        if (x.store().accountByEmail(email) != null) throw new ApiError(400, "This email is already registered");
        JsonObject o = AccountHandlers.object("message", "success");
        o.addProperty("email", email.trim().toLowerCase(Locale.ROOT));
        o.addProperty("id", x.query("id"));
        o.addProperty("community", x.query("community"));
        return o;
    }

    /** Dorra: does this id and mobile stand in the community's owner records? */
    private Object checkIdDorra(Exchange x) {
        String mobile = x.query("mobile"), communityId = x.query("community_id");
        JsonObject c = AccountHandlers.community(x.store(), communityId);
        if (c == null) throw new ApiError(404, "Community not found");
        for (JsonElement e : c.getAsJsonArray("units")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("owner_mobile").getAsString().equals(mobile)) {
                JsonObject o = AccountHandlers.object("message", "success");
                o.addProperty("id", x.query("id"));
                o.add("unit_id", u.get("_id"));
                o.add("unit_name", u.get("unit_name"));
                return o;
            }
        }
        throw new ApiError(404, "No owner record has this id and mobile");
    }

    /** A partner community's owner registers; the partner's own check stood before (checkemail/checkid). */
    private Object registerPartner(Exchange x, String partner) {
        SignUpRequestModel req = x.body(SignUpRequestModel.class);
        Store s = x.store();
        if (blank(req.getEmail()) || blank(req.getPassword())) throw new ApiError(400, "Email and password are required");
        if (s.accountByEmail(req.getEmail()) != null) throw new ApiError(400, "This email is already registered");
        JsonObject c = AccountHandlers.community(s, req.getCommunityId());
        if (c == null) throw new ApiError(404, "Community not found");
        Store.Account a = new Store.Account();
        a.email = req.getEmail().trim().toLowerCase(Locale.ROOT);
        a.password = req.getPassword();
        a.firstName = req.getFirstName();
        a.lastName = req.getLastName();
        a.mobile = req.getMobile();
        a.communityId = req.getCommunityId();
        if (!blank(req.getUnitId())) a.unitIds.add(req.getUnitId());
        a.extra.addProperty("partner", partner);
        a.extra.addProperty("account_id", req.getAccountId());
        a.extra.addProperty("verification_code", String.format("%06d", random.nextInt(1_000_000)));
        s.accounts.put(a.id, a);
        JsonObject o = AccountHandlers.object("message", "success");
        o.addProperty("email", a.email);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String firstNonBlank(String... values) {
        for (String v : values) if (!blank(v)) return v;
        return null;
    }
}
