// Stand-in back end (stubs/): the table of endpoints, by method and path as network/ApiService declares
// them ("v1/{user_id}/profile"); {name} segments are path parameters. Routes added with get/post/put/
// delete/patch need a valid bearer token; the open* forms don't (sign-in, registration, public calls).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Routes {
    static final class Route {
        final String method;
        final String[] segments;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.segments = split(path);
            this.open = open;
            this.handler = handler;
        }

        /** Fills params and answers true when the path fits this route. */
        boolean matches(String method, String[] path, Map<String, String> params) {
            if (!this.method.equals(method) || path.length != segments.length) return false;
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) params.put(s.substring(1, s.length() - 1), path[i]);
                else if (!s.equals(path[i])) return false;
            }
            return true;
        }
    }

    /** Thrown by a handler whose route is shared with another part's and the request is not its own: the next route answers. */
    public static final class Pass extends RuntimeException {
        public Pass() {
            super(null, null, false, false);
        }
    }

    final List<Route> all = new ArrayList<>();

    static String[] split(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/+");
    }

    private void add(String method, String path, boolean open, Handler h) {
        all.add(new Route(method, path, open, h));
    }

    public void get(String path, Handler h) { add("GET", path, false, h); }
    public void post(String path, Handler h) { add("POST", path, false, h); }
    public void put(String path, Handler h) { add("PUT", path, false, h); }
    public void delete(String path, Handler h) { add("DELETE", path, false, h); }
    public void patch(String path, Handler h) { add("PATCH", path, false, h); }
    public void openGet(String path, Handler h) { add("GET", path, true, h); }
    public void openPost(String path, Handler h) { add("POST", path, true, h); }
    public void openPut(String path, Handler h) { add("PUT", path, true, h); }
}
