// Stand-in back end (stubs/): the gates part — visitor gate passes with their QR data, gate
// notifications, beach passes and the beach conditions, identity badges (one QR per unit) and
// facility reservations. Pass types, beach conditions and the reservation categories with their
// courts and slots are administrator-entered data (data/gates.json); the passes, notifications
// and reservations exist only because the app's calls made them.
package backend;

import com.garnolio.fenrilin.network.request.management.InviteRequestModel;
import com.garnolio.fenrilin.network.request.reservation.PostReservationRequestBody;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GateHandlers implements Handlers {
    /** Gate passes and gate notifications, as GatePassResponseModel / PelvoToResponseModel, with an "owner" key. */
    private final List<JsonObject> gatePasses = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    /** Beach pass invites (ValtaToInvitesResponseModel), with an "owner" key. */
    private final List<JsonObject> beachPasses = new ArrayList<>();
    /** Reservations (ScheduleDetailsItemResponseModel), with an "owner" key. */
    private final List<JsonObject> reservations = new ArrayList<>();
    /** How many times each account's badge for a unit was refreshed: "account|unit" -> serial. */
    private final Map<String, Integer> badgeSerials = new ConcurrentHashMap<>();

    @Override
    public void register(Routes r) {
        r.get("v1/pass/types", this::passTypes);
        r.post("v1/qr/gate", this::createGatePass);
        r.get("v1/invites", x -> list("invites", mine(x, gatePasses)));
        r.delete("v1/remove/visitor", this::removeVisitor);
        r.post("v1/gate/createInvite", this::createNotification);
        r.get("v1/gate/getInvitations", x -> list("invites", mine(x, notifications)));
        r.post("v1/beach/passv2", this::createBeachPass);
        r.get("v1/beach/invites", this::beachInvites);
        r.put("v1/beach/pass", this::removeBeachPass);
        r.get("v1/beach_conditions", this::beachConditions);
        r.get("v1/identity/qr", this::badges);
        r.get("v1/identity/byunit", this::refreshBadge);
        r.get("v1/identity/byunitv2", this::refreshBadge);
        r.get("v1/reservation/category", this::categories);
        r.get("v1/reservation/asset", this::assets);
        r.get("v1/reservation/asset_slots", this::slots);
        r.post("v1/reservation/request", this::reserve);
        r.get("v1/reservation/request", this::reservationDetails);
        r.delete("v1/reservation/request", this::cancelReservation);
        r.get("v1/reservation/my_request", x -> list("data", schedule(x, false)));
        r.get("v1/reservation/history", x -> list("data", schedule(x, true)));
    }

    // ---- gate passes and notifications ----

    private Object passTypes(Exchange x) {
        JsonObject o = success();
        o.add("pass_types", x.store().data("gates").getAsJsonArray("pass_types"));
        return o;
    }

    private static JsonObject passType(Exchange x, String id) {
        for (JsonElement e : x.store().data("gates").getAsJsonArray("pass_types"))
            if (e.getAsJsonObject().get("_id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private Object createGatePass(Exchange x) {
        InviteRequestModel req = x.body(InviteRequestModel.class);
        if (blank(req.getName())) throw new ApiError(400, "The visitor's name is required");
        JsonObject unit = ownUnit(x, req.getUnit_id());
        JsonObject type = passType(x, req.getPass_type());
        if (type == null) throw new ApiError(400, "Choose a pass type");
        LocalDate start = date(req.getStart_date());
        int days = type.get("days").getAsInt();
        String id = Store.newId();
        JsonObject invitee = new JsonObject();
        invitee.addProperty("name", req.getName());
        invitee.addProperty("start_date", iso(start));
        invitee.addProperty("pass_type", type.get("name").getAsString());
        invitee.addProperty("pass_type_ar", type.get("name_ar").getAsString());
        invitee.addProperty("pass_days", String.valueOf(days));
        invitee.addProperty("guest_NID", req.getNationalId());
        JsonObject pass = new JsonObject();
        pass.addProperty("_id", id);
        pass.addProperty("unit_id", unit.get("_id").getAsString());
        pass.addProperty("unit_name", unit.get("unit_name").getAsString());
        pass.addProperty("end_date", iso(start.plusDays(days - 1)));
        pass.addProperty("MaximumUse", type.get("allowance").getAsInt());
        pass.addProperty("comm_id", x.user().communityId);
        pass.addProperty("used", 0);
        pass.addProperty("code", code(id));
        // The QR data the gate reads: the pass, its unit and its last valid day.
        pass.addProperty("qrCode", "GP:" + id + ":" + unit.get("_id").getAsString() + ":" + start.plusDays(days - 1));
        pass.add("invitee", invitee);
        pass.addProperty("owner", x.user().id);
        synchronized (gatePasses) {
            gatePasses.add(pass);
        }
        JsonObject o = success();
        o.add("data", strip(pass));
        return o;
    }

    /** Deletes one of the resident's gate passes or gate notifications by id. */
    private Object removeVisitor(Exchange x) {
        String id = x.query("id");
        if (!removeMine(x, gatePasses, id) && !removeMine(x, notifications, id))
            throw new ApiError(404, "No such invitation");
        return success();
    }

    private Object createNotification(Exchange x) {
        InviteRequestModel req = x.body(InviteRequestModel.class);
        if (blank(req.getName())) throw new ApiError(400, "The provider's name is required");
        JsonObject unit = ownUnit(x, req.getUnit_id());
        LocalDate day = date(req.getStart_date());
        JsonObject invitee = new JsonObject();
        invitee.addProperty("name", req.getName());
        invitee.addProperty("start_date", iso(day));
        JsonObject n = new JsonObject();
        n.addProperty("_id", Store.newId());
        n.addProperty("unit_id", unit.get("_id").getAsString());
        n.addProperty("unit_name", unit.get("unit_name").getAsString());
        n.addProperty("date", iso(day));
        n.addProperty("used", 0);
        n.add("invitee", invitee);
        n.addProperty("owner", x.user().id);
        synchronized (notifications) {
            notifications.add(n);
        }
        return success();
    }

    // ---- beach passes ----

    private Object createBeachPass(Exchange x) {
        InviteRequestModel req = x.body(InviteRequestModel.class);
        if (blank(req.getName())) throw new ApiError(400, "The guest's name is required");
        JsonObject unit = ownUnit(x, req.getUnit_id());
        LocalDate day = date(req.getStart_date());
        JsonObject community = AccountHandlers.community(x.store(), x.user().communityId);
        int maxInvites = community == null || !community.has("bp_maxInvites") ? 0 : community.get("bp_maxInvites").getAsInt();
        int sameDay = 0;
        for (JsonObject p : mine(x, beachPasses))
            if (p.getAsJsonObject("unit").get("unit_id").getAsString().equals(unit.get("_id").getAsString())
                    && p.get("date").getAsString().equals(iso(day))) sameDay++;
        if (maxInvites > 0 && sameDay >= maxInvites)
            throw new ApiError(400, "This unit has no beach invitations left for " + day);
        String id = Store.newId();
        JsonObject invitee = new JsonObject();
        invitee.addProperty("name", req.getName());
        invitee.addProperty("start_date", iso(day));
        JsonObject p = new JsonObject();
        p.addProperty("_id", id);
        p.addProperty("date", iso(day));
        p.addProperty("uses", 0);
        p.addProperty("used", false);
        p.addProperty("code", code(id));
        p.addProperty("qrCode", "BP:" + id + ":" + unit.get("_id").getAsString() + ":" + day);
        p.add("invitee", invitee);
        JsonObject inviter = new JsonObject();
        inviter.addProperty("id", x.user().id);
        inviter.addProperty("name", x.user().firstName + " " + x.user().lastName);
        inviter.addProperty("email", x.user().email);
        inviter.addProperty("unit_name", unit.get("unit_name").getAsString());
        inviter.addProperty("unit_id", unit.get("_id").getAsString());
        p.add("inviter", inviter);
        p.addProperty("bp_maxInvites", maxInvites);
        p.addProperty("type", "guest");
        p.add("unit", propertyItem(unit));
        p.addProperty("owner", x.user().id);
        synchronized (beachPasses) {
            beachPasses.add(p);
        }
        JsonObject o = success();
        o.add("result", beachGroup(x, unit, List.of(p)));
        return o;
    }

    /** The resident's beach invites, one ValtaToResponseModel per unit. */
    private Object beachInvites(Exchange x) {
        JsonArray groups = new JsonArray();
        for (String unitId : x.user().unitIds) {
            List<JsonObject> ofUnit = new ArrayList<>();
            for (JsonObject p : mine(x, beachPasses))
                if (p.getAsJsonObject("unit").get("unit_id").getAsString().equals(unitId)) ofUnit.add(p);
            if (!ofUnit.isEmpty()) groups.add(beachGroup(x, AccountHandlers.unit(x.store(), unitId), ofUnit));
        }
        JsonObject o = success();
        o.add("invites", groups);
        return o;
    }

    private JsonObject beachGroup(Exchange x, JsonObject unit, List<JsonObject> invites) {
        JsonObject g = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject p : invites) list.add(strip(p));
        g.add("invites", list);
        g.add("unit", propertyItem(unit));
        g.addProperty("comm_id", x.user().communityId);
        return g;
    }

    private Object removeBeachPass(Exchange x) {
        InviteRequestModel req = x.body(InviteRequestModel.class);
        if (!removeMine(x, beachPasses, req.getInviteId())) throw new ApiError(404, "No such beach pass");
        return success();
    }

    private Object beachConditions(Exchange x) {
        JsonObject d = x.store().data("gates").getAsJsonObject("beach_conditions");
        JsonArray list = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("data"))
            if (e.getAsJsonObject().get("comm_id").getAsString().equals(x.user().communityId)) list.add(e);
        JsonObject o = success();
        o.add("data", list);
        o.add("banner", d.get("banner"));
        return o;
    }

    // ---- identity badges ----

    private Object badges(Exchange x) {
        JsonArray list = new JsonArray();
        for (String unitId : x.user().unitIds) list.add(badge(x, unitId));
        JsonObject o = success();
        o.addProperty("status_code", list.size() == 0 ? 0 : 1);
        o.add("identity", list);
        return o;
    }

    /** A new QR content for the unit's badge; the old one no longer matches. */
    private Object refreshBadge(Exchange x) {
        String unitId = x.query("unit_id");
        ownUnit(x, unitId);
        badgeSerials.merge(x.user().id + "|" + unitId, 1, Integer::sum);
        JsonObject o = success();
        o.addProperty("status_code", 1);
        o.add("identity", badge(x, unitId));
        return o;
    }

    private JsonObject badge(Exchange x, String unitId) {
        Store.Account a = x.user();
        int serial = badgeSerials.getOrDefault(a.id + "|" + unitId, 0);
        JsonObject user = new JsonObject();
        user.addProperty("name", (a.firstName + " " + a.lastName).trim());
        user.addProperty("firstname", a.firstName);
        user.addProperty("lastname", a.lastName);
        user.addProperty("email", a.email);
        user.addProperty("type_user", a.memberType);
        user.addProperty("community_id", a.communityId);
        JsonObject b = new JsonObject();
        b.addProperty("qr_content", "ID:" + a.id + ":" + unitId + ":" + serial);
        b.add("unit", propertyItem(AccountHandlers.unit(x.store(), unitId)));
        b.add("user", user);
        b.addProperty("financial_block", 0);
        return b;
    }

    // ---- reservations ----

    private List<JsonObject> categoriesOf(Exchange x) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : x.store().data("gates").getAsJsonArray("reservation_categories"))
            if (e.getAsJsonObject().get("comm_id").getAsString().equals(x.user().communityId)) list.add(e.getAsJsonObject());
        return list;
    }

    private Object categories(Exchange x) {
        JsonArray list = new JsonArray();
        for (JsonObject c : categoriesOf(x)) {
            JsonObject o = c.deepCopy();
            o.remove("assets");
            o.remove("slots");
            list.add(o);
        }
        return list("data", list);
    }

    private Object assets(Exchange x) {
        JsonObject c = category(x, x.query("id"));
        if (c == null) throw new ApiError(404, "No such category");
        return list("data", c.getAsJsonArray("assets"));
    }

    /** The category an asset (court) belongs to, with the asset itself under "asset". */
    private JsonObject assetCategory(Exchange x, String assetId) {
        for (JsonObject c : categoriesOf(x))
            for (JsonElement a : c.getAsJsonArray("assets"))
                if (a.getAsJsonObject().get("_id").getAsString().equals(assetId)) {
                    JsonObject o = c.deepCopy();
                    o.add("asset", a);
                    return o;
                }
        return null;
    }

    private JsonObject category(Exchange x, String id) {
        for (JsonObject c : categoriesOf(x)) if (c.get("_id").getAsString().equals(id)) return c;
        return null;
    }

    /** A court's slots on a day; a slot booked by anyone and not cancelled is not available. */
    private Object slots(Exchange x) {
        String assetId = x.query("id");
        JsonObject c = assetCategory(x, assetId);
        if (c == null) throw new ApiError(404, "No such court");
        LocalDate day = date(x.query("day"));
        JsonArray list = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("slots")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("_id", s.get("id").getAsString());
            s.addProperty("available", taken(assetId, day.toString(), s.get("id").getAsString()) == null);
            list.add(s);
        }
        return list("data", list);
    }

    private JsonObject taken(String assetId, String day, String slotId) {
        synchronized (reservations) {
            for (JsonObject r : reservations) {
                if (!r.get("asset_id").getAsString().equals(assetId) || !r.get("day").getAsString().equals(day)
                        || "Cancelled".equals(r.get("status").getAsString())) continue;
                for (JsonElement s : r.getAsJsonArray("slots"))
                    if (s.getAsJsonObject().get("id").getAsString().equals(slotId)) return r;
            }
        }
        return null;
    }

    private Object reserve(Exchange x) {
        PostReservationRequestBody req = x.body(PostReservationRequestBody.class);
        JsonObject c = assetCategory(x, req.getId());
        if (c == null) throw new ApiError(404, "No such court");
        JsonObject unit = ownUnit(x, req.getUnitId());
        LocalDate day = date(req.getDay());
        if (day.isBefore(LocalDate.now())) throw new ApiError(400, "The day has passed");
        JsonArray asked;
        try {
            asked = JsonParser.parseString(req.getSlots() == null ? "" : req.getSlots()).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(400, "Choose at least one time slot");
        }
        if (asked.size() == 0) throw new ApiError(400, "Choose at least one time slot");
        if (asked.size() > c.get("max_timeSlots").getAsInt())
            throw new ApiError(400, "At most " + c.get("max_timeSlots").getAsInt() + " slots a day");
        JsonArray slots = new JsonArray();
        synchronized (reservations) {
            for (JsonElement e : asked) {
                JsonObject a = e.getAsJsonObject();
                String slotId = a.has("id") ? a.get("id").getAsString() : a.get("_id").getAsString();
                JsonObject slot = null;
                for (JsonElement s : c.getAsJsonArray("slots"))
                    if (s.getAsJsonObject().get("id").getAsString().equals(slotId)) slot = s.getAsJsonObject().deepCopy();
                if (slot == null) throw new ApiError(404, "No such time slot");
                if (taken(req.getId(), day.toString(), slotId) != null)
                    throw new ApiError(409, "This time slot is already reserved");
                slot.addProperty("_id", slotId);
                slot.addProperty("available", false);
                slots.add(slot);
            }
            JsonObject asset = c.getAsJsonObject("asset");
            JsonObject r = new JsonObject();
            r.addProperty("_id", Store.newId());
            r.addProperty("asset_id", req.getId());
            r.addProperty("asset", asset.get("title").getAsString());
            r.addProperty("asset_ar", asset.get("title_ar").getAsString());
            r.addProperty("category_id", c.get("_id").getAsString());
            r.addProperty("category_name", c.get("title").getAsString());
            r.addProperty("category_name_ar", c.get("title_ar").getAsString());
            r.addProperty("comm_id", x.user().communityId);
            r.addProperty("day", day.toString());
            r.addProperty("reservation_date", day + "T" + slots.get(0).getAsJsonObject().get("start_time").getAsString() + ":00.000Z");
            r.addProperty("alternate_name", req.getAlternateName());
            r.addProperty("alternate_number", req.getAlternateNumber());
            r.addProperty("user_note", req.getUserNote());
            r.addProperty("contact_number", c.get("contact_number").getAsString());
            r.addProperty("limited_cancellation", c.get("limited_cancellation").getAsString());
            r.addProperty("status", "Upcoming");
            r.addProperty("_ts", LocalDateTime.now().withNano(0).toString());
            JsonObject unitJson = new JsonObject();
            unitJson.addProperty("_id", unit.get("_id").getAsString());
            unitJson.addProperty("unit_name", unit.get("unit_name").getAsString());
            r.add("unit", unitJson);
            JsonObject author = new JsonObject();
            author.addProperty("_id", x.user().id);
            author.addProperty("firstName", x.user().firstName);
            author.addProperty("lastName", x.user().lastName);
            author.addProperty("email", x.user().email);
            author.addProperty("mobile", x.user().mobile);
            r.add("author", author);
            r.add("slots", slots);
            r.addProperty("owner", x.user().id);
            reservations.add(r);
        }
        return success();
    }

    private JsonObject myReservation(Exchange x, String id) {
        for (JsonObject r : mine(x, reservations)) if (r.get("_id").getAsString().equals(id)) return r;
        throw new ApiError(404, "No such reservation");
    }

    private Object reservationDetails(Exchange x) {
        JsonObject o = success();
        o.add("data", strip(myReservation(x, x.query("id"))));
        return o;
    }

    private Object cancelReservation(Exchange x) {
        JsonObject r = myReservation(x, x.query("id"));
        if ("Cancelled".equals(r.get("status").getAsString())) throw new ApiError(400, "Already cancelled");
        synchronized (reservations) {
            r.addProperty("status", "Cancelled");
        }
        return success();
    }

    /** My reservations still to come (history=false), or the cancelled and past ones (history=true). */
    private JsonArray schedule(Exchange x, boolean history) {
        JsonArray list = new JsonArray();
        String today = LocalDate.now().toString();
        for (JsonObject r : mine(x, reservations)) {
            boolean past = "Cancelled".equals(r.get("status").getAsString()) || r.get("day").getAsString().compareTo(today) < 0;
            if (past == history) list.add(strip(r));
        }
        return list;
    }

    // ---- helpers ----

    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("message", "success");
        return o;
    }

    private static JsonObject list(String key, Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e instanceof JsonObject && ((JsonObject) e).has("owner") ? strip((JsonObject) e) : e);
        JsonObject o = success();
        o.add(key, a);
        return o;
    }

    private static List<JsonObject> mine(Exchange x, List<JsonObject> all) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (all) {
            for (JsonObject o : all) if (o.get("owner").getAsString().equals(x.user().id)) out.add(o);
        }
        return out;
    }

    private static boolean removeMine(Exchange x, List<JsonObject> all, String id) {
        if (id == null) return false;
        synchronized (all) {
            return all.removeIf(o -> o.get("_id").getAsString().equals(id) && o.get("owner").getAsString().equals(x.user().id));
        }
    }

    /** The answer's copy, without the stand-in's own bookkeeping. */
    private static JsonObject strip(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.remove("owner");
        c.remove("day");
        return c;
    }

    private static JsonObject ownUnit(Exchange x, String unitId) {
        if (blank(unitId)) throw new ApiError(400, "Choose a unit");
        if (!x.user().unitIds.contains(unitId)) throw new ApiError(403, "This unit is not one of yours");
        JsonObject unit = AccountHandlers.unit(x.store(), unitId);
        if (unit == null) throw new ApiError(404, "Unit not found");
        return unit;
    }

    private static JsonObject propertyItem(JsonObject unit) {
        JsonObject p = new JsonObject();
        p.addProperty("_id", unit.get("_id").getAsString());
        p.addProperty("unit_id", unit.get("_id").getAsString());
        p.addProperty("unit_name", unit.get("unit_name").getAsString());
        if (unit.has("phase")) p.addProperty("phase", unit.get("phase").getAsString());
        return p;
    }

    /** A day as the app sends it: yyyy-MM-dd, or dd/MM/yyyy. */
    private static LocalDate date(String text) {
        if (blank(text)) throw new ApiError(400, "Choose a date");
        try {
            if (text.contains("/")) {
                String[] p = text.split("/");
                return LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[1]), Integer.parseInt(p[0]));
            }
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (RuntimeException e) {
            throw new ApiError(400, "Bad date " + text);
        }
    }

    /** A day as the service writes its dates: an ISO time stamp at midnight UTC. */
    private static String iso(LocalDate day) {
        return day + "T00:00:00.000Z";
    }

    /** The six-digit code the gate staff can type in, taken from the pass id. */
    private static String code(String id) {
        return String.format("%06d", Math.abs(id.hashCode()) % 1000000);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
