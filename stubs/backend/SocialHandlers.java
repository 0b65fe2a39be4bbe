// Stand-in back end (stubs/): the home screen and the social timeline — the residents' posts (made
// through the app: create with images, like once per resident, report, delete one's own, comments
// with or without an image), the announcements and events an administrator enters
// (data/social.json: banners on home, events with their going lists, an event's post on the
// timeline that residents join), residents' profile images,
// and switching to another community the resident has a unit in (membership codes: AuthHandlers).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SocialHandlers implements Handlers {
    /** Posts per timeline page (v1/posts/v2) and on home (v1/posts/home). */
    static final int PAGE = 10;
    static final int HOME_POSTS = 5;

    /** A post (a resident's, or an administrator's from data/social.json); newest last. */
    static final class Post {
        String id = Store.newId();
        String communityId;
        String authorId;
        String title;
        String description;
        String type;
        String cost;
        final List<String> images = new ArrayList<>();
        final Set<String> likes = new LinkedHashSet<>();
        final Set<String> reporters = new LinkedHashSet<>();
        final List<JsonObject> comments = new ArrayList<>();
        /** An administrator's post: its entry in data/social.json "posts" (author and event fields). */
        JsonObject entered;
    }

    private final List<Post> posts = new ArrayList<>();
    private boolean loaded;
    /** Event id -> ids of the residents going. */
    private final Map<String, Set<String>> going = new LinkedHashMap<>();

    @Override
    public void register(Routes r) {
        r.get("v1/posts/home", this::home);
        r.get("v1/posts/v2", this::timeline);
        r.get("v1/post/v2", this::postDetails);
        r.post("v1/discussion", this::createPost);
        r.put("v1/post", this::deletePost);
        r.post("v1/like", this::like);
        r.put("v1/report", this::report);
        r.post("v1/comment", this::addComment);
        r.post("v1/comment/img", this::addCommentImage);
        r.delete("v1/comment", this::deleteComment);
        r.get("v1/load/comments", this::loadComments);
        r.get("v1/home_event", x -> {
            JsonObject o = new JsonObject();
            o.add("events", events(x, null));
            return o;
        });
        r.get("v1/home_event/details", this::eventDetails);
        r.post("v1/event/join", this::joinEvent);
        r.get("v1/{user_id}/picture", this::picture);
        r.get("auth/switch/account", this::switchCommunity);
    }

    // ---- timeline ----

    private synchronized Object home(Exchange x) {
        Store.Account me = x.user();
        load(x.store());
        List<Post> mine = visible(me);
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        for (int i = mine.size() - 1; i >= 0 && list.size() < HOME_POSTS; i--) list.add(json(x.store(), mine.get(i), me));
        o.add("posts", list);
        o.addProperty("max_capacity", String.valueOf(mine.size() > HOME_POSTS));
        JsonArray banners = new JsonArray();
        for (JsonElement e : social(x.store()).getAsJsonArray("announcements")) {
            JsonObject b = e.getAsJsonObject();
            if (me.communityId.equals(b.get("comm_id").getAsString())) banners.add(b);
        }
        o.add("banners", banners);
        o.add("homeEvents", events(x, null));
        return o;
    }

    /** Newest first; flag "scroll" with date = the id of the last post shown asks for the next page. */
    private synchronized Object timeline(Exchange x) {
        Store.Account me = x.user();
        String after = "scroll".equals(x.query("flag")) ? x.query("date") : null;
        load(x.store());
        List<Post> mine = visible(me);
        int end = mine.size();
        if (after != null) {
            end = -1;
            for (int i = 0; i < mine.size(); i++) if (mine.get(i).id.equals(after)) end = i;
            if (end < 0) throw new ApiError(404, "No such post");
        }
        JsonArray list = new JsonArray();
        int i = end - 1;
        for (; i >= 0 && list.size() < PAGE; i--) list.add(json(x.store(), mine.get(i), me));
        JsonObject o = object("max_capacity", String.valueOf(i >= 0));
        o.add("posts", list);
        return o;
    }

    private synchronized Object postDetails(Exchange x) {
        Post p = post(x.user(), x.query("id"));
        JsonObject o = new JsonObject();
        o.add("post", json(x.store(), p, x.user()));
        return o;
    }

    /** Multipart title, description, type, cost and any number of image parts. */
    private synchronized Object createPost(Exchange x) {
        Post p = new Post();
        p.communityId = x.user().communityId;
        p.authorId = x.user().id;
        p.title = x.part("title");
        p.description = x.part("description");
        p.type = x.part("type") == null || x.part("type").isEmpty() ? "discussion" : x.part("type");
        p.cost = x.part("cost");
        for (String name : x.partNames())
            if (x.file(name) != null && !name.equals("title") && !name.equals("description") && !name.equals("type")
                    && !name.equals("cost"))
                p.images.add("images/" + p.id + "_" + p.images.size() + ".jpg");
        // The app always sends its fixed title, so the resident's text is the description.
        if (blank(p.description) && p.images.isEmpty()) throw new ApiError(400, "A post needs text or an image");
        posts.add(p);
        JsonObject o = object("message", "success");
        o.addProperty("thread_id", p.id);
        return o;
    }

    /** Body {id, type}: only the author may delete a post. */
    private synchronized Object deletePost(Exchange x) {
        JsonObject body = x.body(JsonObject.class);
        Post p = post(x.user(), str(body, "id"));
        if (!x.user().id.equals(p.authorId)) throw new ApiError(403, "You can only delete your own posts");
        posts.remove(p);
        return object("message", "success");
    }

    /** Body {idPost (or id), type}: likes the post, or takes the resident's like back when it is there. */
    private synchronized Object like(Exchange x) {
        JsonObject body = x.body(JsonObject.class);
        Post p = post(x.user(), str(body, "idPost") != null ? str(body, "idPost") : str(body, "id"));
        if (!p.likes.remove(x.user().id)) p.likes.add(x.user().id);
        JsonObject o = object("message", "success");
        o.addProperty("count", p.likes.size());
        return o;
    }

    /** Body {id, type}: a resident reports another's post once. */
    private synchronized Object report(Exchange x) {
        JsonObject body = x.body(JsonObject.class);
        Post p = post(x.user(), str(body, "id"));
        if (x.user().id.equals(p.authorId)) throw new ApiError(400, "You can't report your own post");
        p.reporters.add(x.user().id);
        return object("message", "success");
    }

    // ---- comments ----

    /** Query id (the post) and public_id; body {comment}. */
    private synchronized Object addComment(Exchange x) {
        Post p = post(x.user(), x.query("id"));
        JsonObject body = x.body(JsonObject.class);
        if (blank(str(body, "comment"))) throw new ApiError(400, "The comment is empty");
        p.comments.add(comment(x.user(), p, str(body, "comment"), null));
        return object("message", "success");
    }

    /** Multipart id (the post), type and the image parts. */
    private synchronized Object addCommentImage(Exchange x) {
        Post p = post(x.user(), x.part("id"));
        String image = null;
        for (String name : x.partNames())
            if (x.file(name) != null && !name.equals("id") && !name.equals("type"))
                image = "images/" + p.id + "_c" + p.comments.size() + ".jpg";
        if (image == null) throw new ApiError(400, "No image");
        p.comments.add(comment(x.user(), p, "", image));
        return object("message", "success");
    }

    /** Body {id: the comment}: only its writer may delete it. */
    private synchronized Object deleteComment(Exchange x) {
        JsonObject body = x.body(JsonObject.class);
        String id = str(body, "id");
        for (Post p : posts)
            for (JsonObject c : p.comments)
                if (c.get("_id").getAsString().equals(id)) {
                    if (!c.get("user_id").getAsString().equals(x.user().id))
                        throw new ApiError(403, "You can only delete your own comments");
                    p.comments.remove(c);
                    return object("message", "success");
                }
        throw new ApiError(404, "No such comment");
    }

    /** Query id (the post): its comments, oldest first. */
    private synchronized Object loadComments(Exchange x) {
        Post p = post(x.user(), x.query("id"));
        JsonObject o = object("comments_capacity", "false");
        JsonArray list = new JsonArray();
        for (JsonObject c : p.comments) list.add(c);
        o.add("comments", list);
        return o;
    }

    // ---- events ----

    private synchronized Object eventDetails(Exchange x) {
        JsonArray list = events(x, x.query("id"));
        if (list.size() == 0) throw new ApiError(404, "No such event");
        JsonObject o = new JsonObject();
        o.add("event", list.get(0));
        return o;
    }

    /** Query id (the event): the resident goes, or no longer goes when already going. */
    private synchronized Object joinEvent(Exchange x) {
        String id = x.query("id");
        if (events(x, id).size() == 0) throw new ApiError(404, "No such event");
        Set<String> g = going.computeIfAbsent(id, k -> new LinkedHashSet<>());
        if (!g.remove(x.user().id)) g.add(x.user().id);
        JsonObject o = object("message", "success");
        // The timeline card shows "count" as the number going.
        o.addProperty("count", g.size());
        o.addProperty("going_count", g.size());
        o.addProperty("current_status", g.contains(x.user().id) ? "going" : "not");
        return o;
    }

    /** The events of the resident's community (EventResponseModel's keys), or the one with this id. */
    private JsonArray events(Exchange x, String id) {
        JsonArray list = new JsonArray();
        for (JsonElement e : social(x.store()).getAsJsonArray("events")) {
            JsonObject ev = e.getAsJsonObject();
            if (!x.user().communityId.equals(ev.get("comm_id").getAsString())) continue;
            if (id != null && !id.equals(ev.get("_id").getAsString())) continue;
            JsonObject o = ev.deepCopy();
            JsonArray g = new JsonArray();
            for (String user : going.getOrDefault(ev.get("_id").getAsString(), new LinkedHashSet<>())) {
                Store.Account a = x.store().accounts.get(user);
                JsonObject item = object("user_id", a.id);
                item.addProperty("email", a.email);
                item.addProperty("name", a.firstName + " " + a.lastName);
                item.addProperty("event_id", ev.get("_id").getAsString());
                g.add(item);
            }
            o.add("going", g);
            list.add(o);
        }
        return list;
    }

    // ---- residents and communities ----

    /** ProfileImageResponseModel: the resident's image, empty when there is none. */
    private Object picture(Exchange x) {
        Store.Account a = x.store().accounts.get(x.path("user_id"));
        if (a == null && !enteredAuthor(x.path("user_id"))) throw new ApiError(404, "No such user");
        JsonObject o = object("_id", x.path("user_id"));
        o.add("images", image(a == null || a.image == null ? "" : a.image));
        return o;
    }

    /** Signs the resident in to another community in which they have a unit. */
    private Object switchCommunity(Exchange x) {
        String id = x.query("community_id");
        Store.Account a = x.user();
        for (JsonElement e : AccountHandlers.communities(x.store(), a))
            if (e.getAsJsonObject().get("community_id").getAsString().equals(id)) {
                a.communityId = id;
                return AccountHandlers.signedIn(x.store(), a);
            }
        throw new ApiError(403, "You are not a member of this community");
    }

    // ---- helpers ----

    /** The administrator's posts (data/social.json "posts"), before any resident's; an event's post carries the event's id. */
    private synchronized void load(Store s) {
        if (loaded || !social(s).has("posts")) return;
        loaded = true;
        int at = 0;
        for (JsonElement e : social(s).getAsJsonArray("posts")) {
            JsonObject d = e.getAsJsonObject();
            Post p = new Post();
            p.id = d.get("_id").getAsString();
            p.communityId = d.get("comm_id").getAsString();
            p.type = d.get("type").getAsString();
            p.title = str(d, "title");
            p.description = str(d, "description");
            p.cost = str(d, "cost");
            p.entered = d;
            posts.add(at++, p);
        }
    }

    /** Whether an administrator's post names this author (who has no picture). */
    private synchronized boolean enteredAuthor(String id) {
        for (Post p : posts) if (p.entered != null && id.equals(str(p.entered.getAsJsonObject("author"), "user_id"))) return true;
        return false;
    }

    /** The posts of the resident's community, oldest first. */
    private List<Post> visible(Store.Account me) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts) if (p.communityId.equals(me.communityId)) list.add(p);
        return list;
    }

    private Post post(Store.Account me, String id) {
        for (Post p : posts) if (p.id.equals(id) && p.communityId.equals(me.communityId)) return p;
        throw new ApiError(404, "No such post");
    }

    /** PostItemResponseModel's keys, as the resident sees the post. */
    private JsonObject json(Store s, Post p, Store.Account me) {
        JsonObject o = object("_id", p.id);
        o.addProperty("type", p.type);
        o.addProperty("ref_id", p.id);
        o.addProperty("public_id", p.id);
        o.addProperty("title", p.title);
        o.addProperty("description", p.description);
        o.addProperty("cost", p.cost);
        o.addProperty("status", "active");
        o.add("author", p.entered != null ? p.entered.get("author") : author(s.accounts.get(p.authorId)));
        if (p.entered != null) for (String k : new String[] {"start_date", "end_date", "location"}) o.add(k, p.entered.get(k));
        JsonArray images = new JsonArray();
        for (String i : p.images) images.add(image(i));
        o.add("images", images);
        // On an event's post the card reads the residents going as its likes.
        Set<String> likers = "event".equals(p.type) ? going.getOrDefault(p.id, new LinkedHashSet<>()) : p.likes;
        JsonArray likes = new JsonArray();
        for (String id : likers) {
            Store.Account a = s.accounts.get(id);
            JsonObject l = object("_id", p.id + "_" + id);
            l.addProperty("user_id", a.id);
            l.addProperty("user_email", a.email);
            l.addProperty("name", a.firstName + " " + a.lastName);
            l.addProperty("member_type", String.valueOf(a.memberType));
            likes.add(l);
        }
        o.add("likes", likes);
        o.addProperty("liked", likers.contains(me.id));
        o.addProperty("reported", p.reporters.contains(me.id));
        o.addProperty("comments_count", p.comments.size());
        return o;
    }

    private JsonObject comment(Store.Account a, Post p, String text, String image) {
        JsonObject c = object("_id", Store.newId());
        c.addProperty("user_id", a.id);
        c.addProperty("user_email", a.email);
        c.addProperty("user_name", a.firstName + " " + a.lastName);
        c.addProperty("member_type", String.valueOf(a.memberType));
        c.addProperty("comment", text);
        c.addProperty("index", p.comments.size());
        if (image != null) c.add("images", image(image));
        return c;
    }

    private static JsonObject author(Store.Account a) {
        JsonObject o = object("user_id", a.id);
        o.addProperty("name", a.firstName + " " + a.lastName);
        o.addProperty("email", a.email);
        o.addProperty("member_type", String.valueOf(a.memberType));
        return o;
    }

    /** ImagesObjectResponseModel's keys for one stored image. */
    private static JsonObject image(String path) {
        JsonObject o = object("original", path);
        o.addProperty("resized_300", path);
        o.addProperty("resized_160", path);
        return o;
    }

    private static JsonObject social(Store s) {
        return s.data("social");
    }

    static JsonObject object(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
