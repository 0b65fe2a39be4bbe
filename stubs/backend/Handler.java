// Stand-in back end (stubs/): one endpoint of the app's REST service (network/ApiService), answered
// from the request and the server's in-memory state.
package backend;

public interface Handler {
    /** The returned object is written as the JSON answer through the app's Gson. */
    Object handle(Exchange x) throws Exception;
}
