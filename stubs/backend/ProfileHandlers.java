// Stand-in back end (stubs/): notifications and announcements (listed page by page in the service's
// order, newest first), a resident's own profile edits (about, contact details, default address,
// language, password) and the documents the app downloads and previews. The notifications,
// announcements and documents are administrator data in data/profile.json; what a resident changes
// is kept on the account.
package backend;

import com.garnolio.fenrilin.network.request.ProfileRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class ProfileHandlers implements Handlers {

    @Override
    public void register(Routes r) {
        r.get("/v1/notifications/v2", this::notificationsPage);
        r.get("v1/notifications", this::latestNotifications);
        r.get("/v1/announcements", this::announcementsPage);
        r.put("v1/user/language", this::language);
        r.put("v1/modify/address", this::address);
        r.put("v1/{user_id}/about", this::about);
        r.put("v1/{user_id}/contact_details", this::contactDetails);
        r.put("v1/{user_id}/password", this::password);
        r.openGet("files/{name}", this::document);
    }

    private static JsonObject data(Exchange x) {
        return x.store().data("profile");
    }

    /** The items of the list in data/profile.json that belong to the resident's community, newest first. */
    private static List<JsonObject> ofCommunity(Exchange x, String list) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : data(x).getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("comm_id").getAsString().equals(x.user().communityId)) items.add(o);
        }
        // Ids start with their creation time, so the larger id is the newer item
        items.sort(Comparator.comparing((JsonObject o) -> o.get("_id").getAsString()).reversed());
        return items;
    }

    /**
     * One page of a list. "page" is "0" (or absent) for the first page; otherwise it is the id of an
     * item the app already shows, and the answer is the page after the one holding that item.
     */
    private static List<JsonObject> page(Exchange x, List<JsonObject> items, boolean[] more) {
        int size = data(x).get("page_size").getAsInt();
        String cursor = x.query("page");
        int start = 0;
        if (cursor != null && !cursor.equals("0")) {
            int at = -1;
            for (int i = 0; i < items.size(); i++) if (items.get(i).get("_id").getAsString().equals(cursor)) at = i;
            if (at < 0) throw new ApiError(400, "Unknown page");
            start = (at / size + 1) * size;
        }
        int end = Math.min(items.size(), start + size);
        more[0] = end < items.size();
        return start >= end ? new ArrayList<>() : items.subList(start, end);
    }

    /** NotificationsResponseModel: {notifications: [{notification: {...}}], capacity}. */
    private Object notificationsPage(Exchange x) {
        boolean[] more = new boolean[1];
        JsonArray list = new JsonArray();
        JsonArray seen = seen(x.user());
        for (JsonObject n : page(x, ofCommunity(x, "notifications"), more)) {
            JsonObject item = n.deepCopy();
            item.addProperty("seen", seen.contains(n.get("_id")));
            JsonObject wrapper = new JsonObject();
            wrapper.add("notification", item);
            list.add(wrapper);
            // Listed once, a notification counts as seen
            if (!seen.contains(n.get("_id"))) seen.add(n.get("_id"));
        }
        JsonObject o = AccountHandlers.object("message", "success");
        o.addProperty("capacity", more[0]);
        o.add("notifications", list);
        return o;
    }

    /** NotificationsHomeResponseModel: the newest page, each with whether the resident has listed it. */
    private Object latestNotifications(Exchange x) {
        List<JsonObject> items = ofCommunity(x, "notifications");
        int size = data(x).get("page_size").getAsInt();
        JsonArray seen = seen(x.user());
        JsonArray list = new JsonArray();
        for (JsonObject n : items.subList(0, Math.min(size, items.size()))) {
            JsonObject item = n.deepCopy();
            item.addProperty("seen", seen.contains(n.get("_id")));
            list.add(item);
        }
        JsonObject o = AccountHandlers.object("message", "success");
        o.addProperty("max_capacity", items.size() > size);
        o.add("notifications", list);
        return o;
    }

    private static JsonArray seen(Store.Account a) {
        if (!a.extra.has("seen_notifications")) a.extra.add("seen_notifications", new JsonArray());
        return a.extra.getAsJsonArray("seen_notifications");
    }

    /** AnnouncementsResponseModel: {announcements: [...], max_capacity: "true"/"false"}. */
    private Object announcementsPage(Exchange x) {
        boolean[] more = new boolean[1];
        JsonArray list = new JsonArray();
        for (JsonObject a : page(x, ofCommunity(x, "announcements"), more)) list.add(a.deepCopy());
        JsonObject o = AccountHandlers.object("message", "success");
        o.addProperty("max_capacity", String.valueOf(more[0]));
        o.add("announcements", list);
        return o;
    }

    private static Store.Account self(Exchange x) {
        String id = x.path("user_id");
        if (!"me".equals(id) && !x.user().id.equals(id)) throw new ApiError(403, "You can only change your own profile");
        return x.user();
    }

    /** The language the resident reads the app in: "en" or "ar". */
    private Object language(Exchange x) {
        ProfileRequest req = x.body(ProfileRequest.class);
        if (!"en".equals(req.getLang()) && !"ar".equals(req.getLang())) throw new ApiError(400, "Unknown language");
        x.user().language = req.getLang();
        return AccountHandlers.object("message", "success");
    }

    /** The default address: one of the resident's own units. */
    private Object address(Exchange x) {
        ProfileRequest req = x.body(ProfileRequest.class);
        Store.Account a = x.user();
        if (req.getUnit_id() == null || !a.unitIds.contains(req.getUnit_id()))
            throw new ApiError(400, "This unit is not one of yours");
        // The default unit is listed first
        a.unitIds.remove(req.getUnit_id());
        a.unitIds.add(0, req.getUnit_id());
        JsonObject o = AccountHandlers.object("message", "success");
        o.addProperty("unit_id", req.getUnit_id());
        o.addProperty("unit_name", AccountHandlers.unit(x.store(), req.getUnit_id()).get("unit_name").getAsString());
        return o;
    }

    /** The "about" part of the profile: description, date of birth and the mobile number. */
    private Object about(Exchange x) {
        Store.Account a = self(x);
        ProfileRequest req = x.body(ProfileRequest.class);
        if (req.getMobile() != null) {
            if (!req.getMobile().trim().matches("\\+?[0-9]{8,15}")) throw new ApiError(400, "Invalid mobile number");
            a.mobile = req.getMobile().trim();
        }
        if (req.getDob() != null) a.extra.addProperty("profile_dob", req.getDob());
        if (req.getDescription() != null) a.extra.addProperty("profile_description", req.getDescription());
        return AccountHandlers.object("message", "success");
    }

    /** Which contact details other residents may see. */
    private Object contactDetails(Exchange x) {
        Store.Account a = self(x);
        ProfileRequest req = x.body(ProfileRequest.class);
        if (req.getMobile() != null) a.mobile = req.getMobile().trim();
        if (req.getShow_email() != null) {
            if (req.getShow_email()) a.extra.addProperty("show_email", true);
            else a.extra.remove("show_email");
        }
        return AccountHandlers.object("message", "success");
    }

    /** A new password; the old one must match the account's. */
    private Object password(Exchange x) {
        Store.Account a = self(x);
        ProfileRequest req = x.body(ProfileRequest.class);
        if (req.getOld_pass() == null || !req.getOld_pass().equals(a.password))
            throw new ApiError(400, "The current password is wrong");
        if (req.getNew_pass() == null || req.getNew_pass().length() < 8)
            throw new ApiError(400, "The new password is too short");
        a.password = req.getNew_pass();
        return AccountHandlers.object("message", "success");
    }

    /** A document of data/profile.json as a one-page PDF holding its text. */
    private Object document(Exchange x) {
        for (JsonElement e : data(x).getAsJsonArray("documents")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("name").getAsString().equals(x.path("name")))
                return new StubBackend.Raw("application/pdf", pdf(d.get("text").getAsString()));
        }
        throw new ApiError(404, "No such document");
    }

    /** A minimal valid PDF: one page showing the text in Helvetica. */
    static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 72 720 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
