// Stand-in back end (stubs/): account setup — a community whose administrator asks for its
// residents' documents ("documents_required" in data/community.json) has the sign-in answer set
// complex_user_verify, and its community item first_login until the resident's documents are in;
// v1/verify/add_data stores the ID number, the ID's photos and the selfie that the app sends.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class AccountSetupHandlers implements Handlers {

    @Override
    public void register(Routes r) {
        r.post("v1/verify/add_data", this::addData);
    }

    /** Whether the community's administrator asks its residents for their documents. */
    public static boolean asksForDocuments(JsonObject community) {
        return community != null && community.has("documents_required") && community.get("documents_required").getAsBoolean();
    }

    /** Whether the account has given the community the documents it asks for. */
    public static boolean documentsGiven(Store.Account a, JsonObject community) {
        return a.extra.has("documents") && a.extra.getAsJsonObject("documents").has(community.get("_id").getAsString());
    }

    /** Stores the parts the resident sent for the current community: the ID number, the ID's photos ("image") and the selfie ("logo"). */
    private Object addData(Exchange x) {
        Store.Account a = x.user();
        JsonObject c = AccountHandlers.community(x.store(), a.communityId);
        if (!asksForDocuments(c)) throw new ApiError(400, "This community does not ask for documents");
        String id = x.part("id");
        if (id == null || id.isBlank()) throw new ApiError(400, "The ID number is required");
        JsonArray photos = new JsonArray();
        int selfie = 0;
        for (String name : x.partNames()) {
            byte[] file = x.file(name);
            if (file == null || file.length == 0) continue;
            if (name.startsWith("logo")) selfie = file.length;
            else photos.add(file.length);
        }
        if (photos.size() == 0) throw new ApiError(400, "A photo of the ID is required");
        if (selfie == 0) throw new ApiError(400, "A personal photo is required");
        JsonObject d = new JsonObject();
        d.addProperty("id_number", id.trim());
        d.add("id_photo_sizes", photos);
        d.addProperty("selfie_size", selfie);
        if (!a.extra.has("documents")) a.extra.add("documents", new JsonObject());
        a.extra.getAsJsonObject("documents").add(c.get("_id").getAsString(), d);
        return AccountHandlers.object("message", "Documents added successfully");
    }
}
