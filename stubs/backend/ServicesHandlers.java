// Stand-in back end (stubs/): home services, requests and permissions, complaints and the business
// directory (discover). The service catalogue and its time slots, the request/permission and issue
// categories, the business listings with their categories, deals and zones are administrator data
// (data/services.json); the orders, requests, complaints, their comments and ratings and the
// residents' favourite listings exist only because the app's calls made them. The post routes that
// the social part shares (v1/post/v2, PUT v1/post, v1/comment) answer here for these items and pass
// everything else on.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ServicesHandlers implements Handlers {
    static final String ORDER = "request";
    static final String PERMISSION = "request_permission";
    static final String ISSUE = "issue";

    /** An order, a request/permission or a complaint, in the app's post shape; newest last. */
    static final class Item {
        final String id = Store.newId();
        String kind;
        String ownerId;
        String communityId;
        final JsonObject post = new JsonObject();
    }

    private final List<Item> items = new ArrayList<>();
    /** Resident id -> ids of the listings they marked favourite. */
    private final Map<String, Set<String>> favourites = new LinkedHashMap<>();

    @Override
    public void register(Routes r) {
        r.get("v1/services", this::services);
        r.get("v1/{id}/services", this::subServices);
        r.get("v1/services/time_slots", this::timeSlots);
        r.post("v1/request/v2", this::order);
        r.get("v1/me/requests/v2", x -> mine(x, ORDER));
        r.put("v1/request/rate", this::rate);
        r.put("v1/post/status", this::reopen);
        r.get("v1/category/reqpermission", this::requestCategories);
        r.get("v1/permissions", this::permissions);
        r.get("/v1/req_permission/check_duplicate", x -> duplicate(x, PERMISSION, "code"));
        r.post("v1/request/permission", this::request);
        r.get("v1/me/requests/permission", x -> mine(x, PERMISSION));
        r.get("v1/issue/categories", this::issueCategories);
        r.get("/v1/issue/check_duplicate", x -> duplicate(x, ISSUE, "category_id"));
        r.post("v1/issue/v2", this::complaint);
        r.get("v1/me/issues/v2", x -> mine(x, ISSUE));
        r.get("v1/post/v2", this::details);
        r.put("v1/post", this::cancel);
        r.post("v1/comment", this::comment);
        r.get("/v1/{community_id}/business_listings", this::listings);
        r.get("/v1/business_listings/categories", x -> categories(x, false));
        r.get("/v1/business_listing/category_inside", x -> categories(x, true));
        r.get("/v1/business_listing_inside", this::insideByCategory);
        r.get("v1/business_listing_inside/comm", this::insideListings);
        r.get("v1/business_listing_inside/deal", this::deals);
        r.get("v1/business_listing_inside/comm/zone", this::zones);
        r.get("v1/business_listing_inside/zone", this::byZone);
        r.post("/v1/favorite/bl", this::favourite);
        r.get("v1/favorites/bl", this::favouriteList);
    }

    /** A test's own call, standing in for the service team closing an order as done. */
    public synchronized void finish(String id) {
        for (Item i : items) if (i.id.equals(id)) {
            i.post.addProperty("status", "closed");
            i.post.addProperty("post_status", "completed");
            i.post.addProperty("status_last_updated", Instant.now().toString().substring(0, 19));
        }
    }

    /** The same, with the final price the service team charged. */
    public synchronized void finish(String id, String finalPrice) {
        finish(id);
        for (Item i : items) if (i.id.equals(id)) i.post.addProperty("final_price", finalPrice);
    }

    /** A test's own call, standing in for the service team opening an item as the app sent it (a copy). */
    public synchronized JsonObject stored(String id) {
        for (Item i : items) if (i.id.equals(id)) return i.post.deepCopy();
        return null;
    }

    // ---- catalogue ----

    private Object services(Exchange x) {
        JsonObject o = SocialHandlers.object("message", "success");
        o.add("services", x.store().data("services").getAsJsonArray("services"));
        return o;
    }

    private Object subServices(Exchange x) {
        JsonElement subs = x.store().data("services").getAsJsonObject("sub_services").get(x.path("id"));
        if (subs == null) throw new ApiError(404, "No such service");
        JsonObject o = SocialHandlers.object("message", "success");
        o.add("services", subs);
        return o;
    }

    /** The service's slots (by category name or external id) less the ones open orders hold. */
    private synchronized Object timeSlots(Exchange x) {
        JsonObject all = x.store().data("services").getAsJsonObject("time_slots");
        String key = all.has(str(x.query("service_external_id"))) ? x.query("service_external_id") : null;
        if (key == null) for (JsonElement s : x.store().data("services").getAsJsonArray("services")) {
            JsonObject service = s.getAsJsonObject();
            if (str(service, "title").equalsIgnoreCase(str(x.query("category_name")))
                    || str(service, "category_id").equalsIgnoreCase(str(x.query("category_name"))))
                key = str(service, "external_id");
        }
        if (key == null || !all.has(key)) throw new ApiError(404, "No time slots for this service");
        Set<String> taken = new LinkedHashSet<>();
        for (Item i : items) if (ORDER.equals(i.kind) && "open".equals(str(i.post, "status"))) taken.add(str(i.post, "slot_id"));
        JsonArray free = new JsonArray();
        for (JsonElement slot : all.getAsJsonArray(key)) if (!taken.contains(str(slot.getAsJsonObject(), "SlotId"))) free.add(slot);
        JsonObject o = SocialHandlers.object("message", "success");
        o.add("slots", free);
        return o;
    }

    // ---- orders, requests and complaints ----

    /** Multipart order: title, unit, contact, items (JSON), payment method, the slot, location, an audio note. */
    private synchronized Object order(Exchange x) {
        Item i = newItem(x, ORDER);
        require(x, "title", "unit_id", "contact_number");
        copy(x, i, "title", "title_ar", "description", "category", "category_id", "unit_name", "unit_id", "request_time",
                "time_range", "contact_number", "email", "alternative_mobile_number", "alternative_user_name",
                "vendor_id", "vendor_name", "longitude", "latitude", "slot_id");
        // The service keeps the payment method as a number (none when the form sent none) and names the service.
        if (!blank(x.part("payment_method"))) i.post.addProperty("payment_method", Integer.parseInt(x.part("payment_method").trim()));
        for (JsonElement s : x.store().data("services").getAsJsonArray("services"))
            if (str(s.getAsJsonObject(), "_id").equals(x.part("category_id"))) {
                i.post.addProperty("category_name", str(s.getAsJsonObject(), "title"));
                i.post.addProperty("category_name_ar", str(s.getAsJsonObject(), "title_ar"));
            }
        String slot = x.part("slot_id");
        if (slot != null) for (Item other : items)
            if (ORDER.equals(other.kind) && "open".equals(str(other.post, "status")) && slot.equals(str(other.post, "slot_id")))
                throw new ApiError(400, "This time slot is already booked");
        // The cart's lines {id,title,quantity,cost,external_id} are kept as the service answers them.
        if (x.part("items") != null) {
            JsonArray lines = new JsonArray();
            for (JsonElement e : x.store().gson.fromJson(x.part("items"), JsonArray.class)) {
                JsonObject sent = e.getAsJsonObject(), line = new JsonObject();
                line.addProperty("id", str(sent, "id"));
                line.addProperty("_id", str(sent, "id"));
                line.addProperty("name", str(sent, "title"));
                line.addProperty("externalId", str(sent, "external_id"));
                line.addProperty("price", str(sent, "cost"));
                line.addProperty("quantity", str(sent, "quantity"));
                lines.add(line);
            }
            i.post.add("items", lines);
        }
        i.post.addProperty("audio", files(x, i).contains("audio") ? "audio/" + i.id + ".m4a" : null);
        items.add(i);
        return created(i);
    }

    /** Multipart request/permission: title, type, the permission id, unit, dates, attachments. */
    private synchronized Object request(Exchange x) {
        Item i = newItem(x, PERMISSION);
        require(x, "title", "unit_id", "id");
        copy(x, i, "title", "title_ar", "type", "description", "category", "category_id", "unit_name", "unit_id", "email",
                "contact_number", "code", "request_time", "time_range", "start_date", "end_date", "latitude", "longitude");
        i.post.addProperty("permission_id", x.part("id"));
        files(x, i);
        items.add(i);
        return created(i);
    }

    /** Multipart complaint: title, description, category, unit, a location on the map, photos. */
    private synchronized Object complaint(Exchange x) {
        Item i = newItem(x, ISSUE);
        require(x, "description", "category_id");
        copy(x, i, "title", "description", "type", "category", "category_id", "unit_name", "unit_id", "location",
                "location_flag", "longitude", "latitude");
        files(x, i);
        items.add(i);
        return created(i);
    }

    private static void require(Exchange x, String... names) {
        for (String n : names) if (blank(x.part(n))) throw new ApiError(400, n + " is required");
    }

    private Item newItem(Exchange x, String kind) {
        Item i = new Item();
        i.kind = kind;
        i.ownerId = x.user().id;
        i.communityId = x.user().communityId;
        i.post.addProperty("_id", i.id);
        i.post.addProperty("p_type", kind);
        i.post.addProperty("status", "open");
        i.post.addProperty("post_status", "new");
        i.post.addProperty("_ts", Instant.now().toString().substring(0, 19));
        i.post.addProperty("comm_id", x.user().communityId);
        i.post.addProperty("comments_count", 0);
        i.post.add("comments", new JsonArray());
        i.post.add("images", new JsonArray());
        JsonObject author = new JsonObject();
        author.addProperty("user_id", x.user().id);
        author.addProperty("name", x.user().firstName + " " + x.user().lastName);
        author.addProperty("email", x.user().email);
        JsonArray mobile = new JsonArray();
        if (x.user().mobile != null) mobile.add(x.user().mobile);
        author.add("mobile", mobile);
        i.post.add("author", author);
        return i;
    }

    private static void copy(Exchange x, Item i, String... names) {
        for (String n : names) if (x.part(n) != null) i.post.addProperty(n, x.part(n));
        if (x.part("unit_id") != null) {
            JsonObject unit = new JsonObject();
            unit.addProperty("unit_id", x.part("unit_id"));
            unit.addProperty("unit_name", x.part("unit_name"));
            i.post.add("unit", unit);
        }
    }

    /** Adds the file parts as the item's images; answers the names of the file parts. */
    private static Set<String> files(Exchange x, Item i) {
        Set<String> names = new LinkedHashSet<>();
        for (String n : x.partNames()) {
            if (x.file(n) == null) continue;
            names.add(n);
            if (n.equals("audio")) continue;
            JsonObject image = new JsonObject();
            String path = "images/" + i.id + "_" + i.post.getAsJsonArray("images").size() + ".jpg";
            image.addProperty("original", path);
            image.addProperty("resized_160", path);
            image.addProperty("resized_300", path);
            i.post.getAsJsonArray("images").add(image);
        }
        return names;
    }

    private static JsonObject created(Item i) {
        JsonObject o = SocialHandlers.object("message", "success");
        o.addProperty("thread_id", i.id);
        return o;
    }

    /** Query status "open" (open ones) or anything else (closed and cancelled ones), newest first. */
    private synchronized Object mine(Exchange x, String kind) {
        boolean open = "open".equalsIgnoreCase(x.query("status"));
        // The complaints screen asks for "all" of them at once.
        boolean all = "all".equalsIgnoreCase(x.query("status"));
        JsonArray list = new JsonArray();
        for (int k = items.size() - 1; k >= 0; k--) {
            Item i = items.get(k);
            if (i.kind.equals(kind) && i.ownerId.equals(x.user().id) && (all || open == "open".equals(str(i.post, "status"))))
                list.add(i.post);
        }
        JsonObject o = new JsonObject();
        o.addProperty("max_capacity", false);
        o.add("posts", list);
        return o;
    }

    /** Query id: the permission (by its code or id) or the issue category; flags an open one of the resident's. */
    private synchronized Object duplicate(Exchange x, String kind, String field) {
        String id = x.query("id");
        if (blank(id)) throw new ApiError(400, "id is required");
        boolean found = false;
        for (Item i : items)
            if (i.kind.equals(kind) && i.ownerId.equals(x.user().id) && "open".equals(str(i.post, "status"))
                    && (id.equals(str(i.post, field)) || id.equals(str(i.post, "permission_id"))))
                found = true;
        JsonObject o = SocialHandlers.object("message", found ? "You already have an open one of this kind" : "success");
        o.addProperty("duplicate_request_flag", found);
        return o;
    }

    private Item own(Exchange x, String id) {
        for (Item i : items) if (i.id.equals(id)) {
            if (!i.ownerId.equals(x.user().id)) throw new ApiError(403, "This is not yours");
            return i;
        }
        return null;
    }

    /** Query id: one of the resident's items; a business listing (type business_listing); else the social part's post. */
    private synchronized Object details(Exchange x) {
        Item i = own(x, x.query("id"));
        if (i != null) {
            JsonObject o = new JsonObject();
            o.addProperty("max_capacity", false);
            o.add("post", i.post);
            return o;
        }
        JsonObject listing = listing(x, x.query("id"));
        if (listing == null) throw new Routes.Pass();
        JsonObject o = new JsonObject();
        o.add("post", listing);
        return o;
    }

    /** Body {id}: cancels an open item of the resident's; other posts are the social part's. */
    private synchronized Object cancel(Exchange x) {
        JsonObject body = x.body(JsonObject.class);
        // The request details screen names the request in requestID; the other screens in id.
        Item i = own(x, blank(str(body, "id")) ? str(body, "requestID") : str(body, "id"));
        if (i == null) throw new Routes.Pass();
        if (!"open".equals(str(i.post, "status"))) throw new ApiError(400, "Only an open one can be cancelled");
        i.post.addProperty("status", "closed");
        i.post.addProperty("post_status", "cancelled");
        i.post.addProperty("status_last_updated", Instant.now().toString().substring(0, 19));
        return SocialHandlers.object("message", "success");
    }

    /** Body {id, flag}: reopens a closed item of the resident's. */
    private synchronized Object reopen(Exchange x) {
        JsonObject body = x.body(JsonObject.class);
        Item i = own(x, str(body, "id"));
        if (i == null) throw new ApiError(404, "No such request");
        if ("open".equals(str(i.post, "status"))) throw new ApiError(400, "It is still open");
        i.post.addProperty("status", "open");
        i.post.addProperty("post_status", "reopened");
        return SocialHandlers.object("message", "success");
    }

    /** Body {id or requestID, rate or rating (1-5), comment}: only a finished item is rated, once. */
    private synchronized Object rate(Exchange x) {
        JsonObject body = x.body(JsonObject.class);
        // Orders and complaints name the item "id"; a request or permission names it "requestID".
        Item i = own(x, str(body, "id") != null ? str(body, "id") : str(body, "requestID"));
        if (i == null) throw new ApiError(404, "No such request");
        if (!"completed".equals(str(i.post, "post_status"))) throw new ApiError(400, "Only a finished request can be rated");
        if (i.post.has("rate")) throw new ApiError(400, "Already rated");
        int rate;
        try {
            rate = Integer.parseInt(str(body, "rate") != null ? str(body, "rate") : str(body, "rating"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "A rating from 1 to 5 is required");
        }
        if (rate < 1 || rate > 5) throw new ApiError(400, "A rating from 1 to 5 is required");
        i.post.addProperty("rate", rate);
        if (!blank(str(body, "comment"))) i.post.addProperty("rate_comment", str(body, "comment"));
        return SocialHandlers.object("message", "success");
    }

    /** Query id (the item), body {comment}: a comment on one of the resident's items; else the social part's. */
    private synchronized Object comment(Exchange x) {
        Item i = own(x, x.query("id"));
        if (i == null) throw new Routes.Pass();
        JsonObject body = x.body(JsonObject.class);
        if (blank(str(body, "comment"))) throw new ApiError(400, "The comment is empty");
        JsonObject c = new JsonObject();
        c.addProperty("_id", Store.newId());
        c.addProperty("user_id", x.user().id);
        c.addProperty("user_email", x.user().email);
        c.addProperty("user_name", x.user().firstName + " " + x.user().lastName);
        c.addProperty("comment", str(body, "comment"));
        c.addProperty("index", i.post.getAsJsonArray("comments").size());
        i.post.getAsJsonArray("comments").add(c);
        i.post.addProperty("comments_count", i.post.getAsJsonArray("comments").size());
        return SocialHandlers.object("message", "success");
    }

    // ---- categories ----

    private Object requestCategories(Exchange x) {
        JsonObject o = SocialHandlers.object("message", "success");
        o.add("data", x.store().data("services").getAsJsonArray("request_categories"));
        return o;
    }

    private Object permissions(Exchange x) {
        JsonElement list = x.store().data("services").getAsJsonObject("permissions").get(str(x.query("id")));
        if (list == null) throw new ApiError(404, "No such category");
        JsonObject o = SocialHandlers.object("message", "success");
        o.add("permissions", list);
        return o;
    }

    private Object issueCategories(Exchange x) {
        JsonObject o = SocialHandlers.object("message", "success");
        o.add("categories", x.store().data("services").getAsJsonArray("issue_categories"));
        return o;
    }

    // ---- discover ----

    /** A listing as the resident sees it: favourite flag and its id for the favourites list. */
    private JsonObject seen(Exchange x, JsonObject listing) {
        JsonObject l = listing.deepCopy();
        l.addProperty("favorite", favourites.getOrDefault(x.user().id, Set.of()).contains(str(listing, "_id")));
        l.addProperty("id", str(listing, "_id"));
        l.addProperty("comm_id", x.user().communityId);
        return l;
    }

    private JsonObject listing(Exchange x, String id) {
        for (JsonElement e : x.store().data("services").getAsJsonArray("listings"))
            if (str(e.getAsJsonObject(), "_id").equals(id)) return seen(x, e.getAsJsonObject());
        return null;
    }

    /** Listings that pass the filter, in data order. */
    private synchronized JsonArray select(Exchange x, java.util.function.Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : x.store().data("services").getAsJsonArray("listings"))
            if (keep.test(e.getAsJsonObject())) out.add(seen(x, e.getAsJsonObject()));
        return out;
    }

    /** Path community_id (the resident's), query category_id (empty for all) and flag (a search text). */
    private Object listings(Exchange x) {
        if (!str(x.path("community_id")).equals(str(x.user().communityId))) throw new ApiError(403, "Not your community");
        String category = str(x.query("category_id"));
        String text = str(x.query("flag")).toLowerCase();
        // The listing screen's first load sends "0": no keyword.
        if (text.equals("0")) text = "";
        final String keyword = text;
        JsonObject o = new JsonObject();
        o.addProperty("max_capacity", false);
        o.add("business_listings", select(x, l -> (category.isEmpty() || category.equals(str(l, "category_id")))
                && (keyword.isEmpty() || str(l, "title").toLowerCase().contains(keyword)
                || str(l, "description").toLowerCase().contains(keyword))));
        return o;
    }

    private Object categories(Exchange x, boolean inside) {
        JsonArray out = new JsonArray();
        for (JsonElement c : x.store().data("services").getAsJsonArray("business_categories")) {
            String id = str(c.getAsJsonObject(), "category_id");
            if (select(x, l -> id.equals(str(l, "category_id")) && (!inside || l.has("inside") && l.get("inside").getAsBoolean())).size() > 0)
                out.add(c);
        }
        JsonObject o = SocialHandlers.object("message", "success");
        o.add(inside ? "data" : "categories", out);
        // The listings that carry a deal (inside ones for the inside answer): the deals section.
        o.add("deals", select(x, l -> l.has("deal") && (!inside || inside(l))));
        return o;
    }

    private static boolean inside(JsonObject l) {
        return l.has("inside") && l.get("inside").getAsBoolean();
    }

    private Object insideByCategory(Exchange x) {
        String category = str(x.query("id"));
        return data(select(x, l -> inside(l) && category.equals(str(l, "category_id"))));
    }

    /** Query community_id: the listings inside the gates, or those whose title holds a search text. */
    private Object insideListings(Exchange x) {
        String q = str(x.query("community_id")).toLowerCase();
        boolean community = q.equals(str(x.user().communityId).toLowerCase());
        return data(select(x, l -> inside(l) && (community || q.isEmpty() || str(l, "title").toLowerCase().contains(q))));
    }

    private Object byZone(Exchange x) {
        String zone = str(x.query("zone_id"));
        return data(select(x, l -> inside(l) && zone.equals(str(l, "zone"))));
    }

    private Object deals(Exchange x) {
        JsonObject o = SocialHandlers.object("message", "success");
        o.add("deals", select(x, l -> inside(l) && l.has("deal")));
        return o;
    }

    private Object zones(Exchange x) {
        JsonObject o = SocialHandlers.object("message", "success");
        o.add("zones", x.store().data("services").getAsJsonArray("zones"));
        return o;
    }

    private static JsonObject data(JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("max_capacity", false);
        o.add("data", list);
        return o;
    }

    /** Body {id, flag, inside}: flag "add" adds the listing to the resident's favourites, "remove" takes it out. */
    private synchronized Object favourite(Exchange x) {
        JsonObject body = x.body(JsonObject.class);
        String id = str(body, "id");
        if (listing(x, id) == null) throw new ApiError(404, "No such listing");
        String flag = str(str(body, "flag"));
        Set<String> mine = favourites.computeIfAbsent(x.user().id, k -> new LinkedHashSet<>());
        if (flag.equals("add")) mine.add(id);
        else if (flag.equals("remove")) mine.remove(id);
        else throw new ApiError(400, "flag is add or remove");
        return SocialHandlers.object("message", "success");
    }

    private synchronized Object favouriteList(Exchange x) {
        Set<String> mine = favourites.getOrDefault(x.user().id, Set.of());
        JsonObject o = new JsonObject();
        o.add("result", select(x, l -> mine.contains(str(l, "_id"))));
        return o;
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
