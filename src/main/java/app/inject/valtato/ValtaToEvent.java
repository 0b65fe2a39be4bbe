package app.inject.valtato;

/**
 * Screen states for the beach pass flow, each a single shared instance.
 */
public abstract class ValtaToEvent {
    public static final class Initial extends ValtaToEvent {
        public static final ValtaToEvent.Initial INSTANCE = new ValtaToEvent.Initial();
    }

    public static final class Loading extends ValtaToEvent {
        public static final ValtaToEvent.Loading INSTANCE = new ValtaToEvent.Loading();
    }

    public static final class Success extends ValtaToEvent {
        public static final ValtaToEvent.Success INSTANCE = new ValtaToEvent.Success();
    }

    public static final class Error extends ValtaToEvent {
        public static final ValtaToEvent.Error INSTANCE = new ValtaToEvent.Error();
    }

    public static final class Empty extends ValtaToEvent {
        public static final ValtaToEvent.Empty INSTANCE = new ValtaToEvent.Empty();
    }
}
