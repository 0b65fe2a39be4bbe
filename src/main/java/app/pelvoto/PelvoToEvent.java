package app.pelvoto;

/**
 * Both event types are singletons without equals overrides, so they compare by identity.
 */
public abstract class PelvoToEvent {

    public static final class PelvoToFirstEvent extends PelvoToEvent {
        public static final PelvoToFirstEvent INSTANCE = new PelvoToFirstEvent();
    }

    public static final class PelvoToSecondEvent extends PelvoToEvent {
        public static final PelvoToSecondEvent INSTANCE = new PelvoToSecondEvent();
    }
}
