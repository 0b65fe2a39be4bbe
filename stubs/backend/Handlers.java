// Stand-in back end (stubs/): the endpoints of one feature; StubBackend.parts() lists them all.
package backend;

public interface Handlers {
    void register(Routes r);

    /** Called once the server listens, with its base URL (for parts that hand out their own links). */
    default void started(String baseUrl) {
    }

    /** Called with the secure listener's address, "127.0.0.1:port/" (links the app opens with "https://" in front). */
    default void startedSecure(String host) {
    }
}
